/*
 * Holds a doctor's registration, specialization, online flags and string lists, and writes them to
 * and reads them from an Android Parcel. Parcel has no nullable primitive writes, so the nullable
 * id and booleans are each sent as an int presence flag followed by the value. The constructor
 * must read the fields in the same order that writeToParcel writes them.
 */
package com.soldarel.connect.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class DoctorResource(
    val id: Long? = 0,
    val registration_no: String? = "",
    val specialization: String? = "",
    val is_doctor_online_feature: Boolean? = false,
    val is_doctor_online: Boolean? = false,
    var qualifications: List<String>? = ArrayList(),
    var education_ary: List<String>? = ArrayList()
) : Parcelable{
    /**
     * For example, is_doctor_online = true is written as 1 then 1 and read back as true. A null
     * value is written as a single 0, so the second int is never read.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0 )null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0 )null else parcel.readInt() != 0,
        if(parcel.readInt() == 0 )null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeLong(id)}
        parcel.writeString(registration_no)
        parcel.writeString(specialization)
        if(is_doctor_online_feature == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(if(is_doctor_online_feature) 1 else 0)}
        if(is_doctor_online == null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(if(is_doctor_online) 1 else 0)}
        parcel.writeStringList(qualifications)
        parcel.writeStringList(education_ary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorResource> {
        override fun createFromParcel(parcel: Parcel): DoctorResource {
            return DoctorResource(parcel)
        }

        override fun newArray(size: Int): Array<DoctorResource?> {
            return arrayOfNulls(size)
        }
    }
}
