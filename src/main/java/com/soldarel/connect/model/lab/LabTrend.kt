/*
 * Holds one lab test result with its unit, reference bounds and who updated it, and can nest
 * further results in valuesList. The parcel constructor reads fields in the same fixed order that
 * writeToParcel writes them, so the two must change together. Nested entries are written by
 * recursive writeToParcel calls and read back through CREATOR.
 */
package com.soldarel.connect.model.lab

import android.os.Parcel
import android.os.Parcelable

data class LabTrend(

    var id: Int? = null,

    var name: String? = null,

    var test_name: String? = null,

    var parent_test_id: Int? = null,

    var test_id: Int? = null,

    var child_id: Int? = null,

    var doctor_id: Int? = null,

    var unit: String? = null,

    var uuid: String? = null,

    var min_unit: String? = null,

    var max_unit: String? = null,

    var value: String? = null,

    var date: String? = null,

    var updated_by: String? = null,

    var updated_by_id: Int? = null,


    var valuesList: List<LabTrend>? = null

) : Parcelable {
    /**
     * The argument order must match writeToParcel field for field, because one misaligned read
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readNullableInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNullableInt(),
        // presence flag, then size, then each nested entry
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableInt(id)
        parcel.writeString(name)
        parcel.writeString(test_name)
        parcel.writeNullableInt(parent_test_id)
        parcel.writeNullableInt(test_id)
        parcel.writeNullableInt(child_id)
        parcel.writeNullableInt(doctor_id)
        parcel.writeString(unit)
        parcel.writeString(uuid)
        parcel.writeString(min_unit)
        parcel.writeString(max_unit)
        parcel.writeString(value)
        parcel.writeString(date)
        parcel.writeString(updated_by)
        parcel.writeNullableInt(updated_by_id)
        // Copied to a local so the null check smart-casts the mutable property.
        val list = valuesList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many entries to build. An empty list writes flag 1 and
            // size 0, and reads back as an empty list rather than null.
            parcel.writeInt(list.size)
            for (trend in list) {
                trend.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can find it. The parcel constructor also calls it for each
     * nested entry.
     */
    companion object CREATOR : Parcelable.Creator<LabTrend> {
        override fun createFromParcel(parcel: Parcel): LabTrend {
            return LabTrend(parcel)
        }

        override fun newArray(size: Int): Array<LabTrend?> {
            return arrayOfNulls(size)
        }
    }


}

// Nullable ints are stored as a 0/1 presence flag followed by the value
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Reads the flag first and reads the value only when the flag is non-zero, mirroring
 * writeNullableInt. For example, null is written as [0] and reads one int, while 5 is written as
 * [1, 5] and reads two.
 */
private fun Parcel.readNullableInt(): Int? {
    return if (readInt() == 0) null else readInt()
}
