/*
 * Describes one day's clinic hours: morning and evening start and end times as strings, plus flags
 * saying whether each session is active. It can travel in a Parcel. writeToParcel writes the five
 * strings and then the two optional flags. The parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class ClinicWorkingDay(
    val morning_start_time: String? = "",
    val morning_end_time: String? = "",
    val evening_start_time: String? = "",
    val evening_end_time: String? = "",
    val day: String? = "",
    val is_active_morning: Boolean? = false,
    val is_active_evening: Boolean? = false
) : Parcelable {
    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(morning_start_time)
        parcel.writeString(morning_end_time)
        parcel.writeString(evening_start_time)
        parcel.writeString(evening_end_time)
        parcel.writeString(day)
        // A set flag writes two ints: 1, then 1 or 0 for its value. A null flag writes a single 0.
        // So true becomes 1,1, false becomes 1,0, and null becomes 0. The constructor's first
        // readInt tells it whether a value follows.
        is_active_morning?.let{ parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)}?: parcel.writeInt(0)
        is_active_evening?.let{ parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)}?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicWorkingDay> {
        override fun createFromParcel(parcel: Parcel): ClinicWorkingDay {
            return ClinicWorkingDay(parcel)
        }

        override fun newArray(size: Int): Array<ClinicWorkingDay?> {
            return arrayOfNulls(size)
        }
    }
}
