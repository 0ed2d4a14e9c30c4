/*
 * Parcelable holder for one banner image string, parceled by generated @Parcelize code.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Services(
    var banner_image: String? = ""
) : Parcelable
