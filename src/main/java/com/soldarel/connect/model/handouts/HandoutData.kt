/*
 * Parcelable record of one handout's details plus its favourite and liked flags, passable between
 * Android components.
 */
package com.soldarel.connect.model.handouts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text fields default to empty strings and flags to false, yet every property stays nullable and
 * mutable.
 */
@Parcelize
data class HandoutData(
    var id: String? = "",
    var banner: String? = "",
    var file: String? = "",
    var handout_type: String? = "",
    var name: String? = "",
    var shareable_link: String? = "",
    var short_description: String? = "",
    var slug: String? = "",
    var category_name: String? = "",
    var mark_as_favourite: Boolean? = false,
    var mark_as_liked: Boolean? = false
) :Parcelable
