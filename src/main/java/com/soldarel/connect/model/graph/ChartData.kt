/*
 * Pairs two LessThanFive values with a unit string and writes them into a Parcel. Each child goes
 * out through its own writeToParcel behind an int presence flag, and comes back through the
 * parcelize creator for LessThanFive. Both paths must therefore agree on that child's layout.
 */
package com.soldarel.connect.model.graph

import android.os.Parcel
import android.os.Parcelable

data class ChartData(
    val less_than_five: LessThanFive? = LessThanFive(),
    val greater_than_five: LessThanFive? = LessThanFive(),
    val unit: String? = ""
) : Parcelable {
    /**
     * The order is flag, first child, flag, second child, unit. For example, a null less_than_five
     * gives a 0, and the reader then moves straight on to the next flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<LessThanFive>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<LessThanFive>().createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable child is preceded by a presence flag
        if (less_than_five == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            less_than_five.writeToParcel(parcel, flags)
        }
        if (greater_than_five == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            greater_than_five.writeToParcel(parcel, flags)
        }
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChartData> {
        override fun createFromParcel(parcel: Parcel): ChartData {
            return ChartData(parcel)
        }

        override fun newArray(size: Int): Array<ChartData?> {
            return arrayOfNulls(size)
        }
    }
}
