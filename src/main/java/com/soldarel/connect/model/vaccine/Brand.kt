/*
 * Parcelable holder for a brand's nullable id and name, both defaulting to empty strings.
 */
package com.soldarel.connect.model.vaccine

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(
    val id: String? = "",
    val name: String? = ""
) : Parcelable
