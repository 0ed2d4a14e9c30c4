/*
 * Uses the same parcel layout as HandoutsResponse for a list of handout entries. The two are
 * separate types, so a layout change in one does not reach the other.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcel
import android.os.Parcelable

data class SearchHandoutsResponse(
    val result: List<HandoutData>? = listOf()
):Parcelable {
    /**
     * List(count) calls the creator count times in order, each reading one entry at the current
     * position, so every HandoutData must consume exactly what its writeToParcel produced or later
     * entries misalign.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<HandoutData>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the list (size, then items) follows
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (data in result) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchHandoutsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchHandoutsResponse {
            return SearchHandoutsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchHandoutsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
