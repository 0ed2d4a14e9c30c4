/*
 * An address record that Android can flatten into a Parcel and rebuild from one. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. The companion
 * CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable and has a default, so an instance can be built with no arguments, and a
 * null field comes back as null after a parcel round trip.
 */
data class AddressAttributes(
    val address: String? = "",
    val address_line2: String? = "",
    val addressable_id: Int? = 0,
    val addressable_type: String? = "",
    val area: String? = "",
    val city: String? = "",
    val country: String? = "",
    val country_name: String? = "",
    val id: String? = "",
    val lat: String? = "",
    val lng: String? = "",
    val postal_code: String? = "",
    val state: String? = "",
    val state_name: String? = ""
) : Parcelable {
    /**
     * Any change to the read order here or to the write order below shifts every later field. A
     * leading 0 gives a null addressable_id; otherwise the next int is its value, so 1 then 42
     * gives 42.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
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
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(address_line2)
        // Presence flag first, followed by the value only when it is not null
        if (addressable_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressable_id)
        }
        parcel.writeString(addressable_type)
        parcel.writeString(area)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(country_name)
        parcel.writeString(id)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(postal_code)
        parcel.writeString(state)
        parcel.writeString(state_name)
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up this object by the name CREATOR when it unparcels an instance.
     */
    companion object CREATOR : Parcelable.Creator<AddressAttributes> {
        override fun createFromParcel(parcel: Parcel): AddressAttributes {
            return AddressAttributes(parcel)
        }

        /**
         * Every slot starts as null, and the caller fills the array.
         */
        override fun newArray(size: Int): Array<AddressAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
