/*
 * Parcelable contact record of a parent, made of four nullable strings. The Parcel constructor
 * reads them back in the order writeToParcel writes them: id, name, mobile, email. CREATOR passes
 * that constructor to the framework.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class Parent(
    val id: String? = "",
    val name: String? = "",
    val mobile: String? = "",
    val email: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * All four fields are strings, so swapping two writes without swapping the matching reads
     * still parses but moves values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parent> {
        override fun createFromParcel(parcel: Parcel): Parent {
            return Parent(parcel)
        }

        override fun newArray(size: Int): Array<Parent?> {
            return arrayOfNulls(size)
        }
    }
}
