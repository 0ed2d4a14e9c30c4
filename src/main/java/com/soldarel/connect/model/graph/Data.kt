/*
 * Carries a name and a list of strings across a Parcel, writing and reading them in the same
 * two-step order.
 */
package com.soldarel.connect.model.graph

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val name: String? = "",
    val values: List<String>? = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The string list is written in the form createStringArrayList reads back in the
        // constructor, so these two calls must stay paired.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
