/*
 * Wraps a list of Children records so the whole list can travel in one Parcel, written as a count
 * followed by each child in place.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class ChildrenData(val children: ArrayList<Children> = arrayListOf()) : Parcelable {
    /**
     * Reads the count, then that many Children through Children.CREATOR, matching the order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        children = ArrayList<Children>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Children.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(children.size)
        children.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this entry point to rebuild instances, and newArray returns an array of
     * nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ChildrenData> {
        override fun createFromParcel(parcel: Parcel): ChildrenData {
            return ChildrenData(parcel)
        }

        override fun newArray(size: Int): Array<ChildrenData?> {
            return arrayOfNulls(size)
        }
    }
}
