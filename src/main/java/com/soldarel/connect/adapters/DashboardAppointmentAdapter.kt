/*
 * Binds each dashboard activity to an upcoming-appointment card showing the doctor, clinic, visit
 * type, date and time, plus a consult button. That button's text, visibility and enabled state
 * depend on the visit purpose, the video link, the description and the start time. Every bind also
 * sends a patient-queue request, and updateQueueUI fills the token fields on the same holder once
 * the response reaches the main thread. The refresh icon repeats that request, and taps on
 * consult, edit and cancel are passed to the listener with the bound item.
 */
package com.soldarel.connect.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.PatientQueue
import com.soldarel.connect.model.dashboard.QueueAppointments
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is read by reference, so getItemCount reflects its current size; callers must notify
 * the adapter after changing it.
 */
class DashboardAppointmentAdapter(
    private val itemList: ArrayList<ActivitiesDashboard>,
    private val mListener: OnDashboardNotificationItemClickListener
) :
    RecyclerView.Adapter<DashboardAppointmentViewHolder>() {
    /**
     * Day, short month, year, then 12-hour time with an AM/PM marker, in the device locale. Both
     * the formatted end time and the current time are parsed back with it, so both strings must
     * match this pattern or parse throws ParseException.
     */
    private var dfDate: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardAppointmentViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        return DashboardAppointmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dashboard_upcoming_appointment, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DashboardAppointmentViewHolder, position: Int) {
        var model: ActivitiesDashboard = itemList[position]
        holder.tvEdit.visibility = View.INVISIBLE
        holder.tvCancel.visibility = View.INVISIBLE
        // A non-empty display_name is shown as is; otherwise the name is built from name and
        // specialization by the helper.
        if (model.content?.doctor?.display_name.isNullOrEmpty()) holder.tvName.text =
            AppAndroidUtils.getDoctorNameWithDr(
                model.content?.doctor?.name,
                model.content?.doctor?.specialization
            ) else holder.tvName.text = model.content?.doctor?.display_name
        holder.tvDate.text =
            AppAndroidUtils.getDateFromUTC(model.appointment?.start_time)
        holder.tvTime.text =
            AppAndroidUtils.getTimeFromUTC(model.appointment?.start_time)


        // Null display name, specialization and qualifications are replaced with empty values
        // before the helpers see them.
        holder.textViewDocType.text =
            DoctorDetailsUtils.getSpecialization(
                model.content?.doctor?.display_name
                    ?: "", model.content?.doctor?.specialization ?: ""
            )
        holder.textViewDocDegree.text = DoctorDetailsUtils.getDegree(
            model.content?.doctor?.display_name ?: "",
            AppAndroidUtils.convertStringArrayListToCommaSeparatedString(model.content?.doctor?.qualifications)
        )

        // With city "B" and clinic "A" the line reads "A, B"; if the city is null or empty it
        // reads just "A".
        val address = model.content?.clinic?.address_attributes?.city

        if (address.isNullOrEmpty()) holder.textViewClinicAddress.text =
            model.content?.clinic?.name else holder.textViewClinicAddress.text =
            "${model.content?.clinic?.name}, ${address}"

        // Only these three purposes are echoed into the label. Any other value, including null, is
        // shown as a Walk In appointment.
        when (model.appointment?.purpose_of_visit) {
            "Service", "Tele-consultation", "Video-consultation" -> {
                holder.tvVisitType.text =
                    "${model.appointment?.purpose_of_visit} appointment for ${model.content?.child?.name}"
            }

            else -> {
                holder.tvVisitType.text =
                    "Walk In appointment for ${model.content?.child?.name}"
            }
        }

        // Only Tele-consultation gets the literal "Call Now" text; every other purpose uses the
        // string resource.
        if (model.appointment?.purpose_of_visit == "Tele-consultation") {
            holder.buttonConsultNow.text = "Call Now"
        } else {
            holder.buttonConsultNow.text = holder.itemView.context.getString(R.string.consult_now)
        }
        //hide consult now if show video consultation link null or empty
        if (!model.appointment?.show_video_consultation_link.isNullOrEmpty() && model.description != null) {
            // The button shows only when the video link is non-empty, the description is non-null
            // and it lacks "requested payment". Every branch sets visibility so a recycled holder
            // does not keep the previous item's state.
            if (!model.description!!.contains("requested payment")) {
                holder.buttonConsultNow.visibility = View.VISIBLE
                // It is enabled with a green background only when the time helper accepts
                // start_time; otherwise it is disabled and gray.
                if (AppDateTimeUtils.isTodayBefore5MinsAfter55Mins(model.appointment?.start_time)) {
                    holder.buttonConsultNow.isEnabled = true
                    holder.buttonConsultNow.setBackgroundResource(
                        R.drawable.filled_roundededges_box_green
                    )
                } else {
                    holder.buttonConsultNow.isEnabled = false
                    holder.buttonConsultNow.setBackgroundResource(
                        R.drawable.filled_roundededges_box_gray
                    )
                }
            } else {
                holder.buttonConsultNow.visibility = View.GONE
            }

        } else {
            holder.buttonConsultNow.visibility = View.GONE
        }
        // Fires on every bind, and the response later writes into this holder.
        getPatientQueueDetails(model, holder)

        if (model.appointment == null) {
            holder.tvEdit.visibility = View.GONE
            holder.tvCancel.visibility = View.GONE
        } else {
            // The end time is formatted to text and parsed back with dfDate, so both dates share
            // minute precision. A null result counts as not yet ended.
            val dateNextAppt: Date? =
                dfDate.parse(AppAndroidUtils.getNotificationDateTimeFromUTC(model.content?.appointment?.end_time))
            val dateCurrent: Date? = dfDate.parse(AppAndroidUtils.getCurrentDateTime())
            if (dateNextAppt != null && dateNextAppt.before(dateCurrent)) {
                holder.tvEdit.visibility = View.GONE
                holder.tvCancel.visibility = View.GONE
            } else {
                holder.tvEdit.visibility = View.VISIBLE
                holder.tvCancel.visibility = View.VISIBLE
            }
            // A "complete" status hides both actions regardless of time; a null status compares as
            // not equal.
            if (model.appointment?.status.equals("complete")) {
                holder.tvEdit.visibility = View.GONE
                holder.tvCancel.visibility = View.GONE
            }
        }
        //Button
        holder.buttonConsultNow.setOnClickListener({ v ->
            mListener.onConsultNowButtonClick(model)
        })
        // Each listener captures the model bound at this moment.
        holder.tvEdit.setOnClickListener({ v ->
            mListener.onEditAppointmentButtonClick(model)
        })
        holder.tvCancel.setOnClickListener({ v ->
            mListener.onCancelAppointmentButtonClick(model)
        })
        holder.buttonConsultNow.setOnClickListener { mListener.onConsultNowButtonClick(model) }
        // Reruns the queue request with the same model and holder.
        holder.ivQueueRefresh.setOnClickListener {
            getPatientQueueDetails(model, holder)
        }

        // These final assignments leave edit and cancel hidden for every item, overriding the
        // visibility set above.
        holder.tvEdit.visibility = View.GONE
        holder.tvCancel.visibility = View.GONE
    }

    /**
     * The Disposable returned by subscribe is discarded, which is what CheckResult would report.
     */
    @SuppressLint("CheckResult")
    private fun getPatientQueueDetails(
        model: ActivitiesDashboard,
        holder: DashboardAppointmentViewHolder
    ) {
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        // Clinic and doctor ids are converted with toInt, and null ids are passed on as null. The
        // request runs on the IO scheduler and its result is handled on the main thread.
        apiService.getPatientQMS(
            model.content?.clinic?.id?.toInt(),
            model.content?.appointment?.start_time,
            model.content?.doctor?.id?.toInt(),
            model.content?.appointment?.schedule
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    // Unsuccessful responses are ignored, so the queue views keep whatever they
                    // showed before.
                    val queueResponse = response.body()
                    updateQueueUI(holder, model, queueResponse?.data)
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    private fun updateQueueUI(
        holder: DashboardAppointmentViewHolder,
        model: ActivitiesDashboard,
        data: PatientQueue?
    ) {
        // Null data or a null list becomes empty, the loop is skipped, and the queue row stays
        // visible.
        val appointments = data?.appointments ?: ArrayList()
        holder.rlQueue.visibility = View.VISIBLE
        holder.tvCurrentTokenLabel.visibility = View.VISIBLE

        // Later entries overwrite earlier ones. With entries (id 7, token 3) and (id 9, token 5,
        // ongoing) and a model id of 7, your token shows "3" and the current token "5". Any entry
        // with a null token hides the whole queue row.
        for (appointment: QueueAppointments in appointments) {
            if (appointment.id == model.appointment?.id && (appointment.token_number ?: 0) > 0) {
                holder.tvYourToken.text = appointment.token_number.toString()
            }
            if (appointment.token_number == null) {
                holder.rlQueue.visibility = View.GONE
            }
            if (appointment.is_ongoing == true && (appointment.token_number ?: 0) > 0) {
                holder.tvCurrentToken.text = appointment.token_number.toString()
            }
        }
        // Pause times are parsed from their string form with UTCFormat, and a missing value stays
        // null.
        val pauseStart =
            data?.clinics_doctor?.queue_pause_start_time?.let { AppAndroidUtils.UTCFormat.parse(it.toString()) }
        val pauseEnd =
            data?.clinics_doctor?.queue_pause_end_time?.let { AppAndroidUtils.UTCFormat.parse(it.toString()) }

        // Closed only when queue_started is explicitly false; null is not treated as closed.
        val isClosed = data?.queue_started == false

        // The emergency case is checked first: the queue has started and the pause ends before it
        // starts. If neither case matches, the label stays visible and the current token keeps the
        // value from the loop.
        when {
            data?.queue_started==true && pauseStart != null && pauseEnd != null && pauseEnd.before(pauseStart) -> {
                holder.tvCurrentTokenLabel.visibility = View.GONE
                holder.tvCurrentToken.text = holder.itemView.context.getString(R.string.doctor_in_emergency)
            }

            isClosed -> {
                holder.tvCurrentTokenLabel.visibility = View.GONE
                holder.tvCurrentToken.text = holder.itemView.context.getString(R.string.clinic_not_started)
            }
        }
    }


    /**
     * Counts every entry in itemList, one card per activity.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }
}
