/*
 * Pairs an image string with an optional position and makes the pair Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package com.soldarel.connect.model.doctor

import android.os.Parcel
import android.os.Parcelable

data class DoctorPictures(val image: String? = null , var position : Int? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a leading 0 marks a null position, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // Copying the mutable position into a local lets the compiler smart-cast it to Int for
        // writeInt.
        val position = this.position
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorPictures> {
        override fun createFromParcel(parcel: Parcel): DoctorPictures {
            return DoctorPictures(parcel)
        }

        override fun newArray(size: Int): Array<DoctorPictures?> {
            return arrayOfNulls(size)
        }
    }
}
