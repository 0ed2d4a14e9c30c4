/*
 * Holds one clinic doctor record and lets Android pass it between components as a Parcel.
 * writeToParcel writes the seven string fields first, then each nested object behind an int flag.
 * The parcel constructor, reached through CREATOR, reads the values back in exactly that order, so
 * any change to one side must be matched on the other.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.soldarel.connect.model.dashboardNotifications.AddressAttributes

data class ClinicDoctor(
    val id: String? = "",
    val gender: String? = "",
    val profile_image: String? = "",
    var resource_id: String? = "",
    var name: String? = "",
    var mobile: String? = "",
    var email: String? = "",
    var address_attributes: AddressAttributes? = AddressAttributes(),
    var resource: DoctorResource? = DoctorResource()
):Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them. A flag of 0 gives null for that
     * nested object. A flag of 1 means the nested object's own fields come next, so its creator
     * reads them from the current position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else AddressAttributes.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else DoctorResource.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(gender)
        parcel.writeString(profile_image)
        parcel.writeString(resource_id)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(email)
        // Each nested object is preceded by a presence flag
        val addressAttributes = address_attributes
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // for the nested write call.
        if(addressAttributes == null) parcel.writeInt(0) else { parcel.writeInt(1);addressAttributes.writeToParcel(parcel, flags)}
        val doctorResource = resource
        if(doctorResource == null) parcel.writeInt(0) else { parcel.writeInt(1);doctorResource.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicDoctor> {
        override fun createFromParcel(parcel: Parcel): ClinicDoctor {
            return ClinicDoctor(parcel)
        }

        override fun newArray(size: Int): Array<ClinicDoctor?> {
            return arrayOfNulls(size)
        }
    }
}
