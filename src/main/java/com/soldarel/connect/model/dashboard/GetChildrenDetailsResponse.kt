/*
 * Wraps a message and a ChildrenData payload. Both are non-null, so they are parcelled as the
 * message string followed directly by the payload's own fields, with no presence flag.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class GetChildrenDetailsResponse(
    val message: String = "",
    val data: ChildrenData = ChildrenData()
) : Parcelable{
    /**
     * The !! throws if the parcel holds a null string where the message should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ChildrenData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetChildrenDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): GetChildrenDetailsResponse {
            return GetChildrenDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetChildrenDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
