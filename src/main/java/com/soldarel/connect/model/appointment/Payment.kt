/*
 * Holds a payment's amount, order id and id as nullable strings that default to empty, and lets
 * them pass through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because a parcel stores strings by position and not by name.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    var amount: String? = "",
    var order_id: String? = "",
    var id: String? = ""
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(order_id)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Arguments are read in the order they were written. A null that was written comes
            // back as null, not as the empty default.
            return Payment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
