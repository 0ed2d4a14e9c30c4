/*
 * Shows a patient's growth and vital-sign readings as swipeable tabs, and offers a dialog to edit
 * a reading's weight and height. onCreate reads the age in months, patient id and date of birth
 * from the launching intent, then fetchAnthroDetails either requests the reading list or shows a
 * retry layout when offline. setUpDataWithView splits the response into one list per measure and
 * builds the pager, with the set of pages chosen by age. A successful edit sends an update and
 * then reloads the list; both requests share one Disposable field, which onStop disposes.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.soldarel.connect.R
import com.soldarel.connect.adapters.ViewAnthropometryPagerAdapter
import com.soldarel.connect.animation.ZoomOutPageTransformer
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.graph.AddAnthropometry
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.model.graph.Anthropometry
import com.soldarel.connect.model.graph.GetUploadWeightHeightListResponse
import com.soldarel.connect.model.graph.ShowAnthropometry
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_view_anthropometry.*

class ViewAnthropometryActivity : BaseActivity() {

    companion object {
        /**
         * Builds the launch intent; the extra keys "age", "child_id" and "dob" must match the keys
         * onCreate reads back.
         */
        fun getIntent(activity: Activity, patientAgeInMonth: Int?, patientId: String?, patientDOB: String?): Intent {
            return Intent(activity, ViewAnthropometryActivity::class.java).apply {
                putExtra("age", patientAgeInMonth)
                putExtra("child_id", patientId)
                putExtra("dob", patientDOB)
            }
        }
    }

    // Decides which pages setUpDataWithView builds; it stays 0 when no age extra arrives.
    private var patientAgeInMonth = 0
    // Both the list fetch and the update request are stored here, and a new request overwrites the
    // reference, so only the most recent one is disposed in onStop.
    private var disposableUploadWeightHeight: Disposable? = null
    // Set in onCreate, falling back to an empty string when the extra is absent, and sent as the
    // child id in every request.
    private lateinit var patientId: String
    private lateinit var patientDob: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_anthropometry)
        // Bundle.getInt yields 0 for a missing key, so an absent age selects the under-60-month
        // page set.
        patientAgeInMonth = intent.extras?.getInt("age") ?: 0
        patientId = intent.extras?.getString("child_id") ?: ""
        patientDob = intent.extras?.getString("dob") ?: ""
        setUpActivityToolBar(getString(R.string.hint_growth_and_vitals))
        fetchAnthroDetails()
    }

    // Used at start-up, by the retry text and after request code 1239 returns.
    fun fetchAnthroDetails() {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            callGetUploadWeightHeightListApi(patientId)
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for this request code triggers a reload, whatever the resultCode.
        if (requestCode == 1239) {
            fetchAnthroDetails()
        }
    }

    // A record can carry several measures, and it lands in every list whose field is non-empty;
    // for example, a record with weight "12" and an empty height appears only on the Weight page.
    private fun setUpDataWithView(response: GetUploadWeightHeightListResponse) {
        val listPagers = arrayListOf<ShowAnthropometry>()
        val weightList = response.anthropometries.filter { !TextUtils.isEmpty(it.weight) }
        val heightList = response.anthropometries.filter { !TextUtils.isEmpty(it.height) }
        val headCircumferenceList = response.anthropometries.filter { !TextUtils.isEmpty(it.head_circumference) }
        val temperatureList = response.anthropometries.filter { !TextUtils.isEmpty(it.temperature) }
        val heartRateList = response.anthropometries.filter { !TextUtils.isEmpty(it.heart_rate) }
        val respiratoryRateList = response.anthropometries.filter { !TextUtils.isEmpty(it.respiratory_rate) }
        val bloodPressureList = response.anthropometries.filter { !TextUtils.isEmpty(it.blood_pressure) }
        val oxygenSaturationList = response.anthropometries.filter { !TextUtils.isEmpty(it.oxygen_saturation) }
        listPagers.clear()
        // Clearing the old pages first lets a reload after an update replace the previous
        // adapter's content.
        viewPager?.removeAllViews()
        viewPager?.invalidate()
        listPagers.add(ShowAnthropometry("Weight",weightList))
        listPagers.add(ShowAnthropometry("Height", heightList))
        // Over 60 months gives seven pages (Weight, Height and five vitals); at 60 months or less
        // there are three (Weight, Height, Head Circumference).
        if (patientAgeInMonth>60){
            listPagers.add(ShowAnthropometry("Temperature", temperatureList))
            listPagers.add(ShowAnthropometry("Pulse", heartRateList))
            listPagers.add(ShowAnthropometry("Respiratory Rate", respiratoryRateList))
            listPagers.add(ShowAnthropometry("Blood Pressure", bloodPressureList))
            listPagers.add(ShowAnthropometry("Oxygen Saturation", oxygenSaturationList))
        }else{
            listPagers.add(ShowAnthropometry("Head Circumference",headCircumferenceList))
        }

        viewPager?.adapter = ViewAnthropometryPagerAdapter(supportFragmentManager, patientId, listPagers)
        viewPager?.setPageTransformer(true, ZoomOutPageTransformer())
        // Keeping as many off-screen pages as there are pages means no page is destroyed and
        // recreated while swiping.
        viewPager.offscreenPageLimit = listPagers.size
        tabLayout?.setupWithViewPager(viewPager)
        hideErrorLayout()
    }

    // The request runs on the io scheduler and its callbacks run on the main thread, where views
    // are touched.
    private fun callGetUploadWeightHeightListApi(childId: String) {
        showLoader()
        disposableUploadWeightHeight = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetUploadWeightHeightList(childId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    // A null body falls back to an empty response, so the pager is still built,
                    // with empty lists.
                    setUpDataWithView(response.body() ?: GetUploadWeightHeightListResponse())
                }
                else if (response.code() ==401) {
                    handleAuthorizationFailed()
                }
                else {
                    // Other HTTP failures show the server's parsed message; the earlier pages stay
                    // as they were.
                    val messages = ErrorUtils.parseError(response).message
                    showAPIErrorDialog(messages!!)
                }
            }) { throwable ->
                dismissLoader()
                // Transport failures and exceptions from the stream end here.
                showServerError()
            }
    }

    private fun showErrorLayout(messages: String) {
        tabLayout?.visibility = View.GONE
        viewPager?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE
        textViewNoData?.text = messages
        // The retry text appears only when the message equals the no-internet string, and it calls
        // fetchAnthroDetails again.
        if (messages == getString(R.string.no_internet_connection)) {
            textViewRetry?.visibility = View.VISIBLE
        } else {
            textViewRetry?.visibility = View.GONE
        }
        textViewRetry?.setOnClickListener { fetchAnthroDetails() }
    }

    // Reverses showErrorLayout, except that textViewNoData keeps whatever text it last had.
    private fun hideErrorLayout() {
        tabLayout?.visibility = View.VISIBLE
        viewPager?.visibility = View.VISIBLE
        layoutNoInternet?.visibility = View.GONE
    }

    private fun onEditClick(anthropometry: Anthropometry) {
        // Only records whose recorded_by_role lowercases to "parent" open the dialog; other
        // records are ignored. The record's capture_date and id must be present here.
        if (!TextUtils.isEmpty(anthropometry.recorded_by_role) && anthropometry.recorded_by_role?.toLowerCase(Locale.getDefault()) == "parent") {
            showAddUpdateRecordDialog(
                weight = anthropometry.weight ?: "",
                height = anthropometry.height ?: "",
                dateUtc = anthropometry.capture_date!!,
                anthropometricId = anthropometry.id!!
            )
        }
    }

    // Fills the dialog with the record's values and wires its buttons; the update itself happens
    // in validateData.
    private fun showAddUpdateRecordDialog(weight: String = "", height: String = "", dateUtc: String = "", anthropometricId: String = "") {

        val viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_add_edit_upload_weight_height, null)

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setView(viewDialog)
        // Since the dialog cannot be cancelled, it closes only through Cancel or a successful
        // update.
        builder.setCancelable(false)
        val alertDialog = builder.create()
        val textViewHeader: TextView = viewDialog.findViewById(com.soldarel.connect.rxhpathy.R.id.textViewHeader)
        val edtWeight: EditText = viewDialog.findViewById(com.soldarel.connect.rxhpathy.R.id.editTextWeight)
        val edtHeight: EditText = viewDialog.findViewById(com.soldarel.connect.rxhpathy.R.id.editTextHeight)
        val txtDate: TextView = viewDialog.findViewById(com.soldarel.connect.rxhpathy.R.id.textViewDate)
        val mButtonCancel: Button = viewDialog.findViewById(R.id.buttonCancelDialog)
        val mButtonEdit: Button = viewDialog.findViewById(R.id.buttonUpdateDialog)
        textViewHeader.text = getString(R.string.edit_anthropometry_detail)
        mButtonEdit.text = getString(R.string.update)
        var selectedDate = ""
        val myCalendar = Calendar.getInstance()

        // Values like "12.0" are shown as "12", while "12.5" is left unchanged.
        edtWeight.setText(weight.removeSuffix(".0"))
        edtHeight.setText(height.removeSuffix(".0"))
        // The date is kept in two forms: selectedDate for the request and the dd/MM/yyyy text for
        // display.
        selectedDate = AppAndroidUtils.getDateFromUTCyyyyMMdd(dateUtc)
        txtDate.text = AppAndroidUtils.getDateFromUTCddMMyyyy(dateUtc)
        txtDate.isFocusableInTouchMode = false
        txtDate.isFocusable = false
        // A disabled view does not deliver clicks, so in this dialog the date stays the record's
        // original date.
        txtDate.isEnabled = false
        txtDate.setBackgroundResource(R.color.light_gray)
        // The picker's starting date is today, not the record's date.
        var year = myCalendar.get(Calendar.YEAR)
        var month = myCalendar.get(Calendar.MONTH)
        var day = myCalendar.get(Calendar.DAY_OF_MONTH)

        txtDate.setOnClickListener {
            // monthOfYear is zero-based, so March arrives as 2 and is written as 3; the picked
            // values also become the starting point if the picker is reopened.
            val datePickerDialog = DatePickerDialog(this, { _, yearPicker, monthOfYear, dayOfMonth ->
                txtDate.text = "${AppAndroidUtils.checkDigit(dayOfMonth)}" + "/" + AppAndroidUtils.checkDigit(
                    monthOfYear + 1) + "/" + yearPicker
                selectedDate =
                    "${yearPicker}-${AppAndroidUtils.checkDigit(monthOfYear + 1)}-${AppAndroidUtils.checkDigit(dayOfMonth)}"
                year = yearPicker
                month = monthOfYear
                day = dayOfMonth
            }, year, month, day)

            // dates before the patient's birth cannot be picked
            val myCalTarget: Calendar = Calendar.getInstance()
            // The patient's date of birth is the earliest date that can be picked, and the current
            // moment is the latest.
            myCalTarget.time = AppAndroidUtils.getDateObjectFromUTC(patientDob)
            datePickerDialog.datePicker.minDate = myCalTarget.timeInMillis
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
            datePickerDialog.show()
        }
        // Trimmed values are passed on, so input made only of spaces counts as empty.
        mButtonEdit.setOnClickListener {
            validateData(
                alertDialog,
                edtWeight.text.trim().toString(),
                edtHeight.text.trim().toString(),
                selectedDate,
                anthropometricId
            )
        }
        mButtonCancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    private fun validateData(
        alertDialog: AlertDialog,
        weight: String,
        height: String,
        selectedDate: String,
        anthropometricId: String
    ) {
        // A request needs at least one of weight or height; a toast is shown and nothing is sent
        // when both are empty.
        if (TextUtils.isEmpty(weight) && TextUtils.isEmpty(height)) {
            showToast(getString(R.string.error_weight_or_height))
            return
        }
        if (TextUtils.isEmpty(selectedDate)) {
            showToast(getString(R.string.error_select_date))
            return
        }

        // The chosen date is converted back to UTC before it is sent.
        val request = AddWeightHeightRequest(
            AddAnthropometry(
                patientId, weight, height, AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
            )
        )
        callUpdateUploadWeightHeightApi(alertDialog, patientId, request, anthropometricId)
    }

    private fun callUpdateUploadWeightHeightApi(
        alertDialog: AlertDialog,
        childId: String,
        addWeightHeightRequest: AddWeightHeightRequest,
        anthropometricId: String
    ) {
        // When offline, a toast is shown and the dialog stays open so the input is not lost.
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        showLoader()
        disposableUploadWeightHeight = RetrofitApiClient.createService(ApiInterface::class.java)
            .callUpdateUploadWeightHeight(
                childId, anthropometricId, addWeightHeightRequest
            )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                // On success the dialog closes, the server's message is shown, and the list is
                // fetched again so the pages show the edit.
                if (response.isSuccessful) {
                    alertDialog.dismiss()
                    val apiResponse: CommonResponse<Any>? = response.body()
                    showToast(apiResponse?.message)
                    callGetUploadWeightHeightListApi(patientId)
                } else if (response.code() ==401) {
                    handleAuthorizationFailed()
                }else {
                    val messages = ErrorUtils.parseError(response).message
                    // On failure the dialog stays open, so the values can be corrected and resent.
                    showAPIErrorDialog(messages)
                }
            }) { throwable ->
                dismissLoader()
                showServerError()
            }
    }


    override fun onStop() {
        super.onStop()
        // Disposing stops a late response from reaching views once the activity is no longer
        // visible; the loader is dismissed because its callback will not run.
        disposableUploadWeightHeight?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back transition runs after super has started finishing the activity.
        startBackAnimation(this)
    }

}
