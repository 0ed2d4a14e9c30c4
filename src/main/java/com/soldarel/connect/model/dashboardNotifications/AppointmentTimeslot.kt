/*
 * Parcelable clinic time slot made of four nullable strings. writeToParcel and the Parcel
 * constructor must visit clinic_id, start_time, end_time and schedule in the same order. Every
 * field is a string, so an order mismatch still parses but puts values in the wrong properties.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable

data class AppointmentTimeslot(
    val clinic_id: String? = "",
    val start_time: String? = "",
    val end_time: String? = "",
    val schedule: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeString accepts null and readString returns it, so null fields survive a round trip
     * without presence flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clinic_id)
        parcel.writeString(start_time)
        parcel.writeString(end_time)
        parcel.writeString(schedule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentTimeslot> {
        override fun createFromParcel(parcel: Parcel): AppointmentTimeslot {
            return AppointmentTimeslot(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentTimeslot?> {
            return arrayOfNulls(size)
        }
    }
}
