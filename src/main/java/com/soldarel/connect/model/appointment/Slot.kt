/*
 * Holds one appointment time slot with its availability and makes it Parcelable. The Parcel
 * constructor must read the four fields in the order writeToParcel writes them: the availability
 * flag first, then end_time, schedule and start_time.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class Slot(
    val available: Boolean? = false,
    val end_time: String? = "",
    val schedule: String? = "",
    val start_time: String? = ""
):Parcelable {
    // The nullable boolean is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    companion object CREATOR : Parcelable.Creator<Slot> {
        override fun createFromParcel(parcel: Parcel): Slot {
            return Slot(parcel)
        }

        override fun newArray(size: Int): Array<Slot?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null available writes a single 0. True writes 1 then 1, and false writes 1 then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (available == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (available) 1 else 0);
        }
        parcel.writeString(end_time)
        parcel.writeString(schedule)
        parcel.writeString(start_time)
    }
}
