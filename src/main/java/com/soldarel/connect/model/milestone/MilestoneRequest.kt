/*
 * Describes one milestone entry as a Parcelable value, so an Intent or Bundle can carry it.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties; file_type defaults to
 * Image.
 */
@Parcelize
data class MilestoneRequest(
    val milestone_id: String? = "",
    val name: String? = "",
    val age: String? = "",
    val date_achieved: String? = "",
    val achieved: Boolean? = false,
    val file: String? = "",
    val file_type: String? = "Image"
) : Parcelable
