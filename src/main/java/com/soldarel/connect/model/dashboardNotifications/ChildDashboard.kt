/*
 * Carries one child's dashboard details between Android components as a Parcelable. writeToParcel
 * lays the fields out in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR hands that constructor to the framework, so any added or moved field must change
 * both together.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable
import com.soldarel.connect.model.dashboard.ChildDoctor

data class ChildDashboard(
    var id: String? = "",
    var name: String? = "",
    var profile_image: String? = "",
    var child_doctors: List<ChildDoctor> = listOf(),
    var dob: String? = "",
    var child_mobile: String? = "",
    val dob_not_known: String? = "",
    var gender: String? = "",
    var relationship: String? = "",
   var relevant_anthropometical_parameters: List<String> = listOf(),
    var assigned_chart_type: String? = ""
):Parcelable {
    /**
     * Rebuilds the object in exactly the order writeToParcel used. The doctor list is read as a
     * count followed by that many entries. The parameter list must be present, because a null from
     * createStringArrayList makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<ChildDoctor>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(profile_image)
        // The count goes first so the reader knows how many entries follow: two doctors write 2
        // and then both entries, and the constructor's List(2) reads two back.
        parcel.writeInt(child_doctors.size)
        child_doctors.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(dob)
        parcel.writeString(child_mobile)
        parcel.writeString(dob_not_known)
        parcel.writeString(gender)
        parcel.writeString(relationship)
        parcel.writeStringList(relevant_anthropometical_parameters)
        parcel.writeString(assigned_chart_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildDashboard> {
        override fun createFromParcel(parcel: Parcel): ChildDashboard {
            return ChildDashboard(parcel)
        }

        override fun newArray(size: Int): Array<ChildDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
