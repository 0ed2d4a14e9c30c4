/*
 * Parcelable response holding two nullable, mutable HandoutData lists, favourites and child
 * handouts, each defaulting to null.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandoutListingResponse(
    val favourites: MutableList<HandoutData>? = null,
    val child_handouts: MutableList<HandoutData>? = null
) :Parcelable
