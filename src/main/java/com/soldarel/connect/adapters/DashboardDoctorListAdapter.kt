package com.soldarel.connect.adapters

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.chat.utils.dpToPx
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.SharedPreferenceManager

class DashboardDoctorListAdapter(
        private val doctorsList: List<ChildDoctor>,
        private val mListener: OnDoctorCardClickListener,
) : RecyclerView.Adapter<DoctorListViewHolder>() {

    private var notificationCountList = ArrayList<Pair<String, Int>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorListViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_dashboard_doctor, parent, false)
        return DoctorListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DoctorListViewHolder, position: Int) {
        val childDoctor = doctorsList[position]
        if (childDoctor.doctor_name.isNullOrEmpty()) {
            holder.imageViewDocPic.setPadding(50, 50, 50, 50)
            holder.imageViewDocPic.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,
                R.drawable.ic_search_doctor))
            holder.llText.visibility = View.GONE
            holder.llImage.visibility = View.GONE
            holder.title.visibility = View.VISIBLE

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                holder.title,
                20,
                36,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )

            if (BuildConfig.FLAVOR == "soldarelConnect") {

                holder.title.text = "Add your next doctor"
                holder.title.textSize = 18f
                holder.imageViewDocPic.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.icon_add
                    )
                )

            } else if (BuildConfig.FLAVOR == "docmedx") {
                holder.title.text = "Add Your Doctor"

            } else if (BuildConfig.FLAVOR == "nirmalKids") {
                holder.title.text = "Riverside Kids Team"
            } else if (BuildConfig.FLAVOR == "healthPlusInde") {
                holder.title.text = "Find your doctor"
            } else if (BuildConfig.FLAVOR == "petswoof") {
                holder.title.text = "Book an appointment"
            } else if (BuildConfig.FLAVOR == "vijethaHospital") {
                holder.title.text = "Greenfield Hospital"
                holder.imageViewDocPic.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.location_city_24
                    )
                )

            } else if (BuildConfig.FLAVOR == "ishaKidsClinicAnilMehta") {
                holder.title.text = "Dr. Anil Mehta \nBook an Appointment"
                holder.title.maxLines = 2
                holder.imageViewDocPic.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.location_city_24
                    )
                )
            } else if (BuildConfig.FLAVOR == "lmshc") {
                holder.title.text = "MAPLE CLINIC & HOSPITALS BRANCHES"
                holder.title.maxLines = 2
                holder.title.setTypeface(null, Typeface.BOLD)
                holder.imageViewDocPic.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.location_city_24
                    )
                )
            }

        } else {

            holder.textViewLabel.text = "Book an appointment with"

            if (BuildConfig.FLAVOR == "drMenonsClinic") {
                holder.textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
            } else if (BuildConfig.FLAVOR == "dentalHubb") {
                holder.textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
                holder.textViewDocType.visibility = View.GONE
                holder.textViewDocDegree.visibility = View.GONE
            }


            holder.llImage.visibility = View.VISIBLE
            if (notificationCountList.isNotEmpty()) {
                notificationCountList.forEach { pair ->
                    val unreadCount = pair.second
                    if (unreadCount > 0) {
                        holder.tvUnreadCount.text = "" + unreadCount
                        holder.tvUnreadCount.visibility = View.VISIBLE
                    } else {
                        holder.tvUnreadCount.visibility = View.GONE
                    }
                }
            }
            holder.textViewDoctorName.text =
                AppAndroidUtils.getDoctorNameWithDr(childDoctor.doctor_name,
                    childDoctor.specialization)
            holder.textViewDocType.text = DoctorDetailsUtils.getSpecialization(childDoctor.doctor_name
                ?: "", childDoctor.specialization ?: "")
            holder.textViewDocDegree.text = DoctorDetailsUtils.getDegree(childDoctor.doctor_name
                ?: "", AppAndroidUtils.convertStringArrayListToCommaSeparatedString(
                childDoctor.education_ary))

            if (BuildConfig.FLAVOR == "jivi") {
                holder.textViewDocType.text = ""
                holder.textViewDocDegree.text = ""
            } else if (BuildConfig.FLAVOR
                == "marhamHerbal") {
                holder.textViewDocType.text = ""
                holder.textViewDocDegree.text = ""
            } else if (BuildConfig.FLAVOR
                == "drVarmaNeuroClinic") {
                holder.textViewDoctorName.setTypeface(null, Typeface.BOLD)
            }
            var defaultImageResource: Int = R.drawable.icon_default_male_doctor

            if (childDoctor.doctor_gender.equals("male", ignoreCase = true)) {

                defaultImageResource = R.drawable.icon_default_male_doctor

            } else {

                defaultImageResource = R.drawable.icon_default_female_doctor

            }
            val imagePath: String? = childDoctor.doctor_profile_img

            if (imagePath.isNullOrEmpty()) {
                Glide.with(holder.itemView.context)
                    .load(defaultImageResource)
                    .into(holder.imageViewDocPic)
            } else {
                Glide.with(holder.itemView.context)
                    .load(childDoctor.doctor_profile_img)
                    .apply(RequestOptions().placeholder(defaultImageResource)
                        .error(defaultImageResource))
                    .into(holder.imageViewDocPic)
            }


            if (childDoctor.is_doctor_online_feature == true) {
                if (childDoctor.is_doctor_online == true) {
                    holder.textViewOnline.visibility = View.VISIBLE
                    holder.textViewOffline.visibility = View.GONE
                } else {
                    holder.textViewOnline.visibility = View.GONE
                    holder.textViewOffline.visibility = View.VISIBLE
                }
            } else {
                holder.textViewOnline.visibility = View.GONE
                holder.textViewOffline.visibility = View.GONE
                (holder.textViewDoctorName.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    10.dpToPx()
                (holder.textViewDocType.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    5.dpToPx()
                (holder.textViewDocDegree.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    5.dpToPx()
            }

        }

        // This account sees invoice details instead of booking
        if (SharedPreferenceManager.getUserInfo(holder.itemView.context).mobile
            == "9000000000") {
            holder.textViewLabel.text = "Invoice Details of"
            holder.llImage.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            holder.tvUnreadCount.visibility = View.GONE
            mListener.onItemClickListener(childDoctor)
        }
    }

    override fun getItemCount(): Int {
        return doctorsList.size
    }
    public fun updateNotificationCount(list: ArrayList<Pair<String, Int>>) {
        notificationCountList = list
        notifyDataSetChanged()
    }
}
