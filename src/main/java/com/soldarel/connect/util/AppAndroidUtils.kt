/*
 * Holds stateless helpers for the app's screens. They convert between several date strings and the
 * server timestamp format, build themed dialogs and toasts, pick fallback avatars, and summarise
 * clinic schedules and addresses. They also put doctor and service lists into fixed display orders
 * and launch share, feedback, store and settings intents. Most date helpers build a fresh
 * SimpleDateFormat per call, but every read or write of the server timestamp goes through the one
 * shared UTCFormat, so changing its pattern changes all of them at once. Connectivity, toast and
 * package-name helpers take the application context from App.appContext instead of a parameter.
 */
package com.soldarel.connect.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.base.App
import com.soldarel.connect.model.appointment.ClinicWorkingDay
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.WeekDays
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.patient.ParentAddress

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppAndroidUtils {

    const val REQUEST_CODE_PERMISSION = 112
    const val REQUEST_CODE_IMAGE = 111

    const val COUNTRY_CODE = "91"

    const val AVAILABLE_LANG = "available_languages"

    const val SPECIES = "species"

    /**
     * Shared parser and formatter for the server timestamp pattern, used by every helper below
     * that reads or writes that format, including checkIsDateAfter and getTotalMonthsFromUTCdate.
     * Formatting writes the device's default time zone as a numeric offset after the milliseconds.
     * Parsing uses the offset in the input, so times shown by the converters below come out in
     * local time.
     */
    @SuppressLint("SimpleDateFormat")
    val UTCFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

    const val KEY_ADDRESS_INTENT = "KEY_ADDRESS_INTENT"

    /**
     * The pattern ends with a space, so every string formatted with it ends with one too, for
     * example "05 Mar 2024, 02:07 PM ". It is shared by getCurrentDateTime,
     * getNotificationDateTimeFromUTC and getCurrentNotificationDateTime.
     */
    @SuppressLint("SimpleDateFormat")
    private val dashboardNotificationFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault())

    /**
     * Day, short month and year pattern used only by getMemberShipDateFromUTC, for example "03 Jul
     * 2024".
     */
    @SuppressLint("SimpleDateFormat")
    private val membershipFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    /**
     * Takes epoch milliseconds and formats them in local time. It builds a new formatter with the
     * same pattern as dashboardNotificationFormat, so its output, trailing space included, matches
     * getCurrentDateTime and getNotificationDateTimeFromUTC.
     */
    fun convertTimestampIntoDate(time: Long): String {
        // Create a Calendar instance and set it to the provided timestamp (in milliseconds)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time

        // Get the Date object from the calendar
        val date = calendar.time

        // Create a SimpleDateFormat instance for formatting the date
        val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault())

        // Format the date to a readable string using the SimpleDateFormat instance
        return sdf.format(date)
    }

    /**
     * Returns the current local time in the notification pattern; getCurrentNotificationDateTime
     * gives the same result from a Date instead of a Calendar.
     */
    fun getCurrentDateTime(): String {
        val calendar = Calendar.getInstance()
        return dashboardNotificationFormat.format(calendar.time)
    }

    /**
     * Reads a local date-time with no zone and returns only the time, with a colon before the
     * AM/PM marker: "2024-03-05T14:07:09" becomes "02:07:PM".
     */
    fun convertDateInToHHMMA(datetime: String?): String {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val formatter = SimpleDateFormat("hh:mm:a", Locale.getDefault())

        var formattedTime = ""
        try {
            // parse reads from the start of the string and ignores any text after the seconds, so
            // a value that also carries milliseconds or an offset still parses, with the time
            // taken as local.
            val date = parser.parse(datetime)
            formattedTime = formatter.format(date)
        } catch (exe: ParseException) {
            exe.printStackTrace()
            // When the text cannot be parsed, the original string is returned as is, so callers
            // can receive the raw value instead of a formatted time.
            formattedTime = datetime!!
        }
        return formattedTime
    }

    /**
     * Locale.ENGLISH keeps Western digits whatever the device language, unlike the default-locale
     * helpers around it. Example output is "2024-03-05 14:07:09", which is the input pattern
     * getUTCDateFromyyyyMMddTHHMMSS accepts.
     */
    fun getCurrentDateYYYYMMDDHHMMSS(): String {
        val calendar = Calendar.getInstance()
        @SuppressLint("SimpleDateFormat") val currentDate =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calendar.time)
        return currentDate
    }

    @SuppressLint("MissingInflatedId")
    fun showNoInternetAlertDialog(context: Context?) {
        // All the themed dialogs follow this order. The no-title feature has to be requested
        // before setContentView, because Android rejects window feature requests once content has
        // been added. The transparent background lets the layout draw its own shape instead of the
        // theme's frame.
        val dialog: Dialog? = context?.let { Dialog(it, R.style.AlertDialogTheme) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setContentView(R.layout.dialog_alert_no_internet)

        // Views can only be found after setContentView has inflated the layout, so
        // dialog_alert_no_internet must contain buttonOK for this cast to succeed.
        val okButton = dialog?.findViewById<Button>(R.id.buttonOK) as Button
        okButton.setOnClickListener { dialog.dismiss() }
        dialog?.show()
    }

    @SuppressLint("MissingInflatedId")
    fun showNeturalAlertDialog(context: Context?, message: String?) {
        // Shows a message with a single OK button and reports nothing back. The message ID comes
        // from the rxhpathy R class and the button ID from the app's R class, so
        // dialog_alert_netural has to carry both.
        val dialog: Dialog? = context?.let { Dialog(it, R.style.AlertDialogTheme) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setContentView(R.layout.dialog_alert_netural)

        val textViewMessage =
            dialog?.findViewById<TextView>(com.soldarel.connect.rxhpathy.R.id.textViewMessage) as TextView
        val okButton = dialog?.findViewById<Button>(R.id.buttonOK) as Button
        textViewMessage.text = message

        okButton.setOnClickListener { dialog.dismiss() }
        dialog?.show()
    }

    @SuppressLint("MissingInflatedId")
    fun showPositiveAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        listener: OnAlertDialogSelectListener
    ) {
        // Because setCancelable(false) is set, the back key and taps outside do not close this
        // dialog. Only the OK button does, and that button always fires the listener.
        val dialog = Dialog(context, R.style.AlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert_positive)

        val textViewTitle =
            dialog.findViewById<TextView>(com.soldarel.connect.rxhpathy.R.id.textViewTitle) as TextView
        val textViewMessage =
            dialog.findViewById<TextView>(com.soldarel.connect.rxhpathy.R.id.textViewMessage) as TextView
        val okButton = dialog.findViewById<Button>(R.id.buttonOK) as Button
        textViewTitle.text = title
        textViewMessage.text = message

        // The dialog is dismissed before the callback runs, so a listener that opens another
        // dialog or finishes the activity does so after this one is gone.
        okButton.setOnClickListener {
            dialog.dismiss()
            listener.onPositiveButtonClick()
        }
        dialog.show()
    }

    @SuppressLint("MissingInflatedId")
    fun showNegativeAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        listener: OnAlertDialogSelectListener
    ) {
        // Same flow as showPositiveAlertDialog but with the negative layout. Its only button still
        // reports through onPositiveButtonClick, so the callback alone cannot tell the two dialogs
        // apart.
        val dialog = Dialog(context, R.style.AlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_alert_negative)

        val textViewTitle =
            dialog.findViewById<TextView>(com.soldarel.connect.rxhpathy.R.id.textViewTitle) as TextView
        val textViewMessage =
            dialog.findViewById<TextView>(com.soldarel.connect.rxhpathy.R.id.textViewMessage) as TextView
        val okButton = dialog.findViewById<Button>(R.id.buttonOK) as Button
        textViewTitle.text = title
        textViewMessage.text = message

        okButton.setOnClickListener {
            dialog.dismiss()
            listener.onPositiveButtonClick()
        }
        dialog.show()
    }

    fun openAlertDialog(
        context: Activity, title: String, message: String,
        listener: OnAlertDialogSelectListener
    ): AlertDialog {
        // Unlike the themed dialogs above, this one uses the AppCompat builder with the activity's
        // theme and returns the dialog so the caller can dismiss it later. Any exception while it
        // is being set up or shown is printed, and the dialog is returned anyway, possibly not on
        // screen.
        val dialog = AlertDialog.Builder(context).create()
        try {
            dialog.setTitle(title)
            // The message is read as HTML, so markup such as bold tags renders as styled text
            // rather than appearing literally.
            dialog.setMessage(Html.fromHtml(message))
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes"
            ) { _, _ ->
                dialog.dismiss()
                // Only Yes reaches the listener; No just closes the dialog and nothing is reported
                // to the caller.
                listener.onPositiveButtonClick()
            }
            dialog.setCancelable(false)
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No"
            ) { _, _ -> dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }
    fun messagePopUpDialog(
        context: Activity, title: String, msg: String
    ): AlertDialog {
        // Shows a plain message with a single Ok button. The button sits in the negative slot and
        // only dismisses; the dialog cannot be cancelled by back or an outside tap.
        val dialog = AlertDialog.Builder(context).create()
        try {
            dialog.setTitle(title)
            dialog.setMessage(msg)
            dialog.setCancelable(false)
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "Ok"
            ) { _, _ -> dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    fun openPermissionAlertDialog(
        context: Activity, msg: String

    ): AlertDialog {
        // Shown after a permission has been refused. OK sends the user to the system settings page
        // for this app; Cancel only closes the dialog.
        val dialog = AlertDialog.Builder(context).create()
        try {
            dialog.setMessage(msg)
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "OK"
            ) { _, _ ->
                dialog.dismiss()
                // A "package:" URI built from this app's own package name makes the settings
                // screen open straight on this app's detail page, where its permissions can be
                // changed.
                val uri = Uri.fromParts("package", context.packageName, null)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = uri
                context.startActivity(intent)
            }
            dialog.setCancelable(false)
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "Cancel"
            ) { _, _ -> dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    /**
     * Loads either the remote profile image or a fallback avatar into the circular view. Gender
     * and relation only affect the fallback icon.
     */
    fun setChildImage(
        context: Context?,
        profileImage: String,
        gender: String,
        relation: String,
        imageView: CircleImageView
    ) {

        // Three flavors always fall back to the generic default icon; every other flavor uses the
        // gender- and relation-based icon from getRandomIconForChild.
        val profileIcon = when (BuildConfig.FLAVOR) {
            "geethaAnimalCareHospital" -> R.drawable.ic_user_default
            "petExpertz" -> R.drawable.ic_user_default
            "petswoof" -> R.drawable.ic_user_default
            else -> getRandomIconForChild(gender, relation)
        }
        // With a null context nothing is loaded, and the image view keeps whatever it showed
        // before.
        context?.let {
            if (TextUtils.isEmpty(profileImage)) {
                // With no image URL, the fallback drawable is loaded directly, with no placeholder
                // step.
                Glide.with(context).load(profileIcon).into(imageView)
            } else {
                // With a URL, the generic default shows while the image loads, and the flavor's
                // fallback icon replaces it if the load fails.
                Glide.with(it)
                    .load(profileImage)
                    .apply(RequestOptions().placeholder(R.drawable.ic_user_default).error(profileIcon))
                    .into(imageView)
            }
        }
    }


    /**
     * Despite the name, the choice is fixed: the same gender and relation always give the same
     * drawable. Gender is compared with "male" ignoring case, and any other non-empty gender takes
     * the female branch. Relation must match the strings from getRelationList exactly, case
     * included.
     */
    @DrawableRes
    fun getRandomIconForChild(gender: String?, relation: String?): Int {
        // In this flavor only gender counts. "male" in any case gives the father icon; anything
        // else, null included, gives the mother icon, because equals on a null receiver returns
        // false here.
        if (BuildConfig.FLAVOR == "cLags") {
            return if (gender.equals(
                    "male",
                    true
                )
            ) R.drawable.ic_dad_two else R.drawable.ic_mom_one
        }
        // Examples: ("MALE", "Father") gives ic_dad_two, ("male", "Son") falls to the boy icon,
        // ("female", "Sister") gives ic_teen_girl, and ("female", "Son") also falls through to
        // ic_teen_boy.
        return if (!gender.isNullOrEmpty() && !relation.isNullOrEmpty()) {
            if (gender.equals(
                    "male",
                    true
                )
            ) when (relation) {
                "Spouse" -> R.drawable.ic_dad_one
                "Self" -> R.drawable.ic_dad_one
                "Father" -> R.drawable.ic_dad_two
                "Grand Father" -> R.drawable.ic_grand_father
                else -> R.drawable.ic_teen_boy
            } else when (relation) {
                "Spouse" -> R.drawable.ic_mom_one
                "Self" -> R.drawable.ic_mom_one
                "Mother" -> R.drawable.ic_mom_two
                "Grand Mother" -> R.drawable.ic_grand_mother
                "Daughter", "Sister", "None of above" -> R.drawable.ic_teen_girl
                else -> R.drawable.ic_teen_boy
            }
        } else if (gender.isNullOrEmpty() || gender.equals("male", true)) {
            // Reached when gender or relation is missing. A null or empty gender, or "male", gives
            // the boy icon; a female gender with no relation gives the girl icon.
            R.drawable.ic_teen_boy
        } else {
            R.drawable.ic_teen_girl
        }

    }

    /**
     * The keyboard is hidden through the focused view's window token, so nothing happens when no
     * view in the activity has focus or the activity is null.
     */
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus
        if (activity != null && view != null) {
            val inputManager = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Uses the application context, so it can be called without an Activity. Null or empty
     * messages are skipped silently rather than showing an empty toast.
     */
    fun showLongToastMessage(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(
            App.appContext,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * overridePendingTransition applies to the startActivity or finish call just made, so these
     * helpers belong right after one of them. Forward slides the new screen in from the right, and
     * startBackAnimation mirrors it.
     */
    fun startFwdAnimation(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun startBackAnimation(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The incoming screen stays still while the outgoing one slides down.
     * startBottomToTopAnimation is the reverse: the incoming screen slides up over a still one.
     */
    fun startTopToBottomAnimation(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    fun startBottomToTopAnimation(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.slide_up_info, R.anim.no_change)
    }

    /**
     * This method checks for data connection and displays error message
     *
     * @return true if device has data connection
     */
    private fun isNetWorkAvailable(showMessage: Boolean): Boolean {
        // Needs App.appContext to be set already; the !! throws if it is not.
        val connectivityManager =
            App.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Online means an active network exists and reports isConnected; having no active network
        // counts as offline. The toast appears only when showMessage is true, which the public
        // no-argument overload always passes.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            return true
        } else if (showMessage) Toast.makeText(
            App.appContext,
            App.appContext!!.getString(R.string.hint_networkError),
            Toast.LENGTH_LONG
        ).show()
        return false
    }

    fun isNetWorkAvailable(): Boolean = isNetWorkAvailable(true)

    /**
     * This method checks for data connection without displaying any message
     *
     * @return true if device has data connection
     */
    private fun checkNetWorkAvailableNoMsg(): Boolean {
        // Same check as isNetWorkAvailable(Boolean) but never shows a toast;
        // isNetWorkAvailableNoMsg exposes it.
        val connectivityManager =
            App.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            true
        } else false
    }

    fun isNetWorkAvailableNoMsg(): Boolean = checkNetWorkAvailableNoMsg()

    /**
     * Returns an empty string instead of failing when the application context has not been set
     * yet.
     */
    fun getPackageName(): String = App.appContext?.packageName ?: ""

    /**
     * Width in pixels divided by density gives the width in dp, and integer truncation gives how
     * many 180 dp columns fit. Example: 1080 px at density 3.0 is 360 dp, so 2 columns. A screen
     * narrower than 180 dp gives 0.
     */
    fun calculateNoOfColumns(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return (dpWidth / 180).toInt()
    }

    /**
     * Null and empty lists both give ""; ["a", "b"] gives "a, b", with a space after each comma.
     */
    fun convertStringArrayListToCommaSeparatedString(list: List<String>?): String {
        return if ((list == null) || list.isEmpty()) {
            ""
        } else {
            TextUtils.join(", ", list)
        }
    }

    /**
     * Opens the system chooser with the link as plain text and a fixed chooser title; the chosen
     * app decides how the text is sent.
     */
    fun shareLink(context: Activity, link: String) {
        ShareCompat.IntentBuilder.from(context)
            .setType("text/plain")
            .setChooserTitle("Share Handout")
            .setText(link)
            .startChooser()
    }


    /**
     * Custom Method for below 10 day's append 0 at first position(String date)
     *
     * @param number
     * @return date
     */

    fun checkDigit(number: Int): String {
        // Pads single digits to two characters so they fit fixed-width date fields: 7 gives "07"
        // and 12 gives "12".
        return (if (number <= 9) "0$number" else number).toString()
    }

    /**
     * Builds a yyyy-MM-dd string from its numeric parts. The month is written exactly as given, so
     * a zero-based Calendar.MONTH value must have 1 added first. Example: (3, 7, 2024) gives
     * "2024-07-03".
     */
    fun getDateWithDashSeparator(day: Int, month: Int, year: Int): String {
        val date = "$year-${checkDigit(month)}-${checkDigit(day)}"
        return date
    }

    /**
     * Turns "2024-07-03" into "Jul 03, 2024", with the month abbreviation in the device language.
     */
    fun getDateMMMddYYYYformat(dateWithDashSeparator: String): String {
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        var formattedTime: String? =  null
        try {
            val date = parser.parse(dateWithDashSeparator)
            formattedTime = formatter.format(date)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        return formattedTime!!
    }

    /**
     * Turns a server timestamp into local "Jul 03, 2024" style. Null, empty or unparseable input
     * gives "".
     */
    fun getDateMMMddYYYYformatFromUTC(utcDate: String?): String {
        var formattedTime = ""

        if (TextUtils.isEmpty(utcDate)) return formattedTime

        var date: Date? = null
        try {
            date = UTCFormat.parse(utcDate)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        if (date != null) formattedTime = simpleDateFormat.format(date)
        return formattedTime
    }

    /**
     * The reverse of getDateMMMddYYYYformat: "Jul 03, 2024" becomes "2024-07-03". The month
     * abbreviation must be in the device locale, because both formatters use the default locale.
     * Input that cannot be parsed gives "".
     */
    fun getDateWithDashSeparator(dateWithMMMddYYYYFormat: String): String {
        val parser = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var formattedTime = ""
        var date: Date? = null
        try {
            date = parser.parse(dateWithMMMddYYYYFormat)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        if (date != null) formattedTime = formatter.format(date)
        return formattedTime
    }

    /**
     * Despite the parameter name, this expects yyyy-MM-dd. It never returns null in practice:
     * input that cannot be parsed falls back to the current moment.
     */
    fun getDateObjFromYYYYmmDDFormat(dateWithMMMddYYYYFormat: String): Date? {
           val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var formattedTime: Date? = null
        try {
            formattedTime = parser.parse(dateWithMMMddYYYYFormat)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        return formattedTime?:Date()
    }

    /**
     * Turns a server timestamp into local "03 Jul 2024", the same pattern as membershipFormat but
     * with a formatter built per call. Null, empty or unparseable input gives "".
     */
    fun getDateFromUTC(utcDateTime: String?): String {
        var isoLocalTime = ""
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        if (utcDateTime.isNullOrEmpty()) return isoLocalTime

        try {
            val date = UTCFormat.parse(utcDateTime)
            isoLocalTime = formatter.format(date)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        return isoLocalTime
    }

    /**
     * True only when the timestamp parses and lies strictly after the current moment; null, empty
     * and unparseable input all give false.
     */
    fun checkIsDateAfter(utcDateTime: String?): Boolean {
        var isDateAfter = false
        if (utcDateTime.isNullOrEmpty()) return isDateAfter
        val currentDate = Calendar.getInstance().getTime()
        try {
            val date = UTCFormat.parse(utcDateTime)
            isDateAfter = date.after(currentDate)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        return isDateAfter
    }

    /**
     * Unlike the string converters, this returns null when the timestamp cannot be parsed, so
     * callers have to handle null.
     */
    fun getDateObjectFromUTC(utcDateTime: String): Date? {
        var isoLocalTime: Date? = null

        try {
            val date = UTCFormat.parse(utcDateTime)
            isoLocalTime = date
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        return isoLocalTime
    }

    /**
     * Turns a server timestamp into local yyyy-MM-dd; unparseable input gives "".
     */
    fun getDateFromUTCyyyyMMdd(utcDateTime: String): String {
        var isoLocalTime = ""
        var date: Date?=null
        try {
            date = UTCFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (date != null) isoLocalTime = simpleDateFormat.format(date)

        return isoLocalTime

    }
    /**
     * Reads yyyy-MM-dd as local midnight and writes it in the server timestamp pattern. Example:
     * "2024-07-03" in a UTC+05:30 zone gives "2024-07-03T00:00:00.000+0530". Unparseable input
     * silently becomes the current time, as in the three converters that follow.
     */
    fun getUTCDateFromyyyyMMdd(utcDateTime: String): String {
        var date: Date? = null

        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            date = simpleDateFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val isoLocalTime = UTCFormat.format(date?: Date())
        return isoLocalTime
    }

    /**
     * Same conversion for dd/MM/yyyy input such as "03/07/2024"; it round-trips with
     * getDateFromUTCddMMyyyy.
     */
    fun getUTCDateFromDDMMYYYY(utcDateTime: String): String {
         var date: Date? = null
        try {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            date = simpleDateFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val isoLocalTime = UTCFormat.format(date?: Date())
        return isoLocalTime
    }
    /**
     * Accepts the getCurrentDateYYYYMMDDHHMMSS pattern and keeps the time of day, unlike the
     * date-only converters around it, which always give midnight.
     */
    fun getUTCDateFromyyyyMMddTHHMMSS(utcDateTime: String): String {
        var date: Date? = null
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            date = simpleDateFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        return UTCFormat.format(date?: Date())
    }

    /**
     * Same conversion for "Jul 03, 2024" style input. The month abbreviation must be in the device
     * language, or the result is the current time.
     */
    fun getUTCDateFromMMMDDYYYY(utcDateTime: String): String {
        var date: Date? = null
        try {
            val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            date = simpleDateFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }
        val isoLocalTime = UTCFormat.format(date?: Date())
        return isoLocalTime
    }

    /**
     * Turns a server timestamp into local dd/MM/yyyy; unparseable input gives "".
     */
    fun getDateFromUTCddMMyyyy(utcDateTime: String): String {
        var isoLocalTime = ""
        var date: Date? = null

        try {
            date = UTCFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        if (date != null) isoLocalTime = simpleDateFormat.format(date)

        return isoLocalTime
    }

    /**
     * Turns a server timestamp into local "02:07 PM" style; null, empty or unparseable input gives
     * "".
     */
    fun getTimeFromUTC(utcDateTime: String?): String {

        var formattedTime = ""

        if (TextUtils.isEmpty(utcDateTime)) return formattedTime

        var date: Date? = null
        try {
            date = UTCFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        if (date != null) formattedTime = simpleDateFormat.format(date)

        return formattedTime
    }

    /**
     * Joins two formatted times with a hyphen, for example "09:00 AM-01:30 PM". Both inputs must
     * be non-empty. A side that fails to parse still adds an empty part, giving for example "09:00
     * AM-".
     */
    fun getStartAndEndTime(startTime: String?, endTime: String?): String {

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return ""

        return "${getTimeFromUTC(startTime)}-${getTimeFromUTC(endTime)}"
    }

    /**
     * Turns a server timestamp into the notification pattern, trailing space included; null, empty
     * or unparseable input gives "".
     */
    fun getNotificationDateTimeFromUTC(utcDateTime: String?): String {

        var formattedTime = ""

        if (TextUtils.isEmpty(utcDateTime)) return formattedTime

        var date: Date? = null
        try {
            date = UTCFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        if (date != null) formattedTime = dashboardNotificationFormat.format(date)

        return formattedTime
    }

    /**
     * Turns a server timestamp into membership style "03 Jul 2024"; null, empty or unparseable
     * input gives "".
     */
    fun getMemberShipDateFromUTC(utcDateTime: String?): String {

        var formattedTime = ""

        if (TextUtils.isEmpty(utcDateTime)) return formattedTime

        var date: Date? = null
        try {
            date = UTCFormat.parse(utcDateTime)
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        if (date != null) formattedTime = membershipFormat.format(date)

        return formattedTime
    }

    /**
     * Formats the current moment with the shared notification pattern, the same output as
     * getCurrentDateTime.
     */
    public fun getCurrentNotificationDateTime(): String {
        val date = Date()

            return dashboardNotificationFormat.format(date)

    }

    /**
     * Counts calendar-month boundaries between the timestamp and now, ignoring the day of the
     * month. Calendar.MONTH is zero-based, but only the difference between the two months is used,
     * so the offset cancels out.
     */
    public fun getTotalMonthsFromUTCdate(utcDate: String?): Int {
        try {
            if (utcDate.isNullOrEmpty()) return 0
            val currentDate = Date()
            val startDate = UTCFormat.parse(utcDate)

            val startCalendar = Calendar.getInstance()
            startCalendar.setTime(startDate)

            val endCalendar = Calendar.getInstance()
            endCalendar.setTime(currentDate)

            // Example: a start in November 2023 and now in February 2024 give diffYear 1 and 12 +
            // 1 - 10 = 3. A start in the current month gives 0, which is reported as 1 below. A
            // start in the future gives a negative count.
            val diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
            val diffMonth =
                diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH)

            //return difference
            if (diffMonth == 0) return 1
            return diffMonth
        } catch (exe: ParseException) {
            exe.printStackTrace()
            // An unparseable timestamp returns 0, the same as a null or empty one.
            return 0
        }
    }

    /**
     * Returns (years, months) from the given date to now. A month counts only once its day of the
     * month has been reached.
     */
    fun calculateAge(selectedDate: Date): Pair<Int, Int> {
        val selectedDateCalendar = Calendar.getInstance()
        selectedDateCalendar.timeInMillis = selectedDate.time
        val currentDateTime = System.currentTimeMillis()
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = currentDateTime
        // Example: selected 20 May 2020 and today 10 March 2024. Years is 4 and months is 3 - 5 =
        // -2. The first branch then makes years 3 and months 12 - 5 + 3 = 10, and day 10 < 20
        // lowers that to 9, giving (3, 9).
        var years = currentDate.get(Calendar.YEAR) - selectedDateCalendar.get(Calendar.YEAR)
        var months =
            (currentDate.get(Calendar.MONTH) + 1) - (selectedDateCalendar.get(Calendar.MONTH) + 1)
        var days: Int

        if (months < 0) {
            years--
            months = 12 - (selectedDateCalendar.get(Calendar.MONTH) + 1) + (currentDate.get(Calendar.MONTH) + 1)
            if (currentDate.get(Calendar.DATE) < selectedDateCalendar.get(Calendar.DATE)) {
                months--
            }
        } else if (months == 0 && currentDate.get(Calendar.DATE) < selectedDateCalendar.get(Calendar.DATE)) {
            // Same month but the day not yet reached means the last full year has not passed. For
            // example, 20 March 2020 to 10 March 2024 gives (3, 11).
            years--
            months = 11
        } else if (months > 0 && currentDate.get(Calendar.DATE) < selectedDateCalendar.get(Calendar.DATE)) {
            // Later month but the day not yet reached: the current month is not complete, so it is
            // not counted.
            months--
        }

        // When today's day is smaller, the day count borrows the length of the previous month. For
        // example, day 20 to 10 March 2024 uses February's 29 days: 29 - 20 + 10 = 19.
        if (currentDate.get(Calendar.DATE) > selectedDateCalendar.get(Calendar.DATE)) {
            days = currentDate.get(Calendar.DATE) - selectedDateCalendar.get(Calendar.DATE)
        } else if (currentDate.get(Calendar.DATE) < selectedDateCalendar.get(Calendar.DATE)) {
            val today = currentDate.get(Calendar.DATE)
            currentDate.add(Calendar.MONTH, -1)
            days = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH) - selectedDateCalendar.get(Calendar.DATE) + today
        } else {
            if (months == 12) {
                years++
                months = 0
            }

        }
        val agePair = Pair(years, months)
        return agePair

    }

    /**
     * Same year-and-month rules as calculateAge, with an explicit end date in place of now.
     * Example: 15 Jan 2020 to 15 Jan 2023 gives (3, 0).
     */
    public fun calculateYearsAndMonths(startDate: Date, endDate: Date): Pair<Int, Int> {
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startDate.time

        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endDate.time

        var years = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)
        var months =
            (endCalendar.get(Calendar.MONTH) + 1) - (startCalendar.get(Calendar.MONTH) + 1)
        var days: Int

        if (months < 0) {
            years--
            months = 12 - (startCalendar.get(Calendar.MONTH) + 1) + (endCalendar.get(Calendar.MONTH) + 1)
            if (endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
                months--
            }
        } else if (months == 0 && endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
            years--
            months = 11
        } else if (months > 0 && endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
            months--
        }

        if (endCalendar.get(Calendar.DATE) > startCalendar.get(Calendar.DATE)) {
            days = endCalendar.get(Calendar.DATE) - startCalendar.get(Calendar.DATE)
        } else if (endCalendar.get(Calendar.DATE) < startCalendar.get(Calendar.DATE)) {
            val today = endCalendar.get(Calendar.DATE)
            endCalendar.add(Calendar.MONTH, -1)
            days = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DATE) + today
        } else {
            // if months reaches 12, roll it over into years.
            if (months == 12) {
                years++
                months = 0
            }
        }
        val agePair = Pair(years, months)
        return agePair
    }

    /**
     * A name that already starts with "Dr" in any case is kept; any other name gets "Dr. " in
     * front. Specializations in the list below return the name with no prefix; that match is exact
     * and case-sensitive. With the default null specialization, only the prefix rule applies.
     */
    fun getDoctorNameWithDr(name: String?, specialization: String? = null): String {
        val doctorName = if (name != null && name.startsWith("Dr", true)) name else "Dr. $name"
        // Therapists, psychologists and similar specialists are shown without the "Dr." prefix
        return if (name != null && (specialization == "Clinical Psychologist"
                    || specialization == "Dietitian"
                    || specialization == "Neurophysiotherapy"
                    || specialization == "Occupational Therapist"
                    || specialization == "Orthopedic Physiotherapy"
                    || specialization == "Physiotherapist"
                    || specialization == "Speech Therapist"
                    || specialization == "Psychologist"
                    || specialization == "Behavioral Counsellor"
                    || specialization == "Special educator"
                    || specialization == "Counselling psychologist"
                    || specialization == "Others"
                    || specialization == "Optometrist")
        ) name else doctorName
    }

    /**
     * Single callback used by the themed dialogs and openAlertDialog. It is called after the
     * dialog has been dismissed, and only for the confirming button.
     */
    interface OnAlertDialogSelectListener {
        fun onPositiveButtonClick();
    }

    /**
     * Opens a pre-filled feedback email. Recipients depend on the flavor, and the body carries
     * user and device details. If an installed activity looks like Gmail, it is preferred.
     */
    fun sendFeedback(context: Context?) {
        val model = Build.MODEL
        val deviceId = Build.ID
        val manufacture = Build.MANUFACTURER
        val versionCode = Build.VERSION.RELEASE

        // The stored user info supplies the name for the subject and the mobile number and id for
        // the body.
        val email = SharedPreferenceManager.getUserInfo(context)

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/email"
        // The recipient list is picked by flavor, with each address read from string resources;
        // with a null context, the entries are null.
        if(BuildConfig.FLAVOR == "iasMedicare") {
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(
                    context?.resources?.getString(R.string.app_feedback_mail),
                    context?.resources?.getString(R.string.app_feedback_mail_ias_medicare),
                    context?.resources?.getString(R.string.app_feedback_mail_one),
                    context?.resources?.getString(R.string.app_feedback_mail_two)
                )
            )
        }
        else  if(BuildConfig.FLAVOR == "sihhatClinick") {
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(
                    context?.resources?.getString(R.string.app_feedback_mail_sihhat_clinic),
                    context?.resources?.getString(R.string.app_feedback_mail_sihhat_clinic1)
                )
            )
        } else  if(BuildConfig.FLAVOR == "petswoof") {
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(
                    context?.resources?.getString(R.string.app_feedback_mail),
                    context?.resources?.getString(R.string.app_feedback_mail_one),
                    context?.resources?.getString(R.string.app_feedback_mail_two),
                    context?.resources?.getString(R.string.petswoof_email)
                )
            )
        }
        else{
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(
                    context?.resources?.getString(R.string.app_feedback_mail),
                    context?.resources?.getString(R.string.app_feedback_mail_one),
                    context?.resources?.getString(R.string.app_feedback_mail_two)
                )
            )
        }


        // The subject is the user's name followed by " - Feedback"; the body leaves a blank "Your
        // Message:" line for the user to fill in.
        val subject = "${email.name} - " + "Feedback"
        var message =
            "Hello Team," + "\n\nYour Message: "
        message += "\n\nMobile Number: ${email.mobile}"
        message += "\n\n"
        // Device details follow. The line labelled Version Code holds Build.VERSION.RELEASE, the
        // OS release string, not the app's version.
        message += "\n" + "Device Details = "
        message += "\n" + "Identity: " + email.id + "-" + email.mobile
        message += "\n" + "Model: " + model
        message += "\n" + "Id: " + deviceId
        message += "\n" + "Manufacture: " + manufacture
        message += "\n" + "Brand: " + manufacture
        message += "\n" + "Version Code: " + versionCode
        message += "\n" + "Application Name: " + context?.getString(R.string.app_name)

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)

        var resolveInfo: ResolveInfo? = null

        // Lists every activity that can take this send intent; a null context throws a
        // NullPointerException here.
        val resInfos: MutableList<ResolveInfo> =
            context?.packageManager?.queryIntentActivities(emailIntent, 0)!!
        // An activity matches if its package ends in ".gm" or its class name contains "gmail".
        // With no break in the loop, the last match wins when several qualify.
        for (info in resInfos) {
            val packageName = info.activityInfo.packageName
            if (packageName.endsWith(".gm") || info.activityInfo.name.lowercase(Locale.getDefault()).contains("gmail")) {
                resolveInfo = info
            }
        }
        // When a match is found, the intent is made explicit for that activity before it is
        // wrapped in the chooser. Otherwise, any app that accepts the intent can be picked.
        if (resolveInfo != null) {
            emailIntent.setClassName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
        }

        context.startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
    }

    /**
     * Shares an invitation text built from the app name and a store link made from the package
     * name. One flavor uses a longer promotional wording; all others use the plain invitation. A
     * null context shares nothing.
     */
    fun shareApp(context: Context?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        if(BuildConfig.FLAVOR == "pavanAppleDentalCare") {
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "I would like to invite you to download " + context?.getString(
                    R.string.app_name
                ) + " application and avail FREE CONSULTATION along with ADDITIONAL PREVILEGES" + "\nInstall from https://play.google.com/store/apps/details?id=" + context?.packageName
            )
            context?.startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
        else {
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "I would like to invite you to download " + context?.getString(
                    R.string.app_name
                ) + " application. " + "\nInstall from https://play.google.com/store/apps/details?id=" + context?.packageName
            )
            context?.startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

    }

    /**
     * Opens this app's store page through a web URL, which the system can route to the store app,
     * then applies the forward slide. With a null activity nothing starts.
     */
    fun rateApp(activity: Activity?) {
        val marketIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}")
        )
        activity?.startActivity(marketIntent)
        startFwdAnimation(activity)
    }

    /**
     * Summarises which weekdays a clinic works in the morning (isEvening false) or the evening
     * (true). A day counts only when its matching session flag is true; a null flag counts as
     * inactive, and day names must match exactly.
     */
    fun getClinicWorkingDays(
        clinicWorkingDayList: List<ClinicWorkingDay>,
        isEvening: Boolean
    ): String {
        var monday: Int = 0
        var tuesday: Int = 0
        var wednesday: Int = 0
        var thursday: Int = 0
        var friday: Int = 0
        var saturday: Int = 0
        var sunday: Int = 0

        //finding days
        for (day in clinicWorkingDayList) {
            // The session flag is checked first and isEvening second, so a morning-only day never
            // marks the evening summary and the reverse also holds.
            if (day.is_active_morning == true) {
                if (!isEvening) {
                    when (day.day) {
                        "Monday" -> monday = 1
                        "Tuesday" -> tuesday = 1
                        "Wednesday" -> wednesday = 1
                        "Thursday" -> thursday = 1
                        "Friday" -> friday = 1
                        "Saturday" -> saturday = 1
                        "Sunday" -> sunday = 1
                    }
                }

            }
            if (day.is_active_evening == true) {
                if (isEvening) {
                    when (day.day) {
                        "Monday" -> monday = 1
                        "Tuesday" -> tuesday = 1
                        "Wednesday" -> wednesday = 1
                        "Thursday" -> thursday = 1
                        "Friday" -> friday = 1
                        "Saturday" -> saturday = 1
                        "Sunday" -> sunday = 1
                    }
                }

            }
        }

        var workingDays: String = ""

        // Fixed labels cover every day, runs of days starting on Monday, and single days. Any
        // other set, such as Tue and Thu, falls to the else branch and is listed as slash-joined
        // abbreviations.
        when (true) {
            (monday != 0 && tuesday != 0 && wednesday != 0 && thursday != 0 && friday != 0 && saturday != 0 && sunday != 0) -> {
                workingDays = "All Day's  "
            }
            (monday != 0 && tuesday != 0 && wednesday != 0 && thursday != 0 && friday != 0 && saturday != 0 && sunday == 0) -> {
                workingDays = "Mon/Tue/Wed/Thu/Fri/Sat  "
            }
            (monday != 0 && tuesday != 0 && wednesday != 0 && thursday != 0 && friday != 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Mon/Tue/Wed/Thu/Fri  "
            }
            (monday != 0 && tuesday != 0 && wednesday != 0 && thursday != 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Mon/Tue/Wed/Thu  "
            }

            (monday != 0 && tuesday != 0 && wednesday != 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Mon/Tue/Wed  "
            }
            (monday != 0 && tuesday != 0 && wednesday == 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Mon/Tue  "
            }
            (monday != 0 && tuesday == 0 && wednesday == 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Only Monday's  "
            }
            (monday == 0 && tuesday != 0 && wednesday == 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Only Tuesday's  "
            }
            (monday == 0 && tuesday == 0 && wednesday != 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Only Wednesday's  "
            }
            (monday == 0 && tuesday == 0 && wednesday == 0 && thursday != 0 && friday == 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Only Thursday's  "
            }
            (monday == 0 && tuesday == 0 && wednesday == 0 && thursday == 0 && friday != 0 && saturday == 0 && sunday == 0) -> {
                workingDays = "Only friday's  "
            }
            (monday == 0 && tuesday == 0 && wednesday == 0 && thursday == 0 && friday == 0 && saturday != 0 && sunday == 0) -> {
                workingDays = "Only Saturday's  "
            }
            (monday == 0 && tuesday == 0 && wednesday == 0 && thursday == 0 && friday == 0 && saturday == 0 && sunday != 0) -> {
                workingDays = "Only Sunday's  "
            }

            else -> {

                // Each abbreviation ends with "/", and the final trim removes the last slash: Tue
                // and Thu give "Tue/Thu/" and then "Tue/Thu".
                workingDays = StringBuffer().apply {
                    if (monday != 0) append("Mon/")
                    if (tuesday != 0) append("Tue/")
                    if (wednesday != 0) append("Wed/")
                    if (thursday != 0) append("Thu/")
                    if (friday != 0) append("Fri/")
                    if (saturday != 0) append("Sat/")
                    if (sunday != 0) append("Sun/")

                }.toString()
            }
        }

        // The fixed labels end with two spaces, so this trim leaves one trailing space, as in
        // "Mon/Tue/Wed/Thu/Fri ". No active days gives "", and the trim is skipped.
        if (workingDays.isNotEmpty())
            workingDays = workingDays.substring(0, workingDays.length - 1)

        return workingDays
    }

    /**
     * Marks a day as working when either session is active. Days missing from the list keep
     * WeekDays' defaults.
     */
    fun getClinicWorkingDaysAll(clinicWorkingDayList: List<ClinicWorkingDay>): WeekDays {
        var weekDays = WeekDays()

        for (day in clinicWorkingDayList) {
            if (day.is_active_morning == true || day.is_active_evening == true) {
                when (day.day) {
                    "Monday" -> weekDays.monday = true
                    "Tuesday" -> weekDays.tuesday = true
                    "Wednesday" -> weekDays.wednesday = true
                    "Thursday" -> weekDays.thursday = true
                    "Friday" -> weekDays.friday = true
                    "Saturday" -> weekDays.saturday = true
                    "Sunday" -> weekDays.sunday = true
                }
            }
        }

        return weekDays
    }

    /**
     * Returns the full weekday name in the device language; "Jul 03, 2024" gives "Wednesday".
     */
    fun getTodayWeekDay(selectedDate: String): String {
        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // This parse is not wrapped in a try, so a ParseException reaches the caller, unlike in
        // the neighbouring date helpers.
        val date = simpleDateFormat.parse(selectedDate)

        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val dayOfTheWeek = dayFormat.format(date)

        return dayOfTheWeek.toString()
    }

    /**
     * Shifts a "MMM dd, yyyy" date by a number of days. Calendar.add rolls over months and years:
     * "Mar 30, 2024" plus 3 gives "Apr 02, 2024".
     */
    fun getWeekDayDatesByAddDays(selectedDate: String, addDays: Int): String {
        val parser = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        try {
            val date = parser.parse(selectedDate)
            // If parsing fails, the calendar keeps getInstance's current time, so the shift is
            // counted from today instead of the given date.
            calendar.time = date?: Date()
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        calendar.add(Calendar.DATE, addDays);

        val formattedTime = parser.format(calendar.time)
        return formattedTime
    }

    /**
     * Same as getWeekDayDatesByAddDays but subtracts addDays; a negative value moves forward, and
     * unparseable input counts back from today.
     */
    fun getWeekDayDatesByMinusDays(selectedDate: String, addDays: Int): String {
        val parser = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()

        try {
            val date = parser.parse(selectedDate)
            calendar.setTime(date?: Date()); ;
        } catch (exe: ParseException) {
            exe.printStackTrace()
        }

        calendar.add(Calendar.DATE, -addDays); // minus days

        val formattedTime = parser.format(calendar.time)
        return formattedTime
    }

    /**
     * Fixed display order of relations. These are the exact strings getRandomIconForChild matches,
     * so rewording one changes which avatar it gets.
     */
    fun getRelationList(): ArrayList<String> {
        return arrayListOf(
            "Self",
            "Spouse",
            "Father",
            "Mother",
            "Son",
            "Daughter",
            "Brother",
            "Sister",
            "Grand Father",
            "Grand Mother",
            "None of above"
        )
    }

    /**
     * Joins street, area, city and postal code with spaces. Returns "" when the address object is
     * missing or its street is empty. A missing postal code is left out, which leaves a trailing
     * space.
     */
    fun getClinicAddress(clinic: GetClinicListResponse): CharSequence? {
        var clinicAddress = ""
        if (clinic.address != null && clinic.address.address.isNullOrEmpty().not()) {
            val postalCode = clinic.address.postal_code
            val postal =
                if (postalCode.isNullOrEmpty()) "" else postalCode

            clinicAddress =
                "${clinic.address.address} " + "${clinic.address.area} ${clinic.address.city} $postal"
        }
        return clinicAddress
    }

    /**
     * The uri parameter holds a package name. The result is true when the package manager returns
     * info for it, and false on NameNotFoundException.
     */
    fun appInstalledOrNot(context: Context, uri: String): Boolean {
        val pm = context.packageManager
        var app_installed = false
        try {
            val info = pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            app_installed = false
        }
        return app_installed
    }

    /**
     * Puts doctors in a fixed display order. Names from the list below, matched ignoring case, go
     * to slots 0 to 13, and every other doctor is appended after them in input order.
     */
    fun sortDoctorListAsPerGivenList(clinicDoctors: List<ChildDoctor>): List<ChildDoctor> {
        // Placeholders are added for each input doctor and then up to 14, giving max(n, 14)
        // entries, so every fixed slot exists before set is called on it.
        val doctorSortedList = mutableListOf<ChildDoctor>()
        for (doctorIndex in clinicDoctors)
            doctorSortedList.add(ChildDoctor())
        while (doctorSortedList.size < 14)
            doctorSortedList.add(ChildDoctor())

        for (doctorIndex in clinicDoctors) {
            // A duplicate name overwrites the earlier doctor in the same slot, so only the last
            // one with that name is kept.
            if (doctorIndex.doctor_name.equals("Doctor A", true))
                doctorSortedList.set(0, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor B", true))
                doctorSortedList.set(1, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor C", true))
                doctorSortedList.set(2, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor D", true))
                doctorSortedList.set(3, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor E", true))
                doctorSortedList.set(4, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor F", true))
                doctorSortedList.set(5, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor G", true))
                doctorSortedList.set(6, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor H", true))
                doctorSortedList.set(7, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor I", true))
                doctorSortedList.set(8, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor J", true))
                doctorSortedList.set(9, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor K", true))
                doctorSortedList.set(10, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor L", true))
                doctorSortedList.set(11, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor M", true))
                doctorSortedList.set(12, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Radiology Department", true))
                doctorSortedList.set(13, doctorIndex)
            else
                doctorSortedList.add(doctorIndex)

        }

        // Keeps only entries with a non-empty doctor_name. This removes unfilled slots as long as
        // a default ChildDoctor has no name, and it also drops real doctors with empty names.
        // Example: [X, Doctor B], with X unlisted, gives [Doctor B, X].
        val sortedDoctorList = mutableListOf<ChildDoctor>()
        for (doctor in doctorSortedList) {
            if(!doctor.doctor_name.isNullOrEmpty()){
                sortedDoctorList.add(doctor)
            }
        }

        return sortedDoctorList
    }

    /**
     * Five fixed slots. Unlike sortDoctorListAsPerGivenList, doctors not named in the list are not
     * appended and are left out of the result.
     */
    fun sortDoctorListForBhagwatHospital(clinicDoctors: List<ChildDoctor>): List<ChildDoctor> {
        val doctorSortedList = mutableListOf<ChildDoctor>()
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())


        for (doctorIndex in clinicDoctors) {
            if (doctorIndex.doctor_name.equals("Doctor N", true))
                doctorSortedList.set(0, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor O", true))
                doctorSortedList.set(1, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor P", true))
                doctorSortedList.set(2, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor Q", true))
                doctorSortedList.set(3, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor R", true))
                doctorSortedList.set(4, doctorIndex)
        }

        val sortedDoctorList = mutableListOf<ChildDoctor>()
        for (doctor in doctorSortedList) {
            if(!doctor.doctor_name.isNullOrEmpty()){
                sortedDoctorList.add(doctor)
            }
        }

        return sortedDoctorList
    }

    /**
     * Seven fixed slots with the same rule: listed names, matched ignoring case, go to their slot,
     * and unlisted doctors are dropped.
     */
    fun sortDoctorListForDrSandipGupta(clinicDoctors: List<ChildDoctor>): List<ChildDoctor> {
        val doctorSortedList = mutableListOf<ChildDoctor>()
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())
        doctorSortedList.add(ChildDoctor())


        for (doctorIndex in clinicDoctors) {
            if (doctorIndex.doctor_name.equals("Doctor S", true))
                doctorSortedList.set(0, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor T", true))
                doctorSortedList.set(1, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor U", true))
                doctorSortedList.set(2, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor V", true))
                doctorSortedList.set(3, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor W", true))
                doctorSortedList.set(4, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor X", true))
                doctorSortedList.set(5, doctorIndex)
            else if (doctorIndex.doctor_name.equals("Doctor Y", true))
                doctorSortedList.set(6, doctorIndex)

        }

        val sortedDoctorList = mutableListOf<ChildDoctor>()
        for (doctor in doctorSortedList) {
            if(!doctor.doctor_name.isNullOrEmpty()){
                sortedDoctorList.add(doctor)
            }
        }

        return sortedDoctorList
    }

    /**
     * 0..17 is inclusive, so it creates 18 slots, one for each service name below, matched
     * ignoring case. Services not in the list are dropped, and the final pass removes slots that
     * were never filled.
     */
    fun sortServiceListKidsSOS360(clinicServices: List<ClinicsServices>): List<ClinicsServices> {
        val serviceSortedList = mutableListOf<ClinicsServices>()
        for (serviceIndex in 0..17)
            serviceSortedList.add(ClinicsServices())

        for (serviceIndex in clinicServices) {
            if (serviceIndex.service_name.equals("Benign hematology", true))
                serviceSortedList.set(0, serviceIndex)
            else if (serviceIndex.service_name.equals("Bone Tumors", true))
                serviceSortedList.set(1, serviceIndex)
            else if (serviceIndex.service_name.equals("Bone marrow transplant", true))
                serviceSortedList.set(2, serviceIndex)
            else if (serviceIndex.service_name.equals("CAVD Clinic", true))
                serviceSortedList.set(3, serviceIndex)
            else if (serviceIndex.service_name.equals("Chemotherapy", true))
                serviceSortedList.set(4, serviceIndex)
            else if (serviceIndex.service_name.equals("Diagnostic services", true))
                serviceSortedList.set(5, serviceIndex)
            else if (serviceIndex.service_name.equals("Diet and Nutrition", true))
                serviceSortedList.set(6, serviceIndex)
            else if (serviceIndex.service_name.equals("Fertility preservation", true))
                serviceSortedList.set(7, serviceIndex)
            else if (serviceIndex.service_name.equals("Genetic counselling", true))
                serviceSortedList.set(8, serviceIndex)
            else if (serviceIndex.service_name.equals("Head And Neck Tumors", true))
                serviceSortedList.set(9, serviceIndex)
            else if (serviceIndex.service_name.equals("Hemato- Lymphoid", true))
                serviceSortedList.set(10, serviceIndex)
            else if (serviceIndex.service_name.equals("Neuro Oncology", true))
                serviceSortedList.set(11, serviceIndex)
            else if (serviceIndex.service_name.equals("Palliative Clinic", true))
                serviceSortedList.set(12, serviceIndex)
            else if (serviceIndex.service_name.equals("Radiation", true))
                serviceSortedList.set(13, serviceIndex)
            else if (serviceIndex.service_name.equals("Solid Tumours", true))
                serviceSortedList.set(14, serviceIndex)
            else if (serviceIndex.service_name.equals("Surgery", true))
                serviceSortedList.set(15, serviceIndex)
            else if (serviceIndex.service_name.equals("Tumor board/MDT", true))
                serviceSortedList.set(16, serviceIndex)
            else if (serviceIndex.service_name.equals("psycho-oncology", true))
                serviceSortedList.set(17, serviceIndex)
        }

        val sortedServiceList = mutableListOf<ClinicsServices>()
        for (service in serviceSortedList) {
            if(!service.service_name.isNullOrEmpty()){
                sortedServiceList.add(service)
            }
        }

        return sortedServiceList
    }

    /**
     * Joins the non-empty parts in a fixed order, each followed by ", ". Example: area "A", city
     * "B" and country "IN" give "A, B, India". Without a country, the result ends with ", ".
     */
    fun getAddressStringFromAttributes(addressAttributes: ParentAddress): String {
        var address = ""
        var addressBuilder = StringBuilder()
        if (!TextUtils.isEmpty(addressAttributes.address))
            addressBuilder.append(addressAttributes.address + ", ")

        if (!TextUtils.isEmpty(addressAttributes.address_line2))
            addressBuilder.append(addressAttributes.address_line2 + ", ")

        if (!TextUtils.isEmpty(addressAttributes.area))
            addressBuilder.append(addressAttributes.area + ", ")

        if (!TextUtils.isEmpty(addressAttributes.city))
            addressBuilder.append(addressAttributes.city + ", ")

        if (!TextUtils.isEmpty(addressAttributes.district))
            addressBuilder.append(addressAttributes.district + ", ")

        if (!TextUtils.isEmpty(addressAttributes.state))
            addressBuilder.append(addressAttributes.state + ", ")

        if (!TextUtils.isEmpty(addressAttributes.postal_code))
            addressBuilder.append(addressAttributes.postal_code + ", ")

        // Only the exact code "IN" is spelled out as a name; any other country value is appended
        // as stored.
        if (!TextUtils.isEmpty(addressAttributes.country))
            if (addressAttributes.country == "IN") addressBuilder.append("India") else addressBuilder.append(
                addressAttributes.country
            )

        address = addressBuilder.toString()
        return address
    }

    /**
     * True when either the GPS provider or the network provider is enabled, so a device with only
     * one of them switched on still counts as enabled.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Returns versionName and versionCode separated by a space, with the app name and a space in
     * front when showAppName is true. Returns "" if this app's own package cannot be found.
     */
    fun getAppVersion(context: Context, showAppName: Boolean): String {
        val appVersion = try {
            val pInfo: PackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            val version: String? = pInfo.versionName
            val versionCode: Int = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode
            if (showAppName) "${context.resources.getString(R.string.app_name)} $version $versionCode" else "$version $versionCode"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            ""
        }
        return appVersion
    }
}
