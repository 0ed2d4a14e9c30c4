/*
 * Holds one dashboard activity record with optional nested appointment, content and handout
 * objects, and converts it to and from a Parcel. writeToParcel and the Parcel constructor form a
 * matched pair: fields go out and come back strictly in declaration order. Adding, removing or
 * reordering a property means changing both sides the same way, or every later field is read from
 * the wrong position.
 */
package com.soldarel.connect.model.dashboardNotifications

import android.os.Parcel
import android.os.Parcelable
import com.soldarel.connect.model.handouts.HandoutFlags

data class ActivitiesDashboard(
    val appointment: AppointmentDashboard? = AppointmentDashboard(),
    val child_id: String? = "",
    var content: Content? = Content(),
    var created_at: String? = "",
    var description: String? = "",
    val id: String? = "",
    val parent_id: String? = "",
    val read: Boolean? = false,
    val deleted_handout: Boolean? = false,
    val resource_id: String? = "",
    val resource_type: String? = "",
    var title: String? = "",
    var updated_at: String? = "",
    val assigned_doctors_count: Int? = 0,
    var handout: HandoutFlags? = HandoutFlags()
) : Parcelable {
    // Each nullable non-string value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AppointmentDashboard.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<HandoutFlags>().createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the property; after the 1 flag,
        // AppointmentDashboard writes its own fields inline, where the constructor hands the
        // parcel to its CREATOR.
        val appointment = this.appointment
        if (appointment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appointment.writeToParcel(parcel, flags)
        }
        // Strings need no presence flag because writeString and readString already carry null
        // themselves.
        parcel.writeString(child_id)
        val content = this.content
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        parcel.writeString(created_at)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(parent_id)
        // Each Boolean takes up to two ints: true writes 1 then 1, false writes 1 then 0, and null
        // writes a lone 0, which the constructor checks before reading a value.
        val read = this.read
        if (read == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (read) 1 else 0)
        }
        val deleted_handout = this.deleted_handout
        if (deleted_handout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deleted_handout) 1 else 0)
        }
        parcel.writeString(resource_id)
        parcel.writeString(resource_type)
        parcel.writeString(title)
        parcel.writeString(updated_at)
        // Zero is a valid count, so the flag rather than the value marks null: a count of 0 writes
        // 1 then 0, while null writes only 0.
        val assigned_doctors_count = this.assigned_doctors_count
        if (assigned_doctors_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assigned_doctors_count)
        }
        // The constructor rebuilds this through kotlinx.parcelize's parcelableCreator for
        // HandoutFlags, which must read exactly what handout.writeToParcel writes.
        val handout = this.handout
        if (handout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handout.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling; newArray returns null
     * slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ActivitiesDashboard> {
        override fun createFromParcel(parcel: Parcel): ActivitiesDashboard {
            return ActivitiesDashboard(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesDashboard?> {
            return arrayOfNulls(size)
        }
    }

}
