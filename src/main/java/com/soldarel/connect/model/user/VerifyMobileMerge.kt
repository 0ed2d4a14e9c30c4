/*
 * Holds parent_id, source_child and child_to_be_merged with an otp and mobile_no, all mutable and
 * null by default; mobile_no is a String, unlike VerifyMobile's Long.
 */
package com.soldarel.connect.model.user

data class VerifyMobileMerge(var parent_id: Int? = null,
                             var source_child: Int? = null,
                             var child_to_be_merged: Int? = null,
                             var otp: Int? = null,
                             var mobile_no: String? = null)
