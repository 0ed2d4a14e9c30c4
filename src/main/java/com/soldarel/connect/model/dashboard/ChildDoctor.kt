/*
 * Holds one doctor linked to a child, with clinic, address and online-status fields, each nullable
 * with a non-null default, so it can be passed between Android components.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcelable
import com.soldarel.connect.model.dashboardNotifications.AddressAttributes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildDoctor(
    val child_id: String? = "",
    var doctor_id: String? = "",
    var doctor_name: String? = "",
    var doctor_profile_img: String? = "",
    var specialization: String? = "",
    var doctor_gender: String? = "",
    var education_ary: List<String>? = arrayListOf(),
    var address_attributes: AddressAttributes? = AddressAttributes(),
    var clinic_id: String? = "",
    var clinic_name: String? = "",
    var notificationCount: String? = "",
    var is_doctor_online_feature: Boolean? = false,
    var is_doctor_online: Boolean? = false


) : Parcelable
