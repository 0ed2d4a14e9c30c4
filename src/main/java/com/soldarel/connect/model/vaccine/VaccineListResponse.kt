/*
 * Holds a current age group and an insertion-ordered map from string keys to lists of vaccine
 * items, and writes both to an Android Parcel and reads them back. The Parcel constructor must
 * read fields in the same order writeToParcel writes them, or every later read is shifted.
 */
package com.soldarel.connect.model.vaccine

import android.os.Parcel
import android.os.Parcelable

data class VaccineListResponse(
    val current_age_group: String? = "",
    val non_one_off_vaccines: LinkedHashMap<String, List<VaccineItem>> = linkedMapOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        linkedMapOf<String, List<VaccineItem>>().apply {
            // The entry count comes first. The LinkedHashMap keeps entries in the order they are
            // read, so iteration order survives the round trip.
            val size = parcel.readInt()
            repeat(size) {
                val key = parcel.readString()
                val items = mutableListOf<VaccineItem>().apply {
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        // Each item reads its own fields in the layout that VaccineItem's
                        // writeToParcel produces.
                        add(VaccineItem.CREATOR.createFromParcel(parcel))
                    }
                }
                // The key is stored as read, even when the parcel holds null
                @Suppress("UNCHECKED_CAST")
                val map = this as MutableMap<String?, List<VaccineItem>>
                map.put(key, items)
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_age_group)
        // Each entry is written as its key, then its list size, then each item. For example, {"k":
        // [a, b]} becomes 1, "k", 2, a, b.
        parcel.writeInt(non_one_off_vaccines.size)
        non_one_off_vaccines.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeInt(entry.value.size)
            entry.value.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaccineListResponse> {
        override fun createFromParcel(parcel: Parcel): VaccineListResponse {
            return VaccineListResponse(parcel)
        }

        override fun newArray(size: Int): Array<VaccineListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
