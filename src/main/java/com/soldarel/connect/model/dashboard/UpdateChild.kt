/*
 * Wraps one optional firebase_id, which defaults to an empty string rather than null.
 */
package com.soldarel.connect.model.dashboard

data class UpdateChild(
    val firebase_id: String? = ""
)
