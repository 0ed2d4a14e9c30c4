/*
 * Carries the content attached to a dashboard notification: up to five nested records
 * (appointment, child, clinic, doctor, handout) and twelve nullable strings. It implements
 * Parcelable by hand, so writeToParcel and CREATOR.createFromParcel form a pair that must keep the
 * same field order. Nested records are written through their own writeToParcel and read back
 * through their creators, with the handout going through the parcelize creator instead of a
 * companion CREATOR.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable
import com.soldarel.connect.model.handouts.HandoutData

/**
 * The defaults give empty nested objects and empty strings, but a field set to null before
 * parceling comes back as null, not as its default.
 */
data class Content(
    val appointment: AppointmentTimeslot? = AppointmentTimeslot(),
    var child: ChildDashboard? = ChildDashboard(),
    val clinic: ClinicDashboard? = ClinicDashboard(),
    var doctor: DoctorDashboard? = DoctorDashboard(),
    val handout: HandoutData? = HandoutData(),
    var id: String? = "",
    var name: String? = "",
    var file: String? = "",
    var invoice_file: String? = "",
    var slug: String? = "",
    var handout_type: String? = "",
    var shareable_link: String? = "",
    var banner: String? = "",
    var handout_id: String? = "",
    var gender: String? = "",
    var relationship: String? = "",
    var profile_image: String? = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested object is preceded by a presence flag (0 = null, 1 = present)
        if (appointment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appointment.writeToParcel(parcel, flags)
        }
        // Copied to a local because a var property cannot be smart-cast to non-null; the same
        // reason applies to doctor below.
        val child = child
        if (child == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            child.writeToParcel(parcel, flags)
        }
        if (clinic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clinic.writeToParcel(parcel, flags)
        }
        val doctor = doctor
        if (doctor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            doctor.writeToParcel(parcel, flags)
        }
        if (handout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handout.writeToParcel(parcel, flags)
        }
        // The strings follow the constructor's parameter order because createFromParcel passes its
        // reads positionally, so adding a field here without the matching read shifts every later
        // value.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(file)
        parcel.writeString(invoice_file)
        parcel.writeString(slug)
        parcel.writeString(handout_type)
        parcel.writeString(shareable_link)
        parcel.writeString(banner)
        parcel.writeString(handout_id)
        parcel.writeString(gender)
        parcel.writeString(relationship)
        parcel.writeString(profile_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // Each readInt consumes a presence flag before the nested read, in the same order as
            // writeToParcel: appointment, child, clinic, doctor, handout, then the twelve strings.
            return Content(
                if (parcel.readInt() == 0) null else AppointmentTimeslot.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChildDashboard.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ClinicDashboard.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DoctorDashboard.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<HandoutData>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used to size arrays of Content, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
