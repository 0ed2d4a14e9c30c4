/*
 * Pairs a nullable id with a ParentAddress to update.
 */
package com.soldarel.connect.model.patient

data class UpdateParentAddress(
    var id: Int? = null,
    var address_attributes: ParentAddress? = null
)
