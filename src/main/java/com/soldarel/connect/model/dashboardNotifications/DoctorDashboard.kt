/*
 * Holds a doctor's summary fields, with nullable defaults, and makes them Parcelable so an
 * instance can be passed through a Parcel. The secondary constructor reads the fields in exactly
 * the order writeToParcel writes them. Any field that is added or moved must be changed in both
 * places, and CREATOR builds instances through that constructor.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable

data class DoctorDashboard(
    var id: String? = "",
    var name: String? = "",
    var profile_image: String? = "",
    val qualifications: List<String>? = emptyList(),
    val specialization: String? = "",
    val gender: String? = "",
    val display_name: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(profile_image)
        // writeStringList pairs with createStringArrayList, so a null list is written as a null
        // marker and read back as null, not as an empty list.
        parcel.writeStringList(qualifications)
        parcel.writeString(specialization)
        parcel.writeString(gender)
        parcel.writeString(display_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorDashboard> {
        override fun createFromParcel(parcel: Parcel): DoctorDashboard {
            return DoctorDashboard(parcel)
        }

        override fun newArray(size: Int): Array<DoctorDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
