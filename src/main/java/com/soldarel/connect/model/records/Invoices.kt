/*
 * Holds an invoice's ids, date and payment mode and makes it Parcelable; writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.soldarel.connect.model.records

import android.os.Parcel
import android.os.Parcelable

data class Invoices(
    val id: Int? = null,
    val child_id: Int? = null,
    val appointment_id: Int? = null,
    val invoice_date: String? = null,
    val payment_mode: String? = null
) : Parcelable {

    /**
     * Reads a presence flag before each Int; a flag of 0 means null and no value follows, so
     * id=null, child_id=5 arrives as 0, 1, 5.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel Int cannot hold null, so a 0/1 flag comes before each id.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (child_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(child_id)
        }
        if (appointment_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointment_id)
        }
        // writeString accepts null directly, so the strings need no flag.
        parcel.writeString(invoice_date)
        parcel.writeString(payment_mode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android requires the name CREATOR to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Invoices> {
        override fun createFromParcel(parcel: Parcel): Invoices {
            return Invoices(parcel)
        }

        override fun newArray(size: Int): Array<Invoices?> {
            return arrayOfNulls(size)
        }
    }
}
