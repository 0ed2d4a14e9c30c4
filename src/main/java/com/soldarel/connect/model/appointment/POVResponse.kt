/*
 * Carries the visit purposes as a string list and parcels it with the platform's string-list
 * helpers, so writeStringList and createStringArrayList must stay paired.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class POVResponse(
    val purpose_of_visits: List<String>? = arrayListOf()
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(purpose_of_visits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<POVResponse> {
        override fun createFromParcel(parcel: Parcel): POVResponse {
            return POVResponse(parcel)
        }

        override fun newArray(size: Int): Array<POVResponse?> {
            return arrayOfNulls(size)
        }
    }
}
