/*
 * Read-only Parcelable pair of nullable favourite and liked flags, both defaulting to false.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HandoutFlags(
    val mark_as_favourite: Boolean? = false,
    val mark_as_liked: Boolean? = false
) : Parcelable
