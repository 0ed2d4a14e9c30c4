/*
 * Links a doctor to a clinic department with a fee and optional doctor details, and round-trips
 * them through an Android Parcel. Each of the three nullable ids gets a presence flag, and the fee
 * is a plain string. The nested ServicesDoctorDetails is written inline by its own writeToParcel,
 * so any change to that class's parcel layout also changes this one's.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcel
import android.os.Parcelable

data class ServicesDoctors(
        val id: Int? = 0,
        val clinic_department_id: Int?=0,
        val doctor_id: Int?=0,
        var fee: String?="",
        var doctor_details: ServicesDoctorDetails?=null
):Parcelable{
    /**
     * Consumes a flag and a value for each id in declaration order. Because all three ids are
     * ints, swapping any two reads would silently assign values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ServicesDoctorDetails.CREATOR.createFromParcel(parcel)
    ) {
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val serviceId = id
        if (serviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceId)
        }
        val departmentId = clinic_department_id
        if (departmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departmentId)
        }
        val doctorId = doctor_id
        if (doctorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(doctorId)
        }
        parcel.writeString(fee)
        // When details is null, only the 0 flag is written and nothing follows it, so the reader
        // stops at the flag.
        val details = doctor_details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesDoctors> {
        override fun createFromParcel(parcel: Parcel): ServicesDoctors {
            return ServicesDoctors(parcel)
        }

        override fun newArray(size: Int): Array<ServicesDoctors?> {
            return arrayOfNulls(size)
        }
    }


}
