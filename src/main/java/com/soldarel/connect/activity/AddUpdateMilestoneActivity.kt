/*
 * Lets the user mark a child's milestone as achieved, pick the date it happened and attach a
 * photo, then sends it to the add or edit milestone endpoint. The achievement date can be set
 * three ways that are kept in sync: the date picker, a years field and a months field. All three
 * are counted from the date of birth of MedicalHistoryActivity.selectedChild, and each writes back
 * into the other two through updateDate and picker.updateDate. A picked image is copied from its
 * content URI into the Downloads folder and uploaded through AWSFileUtils. The returned URL lands
 * in imageUrl through the listener callbacks. On a successful save isDataChanged is set, and the
 * activity finishes with the returned milestone as its result.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.soldarel.connect.R
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.milestone.AddUpdateMilestoneRequest
import com.soldarel.connect.model.milestone.AddUpdateMilestoneResponse
import com.soldarel.connect.model.milestone.MilestoneData
import com.soldarel.connect.model.milestone.MilestoneRequest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_add_update_milestone.*

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Response

/**
 * Acts as its own EasyPermissions callback and AWS upload listener, so both permission results and
 * upload results come back into this instance.
 */
class AddUpdateMilestoneActivity : BaseActivity(), EasyPermissions.PermissionCallbacks, AWSFileUtils.OnAwsImageUploadListener {
    /**
     * Held so onStop can dispose an in-flight save request; the result of a request disposed this
     * way is never delivered.
     */
    private var disposableAddUpdateMilestone: Disposable? = null
    /**
     * Assigned in callAddOrUpdateMilestoneApi to either the add call or the edit call just before
     * it is subscribed.
     */
    private lateinit var milestoneApi: Observable<Response<AddUpdateMilestoneResponse>>
    private var milestoneSwitch = false
    /**
     * Set only after a successful save; decides whether onBackPressed(MilestoneData?) returns
     * RESULT_OK with the saved milestone or just goes back.
     */
    private var isDataChanged: Boolean = false
    /**
     * URL of the attached photo: filled from the incoming milestone, replaced by a finished
     * upload, emptied by the delete dialog, and sent as it stands on save.
     */
    private var imageUrl = ""
    private lateinit var milestoneData: MilestoneData
    /**
     * Achievement date as year-month-day text written by updateDate; converted by
     * getUTCDateFromyyyyMMdd when saving.
     */
    private var milestoneDate = ""
    /**
     * Whole years of the child's current age; the years field is clamped to it.
     */
    var maxYearValue: Int = 0
    /**
     * Upper bound for the months field: the child's extra months when the years field equals
     * maxYearValue, otherwise 11. For a child aged 3 years 4 months, years 3 allows up to 4 months
     * and years 2 allows up to 11.
     */
    var maxMonthValue: Int = 0
    private var minYearValue: Int = 0
    private var minMonthValue: Int = 0
    /**
     * Child's age today as (years, months) from calculateAge, set once in setUpDataWithView.
     */
    lateinit var yearMonthFromChildDOB: Pair<Int, Int>

    companion object {
        private const val ARG_MILESTONE = "ARG_MILESTONE"
        // Callers must start the screen through this intent, since setUpDataWithView reads the
        // milestone from ARG_MILESTONE.
        fun getIntent(activity: Activity, children: MilestoneData): Intent {
            val intent = Intent(activity, AddUpdateMilestoneActivity::class.java)
            intent.putExtra(ARG_MILESTONE, children)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_update_milestone)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        setUpActivityToolBar(getString(R.string.milestones))
        // Falls back to an empty MilestoneData if no extra was passed; achieved must still be
        // non-null on the next lines or the !! throws.
        milestoneData = intent.getParcelableExtra(ARG_MILESTONE) ?: MilestoneData()
        textViewMilestoneText.text = milestoneData.name
        switchMilestone.isChecked = milestoneData.achieved!!
        imageUrl = milestoneData.file ?: ""
        if (!TextUtils.isEmpty(imageUrl)) {
            loadCircularImage(milestoneData.file, imageViewMilestonePic)
        }
        // selectedChild.dob must be set before this screen opens; the age limits and all the years
        // and months conversions below start from it.
        val dateBirth = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!

        // Getting the total years and months since the child's date of birth
        yearMonthFromChildDOB = AppAndroidUtils.calculateAge(dateBirth)
        minYearValue = 0
        maxYearValue = yearMonthFromChildDOB.first
        minMonthValue = 0
        maxMonthValue = 11
        val c = Calendar.getInstance()
        // An existing achievement date is shown and seeds the calendar; otherwise today's date is
        // written through updateDate, so a new milestone defaults to today.
        if (!milestoneData.date_achieved.isNullOrEmpty()) {
            textViewMilestoneDate.text = AppAndroidUtils.getDateFromUTCddMMyyyy(milestoneData.date_achieved!!)
            milestoneDate = AppAndroidUtils.getDateFromUTCyyyyMMdd(milestoneData.date_achieved!!)
            c.time = AppAndroidUtils.getDateObjectFromUTC(milestoneData.date_achieved!!)!!
        } else {
            updateDate(c[Calendar.DAY_OF_MONTH], c[Calendar.MONTH], c[Calendar.YEAR])
        }

        var year = c[Calendar.YEAR]
        var month = c[Calendar.MONTH]
        var day = c[Calendar.DAY_OF_MONTH]

        // Picking a date recomputes years and months from birth to the chosen day and writes them
        // into the fields. That fires the field watchers, so updateDate runs afterwards to record
        // the exact picked day over what the watchers wrote.
        val picker = DatePickerDialog(this, { _, selectedYear, monthOfYear, dayOfMonth ->
            val selectedDate = Calendar.getInstance()
            // Kotlin's indexed set with two indices calls Calendar.set(year, month, day).
            selectedDate[selectedYear, monthOfYear] = dayOfMonth
            //calculate age again and set to years and months
            val dateOfBirth = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!
            val pair = AppAndroidUtils.calculateYearsAndMonths(dateOfBirth, selectedDate.time)
            maxMonthValue = if (editTextYears.text.toString().toIntOrNull() == maxYearValue) {
                yearMonthFromChildDOB.second
            } else {
                11
            }
            editTextYears.setText(pair.first.toString())
            editTextMonths.setText(pair.second.toString())
            updateDate(dayOfMonth, monthOfYear, selectedYear)
            day = dayOfMonth
            month = monthOfYear
            year = selectedYear
        }, year, month, day)

        val minDateCal = Calendar.getInstance()
        minDateCal.time = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)
        // The picker only allows days from the child's birth up to now.
        picker.datePicker.minDate = minDateCal.timeInMillis //child date of birth
        picker.datePicker.maxDate = Calendar.getInstance().timeInMillis //today date

        val dateOfBirth = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!
        // Fills the fields with the age at the seeded date; the watchers are attached only further
        // down, so these setText calls do not feed back into the date.
        val pair = AppAndroidUtils.calculateYearsAndMonths(dateOfBirth, c.time)
        editTextYears.setText(pair.first.toString())
        editTextMonths.setText(pair.second.toString())

        // Initial month cap, following the rule described on maxMonthValue.
        maxMonthValue = if (yearMonthFromChildDOB.first == editTextYears.text.toString().toInt()) {
            yearMonthFromChildDOB.second
        } else {
            11
        }
        textViewMilestoneDate.setOnClickListener {
            picker.show()
        }

        imageViewMilestonePic.setOnClickListener {
            selectImage()
        }

        // Typing years rebuilds the date as birth date plus years plus months, keeping the
        // picker's current day, and pushes it into both the label and the picker.
        editTextYears.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s))
                    return
                // Above the child's age the field is reset to maxYearValue. The setText and append
                // calls re-enter this watcher: the empty text returns early, and the appended
                // value runs the normal path. Example: at age 3 years 4 months, typing 5 shows the
                // toast and leaves 3.
                val years = if (s.toString().toInt() > maxYearValue) {
                    showToast(getString(R.string.error_future_milestone))
                    editTextYears.setText("")
                    editTextYears.append(maxYearValue.toString())
                    maxYearValue
                } else {
                    s.toString().toInt()
                }
                maxMonthValue = if (years == maxYearValue) {
                    yearMonthFromChildDOB.second
                } else {
                    11
                }
                // The months value is clamped only in this calculation, not in its text. With
                // years at 3 and months showing 7 for the child above, 4 months is used.
                val months = minOf(editTextMonths.text.toString().toIntOrNull() ?: 0, maxMonthValue)
                val calendar = Calendar.getInstance()
                calendar.time = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!
                calendar.add(Calendar.YEAR, years)
                calendar.add(Calendar.MONTH, months)
                // Only month and year move; the day stays whatever the picker currently holds.
                val date = picker.datePicker.dayOfMonth
                updateDate(date, calendar[Calendar.MONTH], calendar[Calendar.YEAR])
                picker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], date)
                day = date
                month = calendar[Calendar.MONTH]
                year = calendar[Calendar.YEAR]
            }
        })

        // Same rebuild for the months field, with extra day clamps at the two ends of the allowed
        // range.
        editTextMonths.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s))
                    return
                // Over the cap the field is reset to maxMonthValue, re-entering this watcher the
                // same way as the years watcher.
                val monthValue = if (s.toString().toInt() > maxMonthValue) {
                    showToast(getString(R.string.error_future_milestone))
                    editTextMonths.setText("")
                    editTextMonths.append(maxMonthValue.toString())
                    maxMonthValue
                } else {
                    s.toString().toInt()
                }
                val calendar = Calendar.getInstance()
                calendar.time = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!
                calendar.add(Calendar.YEAR, editTextYears.text.toString().toInt())
                calendar.add(Calendar.MONTH, monthValue)
                var date = picker.datePicker.dayOfMonth
                if (editTextYears.text.toString().toInt() == 0 && monthValue == 0) {
                    date = if (date < calendar[Calendar.DAY_OF_MONTH]) {
                        // a day before the birth day in the birth month falls back to the birth day
                        val calendar = Calendar.getInstance()
                        calendar.time = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)!!
                        calendar[Calendar.DAY_OF_MONTH]
                    } else {
                        picker.datePicker.dayOfMonth
                    }
                }
                // At the child's exact current age, a day past the computed date is replaced by
                // today's day, keeping the result within the picker's maximum. Example: birth day
                // 5, today the 10th, picker on the 25th: 25 is past 5, so the 10th is used.
                if (editTextYears.text.toString().toInt() == yearMonthFromChildDOB.first) {
                    if (monthValue == yearMonthFromChildDOB.second) {
                        date = if (date > calendar[Calendar.DAY_OF_MONTH]) {
                            val calendar = Calendar.getInstance()
                            calendar[Calendar.DAY_OF_MONTH]
                        } else {
                            picker.datePicker.dayOfMonth
                        }
                    }
                }
                updateDate(date, calendar[Calendar.MONTH], calendar[Calendar.YEAR])
                picker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], date)
                day = date
                month = calendar[Calendar.MONTH]
                year = calendar[Calendar.YEAR]
            }
        })

        // Leaving a field empty writes 0 back, which fires its watcher and re-syncs the date.
        editTextYears.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (TextUtils.isEmpty(editTextYears.text.toString().trim())) {
                    editTextYears.setText("0")
                }
            }
        }

        editTextMonths.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (TextUtils.isEmpty(editTextMonths.text.toString().trim())) {
                    editTextMonths.setText("0")
                }
            }
        }
    }

    /**
     * The month arrives zero-based as in Calendar and is shown and stored plus one. The label uses
     * day/month/year and milestoneDate uses year-month-day.
     */
    fun updateDate(selectedDateDay: Int, selectedDateMonth: Int, selectedDateYear: Int) {
        textViewMilestoneDate.text = (AppAndroidUtils.checkDigit(selectedDateDay) + "/" + AppAndroidUtils.checkDigit(selectedDateMonth + 1) + "/" + selectedDateYear)
        milestoneDate = "${selectedDateYear}-${AppAndroidUtils.checkDigit(selectedDateMonth + 1)}-${AppAndroidUtils.checkDigit(selectedDateDay)}"
    }

    /**
     * Asks for any openable content limited to the listed image MIME types; request code 128 must
     * match the one handled in onActivityResult.
     */
    private fun selectImage() {
        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        val pickFileIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickFileIntent.type = "*/*"
        pickFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(pickFileIntent, 128)
    }

    /**
     * Called by EasyPermissions after a grant; reopens the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        selectImage()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    /**
     * Forwarding the result to EasyPermissions is what routes it to onPermissionsGranted and
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A picked file is first copied to local storage, since the upload takes a file path rather
     * than a content URI; a pick that yields no path stops with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            128 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val uri = data?.data
                    val realPath = getRealPathFromURI(uri)
                    if (realPath.isNullOrEmpty()) {
                        AppAndroidUtils.showLongToastMessage(getString(R.string.cannot_open_this_file))
                        return
                    }
                    val externalFile: File = File(realPath)
                    uploadFile(externalFile)
                }
            }
        }
    }

    /**
     * Upload listener callback: stores the returned URL so the next save sends it, and shows it in
     * the image view.
     */
    override fun onSuccess(imgUrl: String) {
        imageUrl = imgUrl
        loadCircularImage(imgUrl, imageViewMilestonePic)
    }

    /**
     * Save requires the achieved switch to be on and the date label to hold something other than
     * the select-date placeholder. The request reuses the milestone's id, name and age from the
     * launching intent.
     */
    fun onSaveButtonClick(view: View) {
        milestoneSwitch = switchMilestone.isChecked
        if (!milestoneSwitch) {
            showToast(getString(R.string.error_switch_milestone))
            return
        }
        if (textViewMilestoneDate.text == getString(R.string.select_date)) {
            showToast(getString(R.string.error_milestone_date))
            return
        }
        val request = AddUpdateMilestoneRequest(MilestoneRequest(milestoneData.id,
                milestoneData.name, milestoneData.age, AppAndroidUtils.getUTCDateFromyyyyMMdd(milestoneDate), milestoneSwitch, imageUrl))
        callAddOrUpdateMilestoneApi(request)
    }

    /**
     * Resets the switch, label and fields; the two setText calls fire the field watchers described
     * above.
     */
    fun onClearButtonClick(view: View) {
        switchMilestone.isChecked = false
        textViewMilestoneDate.text = getString(R.string.select_date)
        editTextMonths.setText("0")
        editTextYears.setText("0")
    }

    /**
     * No network stops the save before the loader is shown. A milestone without child_id is added,
     * otherwise edited; the two calls take milestone_id in different argument positions.
     */
    private fun callAddOrUpdateMilestoneApi(request: AddUpdateMilestoneRequest) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        showLoader()
        val userId = SharedPreferenceManager.getUserId(this)
        if (milestoneData.child_id.isNullOrEmpty()) {
            milestoneApi = RetrofitApiClient.createService(ApiInterface::class.java)
                    .callAddMilestone(userId, MedicalHistoryActivity.selectedChild.id
                            ?: "", request, request.milestone?.milestone_id!!)
        } else {
            milestoneApi = RetrofitApiClient.createService(ApiInterface::class.java)
                    .callEditMilestone(userId, MedicalHistoryActivity.selectedChild.id
                            ?: "", request.milestone!!.milestone_id!!, request)
        }
        // The request runs on the io scheduler and results are handled on the main thread. A
        // success finishes the screen with the returned child_milestone, a 401 goes to
        // handleAuthorizationFailed, and other codes show the parsed error message. The loader is
        // dismissed in every branch.
        disposableAddUpdateMilestone = milestoneApi.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    if (it.isSuccessful) {
                        isDataChanged = true
                        showToast(it.body()?.message)
                        onBackPressed(it.body()?.child_milestone)
                    } else if (it.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(it)
                        showToast(error.message)
                    }
                    dismissLoader()
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Upload listener callbacks: failures are shown as a toast, and upload progress maps to the
     * activity's loader.
     */
    override fun onError(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }

    /**
     * Starts the upload with this activity as listener; the result arrives in onSuccess or
     * onError.
     */
    private fun uploadFile(externalFile: File) {
        AWSFileUtils(this, externalFile.absolutePath, this).beginUpload()
    }

    /**
     * get realPath from URI
     */
    private fun getRealPathFromURI(contentUri: Uri?): String? {
        // Returns the path of a local copy of the picked content. It returns null when the URI is
        // missing, the query yields no cursor or row, the target would leave the Downloads folder,
        // or anything throws.
        var realPath: String? = null
        try {
            val proj = arrayOf(OpenableColumns.DISPLAY_NAME)
            if (contentUri == null) return realPath

            val cursor = contentResolver.query(contentUri, proj, null, null, null) ?: return realPath
            cursor.use {
                if (!it.moveToFirst()) {
                    realPath = null
                } else {
                    val displayName = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    val root = Environment.getExternalStorageDirectory().toString()
                    val downloadsDir = File(root, Environment.DIRECTORY_DOWNLOADS)
                    // Only the last path segment of the display name is kept, and a name already
                    // present gets a millisecond timestamp prefix, so photo.jpg becomes
                    // <millis>_photo.jpg.
                    val outputFile = File(downloadsDir, File("$displayName").name)
                        .let { if (it.exists()) File(downloadsDir, "${System.currentTimeMillis()}_${it.name}") else it }
                    // Comparing canonical parents rejects any name that resolves outside the
                    // Downloads folder.
                    if (outputFile.canonicalFile.parentFile != downloadsDir.canonicalFile) {
                        realPath = null
                    } else {
                        val inputStream = contentResolver.openInputStream(contentUri)
                        val outputStream: OutputStream = FileOutputStream(outputFile)
                        // realPath stays null when the input stream cannot be opened; both streams
                        // are closed by hand afterwards.
                        realPath = inputStream?.let { stream ->
                            copyFileStream(stream, outputStream)
                            outputFile.absolutePath
                        }
                        inputStream?.close()
                        outputStream.close()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return realPath
    }

    /**
     * Copies in 1024-byte chunks until read returns no more bytes; closing either stream is left
     * to the caller.
     */
    private fun copyFileStream(`in`: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        while (`in`.read(buffer).also { read = it } > 0) {
            out.write(buffer, 0, read)
        }
    }

    /**
     * Disposing here drops any pending save result, so leaving the screen mid-request means the
     * result is never handled.
     */
    override fun onStop() {
        super.onStop()
        disposableAddUpdateMilestone?.dispose()
        dismissLoader()
    }

    /**
     * After a save, the milestone goes back under the MODEL extra with RESULT_OK; otherwise this
     * behaves as a normal back press.
     */
    fun onBackPressed(childMilestone: MilestoneData?) {
        if (isDataChanged) {
            val intent = Intent()
            intent.putExtra("MODEL", childMilestone)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * After confirmation, removing the photo only clears imageUrl and restores the placeholder
     * icon; the change reaches the server with the next save.
     */
    fun onDeletePhotoButtonClick(view: View) {
        if (TextUtils.isEmpty(imageUrl)) {
            showToast(getString(R.string.error_no_image))
            return
        }
        val alert: AlertDialog = AlertDialog.Builder(this).create()
        alert.setTitle(getString(R.string.milestones))
        alert.setMessage(getString(R.string.popup_msg_delete_image))
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes)) { _, _ ->
            imageUrl = ""
            imageViewMilestonePic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add_image))
        }
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no)) { _, _ ->
            alert.dismiss()
        }
        alert.show()
    }
}
