/*
 * Holds one parent contact linked to a child and clinic, as nine nullable strings, with a
 * hand-written Parcelable implementation. writeToParcel and the Parcel constructor must use the
 * same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class ChildParent(
    val child_id: String? = "",
    val parent_id: String? = "",
    var clinic_id: String? = "",
    var clinic_name: String? = "",
    val relation: String? = "",
    val name: String? = "",
    val mobile: String? = "",
    val email: String? = "",
    val profile_image: String? = "",

    ) : Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them; a null written string
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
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

    /**
     * Any new field must be added at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(child_id)
        parcel.writeString(parent_id)
        parcel.writeString(clinic_id)
        parcel.writeString(clinic_name)
        parcel.writeString(relation)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(profile_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR when restoring a parcel, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ChildParent> {
        override fun createFromParcel(parcel: Parcel): ChildParent {
            return ChildParent(parcel)
        }

        override fun newArray(size: Int): Array<ChildParent?> {
            return arrayOfNulls(size)
        }
    }
}
