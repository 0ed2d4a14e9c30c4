/*
 * Holds one appointment resource record and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes the nine fields in declaration order, and the Parcel
 * constructor reads them back in that same order. The two must change together, or every later
 * field is read from the wrong bytes. When set, each nullable Boolean takes two ints; when null,
 * it takes one.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class Resource(
    val added_by_portal_doctor: Boolean? = false,
    val created_at: String? = "",
    val id: String? = "",
    val is_active: Boolean? = false,
    val keep_mobile_no_optional_in_appt: Boolean? = false,
    val preferred_languages: List<String>? = listOf(),
    val qualifications: List<String>? = listOf(),
    val specialization: String? = "",
    val uuid: String? = ""
): Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel hands off to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            return Resource(parcel)
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: added_by_portal_doctor = true writes 1 then 1. A null value writes only 0, and the
     * reader then skips its second readInt, so the fields after it stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (added_by_portal_doctor == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (added_by_portal_doctor) 1 else 0);
        }
        parcel.writeString(created_at)
        parcel.writeString(id)
        if (is_active == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (is_active) 1 else 0);
        }
        if (keep_mobile_no_optional_in_appt == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (keep_mobile_no_optional_in_appt) 1 else 0);
        }
        // writeStringList writes a count, or -1 for a null list. createStringArrayList turns -1
        // back into null.
        parcel.writeStringList(preferred_languages)
        parcel.writeStringList(qualifications)
        parcel.writeString(specialization)
        parcel.writeString(uuid)
    }
}
