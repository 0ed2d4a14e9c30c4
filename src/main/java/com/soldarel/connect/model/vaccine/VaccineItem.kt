/*
 * Parcelable vaccine row in which two non-null booleans frame five nullable strings. header is
 * written first and firstFutureVaccine last, each as 1 or 0. The constructor reads them back in
 * the same positions. Both are var, so they can be changed after the item is created.
 */
package com.soldarel.connect.model.vaccine

import android.os.Parcel
import android.os.Parcelable

data class VaccineItem(
    var header: Boolean = false,
    val name: String? = "",
    val status: String? = "",
    val due_date: String? = "",
    val reminder_date: String? = "",
    val handout_url: String? = "",
    var firstFutureVaccine: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Non-null booleans need no presence flag, unlike the nullable ones in
        // AppointmentDashboard. For example, header = true is written as int 1 and read back as
        // true because 1 != 0.
        parcel.writeInt(if (header) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(due_date)
        parcel.writeString(reminder_date)
        parcel.writeString(handout_url)
        parcel.writeInt(if (firstFutureVaccine) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaccineItem> {
        override fun createFromParcel(parcel: Parcel): VaccineItem {
            return VaccineItem(parcel)
        }

        override fun newArray(size: Int): Array<VaccineItem?> {
            return arrayOfNulls(size)
        }
    }
}
