/*
 * Parcelable record of one service a clinic offers: names, description, banner image and booking
 * type, with its Services entry and doctor list.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClinicsServices(
    var id: Int? = 0,
    var clinic_id: Int? = 0,
    var clinic_name: String? = "",
    var service_name: String? = "",
    var description: String? = "",
    var banner_image: String? = "",
    var booking_type: String? = "",
    var service: Services? = null,
    var doctors: List<ServicesDoctors>? = ArrayList()
) : Parcelable
