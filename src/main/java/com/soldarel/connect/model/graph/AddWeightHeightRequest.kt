/*
 * Request body wrapping one AddAnthropometry record, null by default.
 */
package com.soldarel.connect.model.graph

data class AddWeightHeightRequest(
    var anthropometry: AddAnthropometry? = null
)
