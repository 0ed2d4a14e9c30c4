/*
 * Appointment summary that Android can carry between components in a Parcel. writeToParcel and the
 * Parcel constructor must stay in step, since both visit the twelve properties in declaration
 * order. Strings go through writeString and readString, which carry null themselves. The three
 * non-string properties are preceded by an int presence flag. CREATOR is the factory the framework
 * calls to rebuild an instance from the Parcel.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDashboard(
    val id: Long? = 0,
    val purpose_of_visit: String? = "",
    val start_time: String? = "",
    val status: String? = "",
    val show_video_consultation_link: String? = "",
    val teleconsultation_payment_link: String? = "",
    val is_connected_lab: Boolean? = false,
    var appointment_invoice_no: Int? = null,
    val bill_amount: String? = "",
    val bill_amount_received: String? = "",
    val cashback: String? = "",
    val points: String? = ""
) : Parcelable {
    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Example: id = 42, is_connected_lab = true and appointment_invoice_no = null write int 1 and
     * long 42, then five strings, then ints 1 and 1, then int 0, then four strings. The reader
     * checks each flag before reading a value, so dropping a flag on one side shifts every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(purpose_of_visit)
        parcel.writeString(start_time)
        parcel.writeString(status)
        parcel.writeString(show_video_consultation_link)
        parcel.writeString(teleconsultation_payment_link)
        val is_connected_lab = this.is_connected_lab
        if (is_connected_lab == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int, 1 for true and 0 for false; the reader turns any
            // nonzero int into true.
            parcel.writeInt(if (is_connected_lab) 1 else 0)
        }
        val appointment_invoice_no = this.appointment_invoice_no
        if (appointment_invoice_no == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointment_invoice_no)
        }
        parcel.writeString(bill_amount)
        parcel.writeString(bill_amount_received)
        parcel.writeString(cashback)
        parcel.writeString(points)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where the
     * Android framework looks for the factory when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentDashboard> {
        override fun createFromParcel(parcel: Parcel): AppointmentDashboard {
            return AppointmentDashboard(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
