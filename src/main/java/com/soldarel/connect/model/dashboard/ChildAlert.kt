/*
 * Describes an alert that links a child to a resource, and writes it to and reads it from an
 * Android Parcel. writeToParcel and the Parcel constructor share one strict field order, so adding
 * or reordering a field means changing both together.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class ChildAlert(
    val child_id: String? = "",
    val description: String? = "",
    val id: String? = "",
    val read: Boolean? = false,
    val resource_id: String? = "",
    val resource_type: String? = "",
    val title: String? = ""
): Parcelable {
    /**
     * The read order is child_id, description, id, then read as a presence int and its value, then
     * resource_id, resource_type and title. For example, the ints 1,0 give false, and a single 0
     * gives null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(child_id)
        dest.writeString(description)
        dest.writeString(id)
        // Presence flag precedes the boolean value
        if (read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the Boolean as an int, 1 for true and 0 for false, which the constructor
            // turns back with != 0.
            dest.writeInt(if (read) 1 else 0)
        }
        // These three strings come after the read ints, matching their places at the end of the
        // constructor's arguments.
        dest.writeString(resource_id)
        dest.writeString(resource_type)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildAlert> = object : Parcelable.Creator<ChildAlert> {
            override fun createFromParcel(source: Parcel): ChildAlert = ChildAlert(source)
            override fun newArray(size: Int): Array<ChildAlert?> = arrayOfNulls(size)
        }
    }
}
