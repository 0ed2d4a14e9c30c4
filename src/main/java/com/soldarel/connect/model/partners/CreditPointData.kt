/*
 * Carries a point transaction id and a status, both nullable strings.
 */
package com.soldarel.connect.model.partners

data class CreditPointData(
    var point_txn_id: String? = null,
    var status: String? = null
)
