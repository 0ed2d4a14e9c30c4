/*
 * Holds one record's ids, flags and text fields and lets Android pass it between components inside
 * a Parcel. writeToParcel writes every field in declaration order, and Creator.createFromParcel
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both together. CREATOR hands the framework the Creator it uses to rebuild objects and arrays.
 */
package com.soldarel.connect.model.records

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Records(
    val id: Int?= null,
    val child_id: Int?= null,
    val appointment_id: Int?=null,
    val clinic_id: Int?=null,
    val uploaded_by_id: Int?=null,
    val image_section_id: Int?=null,
    val uploaded_by_user: Boolean?=null,
    val show_delete_button: Boolean?=null,
    val name: String?=null,
    val test_date: String?=null,
    val record_type: String?=null,
    val file_type: String?=null,
) : Parcelable {

    // Nullable numbers and flags are written as a presence marker (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, id = 42 writes 1 then 42, while a null id writes only 0, so the reader
            // must not read a value after a 0.
            parcel.writeInt(id)
        }
        if(child_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(child_id)
        }
        if(appointment_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(appointment_id)
        }
        if(clinic_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(clinic_id)
        }
        if(uploaded_by_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(uploaded_by_id)
        }
        if(image_section_id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(image_section_id)
        }
        if(uploaded_by_user == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Booleans travel as ints: true becomes 1 and false becomes 0, and the reader maps any
            // nonzero value back to true.
            parcel.writeInt(if(uploaded_by_user)1 else 0)
        }
        if(show_delete_button == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(show_delete_button)1 else 0)
        }
        // Strings need no marker because writeString accepts null and readString returns it.
        parcel.writeString(name)
        parcel.writeString(test_date)
        parcel.writeString(record_type)
        parcel.writeString(file_type)
    }

    override fun describeContents(): Int {
        // Zero reports no special contents such as file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<Records> {
        override fun createFromParcel(parcel: Parcel): Records {
            // Arguments are evaluated left to right, so each marker read is followed by its value
            // read only when the marker is nonzero, matching writeToParcel.
            return Records(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Records?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Records> = Creator()
    }
}
