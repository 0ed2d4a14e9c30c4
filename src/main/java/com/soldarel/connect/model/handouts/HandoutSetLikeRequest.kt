/*
 * Puts a child id and a nullable like flag into a Parcel and restores them; the constructor reads
 * what writeToParcel writes, in the same order.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcel
import android.os.Parcelable

class HandoutSetLikeRequest(
    val child_id: String? = "",
    val mark_as_liked: Boolean? = false,
):Parcelable {
    /**
     * The flag takes two ints, a presence marker then the value, so true is written as 1,1, false
     * as 1,0 and null as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(child_id)
        // A leading 0/1 marks whether the flag value follows
        if (mark_as_liked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mark_as_liked) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HandoutSetLikeRequest> {
        override fun createFromParcel(parcel: Parcel): HandoutSetLikeRequest {
            return HandoutSetLikeRequest(parcel)
        }

        override fun newArray(size: Int): Array<HandoutSetLikeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
