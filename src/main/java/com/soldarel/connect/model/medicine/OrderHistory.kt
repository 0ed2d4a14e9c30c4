/*
 * Carries one order record as a Parcelable so it can pass between Android components.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order into a new instance. Nullable ints and floats get a presence flag, strings
 * rely on Parcel's own null handling, and the item list is written as a flag, a count, then each
 * OrderMedicine's own parcel form. Any added, removed or reordered field must change both methods
 * together, or every later read is shifted.
 */
package com.soldarel.connect.model.medicine

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are mutable and nullable with null defaults, so an instance can be built with no
 * arguments or from partial data.
 */
data class OrderHistory(
    var id: Int? = null, var child_id: Int? = null, var appointment_id: Int? = null,
    var invoice_date: String? = null, var payment_mode: String? = null,
    var file: String? = null, var comment: String? = null, var report_status: String? = null,
    var billing_status: String? = null, var source: String? = null, var amount_billed: Float? = null, var final_amount: Float? = null,
    var final_discount: Float? = null, var items: ArrayList<OrderMedicine>? = null,
    var pharmacy_contact_1: String? = null, var pharmacy_contact_2: String? = null, var delivery_address: String? = null
)
    : Parcelable {

    // Nullable numbers and the item list are written with a leading 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 5 writes the ints 1 then 5, while a null id writes only 0, which
        // createFromParcel reads as null without reading a second value.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (child_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(child_id!!)
        }
        if (appointment_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointment_id!!)
        }
        parcel.writeString(invoice_date)
        parcel.writeString(payment_mode)
        parcel.writeString(file)
        parcel.writeString(comment)
        parcel.writeString(report_status)
        parcel.writeString(billing_status)
        parcel.writeString(source)
        if (amount_billed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount_billed!!)
        }
        if (final_amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(final_amount!!)
        }
        if (final_discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(final_discount!!)
        }
        // A null list writes only 0, but an empty list writes 1 and a size of 0, so it comes back
        // as an empty list rather than null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            // Each item appends its fields inline, so OrderMedicine's writer and its CREATOR must
            // use the same number of values or the trailing strings are misread.
            for (item in items!!)
                item.writeToParcel(parcel, flags)
        }
        parcel.writeString(pharmacy_contact_1)
        parcel.writeString(pharmacy_contact_2)
        parcel.writeString(delivery_address)
    }

    /**
     * Returns 0 because the written fields include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            // The flag is read before the value, and skipping it would misalign every following
            // read.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val childId = if (parcel.readInt() == 0) null else parcel.readInt()
            val appointmentId = if (parcel.readInt() == 0) null else parcel.readInt()
            val invoiceDate = parcel.readString()
            val paymentMode = parcel.readString()
            val file = parcel.readString()
            val comment = parcel.readString()
            val reportStatus = parcel.readString()
            val billingStatus = parcel.readString()
            val source = parcel.readString()
            val amountBilled = if (parcel.readInt() == 0) null else parcel.readFloat()
            val finalAmount = if (parcel.readInt() == 0) null else parcel.readFloat()
            val finalDiscount = if (parcel.readInt() == 0) null else parcel.readFloat()
            var items: ArrayList<OrderMedicine>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized to the written count, and exactly that many items are read
                // back.
                items = ArrayList(size)
                for (i in 0 until size)
                    items.add(OrderMedicine.CREATOR.createFromParcel(parcel))
            }
            val pharmacyContact1 = parcel.readString()
            val pharmacyContact2 = parcel.readString()
            val deliveryAddress = parcel.readString()
            return OrderHistory(
                id, childId, appointmentId, invoiceDate, paymentMode, file, comment, reportStatus,
                billingStatus, source, amountBilled, finalAmount, finalDiscount, items,
                pharmacyContact1, pharmacyContact2, deliveryAddress
            )
        }

        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
