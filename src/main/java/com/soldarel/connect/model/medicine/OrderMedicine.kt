/*
 * Holds one medicine line of an order as a mutable data class: quantity and stock, batch and
 * expiry, prices, discounts and flags such as is_cart and selected. It implements Android's
 * Parcelable, so it can be passed through a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and with the same types. Equality and hashing look only
 * at id, so sets and maps treat any two items with the same id as one entry.
 */
package com.soldarel.connect.model.medicine

import android.os.Parcel
import android.os.Parcelable

data class OrderMedicine(
    var id: Int = 0,
    var bill_item_id: Int = 0,
    var other_bill_item_detail:Int=0,
    var qty: Int = 0,
    var available_quantity: Double = 0.0,
    var batch_no: String? = null,
    var expiry_date: String? = null,
    var mrp: Float = 0f,
    var cost_price: Float = 0f,
    var discount: Float = 0f,
    var total: Float = 0f,
    var sell_price: Float = 0f,
    var type: String? = null,
    var brand_name: String? = null,
    var name: String? = null,
    var drug_formulation:String?=null,
    var drug_formulation_type:String?=null,
    var customer_discount: Float = 0f,
    var customer_discount_type:String?=null,
    var is_percentage:Boolean = false,
    var is_cart: Boolean = true,
    var selected: Boolean = false
) : Parcelable {

        // Identity is based on the id only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other has a null javaClass, which never matches, so null yields false here.
            if (javaClass != other?.javaClass) return false

            other as OrderMedicine

            // For example, two items with id 5 but qty 1 and qty 3 compare equal, so a HashSet
            // keeps only the first one added.
            return id == other.id
        }

        override fun hashCode(): Int {
            // Returning id keeps hashCode consistent with equals; every item left at the default
            // id of 0 shares one hash and compares equal.
            return id
        }
        /**
         * The write order is the wire format: createFromParcel reads by position, so adding or
         * moving a field means changing both methods together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(bill_item_id)
            parcel.writeInt(other_bill_item_detail)
            parcel.writeInt(qty)
            parcel.writeDouble(available_quantity)
            parcel.writeString(batch_no)
            parcel.writeString(expiry_date)
            parcel.writeFloat(mrp)
            parcel.writeFloat(cost_price)
            parcel.writeFloat(discount)
            parcel.writeFloat(total)
            parcel.writeFloat(sell_price)
            parcel.writeString(type)
            parcel.writeString(brand_name)
            parcel.writeString(name)
            parcel.writeString(drug_formulation)
            parcel.writeString(drug_formulation_type)
            parcel.writeFloat(customer_discount)
            parcel.writeString(customer_discount_type)
            // Booleans are written as 1 or 0 and read back with != 0.
            parcel.writeInt(if (is_percentage) 1 else 0)
            parcel.writeInt(if (is_cart) 1 else 0)
            parcel.writeInt(if (selected) 1 else 0)
        }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OrderMedicine(id=$id, bill_item_id=$bill_item_id, other_bill_item_detail=$other_bill_item_detail, qty=$qty, available_quantity=$available_quantity, batch_no=$batch_no, expiry_date=$expiry_date, mrp=$mrp, cost_price=$cost_price, discount=$discount, total=$total, sell_price=$sell_price, type=$type, brand_name=$brand_name, name=$name, drug_formulation=$drug_formulation, drug_formulation_type=$drug_formulation_type, customer_discount=$customer_discount, customer_discount_type=$customer_discount_type, is_percentage=$is_percentage, is_cart=$is_cart, selected=$selected)"
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it recreates the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderMedicine> {
        override fun createFromParcel(parcel: Parcel): OrderMedicine {
            // The arguments fill constructor parameters in declaration order; for example, the
            // fifth read is readDouble and lands in available_quantity.
            return OrderMedicine(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcel fills when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<OrderMedicine?> {
            return arrayOfNulls(size)
        }
    }
}
