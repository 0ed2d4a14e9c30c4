/*
 * Holds a clinic's street address, area, city, country, coordinates (as text), postal code and
 * state, and can be passed between Android components as a Parcelable. The secondary constructor
 * reads the eight strings back in the same order writeToParcel writes them, and CREATOR hands
 * parcels to that constructor.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class ClinicAddress(
    val address: String? = "",
    val area: String? = "",
    val city: String? = "",
    val country: String? = "",
    val lat: String? = "",
    val lng: String? = "",
    val postal_code: String? = "",
    val state: String? = ""
) : Parcelable {
    /**
     * Fields are matched only by position, so adding or reordering a field means changing this
     * constructor and writeToParcel together. A field written as null comes back as null, not as
     * the "" default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(area)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(postal_code)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicAddress> {
        override fun createFromParcel(parcel: Parcel): ClinicAddress {
            return ClinicAddress(parcel)
        }

        override fun newArray(size: Int): Array<ClinicAddress?> {
            return arrayOfNulls(size)
        }
    }
}
