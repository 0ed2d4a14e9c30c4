/*
 * Holds a server message and an optional child milestone and flattens them into a Parcel. The
 * message string comes first, then a presence flag and, when it is set, the milestone's own
 * fields. The Parcel constructor reads in exactly that order, so a field added on one side must be
 * added at the same position on the other.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcel
import android.os.Parcelable

data class AddUpdateMilestoneResponse(
    val message: String? = "",
    val child_milestone: MilestoneData? = MilestoneData()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MilestoneData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading 0/1 flag marks whether the milestone is present
        if (child_milestone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            child_milestone.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUpdateMilestoneResponse> {
        override fun createFromParcel(parcel: Parcel): AddUpdateMilestoneResponse {
            return AddUpdateMilestoneResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddUpdateMilestoneResponse?> {
            return arrayOfNulls(size)
        }
    }

}
