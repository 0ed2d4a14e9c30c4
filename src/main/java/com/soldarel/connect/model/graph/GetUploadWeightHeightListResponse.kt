/*
 * Wraps a list of Anthropometry records and parcels them as a count followed by each record. The
 * layout of each record is left to Anthropometry.
 */
package com.soldarel.connect.model.graph

import android.os.Parcel
import android.os.Parcelable

data class GetUploadWeightHeightListResponse(
    val anthropometries: List<Anthropometry> = emptyList(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Anthropometry.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by each item, without per-item null markers
        parcel.writeInt(anthropometries.size)
        for (anthropometry in anthropometries) {
            anthropometry.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUploadWeightHeightListResponse> {
        override fun createFromParcel(parcel: Parcel): GetUploadWeightHeightListResponse {
            return GetUploadWeightHeightListResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetUploadWeightHeightListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
