/*
 * Describes one visit purpose with a nullable id, name and selection flag, and lets it pass
 * through an Android Parcel. The non-string fields are written with explicit null markers.
 * toString returns only the name, or an empty string when the name is null.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class PurposeOfVisit(
    var id: Int? = null,
    var name: String? = null,
    var is_selected: Boolean? = null
) : Parcelable {

    override fun toString(): String {
        return name ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local so that Kotlin can smart-cast the mutable var to a
        // non-null Int.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        val isSelected = is_selected
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurposeOfVisit> {
        override fun createFromParcel(parcel: Parcel): PurposeOfVisit {
            // Reads run in argument order and mirror the writes. For example, id 5, name "Check"
            // and not selected are read back as 1, 5, "Check", 1, 0.
            return PurposeOfVisit(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<PurposeOfVisit?> {
            return arrayOfNulls(size)
        }
    }
}
