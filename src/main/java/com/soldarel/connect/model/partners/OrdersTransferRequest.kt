/*
 * Request body carrying app, clinic and partner identifiers with a payment id and the
 * ecomm_txn_id.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersTransferRequest(
    @SerializedName("app_id")
    var appId: String? = null,
    @SerializedName("clinic_id")
    var clinicId: String? = null,
    @SerializedName("partner_id")
    var partnerId: Int? = null,
    @SerializedName("raz_payment_id")
    var paymentId: String? = null,
    @SerializedName("ecomm_txn_id")
    var ecommTxnId: String? = null
)
