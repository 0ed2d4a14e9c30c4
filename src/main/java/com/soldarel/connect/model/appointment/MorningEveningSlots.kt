/*
 * Holds an optional list of slots and flattens it into an Android Parcel. writeToParcel writes a
 * presence flag, then the count and each slot. The Parcel constructor, reached through CREATOR,
 * reads the same fields in the same order, so the two must always change together.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class MorningEveningSlots(
    val slots: List<Slot>? = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Slot>(size)
            for (i in 0 until size) {
                list.add(Slot.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null marker, then the size and each slot in order
        if (slots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slots.size)
            for (slot in slots) {
                slot.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MorningEveningSlots> {
            override fun createFromParcel(parcel: Parcel) = MorningEveningSlots(parcel)

            override fun newArray(size: Int) = arrayOfNulls<MorningEveningSlots>(size)
        }
    }
}
