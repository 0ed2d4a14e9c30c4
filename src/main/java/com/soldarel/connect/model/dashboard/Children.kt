/*
 * Holds one child's profile record and converts it to an Android Parcel and back by hand.
 * writeToParcel emits every property in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. Lists of
 * nested records are stored as a count followed by each element written in place. The nullable
 * Boolean and Int fields are each written with a presence flag.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class Children(
    val aadhaar_no: String? = "",
    val allergies: List<String> = listOf(),
    var child_doctors: List<ChildDoctor> = listOf(),
    var child_parent: List<ChildParent> = listOf(),
    var assigned_child_doctors: List<ChildDoctor> = listOf(),
    var dob: String? = "",
    var child_mobile: String? = "",
    val dob_not_known: String? = "",
    val edd: String? = "",
    var gender: String? = "",
    var id: String? = "",
    val is_active: Boolean? = false,
    val is_member: Boolean? = false,
    val lmp: String? = "",
    var name: String? = "",
    var profile_image: String? = "",
    val registered_on: String? = "",
    val send_promo_message: String? = "",
    var relevant_anthropometical_parameters: List<String> = listOf(),
    var assigned_chart_type: String? = "",
    var placeHolderImage: Int? = 0
) : Parcelable {
    /**
     * Rebuilds an instance by reading the Parcel in sequence, with each argument matching a
     * constructor parameter position. Reading any field out of turn shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList() as List<String>,
        mutableListOf<ChildDoctor>().apply {
            // This count, written by writeToParcel, tells how many nested records follow in place;
            // a count of 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(kotlinx.parcelize.parcelableCreator<ChildDoctor>().createFromParcel(parcel))
            }
        },
        mutableListOf<ChildParent>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ChildParent.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<ChildDoctor>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(kotlinx.parcelize.parcelableCreator<ChildDoctor>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // nullable values are written as a presence flag followed by the value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() as List<String>,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Writes fields in the order the Parcel constructor reads them, so adding or moving a property
     * needs the same edit in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aadhaar_no)
        parcel.writeStringList(allergies)
        parcel.writeInt(child_doctors.size)
        child_doctors.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(child_parent.size)
        child_parent.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(assigned_child_doctors.size)
        assigned_child_doctors.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(dob)
        parcel.writeString(child_mobile)
        parcel.writeString(dob_not_known)
        parcel.writeString(edd)
        parcel.writeString(gender)
        parcel.writeString(id)
        // For example, is_active = false writes 1 then 0, while null writes only 0. The reader
        // therefore takes a second int only after a nonzero flag.
        if (is_active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_active) 1 else 0)
        }
        if (is_member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_member) 1 else 0)
        }
        parcel.writeString(lmp)
        parcel.writeString(name)
        parcel.writeString(profile_image)
        parcel.writeString(registered_on)
        parcel.writeString(send_promo_message)
        parcel.writeStringList(relevant_anthropometical_parameters)
        parcel.writeString(assigned_chart_type)
        // placeHolderImage follows the same flag scheme: a value of 5 writes 1 then 5, and null
        // writes only 0.
        if (placeHolderImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(placeHolderImage!!)
        }
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The framework uses this entry point to rebuild instances. newArray only allocates an array
     * of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Children> {
        override fun createFromParcel(parcel: Parcel): Children {
            return Children(parcel)
        }

        override fun newArray(size: Int): Array<Children?> {
            return arrayOfNulls(size)
        }
    }
}
