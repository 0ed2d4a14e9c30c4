/*
 * Holds a parent's contact fields and relation to the child, which writeToParcel flattens into an
 * Android Parcel and CREATOR rebuilds through the parcel constructor.
 */
package com.soldarel.connect.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ParentInfo(
    val name: String? = "",
    val email: String? = "",
    val mobile: String? = "",
    val profile_image: String? = "",
    val relationWithChild: String? = ""
):Parcelable{
    /**
     * Reads the five strings in the same order writeToParcel writes them, and a null read stays
     * null rather than taking the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(profile_image)
        parcel.writeString(relationWithChild)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable lookup expects that name.
     */
    companion object CREATOR : Parcelable.Creator<ParentInfo> {
        override fun createFromParcel(parcel: Parcel): ParentInfo {
            return ParentInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
