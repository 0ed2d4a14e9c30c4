/*
 * Shows one clinic's details for a chosen doctor and child, and lets the user open the appointment
 * time-slot screen for the morning or evening session. onViewCreated copies the fragment arguments
 * into fields. onActivityCreated then calls setUpDataWithView, which saves the selected child to
 * shared preferences, binds the clinic logo, name and phone numbers, and fills the morning section
 * and then the evening section. Each section builds its time range, availability message, queue
 * estimate and working days from the clinic's consultation_time, current_status and
 * clinic_working_day. The two Book Now labels pass those stored fields, plus the session name, to
 * AppointmentTimeSlotActivity.getIntent.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.appointment.ConsultationTime
import com.soldarel.connect.model.appointment.DoctorCurrentStatus
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

import de.hdodenhof.circleimageview.CircleImageView

class DoctorClinicDetailsFragment : BaseFragment() {

    /**
     * Clinic service id from the "clinic_service_id" argument; it stays 0 when there are no
     * arguments or the key is absent, and it is passed unchanged to the time-slot screen.
     */
    private var clinicServiceId: Int = 0
    /**
     * Working-days text for the morning row, kept after clinicDataSetForMorning runs; an empty
     * string hides that row.
     */
    private var working_days_morning: String = ""
    private var working_days_evening: String = ""

    /**
     * Placeholder instances so the fields are never null; onViewCreated replaces them with the
     * parcelables passed in the arguments.
     */
    private var clinic: GetClinicListResponse = GetClinicListResponse()
    private var doctor: ChildDoctor = ChildDoctor()
    private var children: Children = Children()
    private var selectedDate: String = ""
    private var bookingType: String=""
    private var serviceFee: String=""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These reads must finish before onActivityCreated calls setUpDataWithView, which happens
        // because onActivityCreated runs after onViewCreated. A missing key falls back to an empty
        // model or an empty string, so later code sees blanks rather than null fields.
        clinic = arguments?.getParcelable("clinic") ?: GetClinicListResponse()
        doctor = arguments?.getParcelable("child_doctor") ?: ChildDoctor()
        children = arguments?.getParcelable("selected_child") ?: Children()
        selectedDate = arguments?.getString("selected_date") ?: ""
        // Bundle.getInt already returns 0 for a missing key, so the elvis fallback only applies
        // when the arguments bundle itself is null.
        clinicServiceId = arguments?.getInt("clinic_service_id") ?: 0
        bookingType = arguments?.getString("booking_type") ?: ""
        serviceFee = arguments?.getString("service_fee") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_doctor_clinic_details, container, false)
    }

    /**
     * Binding happens here rather than in onCreateView because requireView() below needs the
     * inflated view and the argument fields already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    /*
        * Purpose: Set up Data with View
        */
    private fun setUpDataWithView() {
        // Stores the selected child's name and id before anything is drawn, using empty strings
        // when the child has no name or id.
        SharedPreferenceManager.setSelectedChildName(children?.name ?: "", children?.id ?: "")

        // A non-empty logo URL is loaded with Glide. Otherwise the else branch loads the bundled
        // R.drawable.logo, because its comparison of two different string literals is always true.
        if (!clinic?.logo.isNullOrEmpty())
            Glide.with(this@DoctorClinicDetailsFragment)
                .load(clinic?.logo).into(requireView().findViewById<CircleImageView>(R.id.imageViewClinicPic))
        else {
            if ("rxHpathy" != "soldarelConnect")
                Glide.with(this@DoctorClinicDetailsFragment)
                    .load(R.drawable.logo).into(requireView().findViewById<CircleImageView>(R.id.imageViewClinicPic))
        }

        // The clinic name, landline and mobile are shown as they arrive; null values leave the
        // text views blank.
        requireView().findViewById<TextView>(R.id.textViewClinicName)?.setText(clinic?.name)
        requireView().findViewById<TextView>(R.id.clinicLandline)?.setText(clinic?.landline)
        requireView().findViewById<TextView>(R.id.clinicMobile)?.setText(clinic?.mobile)
        // Morning is filled before evening. The evening pass can hide layoutBothSlot after the
        // morning pass has handled it, so this order decides the final layout.
        clinicDataSetForMorning(clinic?.consultation_time ?: ConsultationTime(),
            clinic?.current_status ?: DoctorCurrentStatus()
        )
        clinicDataSetForEvening(clinic?.consultation_time ?: ConsultationTime(),
            clinic?.current_status ?: DoctorCurrentStatus()
        )

        // Each Book Now tap hides the keyboard first and opens the time-slot screen only when a
        // network is available; with no network this code does nothing.
        requireView().findViewById<TextView>(R.id.textViewBookNowMorningSlot)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            if (AppAndroidUtils.isNetWorkAvailable()) {
                openTimeSlotActivity("Morning")
            }
        }
        requireView().findViewById<TextView>(R.id.textViewBookNowEveningSlot)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            if (AppAndroidUtils.isNetWorkAvailable()) {
                openTimeSlotActivity("Evening")
            }
        }
    }

    /*
    * create time slot activity
    */
    private fun openTimeSlotActivity(timeType: String) {
        try {
            // The arguments are positional, so their order must match getIntent's parameters. A
            // missing child id, child name, clinic id or clinic name becomes an empty string, and
            // timeType is the literal "Morning" or "Evening" from the click listeners.
            startActivity(
                AppointmentTimeSlotActivity.getIntent(
                    requireActivity(),
                    doctor,
                    children.id ?: "",
                    children.name ?: "",
                    selectedDate,
                    clinic?.id ?: "",
                    "service",
                    serviceFee,
                    timeType,
                    clinic?.name ?: "",
                    false,
                    clinic,
                    clinicServiceId,
                    bookingType
                )
            )
        }catch (e: java.lang.Exception){
            // Any failure to build or start the intent is only logged, so the user stays on this
            // screen.
            e.printStackTrace()
        }
    }

    /*
       * Purpose: Show the morning consultation details of the clinic
       */
    private fun clinicDataSetForMorning(consultationTime: ConsultationTime, currentStatus: DoctorCurrentStatus) {
        // Any exception stops the rest of the morning setup and is logged. The evening setup runs
        // separately and still proceeds.
        try {
            // A null is_active_morning counts as active here because only an explicit false takes
            // the else branch.
            if (clinic.consultation_time?.is_active_morning != false){
                requireView().findViewById<TextView>(R.id.textViewMorningClinicTime)?.text =
                    AppAndroidUtils.getStartAndEndTime(clinic.consultation_time?.morning_start_time,clinic.consultation_time?.morning_end_time)
            }else{
                requireView().findViewById<TextView>(R.id.textViewMorningClinicTime)?.text =
                    AppAndroidUtils.getStartAndEndTime(consultationTime?.morning_start_time,consultationTime?.morning_end_time)

            }



            // A null availability flag counts as available: the Book Now label is shown and both
            // message lines are hidden.
            if (clinic?.current_status?.is_available_in_morning != false) {
                requireView().findViewById<TextView>(R.id.textViewBookNowMorningSlot)?.visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.visibility =View.GONE
                requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.visibility =View.GONE
            } else {
                // INVISIBLE keeps the label's space in the layout, unlike the GONE used for the
                // message lines.
                requireView().findViewById<TextView>(R.id.textViewBookNowMorningSlot)?.visibility=View.INVISIBLE
                var msgText = currentStatus.morning_availibility_msg ?: ""
                // The message is split at its first period only, into at most two parts. For
                // example, "Doctor on leave. Back on Monday" gives "Doctor on leave" and " Back on
                // Monday" across the two lines, and "Closed." gives "Closed" and "", so the second
                // line is hidden.
                var msgSplitter = msgText.split(".",limit = 2)

                when {
                    msgSplitter.isEmpty() -> {
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.visibility =View.GONE
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.visibility =View.GONE
                    }
                    // With no period in the message, the whole text goes on the first line and the
                    // second line is hidden.
                    msgSplitter.size == 1 -> {
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.visibility =View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.visibility =View.GONE
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.text =msgText
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.visibility =View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails)?.text =msgSplitter[0]

                        if (TextUtils.isEmpty(msgSplitter[1])){
                            requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.visibility =View.GONE
                        }
                        else{
                            requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.visibility =View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textViewMorningClinicDetails1)?.text =msgSplitter[1]
                        }
                    }
                }
            }

            // The next-time line appears only when a morning ETA string is present.
            if (!TextUtils.isEmpty(clinic?.current_status?.morning_eta)) {
                requireView().findViewById<TextView>(R.id.textViewMorningClinicNextTime)?.visibility =View.VISIBLE
                val totalAppointment = clinic.current_status?.morning_total_appointment
                val completedAppointment = clinic.current_status?.morning_completed_appointment
                // The queue length is total minus completed appointments; if either count is null
                // it is 0. For example, 12 total and 9 completed gives 3, shown as the formatted
                // ETA followed by " (3 patients waiting)".
                val waitingInQueue: Int = if (totalAppointment != null && completedAppointment != null)
                    (totalAppointment - completedAppointment)
                else 0

                // A zero or negative queue shows only the formatted ETA, with no patient count.
                if (waitingInQueue > 0) { // waiting in queue more than zero, display next time and patients in queue
                    requireView().findViewById<TextView>(R.id.textViewMorningClinicNextTime)?.text = ("${AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.morning_eta)} ($waitingInQueue patients waiting)")
                } else {
                    requireView().findViewById<TextView>(R.id.textViewMorningClinicNextTime)?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.morning_eta)
                }

            } else
                requireView().findViewById<TextView>(R.id.textViewMorningClinicNextTime)?.visibility =View.GONE

            //layout visibility
            if (clinic.consultation_time?.is_active_morning==true){
                // The morning slot is shown only when is_active_morning is exactly true; null or
                // false hides it, and this line also hides the combined layout.
                requireView().findViewById<LinearLayout>(R.id.layoutMorningSlot)?.visibility =View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutBothSlot)?.visibility =View.GONE
            } else requireView().findViewById<LinearLayout>(R.id.layoutMorningSlot)?.visibility =View.GONE

            // Only when both session flags are explicitly false are both slot layouts hidden and
            // layoutBothSlot shown. If a flag is null, layoutBothSlot keeps whatever visibility it
            // already had.
            if (clinic.consultation_time?.is_active_morning==false && clinic.consultation_time?.is_active_evening==false){
                requireView().findViewById<LinearLayout>(R.id.layoutMorningSlot)?.visibility =View.GONE
                requireView().findViewById<LinearLayout>(R.id.layoutEveningSlot)?.visibility =View.GONE
                requireView().findViewById<LinearLayout>(R.id.layoutBothSlot)?.visibility =View.VISIBLE
            }

            // The same working-day list is formatted by both sections; the morning pass passes
            // false and the evening pass passes true.
            working_days_morning = AppAndroidUtils.getClinicWorkingDays(clinic?.clinic_working_day
                ?: ArrayList(),false)

            // An empty working-days result hides the whole morning working-days row instead of
            // showing a blank label.
            if (working_days_morning.isEmpty())
                requireView().findViewById<LinearLayout>(R.id.llWorkingDaysSlotMorning)?.visibility = View.GONE
            else {
                requireView().findViewById<TextView>(R.id.textViewWorkingDaysMorning)?.text = working_days_morning
                requireView().findViewById<LinearLayout>(R.id.llWorkingDaysSlotMorning)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
  * Purpose: Show the evening consultation details of the clinic
  */
    private fun clinicDataSetForEvening(consultationTime: ConsultationTime, currentStatus: DoctorCurrentStatus) {
        // Mirrors the morning setup, except that the slot layout visibility is set before the
        // availability message; any exception is logged and ends only this section.
        try {
            // As in the morning section, a null is_active_evening counts as active when choosing
            // which time range to format.
            if (clinic?.consultation_time?.is_active_evening != false){
                requireView().findViewById<TextView>(R.id.textViewEveningClinicTime)?.text =
                    AppAndroidUtils.getStartAndEndTime(clinic.consultation_time?.evening_start_time,clinic.consultation_time?.evening_end_time)

            }else{
                requireView().findViewById<TextView>(R.id.textViewEveningClinicTime)?.text =
                    AppAndroidUtils.getStartAndEndTime(consultationTime?.evening_start_time, consultationTime?.evening_end_time)
            }

            if (!TextUtils.isEmpty(clinic?.current_status?.evening_eta)) {
                requireView().findViewById<TextView>(R.id.textViewEveningClinicNextTime)?.visibility =View.VISIBLE
                val totalAppointment = clinic.current_status?.evening_total_appointment
                val completedAppointment = clinic.current_status?.evening_completed_appointment
                // Same queue rule as the morning: total minus completed, or 0 when either count is
                // null.
                val waitingInQueue: Int = if (totalAppointment != null && completedAppointment != null)
                    (totalAppointment - completedAppointment)
                else 0

                if (waitingInQueue > 0) { // waiting in queue more than zero, display next time and patients in queue
                    requireView().findViewById<TextView>(R.id.textViewEveningClinicNextTime)?.text = ("${AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.evening_eta)} ($waitingInQueue patients waiting)")
                } else {
                    requireView().findViewById<TextView>(R.id.textViewEveningClinicNextTime)?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.evening_eta)
                }

            } else
                requireView().findViewById<TextView>(R.id.textViewEveningClinicNextTime)?.visibility =View.GONE


            //layout visibility
            if (clinic.consultation_time?.is_active_evening==true){
                // If the evening is explicitly active, this can hide layoutBothSlot even after the
                // morning pass handled it, because this method runs second.
                requireView().findViewById<LinearLayout>(R.id.layoutEveningSlot)?.visibility =View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layoutBothSlot)?.visibility =View.GONE
            } else requireView().findViewById<LinearLayout>(R.id.layoutEveningSlot)?.visibility =View.GONE



            // A null evening availability flag counts as available and shows the evening Book Now
            // label.
            if (clinic?.current_status?.is_available_in_evening != false) {
                requireView().findViewById<TextView>(R.id.textViewBookNowEveningSlot)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.visibility =View.GONE
                requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.visibility =View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.textViewBookNowEveningSlot)?.visibility = View.INVISIBLE
                var msgText = currentStatus.evening_availibility_msg ?: ""
                // The evening message is split at its first period, just like the morning message.
                var msgSplitter = msgText.split(".",limit = 2)

                when {
                    msgSplitter.isEmpty() -> {
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.visibility =View.GONE
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.visibility =View.GONE
                    }
                    msgSplitter.size == 1 -> {
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.visibility =View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.visibility =View.GONE
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.text =msgText
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.visibility =View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails)?.text =msgSplitter[0]

                        if (TextUtils.isEmpty(msgSplitter[1])){
                            requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.visibility =View.GONE
                        }
                        else{
                            requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.visibility =View.VISIBLE
                            requireView().findViewById<TextView>(R.id.textViewEveningClinicDetails1)?.text =msgSplitter[1]
                        }
                    }
                }


            }

            // Passing true here, where the morning call passes false, produces the evening
            // working-days text; an empty result hides the evening row.
            working_days_evening = AppAndroidUtils.getClinicWorkingDays(clinic?.clinic_working_day
                ?: ArrayList(),true)

            if (working_days_evening.isEmpty())
                requireView().findViewById<LinearLayout>(R.id.llWorkingDaysSlotEvening)?.visibility = View.GONE
            else {
                requireView().findViewById<TextView>(R.id.textViewWorkingDaysEvening)?.text = working_days_evening
                requireView().findViewById<LinearLayout>(R.id.llWorkingDaysSlotEvening)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
