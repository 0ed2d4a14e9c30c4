/*
 * Holds a child's profile and flattens it into an Android Parcel by hand. writeToParcel writes the
 * fields in constructor order, and Creator.createFromParcel reads them back in that same order, so
 * the two must change together. Nested parents, doctors and subscription info are passed to their
 * own writers and creators. The CREATOR companion field is how Android rebuilds instances.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcel
import android.os.Parcelable
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.ChildParent

data class GetChildInfoResponse(
    var dob: String? = "",
    var gender: String? = "",
    var id: String? = "",
    var name: String? = "",
    var child_mobile: String? = "",
    var profile_image: String? = "",
    var relevant_anthropometical_parameters: List<String> = listOf(),
    var assigned_chart_type: String? = "",
    var uid: String? = "",
    val child_parent : List<ChildParent>? = arrayListOf(),
    var parent_relation: String? = "",
    var child_doctors : List<ChildDoctor> = listOf(),
    val subscription_info: SubscriptionInfo? = SubscriptionInfo()
): Parcelable {

    /**
     * Write order is the wire format: a field added, removed or moved here must move to the same
     * position in createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dob)
        parcel.writeString(gender)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(child_mobile)
        parcel.writeString(profile_image)
        parcel.writeStringList(relevant_anthropometical_parameters)
        parcel.writeString(assigned_chart_type)
        parcel.writeString(uid)
        // child_parent may be null, so a presence flag comes before the count; an empty list
        // writes 1 then 0, which reads back as an empty list, not null.
        if (this.child_parent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(child_parent.size)
            child_parent.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(parent_relation)
        // child_doctors is non-null, so only the count is written, with no presence flag; two
        // doctors write 2, then each doctor's fields in turn.
        parcel.writeInt(child_doctors.size)
        child_doctors.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (this.subscription_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscription_info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
    class Creator : Parcelable.Creator<GetChildInfoResponse> {

        // Nullable values are preceded by an int flag: 0 for null, 1 for present
        override fun createFromParcel(parcel: Parcel): GetChildInfoResponse = GetChildInfoResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList() as List<String>,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { has ->
                if (has == 0) {
                    null
                } else {
                    ArrayList<ChildParent>().apply {
                        // The count written ahead of the elements decides how many ChildParent
                        // records are read; a count of zero gives an empty list.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(ChildParent.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            parcel.readString(),
            ArrayList<ChildDoctor>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    // Each doctor is read with the creator found by kotlinx.parcelize, and it
                    // reads the fields that ChildDoctor.writeToParcel wrote.
                    add(kotlinx.parcelize.parcelableCreator<ChildDoctor>().createFromParcel(parcel))
                }
            },
            parcel.readInt().let { has ->
                if (has == 0) {
                    null
                } else {
                    kotlinx.parcelize.parcelableCreator<SubscriptionInfo>().createFromParcel(parcel)
                }
            },
        )

        override fun newArray(size: Int): Array<GetChildInfoResponse?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetChildInfoResponse> = Creator()
    }
}
