/*
 * Carries a message and optional handout flags through an Android Parcel. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcel
import android.os.Parcelable

data class HandoutSetLikeFavouriteResponse (
    val message: String? = "",
    val handout: HandoutFlags? = HandoutFlags()
):Parcelable {
    /**
     * Reads the string, then the 0/1 marker; on 1 the flags come from their generated creator, so
     * HandoutFlags' own writeToParcel must write what that creator reads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<HandoutFlags>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading 0/1 marks whether the handout flags follow
        if (handout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handout.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HandoutSetLikeFavouriteResponse> {
        override fun createFromParcel(parcel: Parcel): HandoutSetLikeFavouriteResponse {
            return HandoutSetLikeFavouriteResponse(parcel)
        }

        override fun newArray(size: Int): Array<HandoutSetLikeFavouriteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
