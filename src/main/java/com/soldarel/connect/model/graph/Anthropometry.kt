/*
 * Holds one anthropometric record, mostly as nullable strings plus an optional numeric body mass
 * index, and flattens it into an Android Parcel and back. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must walk the sixteen fields in the same order. The
 * companion CREATOR is how Android rebuilds an instance from that stream.
 */
package com.soldarel.connect.model.graph

import android.os.Parcel
import android.os.Parcelable

data class Anthropometry(
    var child_id: String? = "",
    var weight: String? = "",
    var height: String? = "",
    var capture_date: String? = "",
    val body_mass_index: Double? = 0.0,
    val created_at: String? = "",
    val head_circumference: String? = "",
    val id: String? = "",
    val recorded_by_id: String? = "",
    val recorded_by_role: String? = "",
    val updated_at: String? = "",
    val temperature: String? = "",
    val heart_rate: String? = "",
    val respiratory_rate: String? = "",
    val blood_pressure: String? = "",
    val oxygen_saturation: String? = "",
) : Parcelable {
    /**
     * Reads values by position. The fifth read is an int flag: a 0 yields a null index without
     * consuming a double, while a 1 is followed by the double itself.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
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
        parcel.writeString(child_id)
        parcel.writeString(weight)
        parcel.writeString(height)
        parcel.writeString(capture_date)
        // A presence flag precedes the nullable value
        if (body_mass_index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(body_mass_index)
        }
        // From here the writes go back to plain strings, matching the constructor's reads one for
        // one. Adding a field here without the same read there shifts every later value.
        parcel.writeString(created_at)
        parcel.writeString(head_circumference)
        parcel.writeString(id)
        parcel.writeString(recorded_by_id)
        parcel.writeString(recorded_by_role)
        parcel.writeString(updated_at)
        parcel.writeString(temperature)
        parcel.writeString(heart_rate)
        parcel.writeString(respiratory_rate)
        parcel.writeString(blood_pressure)
        parcel.writeString(oxygen_saturation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Anthropometry> {
        override fun createFromParcel(parcel: Parcel): Anthropometry {
            return Anthropometry(parcel)
        }

        override fun newArray(size: Int): Array<Anthropometry?> {
            return arrayOfNulls(size)
        }
    }
}
