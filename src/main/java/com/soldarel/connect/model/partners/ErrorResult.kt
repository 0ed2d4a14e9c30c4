/*
 * Pairs an optional numeric code with an optional message, both defaulting to null.
 */
package com.soldarel.connect.model.partners

data class ErrorResult(
    var code: Int? = null,
    var message: String? = null
)
