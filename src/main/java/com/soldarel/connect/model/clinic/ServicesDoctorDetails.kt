/*
 * Carries a doctor's contact details, profile details and nested address and resource objects, and
 * flattens them into an Android Parcel so they can be passed between components. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 * AddressAttributes and DoctorResource are written by their own writeToParcel and read back by
 * their own CREATOR, so their layouts must stay matched too.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcel
import android.os.Parcelable

import com.soldarel.connect.model.dashboard.DoctorResource
import com.soldarel.connect.model.dashboardNotifications.AddressAttributes

data class ServicesDoctorDetails(

        val id: Int? = 0,
        var mobile: String?= "",
        var email: String?="",
        val gender: String?="",
        val profile_image: String?="",
        var name: String?="",
        var address_attributes: AddressAttributes?= AddressAttributes(),
        var resource : DoctorResource?=DoctorResource(),

        ):Parcelable{
    /**
     * Reads a flag int first and reads the id only when the flag is nonzero. For example, the ints
     * 1, 42 yield id 42, while a leading 0 yields null and no id int is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AddressAttributes.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DoctorResource.CREATOR.createFromParcel(parcel)
    ) {
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val doctorId = id
        if (doctorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(doctorId)
        }
        // The Parcel records null strings itself, so these five strings need no presence flag and
        // come back as null.
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(profile_image)
        parcel.writeString(name)
        val attributes = address_attributes
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        val doctorResource = resource
        if (doctorResource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            doctorResource.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable framework can find it, and ServicesDoctors calls its
     * createFromParcel directly for nested details.
     */
    companion object CREATOR : Parcelable.Creator<ServicesDoctorDetails> {
        override fun createFromParcel(parcel: Parcel): ServicesDoctorDetails {
            return ServicesDoctorDetails(parcel)
        }

        override fun newArray(size: Int): Array<ServicesDoctorDetails?> {
            return arrayOfNulls(size)
        }
    }


}
