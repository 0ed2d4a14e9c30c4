/*
 * Wraps a string-to-string map of countries, which is null when not set.
 */
package com.soldarel.connect.model.common

data class CountriesResponse(
    var countries: HashMap<String, String>? = null
)
