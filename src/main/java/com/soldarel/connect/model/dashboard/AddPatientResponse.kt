/*
 * Holds a message and an optional ChildData, and writes both into an Android Parcel. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class AddPatientResponse(
    val message: String? = "",
    val child: ChildData? = ChildData()
): Parcelable {
    /**
     * Reads the string, then the presence int. A 0 leaves child null; any other value lets
     * ChildData.CREATOR read the bytes that follow.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else ChildData.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Presence flag precedes the nested child data
        if (child == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ChildData writes its own fields here, so its CREATOR must read them back in that
            // same order.
            child.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPatientResponse> = object : Parcelable.Creator<AddPatientResponse> {
            override fun createFromParcel(source: Parcel): AddPatientResponse = AddPatientResponse(source)
            override fun newArray(size: Int): Array<AddPatientResponse?> = arrayOfNulls(size)
        }
    }
}
