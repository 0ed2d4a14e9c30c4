/*
 * Wraps a string-to-string map of states, which is null when not set.
 */
package com.soldarel.connect.model.common

data class StatesResponse(
    var states: HashMap<String, String>? = null
)
