/*
 * Binds a list of dashboard notification records to a RecyclerView and picks a card layout for
 * each record from its title text. getItemViewType maps each title, ignoring case, to a view-type
 * constant. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * that holder according to its runtime type. Card buttons report back to the supplied click
 * listener with the record, and delete actions also pass the adapter position. The adapter keeps
 * the backing list and changes it only through appendInList and clearItem, which also send the
 * matching change notifications.
 */
package com.soldarel.connect.adapters

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.dashboardNotifications.DoctorDashboard
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The list passed in is held by reference and changed in place by appendInList and clearItem, so
 * any other holder of that list sees the same additions and clears.
 */
class DashboardNotificationListAdapter(private val notificationList:MutableList<ActivitiesDashboard>, val context:Activity,
                                       private val onDashboardNotificationItemClickListener: OnDashboardNotificationItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //region local variables
    private val ADDED_CHILD = 1
    /**
     * Each view-type value has to differ from the others, because getItemViewType returns these
     * numbers and onCreateViewHolder picks layout and holder by them; two equal values would send
     * both kinds of record to one holder class.
     */
    private val ADDED_DOCTOR = 2
    private val CREATED_APPOINTMENT = 3
    private val HANDOUT_SEPERATE_CARD = 4
    private val CHAT_NOTIFICATION = 501
    private val COMMON_NOTIFICATION = 101

    private val VIEW_PRESCRIPTION = 295
    private val VIEW_INVOICE =29


    /**
     * Uses the device's default locale, so month names and the AM/PM marker are read in that
     * locale; it is used only to turn two formatted date-time strings back into Date objects for
     * comparison in the appointment card.
     */
    private var dfDate =  SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault())

    //endregion

    //region Override methods
    //region onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch returns its holder directly; any view type not listed, including the common
        // value, falls through to the common card. The child and doctor cases share one layout but
        // get different holder classes, so onBindViewHolder fills them differently.
        return when(viewType){
            ADDED_CHILD ->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_add_doctor, parent, false)
                return DashboardNotificationAddDoctor(childView!!)
            }
            ADDED_DOCTOR ->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_add_doctor, parent, false)
                return DashboardNotificationBookAnAppointment(childView!!)
            }
            CREATED_APPOINTMENT->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_appointment, parent, false)
                return DashboardNotificationCreatedAnAppointment(childView!!)
            }

            HANDOUT_SEPERATE_CARD->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_separate_handout, parent, false)
                return DashboardHandoutSeparateCard(childView!!)
            }

            CHAT_NOTIFICATION->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_chat_notification, parent, false)
                return DashboardNotificationChat(childView!!)
            }

            VIEW_PRESCRIPTION->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_prescription, parent, false)
                return DashboardNotificationViewPrescription(childView!!)
            }

            VIEW_INVOICE->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_invoice, parent, false)
                return DashboardNotificationViewInvoice(childView!!)
            }
            else ->{
                val childView: View? = LayoutInflater.from(context).inflate(R.layout.item_dashboard_common_notification, parent, false)
                return DashboardNotificationCommon(childView!!)
            }
        }
    }

    /**
     * The old size is read before addAll so that it becomes the start of the inserted range. For
     * example, with 10 rows and 5 appended, rows 10 to 14 are reported as new; appending an empty
     * list reports a range of 0.
     */
    fun appendInList(list: MutableList<ActivitiesDashboard>){
        val scrollPos = notificationList.size
        this.notificationList.addAll(list)
        notifyItemRangeInserted(scrollPos,list.size)
    }

    /**
     * Sends a notification only when rows were actually removed, and uses a full data-set change
     * because every row goes at once.
     */
    fun clearItem(){
        if(notificationList.size >0){
            notificationList.clear()
            notifyDataSetChanged()
        }
    }

    //endregion

    //region onBindViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes straight into the backing list, and the holder's runtime type,
        // fixed earlier by getItemViewType and onCreateViewHolder, decides which branch below
        // fills it.
        val dashboards = notificationList[position]

        if (holder is DashboardNotificationAddDoctor) {
            holder.textViewChildName.text = dashboards.content?.name
            holder.textViewDate.text = AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards.created_at)
            holder.textViewMessage.text = dashboards.description
            holder.buttonNotification.text = "Add ${dashboards.content?.name}'s doctor"

            // Missing child fields become empty strings, so setChildImage always receives non-null
            // text.
            var picName = dashboards.content?.profile_image?:""
            var gender = dashboards.content?.gender?: ""
            var relationship = dashboards.content?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewChildPic)

              if("rxHpathy" == "soldarelConnect")
               holder.buttonNotification.visibility = if((dashboards.assigned_doctors_count ?: 0) > 0) View.GONE else View.VISIBLE
            else
               holder.buttonNotification.visibility = View.GONE


                holder.buttonNotification.setOnClickListener {
                onDashboardNotificationItemClickListener.onAddDoctorButtonClick(dashboards)
            }
            holder.imageButtonDeleteAddDoctor.setOnClickListener {
                // The delete callback gets the bind-time position paired with the record, so the
                // listener can tell which row the tap came from.
                onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position, dashboards))
            }

        } else if(holder is DashboardNotificationBookAnAppointment) {
            // The label reads as the doctor's name followed by the specialization in brackets.
            holder.textViewChildName.text = "${dashboards.content?.doctor?.name} (${dashboards.content?.doctor?.specialization})"
            holder.textViewDate.text = AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards.created_at)
            holder.textViewMessage.text = dashboards.description
            holder.buttonNotification.text = "Book your first appointment"
            setDoctorImage(dashboards.content?.doctor,holder.imageViewChildPic)

            holder.buttonNotification.setOnClickListener { onDashboardNotificationItemClickListener.onBookAnAppointmentButtonClick(dashboards) }
            holder.imageButtonDeleteAddDoctor.setOnClickListener {
                onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position, dashboards))
            }

        } else if(holder is DashboardNotificationCreatedAnAppointment) {
            // The consult button starts hidden on every bind. Only the remote-visit branch further
            // down can show it again, which matters because holders are reused for other records.
            holder.buttonConsultNow?.visibility = View.GONE
            setDoctorImage(dashboards.content?.doctor,holder.imageViewPic1)
            var picName = dashboards.content?.child?.profile_image?:""
            var gender = dashboards.content?.child?.gender?: ""
            var relationship = dashboards.content?.child?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewPic2)
            holder.textViewPatientName?.text = dashboards.content?.child?.name
            holder.textViewNotificationDate?.text = AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards.created_at)
            holder.textViewNotificationMessage?.text = dashboards.description

            if("rxHpathy" == "drSampleDoctor"){
                holder.textViewEdit?.text = "Reschedule"
            }

            // A non-empty display name is used as given; otherwise the name is built from the
            // doctor's name and specialization.
            if(!dashboards.content?.doctor?.display_name.isNullOrEmpty()){
                holder.textViewDoctorName?.text = dashboards.content?.doctor?.display_name
            }else{
                holder.textViewDoctorName?.text = AppAndroidUtils.getDoctorNameWithDr(dashboards.content?.doctor?.name, dashboards.content?.doctor?.specialization)
            }

            holder.textViewDocType?.text = DoctorDetailsUtils.getSpecialization(dashboards.content?.doctor?.name ?:"",dashboards.content?.doctor?.specialization ?:"")

            holder.textViewDocDegree?.text = DoctorDetailsUtils.getDegree(dashboards.content?.doctor?.name ?:"",
                                                        (AppAndroidUtils.convertStringArrayListToCommaSeparatedString(dashboards.content?.doctor?.qualifications)))

            // The date goes on the first line and the start-end time range on the second, all
            // taken from the appointment inside content.
            holder.textViewAppointmentTime?.text = "${AppAndroidUtils.getDateFromUTC(dashboards.content?.appointment?.start_time)}\n${AppAndroidUtils.getTimeFromUTC(dashboards.content?.appointment?.start_time)}-${AppAndroidUtils.getTimeFromUTC(dashboards.content?.appointment?.end_time)}"


            val clinic = dashboards.content?.clinic
            // The clinic name goes on its own line, followed by each address part with a trailing
            // comma; missing parts or parts holding the text null add nothing. For example,
            // address X and city Y with the rest missing give the clinic name, a line break, then
            // "X,Y,".
            holder.textViewClinicAddress?.text = "${clinic?.name}\n${checkNotNullStringForAddress( clinic?.address_attributes?.address)}" +
                    "${checkNotNullStringForAddress( clinic?.address_attributes?.address_line2)}${checkNotNullStringForAddress( clinic?.address_attributes?.area)}" +
                    "${checkNotNullStringForAddress( clinic?.address_attributes?.city)}${checkNotNullStringForAddress(clinic?.address_attributes?.postal_code)}"


            // The contact value and its label are shown or hidden together, depending on whether a
            // landline is present.
            if (!TextUtils.isEmpty(clinic?.landline)) {
                holder.textViewClinicContact?.text = clinic?.landline
                holder.textViewClinicContact?.visibility = View.VISIBLE
                holder.labelContact?.visibility = View.VISIBLE
            } else {
                holder.textViewClinicContact?.visibility = View.GONE
                holder.labelContact?.visibility = View.GONE
            }

            if (dashboards.appointment == null) {
                holder.textViewEdit?.visibility = View.INVISIBLE
                holder.textViewCancel?.visibility = View.INVISIBLE
            } else {
                // Both times are formatted into the same pattern and then parsed with dfDate so
                // they can be compared as Date values. An end time before now hides edit and
                // cancel and keeps delete; otherwise all three are shown.
                val  appointmentEndTime = dfDate.parse(AppAndroidUtils.getNotificationDateTimeFromUTC( dashboards.content?.appointment?.end_time))
                val  currentDateTime = dfDate.parse(AppAndroidUtils.getCurrentDateTime())
                if(appointmentEndTime != null && appointmentEndTime.before(currentDateTime)){

                    holder.textViewEdit?.visibility = View.INVISIBLE
                    holder.textViewCancel?.visibility = View.INVISIBLE
                    holder.imageButtonDeleteAppointment?.visibility = View.VISIBLE
                }else{

                    holder.textViewEdit?.visibility = View.VISIBLE
                    holder.textViewCancel?.visibility = View.VISIBLE
                    holder.imageButtonDeleteAppointment?.visibility = View.VISIBLE

                }

                // A completed status wins over the time check and hides edit, cancel and delete as
                // well.
                if( dashboards.appointment?.status == "complete"){
                    holder.textViewEdit?.visibility = View.INVISIBLE
                    holder.textViewCancel?.visibility = View.INVISIBLE
                    holder.imageButtonDeleteAppointment?.visibility = View.INVISIBLE

                }
            }
            holder.textViewEdit?.setOnClickListener {
                onDashboardNotificationItemClickListener.onEditAppointmentButtonClick(dashboards)
            }
            holder.textViewCancel?.setOnClickListener {
                onDashboardNotificationItemClickListener.onCancelAppointmentButtonClick(dashboards)
            }
            holder.imageButtonDeleteAppointment?.setOnClickListener {
                onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position,dashboards))
            }

            holder.buttonConsultNow?.setOnClickListener { onDashboardNotificationItemClickListener.onConsultNowButtonClick(dashboards) }
            holder.textViewPayNow?.setOnClickListener { onDashboardNotificationItemClickListener.onPayNowButtonClick(dashboards) }


            // Only tele-consultations relabel the consult button; the other remote purposes keep
            // the layout's text.
            if(dashboards.appointment?.purpose_of_visit == "Tele-consultation")
                holder.buttonConsultNow?.text= "Call Now"

            // For these four visit purposes, the clinic address and edit are hidden and the time
            // line shows the purpose instead. Pay-now appears only when a payment link is present.
            // The branch then returns early, so the in-person reset at the end of this block never
            // runs for them.
            if(  (dashboards.appointment?.purpose_of_visit == "Tele-consultation")
                ||  ( dashboards.appointment?.purpose_of_visit == "Video-consultation")
                ||  ( dashboards.appointment?.purpose_of_visit == "Home Care")
                ||  ( dashboards.appointment?.purpose_of_visit == "Service")){
                holder.textViewEdit?.visibility = View.GONE
                holder.textViewClinicAddress?.visibility = View.GONE
                holder.textViewAppointmentTime?.text = dashboards.appointment?.purpose_of_visit

                val appointmentPayment = dashboards.appointment?.teleconsultation_payment_link
                if(!appointmentPayment.isNullOrEmpty()){
                        holder.textViewPayNow?.visibility = View.VISIBLE
                    }else{
                        holder.textViewPayNow?.visibility = View.GONE
                    }

                var videoLink = dashboards.appointment?.show_video_consultation_link
                // The consult button is shown only when a video link exists and the description is
                // present without the phrase "requested payment"; in every other case it stays
                // hidden.
                if(!videoLink.isNullOrEmpty() && (dashboards.description != null && dashboards.description?.contains("requested payment") == false)){
                    // the call button is only enabled around the appointment start time
                    if(AppDateTimeUtils.isTodayBefore5MinsAfter55Mins(dashboards.appointment?.start_time)){
                            // Enabled and green inside the allowed window; disabled and gray
                            // outside it, while still visible.
                            holder.buttonConsultNow?.isEnabled = true
                                holder.buttonConsultNow?.setBackgroundResource(R.drawable.filled_roundededges_box_green)
                        }else{
                            holder.buttonConsultNow?.isEnabled = false
                                holder.buttonConsultNow?.setBackgroundResource(R.drawable.filled_roundededges_box_gray)
                            }
                        holder.buttonConsultNow?.visibility = View.VISIBLE
                    }else{
                        holder.buttonConsultNow?.visibility = View.GONE
                    }
                // Returning here leaves the address and pay-now visibility as set above, instead
                // of the in-person defaults applied below.
                return
            }


            // Connected-lab appointments hide consult, edit and the clinic address, show "Lab
            // Test" in place of the time, set pay-now from the payment link, and then return
            // early.
            if(dashboards.appointment?.is_connected_lab != null && dashboards.appointment?.is_connected_lab == true){
                holder.buttonConsultNow?.visibility = View.GONE
                holder.textViewEdit?.visibility = View.GONE
                holder.textViewClinicAddress?.visibility = View.GONE
                holder.textViewAppointmentTime?.text = "Lab Test"

                val appointmentPayment = dashboards.appointment?.teleconsultation_payment_link
                if(!appointmentPayment.isNullOrEmpty()){
                holder.textViewPayNow?.visibility = View.VISIBLE
            }else{
                 holder.textViewPayNow?.visibility = View.GONE
            }

                val videoLink = dashboards.appointment?.show_video_consultation_link
                if(!videoLink.isNullOrEmpty() && (dashboards.description != null && dashboards.description?.contains("requested payment") == false)){
                holder.buttonConsultNow?.visibility = View.GONE
            }else{
                holder.buttonConsultNow?.visibility = View.GONE
            }
                return
            }

            // Ordinary in-person appointments get the address shown again and pay-now hidden,
            // which clears any state left from a reused remote or lab card.
            holder.textViewClinicAddress?.visibility = View.VISIBLE
            holder.textViewPayNow?.visibility = View.GONE


        } else if (holder is DashboardHandoutSeparateCard){
            val doctor = dashboards?.content?.doctor
            setDoctorImage(doctor,holder.imageViewDocPic)
            var picName = dashboards.content?.child?.profile_image?:""
            var gender = dashboards.content?.child?.gender?: ""
            var relationship = dashboards.content?.child?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewKidPic)
            holder.textViewKidName.text = dashboards.content?.child?.name
            holder.textViewDateNotification.text = AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards.created_at)
            holder.textViewHandoutTitle.text = dashboards.description
            holder.textViewHandoutName.text = dashboards.content?.name
            // The banner is loaded center-cropped, and the thumbnail drawable is shown both while
            // it loads and when loading fails.
            Glide.with(context).load(dashboards.content?.banner)
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.icon_photo_thumbnail).error(R.drawable.icon_photo_thumbnail)).into(holder.imageViewHandout)

            // When the record has no handout object, both checkboxes default to unchecked.
            holder.checkboxLike.isChecked = dashboards.handout?.mark_as_liked ?: false
            holder.checkboxFavourite.isChecked = dashboards.handout?.mark_as_favourite?: false

            // Handouts flagged as deleted show the delete button instead of the share row, and all
            // others show the reverse.
            if(dashboards.deleted_handout == true){
                holder.imageButtonDeleteCard.visibility= View.VISIBLE
                holder.layoutShare.visibility = View.GONE
            }else{
                holder.imageButtonDeleteCard.visibility= View.GONE
                holder.layoutShare.visibility = View.VISIBLE
            }
                holder.textViewShare.setOnClickListener {
                var downloadUrl: String? = ""
                // HTML handouts share a fixed public address followed by the slug; other types
                // share the file value, or nothing when the file is null.
                if (dashboards.content?.handout_type == "HTML") downloadUrl = "https://api.soldarel.example/public_handout/" + dashboards.content?.slug else downloadUrl = if (dashboards.content?.file != null) dashboards.content?.file else ""
                // The shared text is the handout name, the URL, then an install link built from
                // this app's package name.
                val shareText = dashboards.content?.name + " " + downloadUrl + " Install application from https://play.google.com/store/apps/details?id=" + context.packageName
                AppAndroidUtils.shareLink(context, shareText)
            }

            holder.imageButtonDeleteCard.setOnClickListener { onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position, dashboards)) }
            holder.cardViewHandout.setOnClickListener { onDashboardNotificationItemClickListener.onHandoutItemClick(dashboards) }
            holder.checkboxFavourite.setOnClickListener {
                // A checkbox toggles before its click listener runs, so isChecked here already
                // holds the new state that is passed to the listener.
                onDashboardNotificationItemClickListener.onClickOfFavouriteButton(holder.checkboxFavourite.isChecked, Pair(position, dashboards))
            }
            holder.checkboxLike.setOnClickListener {
                onDashboardNotificationItemClickListener.onClickOfLikeButton(holder.checkboxLike.isChecked,Pair(position, dashboards))
            }

        }else if (holder is DashboardNotificationChat){
            val doctor = dashboards?.content?.doctor
            setDoctorImage(doctor,holder.imageViewDoctorChat)
            var picName = dashboards.content?.child?.profile_image?:""
            var gender = dashboards.content?.child?.gender?: ""
            var relationship = dashboards.content?.child?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewChildPicChat)
            holder.textViewChildNameChat.text = dashboards.content?.child?.name
            // On this card created_at is read as a numeric timestamp, with 0 when missing, while
            // the other cards pass it to the UTC date formatter.
            holder.textViewDateChat.text =  AppAndroidUtils.convertTimestampIntoDate(dashboards?.created_at?.toLong()?: 0)
            holder.textViewChatNotificationMessage.text = dashboards.updated_at
            holder.textViewChatMessage.text = dashboards.description
            holder.textViewChatNow.setOnClickListener {
                // This callback receives the record and the position as separate arguments, not as
                // a Pair.
                onDashboardNotificationItemClickListener.onChatNowButtonClick(dashboards,position)
            }
        }else if (holder is DashboardNotificationViewPrescription){

            var picName = dashboards.content?.child?.profile_image?:""
            var gender = dashboards.content?.child?.gender?: ""
            var relationship = dashboards.content?.child?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewPrescribeChildPic)
            holder.textViewPrescribeName.text = dashboards.content?.child?.name
            // Prescription and invoice cards date themselves from updated_at, while most other
            // cards use created_at.
            holder.textViewPrescribeDate.text =  AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards?.updated_at)
            holder.textViewPrescriptionMessage.text = dashboards.description
            holder.textViewViewPrescription.setOnClickListener {
                onDashboardNotificationItemClickListener.onViewPrescriptionClick(dashboards)
            }
            holder.imageButtonDeleteViewPrescription.setOnClickListener {
                onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position,dashboards))
            }
        }
        else if(holder is DashboardNotificationViewInvoice){
                var picName = dashboards.content?.child?.profile_image?:""
                var gender = dashboards.content?.child?.gender?: ""
                var relationship = dashboards.content?.child?.relationship ?: ""
                AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewInvoiceChildPic)
                holder.textViewInvoiceName.text = dashboards.content?.child?.name
                // Same layout of child image, name, date and message as the prescription card,
                // with its own view and delete callbacks.
                holder.textViewInvoiceDate.text =  AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards?.updated_at)
                holder.textViewInvoiceMessage.text = dashboards.description
                holder.textViewViewInvoice.setOnClickListener {
                    onDashboardNotificationItemClickListener.onViewInvoiceClick(dashboards)
                }
                holder.imageButtonDeleteViewInvoice.setOnClickListener {
                    onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position,dashboards))
                }
            }

        else if (holder is DashboardNotificationCommon) {
            // Fallback card for any title not matched in getItemViewType; it shows only child
            // details, date, message and a delete action.
            var picName = dashboards.content?.child?.profile_image?:""
            var gender = dashboards.content?.child?.gender?: ""
            var relationship = dashboards.content?.child?.relationship ?: ""
            AppAndroidUtils.setChildImage(context, picName, gender, relationship, holder.imageViewChildPic)
            holder.textViewChildName.text = dashboards.content?.child?.name
            holder.textViewDate.text =  AppAndroidUtils.getNotificationDateTimeFromUTC(dashboards.created_at)
            holder.textViewMessage.text = dashboards.description
            holder.imageButtonDeleteNotification.setOnClickListener {
                onDashboardNotificationItemClickListener.onDeleteHandoutCard(Pair(position,dashboards))
            }
        }

    }
    //endregion

    //region getItemCount
    override fun getItemCount(): Int {
        // The row count always follows the backing list, which only appendInList and clearItem
        // change.
        return notificationList.size
    }
    //endregion

    //region getItemViewType
    override fun getItemViewType(position: Int): Int {
        // Titles are compared ignoring case, and the first match wins. For example, "appointment
        // updated" gives the appointment card. A null title matches nothing and falls to the
        // common card.
        return if (notificationList[position].title.equals("Child Added",true ))
        {
            ADDED_CHILD
        }
        else if (notificationList[position].title.equals("Doctor added",true))
        {
            ADDED_DOCTOR
        }
        else if (notificationList[position].title.equals("Appointment Created",true) || notificationList[position].title.equals("Appointment Updated",true))
        {
            CREATED_APPOINTMENT
        }
        else if(notificationList[position].title.equals("Handout",true) ||notificationList[position].title.equals("Automated Handout",true))
            HANDOUT_SEPERATE_CARD
        else if(notificationList[position].title.equals("Chat Notification",true))
            CHAT_NOTIFICATION
        else if(notificationList[position].title.equals("Appointment Prescription",true))
            VIEW_PRESCRIPTION
        else if(notificationList[position].title.equals("Appointment Invoice",true))
            VIEW_INVOICE
        else
            COMMON_NOTIFICATION
    }
    //endregion
    //endregion

    private fun setDoctorImage(doctor: DoctorDashboard?, imageView: CircleImageView) {
        // Gender text equal to "male", ignoring case, picks the male icon; any other value,
        // including null, picks the female icon.
        val gender=doctor?.gender
        var defaultImage = if(gender.equals("male",true)) R.drawable.ic_male_doctor else R.drawable.ic_female_doctor
        // With no image URL the default icon is loaded directly. Otherwise the URL is loaded with
        // a generic user placeholder, and the gender icon is shown if loading fails.
        if (doctor?.profile_image.isNullOrEmpty()) {
            Glide.with(context).load(defaultImage).into(imageView)
        } else {
            Glide.with(context).load(doctor?.profile_image)
                    .apply(RequestOptions().placeholder(R.drawable.user_img).error(defaultImage))
                    .into(imageView)
        }
    }

   // returns the part followed by a comma, or an empty string for a missing or "null" part
   private  fun checkNotNullStringForAddress(string: String?): String? {
        // For example, "Main St" becomes "Main St,", while null, an empty string or "NULL" all
        // become an empty string.
        return  if (!TextUtils.isEmpty(string) && !"null".equals(string, ignoreCase = true)) string + "," else ""
    }
}
