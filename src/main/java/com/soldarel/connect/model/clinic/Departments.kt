/*
 * An id and name pair whose parcelling code is generated by @Parcelize, so it can travel in a
 * Bundle.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Departments(
    var id: Long? = 0L,
    var name: String? = ""
) : Parcelable
