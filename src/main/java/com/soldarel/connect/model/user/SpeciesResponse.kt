/*
 * Holds species as a string-to-string map, which is empty by default.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class SpeciesResponse(
    val species: HashMap<String, String> = HashMap()
)
