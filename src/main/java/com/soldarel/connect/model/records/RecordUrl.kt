/*
 * Holds one file URL string, which is null when not set.
 */
package com.soldarel.connect.model.records

data class RecordUrl(
    val url: String? = null
)
