/*
 * Parcelable holder pairing a type string with a nullable list of Anthropometry entries, both
 * defaulting to null.
 */
package com.soldarel.connect.model.graph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowAnthropometry(
    var type: String? = null,
    var list: List<Anthropometry>? = null
) : Parcelable
