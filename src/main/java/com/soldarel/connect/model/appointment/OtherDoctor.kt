/*
 * Describes another doctor (name, image, resource, availability, gender, active flag) and packs it
 * into an Android Parcel. writeToParcel and the Parcel constructor must visit the fields in the
 * same sequence. Strings are written directly, while the nullable Resource and Booleans sit behind
 * a 0/1 presence int.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class OtherDoctor(
    val name:String? = "",
    val profile_image:String? = "",
    val resource: Resource? = Resource(),
    val resource_id:String? = "",
    val is_available_for_day: Boolean? = false,
    val gender:String?="",
    val is_active:Boolean? = false
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Resource.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(profile_image)
        if (resource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Resource writes its own fields inline right after the marker.
            resource.writeToParcel(parcel, flags)
        }
        parcel.writeString(resource_id)
        if (is_available_for_day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_available_for_day) 1 else 0)
        }
        parcel.writeString(gender)
        if (is_active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_active) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherDoctor> {
        override fun createFromParcel(parcel: Parcel): OtherDoctor {
            return OtherDoctor(parcel)
        }

        override fun newArray(size: Int): Array<OtherDoctor?> {
            return arrayOfNulls(size)
        }
    }
}
