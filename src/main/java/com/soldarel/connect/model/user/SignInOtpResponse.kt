/*
 * Sign-in OTP reply made of a Data payload and a message, parcelled by writing Data first and then
 * the message, and read back in that same order.
 */
package com.soldarel.connect.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SignInOtpResponse(
    val `data`: Data = Data(),
    val message: String = ""
) : Parcelable {
    /**
     * Data is read first through its own CREATOR, matching writeToParcel, so the message string is
     * read from whatever position Data leaves.
     */
    constructor(parcel: Parcel) : this(
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInOtpResponse> {
        override fun createFromParcel(parcel: Parcel): SignInOtpResponse {
            return SignInOtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<SignInOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
