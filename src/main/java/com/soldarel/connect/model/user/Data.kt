/*
 * Carries a user's profile and session values between Android components by flattening them into a
 * Parcel and rebuilding them from it. writeToParcel writes the fields in constructor order. The
 * CREATOR companion reads them back by position in that same order, since a Parcel stores no field
 * names. Nullable Boolean and Int fields carry an int presence flag before their value, so adding
 * or reordering a field needs the same change on both sides.
 */
package com.soldarel.connect.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Data(
    val api_key: String? = "",
    val auth_token: String? = "",
    val device_id: String? = "",
    var dob: String? = "",
    var email: String? = "",
    var gender: String? = "",
    val id: String? = "",
    val mobile: String? = "",
    var name: String? = "",
    val notification_token: String? = "",
    val os_type: String? = "",
    val password_instruction_text: String? = "",
    val password_reset_required: Boolean? = false,
    val preferred_languages: List<String>? = emptyList(),
    val profile_complete: Boolean? = false,
    var profile_image: String? = "",
    val resource_id: String? = "",
    val resource_type: String? = "",
    val role_name: String? = "",
    val sign_in_count: Int? = 0,
    val terms_and_conditions: Boolean? = false,
    var consent_form_agree: Boolean? = false,
    val username: String? = ""
) : Parcelable {

    /**
     * Each write here pairs with the argument at the same position in createFromParcel; one
     * mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(api_key)
        parcel.writeString(auth_token)
        parcel.writeString(device_id)
        parcel.writeString(dob)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(id)
        parcel.writeString(mobile)
        parcel.writeString(name)
        parcel.writeString(notification_token)
        parcel.writeString(os_type)
        parcel.writeString(password_instruction_text)
        // Nullable values are written as a presence flag (0 = null) followed by the value
        if (password_reset_required == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, true is written as 1 then 1, false as 1 then 0, and null as a single 0
            // with no value int.
            parcel.writeInt(if (password_reset_required) 1 else 0)
        }
        // Sits between two flag-encoded booleans, so createStringArrayList must be called at this
        // same position.
        parcel.writeStringList(preferred_languages)
        if (profile_complete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (profile_complete) 1 else 0)
        }
        parcel.writeString(profile_image)
        parcel.writeString(resource_id)
        parcel.writeString(resource_type)
        parcel.writeString(role_name)
        if (sign_in_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written unchanged, so the reader returns the raw Int instead of
            // comparing it with zero.
            parcel.writeInt(sign_in_count)
        }
        if (terms_and_conditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (terms_and_conditions) 1 else 0)
        }
        // Copied to a local val because consent_form_agree is a var, and Kotlin can smart-cast
        // only the local to a non-null Boolean.
        val consentFormAgree = consent_form_agree
        if (consentFormAgree == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (consentFormAgree) 1 else 0)
        }
        parcel.writeString(username)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Arguments are evaluated left to right, so each flagged field reads its flag int
            // before its value int, matching the writer.
            return Data(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
