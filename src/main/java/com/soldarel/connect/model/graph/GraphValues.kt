/*
 * Parcelable holder for one named, colored series of string values.
 */
package com.soldarel.connect.model.graph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GraphValues(
    val color: String? = "",
    val name: String? = "",
    val values: List<String> = emptyList(),
) : Parcelable
