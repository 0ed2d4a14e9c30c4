/*
 * Pairs a new mobile number, held as a Long, with an otp; both start null.
 */
package com.soldarel.connect.model.user

data class VerifyMobile(
    var new_mobile_no: Long? = null,
    var otp: Int? = null
)
