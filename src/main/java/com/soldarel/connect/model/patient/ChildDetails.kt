/*
 * Pairs a nullable child id with a nullable UpdateParentAddress parent.
 */
package com.soldarel.connect.model.patient

data class ChildDetails(
    var id: Int?=null,
    var parent:UpdateParentAddress?=null
)
