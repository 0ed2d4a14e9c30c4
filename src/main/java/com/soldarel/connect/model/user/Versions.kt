/*
 * Parcelable holder for a nullable message and version, both defaulting to empty strings; only
 * message is mutable.
 */
package com.soldarel.connect.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Versions(
    var message: String? = "",
    val version: String? = "",
) : Parcelable
