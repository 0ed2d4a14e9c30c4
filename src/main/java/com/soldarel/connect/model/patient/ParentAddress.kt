/*
 * Postal address of a parent, with every field nullable and null by default. @Parcelize generates
 * its Parcel code from these constructor properties. PatientParent and UpdateParentAddress both
 * embed it.
 */
package com.soldarel.connect.model.patient

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParentAddress(
    var address: String? = null,
    var address_line2: String? = null,
    var area: String? = null,
    var city: String? = null,
    var district: String? = null,
    var state: String? = null,
    var state_name: String? = null,
    var postal_code: String? = null,
    var country: String? = null,
    var country_name: String? = null
) : Parcelable
