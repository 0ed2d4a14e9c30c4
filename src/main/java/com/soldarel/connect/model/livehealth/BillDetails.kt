/*
 * Holds bill fields, most defaulting to empty strings or 0 rather than null.
 */
package com.soldarel.connect.model.livehealth

data class BillDetails(
    var totalAmount: String? = "",
    var advance: String? = "",
    var billDate: String? = "",
    var paymentType: String? = "",
    var organizationIdLH: Int? = 0,
    var comments: String? = "",
    var testList: ArrayList<TestList>? = null,
    var paymentList: String? = null
)
