/*
 * Holds a doctor package entry as six strings plus a list of education entries, and round-trips it
 * through an Android Parcel. No presence flags are used, because writeString and writeStringList
 * record null themselves. The constructor reads the six strings and then the list, in the order
 * they are written.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcel
import android.os.Parcelable

data class ServicesPackages(
        var child_id:String? = "",
        var doctor_id:String?= "",
        var doctor_name:String?= "",
        var doctor_profile_img:String?= "",
        var specialization:String?= "",
        var doctor_gender:String?=  "",
        var education_ary:List<String>?= ArrayList()
        ):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(child_id)
        parcel.writeString(doctor_id)
        parcel.writeString(doctor_name)
        parcel.writeString(doctor_profile_img)
        parcel.writeString(specialization)
        parcel.writeString(doctor_gender)
        // createStringArrayList rebuilds the list as an ArrayList, so a list of another type comes
        // back as an ArrayList, and a null list comes back as null.
        parcel.writeStringList(education_ary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesPackages> {
        override fun createFromParcel(parcel: Parcel): ServicesPackages {
            return ServicesPackages(parcel)
        }

        override fun newArray(size: Int): Array<ServicesPackages?> {
            return arrayOfNulls(size)
        }
    }
}
