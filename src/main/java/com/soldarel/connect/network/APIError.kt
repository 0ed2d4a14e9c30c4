package com.soldarel.connect.network

/**
 * Error body of a failed API call, read through ErrorUtils.parseError
 */
data class APIError(
    var message: String? = null,
    var error: String? = null
)
