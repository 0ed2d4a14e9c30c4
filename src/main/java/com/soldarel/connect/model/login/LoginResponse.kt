/*
 * Login reply fields, all nullable and null by default, including an OTP.
 */
package com.soldarel.connect.model.login

data class LoginResponse(
  var message: String? = null,
  var otp: String? = null,
  var otp_multiple_attempt: Boolean? = null

)
