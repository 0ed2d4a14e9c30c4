/*
 * Parcelable request carrying a child_id and the favourite flag to set, defaulting to empty string
 * and false.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HandoutSetFavouriteRequest(
    val child_id: String? = "",
    val mark_as_favourite: Boolean? = false
):Parcelable
