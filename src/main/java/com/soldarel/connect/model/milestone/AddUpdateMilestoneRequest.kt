/*
 * Wraps one optional milestone request so it can be passed in a Parcel. writeToParcel writes a
 * presence flag and then the nested object's own fields, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package com.soldarel.connect.model.milestone

import android.os.Parcel
import android.os.Parcelable

data class AddUpdateMilestoneRequest(
    val milestone: MilestoneRequest? = MilestoneRequest()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<MilestoneRequest>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nested request is present
        if (milestone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            milestone.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUpdateMilestoneRequest> {
        override fun createFromParcel(parcel: Parcel): AddUpdateMilestoneRequest {
            return AddUpdateMilestoneRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddUpdateMilestoneRequest?> {
            return arrayOfNulls(size)
        }
    }

}
