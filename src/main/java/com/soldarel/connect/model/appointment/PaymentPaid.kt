/*
 * Holds the same three strings as Payment plus ecomm_txn_id, all nullable and empty by default.
 * They are flattened into a Parcel as four positional strings and rebuilt by CREATOR.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class PaymentPaid(
    var amount: String? = "",
    var ecomm_txn_id: String? = "",
    var order_id: String? = "",
    var id: String? = ""
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the read order in createFromParcel. Swapping two lines would
     * silently swap those values when the object is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(ecomm_txn_id)
        parcel.writeString(order_id)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<PaymentPaid> {
        override fun createFromParcel(parcel: Parcel): PaymentPaid {
            return PaymentPaid(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentPaid?> {
            return arrayOfNulls(size)
        }
    }
}
