/*
 * Holds one test line of an order, with prices, units and flags, made parcelable and matched by id
 * alone.
 */
package com.soldarel.connect.model.test

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so every field travels
 * through a Parcel.
 */
@Parcelize
data class OrderTest(
    var id: Int = 0,
    var parent_test_id: Int = 0,
    var qty: Int = 0,
    var buy_price: Float = 0f,
    var mrp: Float = 0f,
    var gst: Float = 0f,
    var discount: Float = 0f,
    var total: Float = 0f,
    var sell_price: Float = 0f,
    var min_unit: String? = null,
    var max_unit: String? = null,
    var unit: String? = null,
    var type: String = "",
    var is_percentage: Boolean = false,
    var laboratory: Boolean = false,
    var radiology: Boolean = false,
    var name: String = "",
    var customer_amount: Float = 0f,
    var customer_discount: Float = 0f,
    var is_cart: Boolean = true,
    var selected: Boolean = false
) : Parcelable {

    // Two tests are the same entry when their ids match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OrderTest
        return id == other.id
    }

    /**
     * The hash is the id, in step with equals, so changing id while the object sits in a hash set
     * loses the entry.
     */
    override fun hashCode(): Int {
        return id
    }
}
