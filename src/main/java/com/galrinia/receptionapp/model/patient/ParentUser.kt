/*
 * Carries a parent's contact details and lets Android pass them between components as a
 * Parcelable. writeToParcel writes an id presence flag, the id when present, then four strings,
 * and createFromParcel reads them back in that same order, so any field change must update both
 * methods together.
 */
package com.galrinia.receptionapp.model.patient

import android.os.Parcel
import android.os.Parcelable

data class ParentUser(
    var id: Int? = null,
    var name: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var address_details: String? = null,
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks it up.
         */
        @JvmField

        val CREATOR: Parcelable.Creator<ParentUser> = Creator()
    }

    class Creator : Parcelable.Creator<ParentUser> {
        override fun createFromParcel(parcel: Parcel): ParentUser {
            // A zero flag means no id int was written, so the second readInt only runs when the
            // flag is nonzero.
            return ParentUser(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ParentUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id so that null survives the round trip
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(address_details)
    }
}
