/*
 * Holds a patient record of nullable fields and moves it across Android Parcel boundaries with a
 * hand-written Parcelable implementation. writeToParcel writes each field in declaration order,
 * and the Parcel constructor reads them back in the same order, so the two must change together:
 * adding, removing or reordering a field on one side only shifts every later read. Nested Parent
 * values are written by calling their own writeToParcel and read back with the kotlinx.parcelize
 * creator for Parent. equals and hashCode cover every field, while toString shows only the name.
 */
package com.soldarel.connect.model.patient

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so Patient() builds an empty record; the property order here is
 * also the order of the data class componentN functions and copy parameters.
 */
data class Patient(
	var id: Int? = null,
	var gender: String? = null,
	var dob: String? = null,
	var profile_image: String? = null,
	var is_member: Boolean? = null,
	var aadhaar_no: String? = null,
	var registered_on: String? = null,
	var name: String? = null,
	var records_uploaded: String? = null,
	var is_active: Boolean? = null,
	var send_promo_message: Boolean? = null,
	var assigned_chart_type: String? = null,
	var edd: String? = null,
	var lmp: String? = null,
	var dob_not_known: Boolean? = null,
	var uid: String? = null,
	var preferred_language: String? = null,
	var pid: String? = null,
	var child_mobile: String? = null,
	var parent_name: String? = null,
	var email: String? = null,
	var mobile: String? = null,
	var firebase_id: String? = null,
	var primary_doctor: String? = null,
	var parent: Parent? = null,
	var parents: List<Parent>? = null

) : Parcelable {
	// Nullable non-string values are preceded by a presence flag (0 = null).
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Parent>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { kotlinx.parcelize.parcelableCreator<Parent>().createFromParcel(parcel) }) {
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id!!)
		}
		// Strings carry no separate flag because writeString stores null itself and readString
		// returns it.
		parcel.writeString(gender)
		parcel.writeString(dob)
		parcel.writeString(profile_image)
		if (is_member == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, is_member = false writes 1 then 0, which the constructor reads as
			// present and then 0 != 0, giving false; a null writes only 0 and nothing follows it.
			parcel.writeInt(if (is_member!!) 1 else 0)
		}
		parcel.writeString(aadhaar_no)
		parcel.writeString(registered_on)
		parcel.writeString(name)
		parcel.writeString(records_uploaded)
		if (is_active == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (is_active!!) 1 else 0)
		}
		if (send_promo_message == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (send_promo_message!!) 1 else 0)
		}
		parcel.writeString(assigned_chart_type)
		parcel.writeString(edd)
		parcel.writeString(lmp)
		if (dob_not_known == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (dob_not_known!!) 1 else 0)
		}
		parcel.writeString(uid)
		parcel.writeString(preferred_language)
		parcel.writeString(pid)
		parcel.writeString(child_mobile)
		parcel.writeString(parent_name)
		parcel.writeString(email)
		parcel.writeString(mobile)
		parcel.writeString(firebase_id)
		parcel.writeString(primary_doctor)
		if (parent == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The Parent bytes are written by Parent's own writeToParcel but read by
			// parcelableCreator<Parent>(), so both sides must use the same layout.
			parent!!.writeToParcel(parcel, flags)
		}
		if (parents ==null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size goes before the elements so the reader can build a list of that length; two
			// parents give 1, 2, then two Parent payloads, and the list comes back as a
			// MutableList.
			parcel.writeInt(parents!!.size)
			for (parlet in parents!!) {
				parlet.writeToParcel(parcel, flags)
			}
		}
	}

	/**
	 * Replaces the data class default so only the name appears in logs and debug output, leaving
	 * out the other fields.
	 */
	override fun toString(): String {
		return "Patient(name=$name)"
	}

	/**
	 * Compares all 26 fields in the same order as hashCode; parent and parents are compared with
	 * Parent.equals and List.equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Patient) return false

		if (id != other.id) return false
		if (gender != other.gender) return false
		if (dob != other.dob) return false
		if (profile_image != other.profile_image) return false
		if (is_member != other.is_member) return false
		if (aadhaar_no != other.aadhaar_no) return false
		if (registered_on != other.registered_on) return false
		if (name != other.name) return false
		if (records_uploaded != other.records_uploaded) return false
		if (is_active != other.is_active) return false
		if (send_promo_message != other.send_promo_message) return false
		if (assigned_chart_type != other.assigned_chart_type) return false
		if (edd != other.edd) return false
		if (lmp != other.lmp) return false
		if (dob_not_known != other.dob_not_known) return false
		if (uid != other.uid) return false
		if (preferred_language != other.preferred_language) return false
		if (pid != other.pid) return false
		if (child_mobile != other.child_mobile) return false
		if (parent_name != other.parent_name) return false
		if (email != other.email) return false
		if (mobile != other.mobile) return false
		if (firebase_id != other.firebase_id) return false
		if (primary_doctor != other.primary_doctor) return false
		if (parent != other.parent) return false
		if (parents != other.parents) return false

		return true
	}

	override fun hashCode(): Int {
		// Starts from id itself, or 0 when it is null, then folds in each field as 31 * result +
		// hash, with null fields adding 0; two records that are equal under equals therefore get
		// the same value.
		var result = id ?: 0
		result = 31 * result + (gender?.hashCode() ?: 0)
		result = 31 * result + (dob?.hashCode() ?: 0)
		result = 31 * result + (profile_image?.hashCode() ?: 0)
		result = 31 * result + (is_member?.hashCode() ?: 0)
		result = 31 * result + (aadhaar_no?.hashCode() ?: 0)
		result = 31 * result + (registered_on?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (records_uploaded?.hashCode() ?: 0)
		result = 31 * result + (is_active?.hashCode() ?: 0)
		result = 31 * result + (send_promo_message?.hashCode() ?: 0)
		result = 31 * result + (assigned_chart_type?.hashCode() ?: 0)
		result = 31 * result + (edd?.hashCode() ?: 0)
		result = 31 * result + (lmp?.hashCode() ?: 0)
		result = 31 * result + (dob_not_known?.hashCode() ?: 0)
		result = 31 * result + (uid?.hashCode() ?: 0)
		result = 31 * result + (preferred_language?.hashCode() ?: 0)
		result = 31 * result + (pid?.hashCode() ?: 0)
		result = 31 * result + (child_mobile?.hashCode() ?: 0)
		result = 31 * result + (parent_name?.hashCode() ?: 0)
		result = 31 * result + (email?.hashCode() ?: 0)
		result = 31 * result + (mobile?.hashCode() ?: 0)
		result = 31 * result + (firebase_id?.hashCode() ?: 0)
		result = 31 * result + (primary_doctor?.hashCode() ?: 0)
		result = 31 * result + (parent?.hashCode() ?: 0)
		result = 31 * result + (parents?.hashCode() ?: 0)
		return result
	}


	/**
	 * The companion is named CREATOR because the Android framework looks up a static field of that
	 * name to rebuild Parcelable objects; it delegates to the Parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<Patient> {
		override fun createFromParcel(parcel: Parcel): Patient {
			return Patient(parcel)
		}

		/**
		 * Returns an array of nulls of the requested size for the framework to fill.
		 */
		override fun newArray(size: Int): Array<Patient?> {
			return arrayOfNulls(size)
		}
	}
}
