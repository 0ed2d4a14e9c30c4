/*
 * Holds one child's dashboard record and lets Android pass it between components as a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel is read back in the order it was written. Each nullable list or Boolean is
 * preceded by a 0/1 presence flag, and each list also carries its size and a 0/1 flag before every
 * element. Strings and the allergies list use the Parcel's own null handling.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class ChildData(
    val aadhaar_no: String? = "",
    val allergies: List<String>? = listOf(),
    val child_alerts: List<ChildAlert?>? = listOf(),
    val child_doctors: List<ChildDoctor?>? = listOf(),
    val child_parent: List<ChildParent?>? = listOf(),
    val dob: String? = "",
    val dob_not_known: String? = "",
    val edd: String? = "",
    val gender: String? = "",
    val id: String? = "",
    val is_active: Boolean? = false,
    val is_member: Boolean? = false,
    val lmp: String? = "",
    val name: String? = "",
    val parents: List<Parent?>? = listOf(),
    val profile_image: String? = "",
    val registered_on: String? = "",
    val send_promo_message: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aadhaar_no)
        parcel.writeStringList(allergies)
        // A list is written as a presence flag, then its size, then each element behind its own
        // flag; for example [a, null] writes 1, 2, 1, a's data, 0, and a null list writes only 0.
        if (child_alerts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(child_alerts.size)
            child_alerts.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        if (child_doctors == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(child_doctors.size)
            child_doctors.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        if (child_parent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(child_parent.size)
            child_parent.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        parcel.writeString(dob)
        parcel.writeString(dob_not_known)
        parcel.writeString(edd)
        parcel.writeString(gender)
        parcel.writeString(id)
        // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (is_active == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (is_active) 1 else 0) }
        if (is_member == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (is_member) 1 else 0) }
        parcel.writeString(lmp)
        parcel.writeString(name)
        if (parents == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(parents.size)
            parents.forEach { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        }
        parcel.writeString(profile_image)
        parcel.writeString(registered_on)
        if (send_promo_message == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (send_promo_message) 1 else 0) }
    }
    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ChildData> {
        /**
         * Constructor arguments are evaluated left to right in declaration order, so each read
         * lines up with the matching write in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ChildData(
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else mutableListOf<ChildAlert?>().apply {
                // The size is read once, when the range is built, before the loop starts. Each
                // pass then reads that element's flag, and only a flag of 1 leads on to reading
                // the element's data.
                for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else ChildAlert.CREATOR.createFromParcel(parcel))
            },
            if (parcel.readInt() == 0) null else mutableListOf<ChildDoctor?>().apply {
                // ChildDoctor is read through the creator that kotlinx.parcelize looks up, not a
                // CREATOR field, so its write and read must still consume the same values.
                for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<ChildDoctor>().createFromParcel(parcel))
            },
            if (parcel.readInt() == 0) null else mutableListOf<ChildParent?>().apply {
                for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else ChildParent.CREATOR.createFromParcel(parcel))
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else mutableListOf<Parent?>().apply {
                for (i in 0 until parcel.readInt()) add(if (parcel.readInt() == 0) null else Parent.CREATOR.createFromParcel(parcel))
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        /**
         * Creates the array of nulls that the framework needs when unparcelling arrays of this
         * type.
         */
        override fun newArray(size: Int) = arrayOfNulls<ChildData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildData> = Creator()
    }
}
