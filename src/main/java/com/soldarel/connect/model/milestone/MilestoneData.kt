/*
 * Holds one milestone record, mostly as strings, with a nullable achieved flag and a nested
 * MilestoneAge, and flattens it into a Parcel. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them in the same order. GetMilestoneListResponse and
 * AddUpdateMilestoneResponse call CREATOR to rebuild entries nested in their own parcels, so any
 * layout change here shifts every field after it in those parcels too.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcel
import android.os.Parcelable

data class MilestoneData(
    val achieved: Boolean? = false,
    val age: String? = "",
    val child_id: String? = "",
    val created_at: String? = "",
    val date_achieved: String? = "",
    val file: String? = "",
    val file_type: String? = "",
    val id: String? = "",
    val milestone_age: MilestoneAge? = MilestoneAge(),
    val milestone_id: String? = "",
    val name: String? = "",
    val updated_at: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) MilestoneAge.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (achieved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (achieved) 1 else 0)
        }
        parcel.writeString(age)
        parcel.writeString(child_id)
        parcel.writeString(created_at)
        parcel.writeString(date_achieved)
        parcel.writeString(file)
        parcel.writeString(file_type)
        parcel.writeString(id)
        if (milestone_age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            milestone_age.writeToParcel(parcel, flags)
        }
        parcel.writeString(milestone_id)
        parcel.writeString(name)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MilestoneData> {
        override fun createFromParcel(parcel: Parcel): MilestoneData {
            return MilestoneData(parcel)
        }

        override fun newArray(size: Int): Array<MilestoneData?> {
            return arrayOfNulls(size)
        }
    }

}
