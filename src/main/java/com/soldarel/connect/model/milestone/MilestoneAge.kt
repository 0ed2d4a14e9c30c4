/*
 * Pairs a count string with a type string and writes both into a Parcel. The Parcel constructor
 * reads them back in the same order, count then type, and writeString and readString also carry
 * null values.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcel
import android.os.Parcelable

data class MilestoneAge(
    val count: String? = "",
    val type: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MilestoneAge> {
        override fun createFromParcel(parcel: Parcel): MilestoneAge {
            return MilestoneAge(parcel)
        }

        override fun newArray(size: Int): Array<MilestoneAge?> {
            return arrayOfNulls(size)
        }
    }

}
