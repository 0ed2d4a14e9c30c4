/*
 * Holds a clinic's contact details and address for dashboard use, parcelled in one field order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable

data class ClinicDashboard(
    val address_attributes: AddressAttributes? = AddressAttributes(),
    val id: String? = "",
    val landline: String? = "",
    val mobile: String? = "",
    val name: String? = ""
):Parcelable {
    /**
     * An int of 0 means no address was written and yields null, so a parcelled null address stays
     * null instead of taking the default empty AddressAttributes. Any other value means the
     * address fields follow.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AddressAttributes.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the address itself
        if (address_attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address_attributes.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(landline)
        parcel.writeString(mobile)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicDashboard> {
        override fun createFromParcel(parcel: Parcel): ClinicDashboard {
            return ClinicDashboard(parcel)
        }

        override fun newArray(size: Int): Array<ClinicDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
