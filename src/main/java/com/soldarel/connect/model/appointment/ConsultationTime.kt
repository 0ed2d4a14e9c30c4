/*
 * Holds one day's consultation hours for an entry with an id: morning and evening start and end
 * strings, and whether each session is active. It can be passed between Android components as a
 * Parcelable. Fields are written and read by position, with the two Boolean flags placed between
 * id and the morning times. The constructor and writeToParcel must keep exactly this sequence.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class ConsultationTime(
    val day: String? = "",
    val evening_end_time: String? = "",
    val evening_start_time: String? = "",
    val id: String? = "",
    val is_active_evening: Boolean? = false,
    val is_active_morning: Boolean? = false,
    val morning_end_time: String? = "",
    val morning_start_time: String? = ""
) : Parcelable {
    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(evening_end_time)
        parcel.writeString(evening_start_time)
        parcel.writeString(id)
        // A null flag writes only one int, so its slot is one int shorter. The reader depends on
        // that leading 0 to skip the value read; otherwise the morning strings would be read from
        // the wrong place.
        is_active_evening?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
        is_active_morning?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
        parcel.writeString(morning_end_time)
        parcel.writeString(morning_start_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild ConsultationTime objects, and arrays of them, from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConsultationTime> {
        override fun createFromParcel(parcel: Parcel): ConsultationTime {
            return ConsultationTime(parcel)
        }

        override fun newArray(size: Int): Array<ConsultationTime?> {
            return arrayOfNulls(size)
        }
    }
}
