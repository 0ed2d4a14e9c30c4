/*
 * Carries milestone lists grouped under string keys, plus the current age group, and writes them
 * into a Parcel by hand, since the map of lists has no single Parcel call. A LinkedHashMap is used
 * on both the write and the read side, so key order is kept. writeToParcel and the Parcel
 * constructor walk the same layout and must stay in step.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcel
import android.os.Parcelable

data class GetMilestoneListResponse(
    val milestones: LinkedHashMap<String, ArrayList<MilestoneData>> = LinkedHashMap(),
    val current_age_group: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // Map is written as its size, then each key followed by its sized list
            val size = parcel.readInt()
            // The written count only presizes capacity; a map written with size 0 reads back
            // empty.
            val map = LinkedHashMap<String, ArrayList<MilestoneData>>(size)
            for (i in 0 until size) {
                // writeToParcel takes keys from a map of non-null Strings, so this read assumes
                // non-null and throws on a malformed parcel.
                val key = parcel.readString()!!
                val listSize = parcel.readInt()
                val list = ArrayList<MilestoneData>(listSize)
                for (j in 0 until listSize) {
                    list.add(MilestoneData.CREATOR.createFromParcel(parcel))
                }
                map[key] = list
            }
            map
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a map with key "k" holding items a and b writes 1, "k", 2, then a's fields and
        // b's fields, then current_age_group.
        parcel.writeInt(milestones.size)
        for ((key, value) in milestones) {
            parcel.writeString(key)
            parcel.writeInt(value.size)
            for (data in value) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(current_age_group)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetMilestoneListResponse> {
        override fun createFromParcel(parcel: Parcel): GetMilestoneListResponse {
            return GetMilestoneListResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetMilestoneListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
