/*
 * Shows growth charts for one child and lets the user record a new set of vitals for them.
 * onCreate reads the child passed in the intent, works out the age in months, then fetches the
 * full child details; only when that fetch succeeds does setUpDataWithView build the chart pager,
 * the date picker and the button handlers. Editing weight or height recomputes BMI, and the update
 * button runs validateData, which either shows a single error message or posts the record through
 * callAddUploadWeightHeightApi. A successful post clears the inputs and runs setUpDataWithView
 * again, and onStop disposes both requests.
 */
package com.soldarel.connect.activity.patient

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.soldarel.connect.R
import com.soldarel.connect.activity.FullScreenGraphActivity
import com.soldarel.connect.activity.ViewAnthropometryActivity
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.LineGraphFragment
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.graph.AddAnthropometry
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_vital_details.*

class VitalDetailsActivity : BaseActivity() {

    private var userData = Data()
    private var selectedRecordDate = ""
    // Age in months drives two thresholds: BMI is shown from 60 months, and charts are hidden from
    // 216 months. It is set from the intent model first, then replaced by the server's date of
    // birth.
    private var patientAgeInMonth = 0
    private val reqCode = 1
    private var selectedPatient = Children()
    // Filled by the child-info response. The graph fragments, the date picker's lower bound and
    // the upload request all read from it, so they are correct only after getChildDetails
    // succeeds.
    private var selectedChild = GetChildInfoResponse()
    private var disposableUploadWeightHeight: Disposable? = null
    private var disposableGetChildInfo: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vital_details)

        setUpActivityToolBar(getString(R.string.hint_growth_and_vitals))
        userData = SharedPreferenceManager.getUserInfo(this)
        selectedPatient = intent?.getParcelableExtra("MODEL") ?: Children()
        // Computed here so updateBMI has an age to test before the network response arrives.
        patientAgeInMonth = AppAndroidUtils.getTotalMonthsFromUTCdate(selectedPatient.dob)
        getChildDetails()
        setUpViewListener()
    }

    private fun getChildDetails() {
        showLoader()
        // Without a connection the method returns early, so setUpDataWithView never runs and none
        // of its click listeners are attached.
        if (!NetworkUtilities.isInternet(this)) {
            dismissLoader()
            showToast(getString(R.string.hint_networkError))
            return
        }
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) brings
        // the callback back to it, because the callback updates views.
        disposableGetChildInfo = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetPatientInfo(SharedPreferenceManager.getUserId(this), selectedPatient.id).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        selectedChild = response.body() ?: GetChildInfoResponse()
                        // The fetched response keeps the doctor list from the intent model rather
                        // than whatever the response carries.
                        selectedChild.child_doctors = selectedPatient.child_doctors
                        patientAgeInMonth = AppAndroidUtils.getTotalMonthsFromUTCdate(selectedChild.dob)
                        setUpDataWithView()
                    } else {
                        showAPIErrorDialog(getString(R.string.no_data_available))
                    }
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(response).message!!)
                }
            }, {
                showServerError()
            })
    }

    // Each watcher recomputes BMI only when its own field is non-empty. Clearing a field therefore
    // leaves the last BMI value in place.
    private fun setUpViewListener() {
        editTextWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    updateBMI()
                }
            }
        })
        editTextHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    updateBMI()
                }
            }
        })
    }

    // BMI is weight in kg divided by height in metres squared. Because height is entered in cm,
    // the formula multiplies by 10000; for example 20 kg and 110 cm give 200000 / 12100 ≈ 16.53. A
    // NumberFormatException from non-numeric input is caught, and the view is left unchanged.
    private fun updateBMI() {
        try {
            // BMI is only shown from 60 months of age
            if (patientAgeInMonth >= 60) {
                val weight = editTextWeight.text.toString()
                val height = editTextHeight.text.toString()
                if (weight.isNotEmpty() && height.isNotEmpty()) {
                    val weightInKg = weight.toDouble()
                    val heightInCM = height.toDouble()
                    val bmi = 10000 * weightInKg / (heightInCM * heightInCM)
                    // Dropping a trailing ".0" makes a whole result show cleanly, so 25 kg at 100
                    // cm gives 25.0, which is displayed as "25".
                    editTextBMI.setText(bmi.toString().removeSuffix(".0"))

                    textViewBMIHeader?.visibility = View.VISIBLE
                    editTextBMI?.visibility = View.VISIBLE
                    textViewBMIUnit?.visibility = View.VISIBLE
                }
            } else {
                textViewBMIHeader?.visibility = View.GONE
                editTextBMI?.visibility = View.GONE
                textViewBMIUnit?.visibility = View.GONE
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    fun setUpDataWithView() {
        // graphs are hidden from 216 months (18 years) of age
        if (patientAgeInMonth >= 216) {
            viewPagerGraph?.visibility = View.GONE
            tabIndicator?.visibility = View.GONE
        } else {
            // One LineGraphFragment is built per relevant anthropometric parameter. The loop index
            // i is passed so each fragment knows its page position.
            val anthoList = selectedChild.relevant_anthropometical_parameters
            var i = 0
            val lineGraphFragments = ArrayList<Fragment>()
            while (i < anthoList.size) {
                val anthopometricalParametersType = anthoList[i]
                lineGraphFragments.add(
                    LineGraphFragment.newInstance(
                        anthopometricalParametersType,
                        i, selectedChild.assigned_chart_type?.toUpperCase(Locale.getDefault()), selectedChild.id, selectedChild.name, selectedChild.dob
                    )
                )
                i++
            }
            // The pager is rebuilt from scratch each time this method runs, including after every
            // successful upload.
            val mFragmentPagerAdapter = DoctorPagerAdapter(supportFragmentManager, lineGraphFragments)
            viewPagerGraph?.adapter = mFragmentPagerAdapter
            tabIndicator?.setupWithViewPager(viewPagerGraph)
            viewPagerGraph?.setPageTransformer(true,
                DepthPageTransformer()
            )
            if ("rxHpathy" != "northfieldVetClinic" && "rxHpathy" != "petExpertz"
                && "rxHpathy" != "petswoof"
            ) {
                viewPagerGraph?.visibility = View.VISIBLE
                tabIndicator?.visibility = View.VISIBLE
            } else {
                viewPagerGraph?.visibility = View.GONE
                tabIndicator?.visibility = View.GONE
            }
        }

        // Resets the pager to the first chart, which matters when the method re-runs after an
        // upload.
        viewPagerGraph?.currentItem = 0


        if (baseContext is FullScreenGraphActivity) {
            imageBtnFullScreen?.visibility = View.GONE
            recordLayout?.visibility = View.GONE
        } else {
            imageBtnFullScreen?.visibility = View.VISIBLE
            recordLayout?.visibility = View.VISIBLE
        }

        // The current pager index is passed so the full-screen view opens on the graph being
        // viewed.
        imageBtnFullScreen.setOnClickListener {
            startActivityForResult(
                FullScreenGraphActivity.getIntent(
                    this,
                    viewPagerGraph!!.currentItem, -1
                ), reqCode
            )
        }

        // current system date
        val cal = Calendar.getInstance()
        // These are vars because the date listener below overwrites them. Reopening the picker
        // then starts on the last chosen date instead of today.
        var year = cal.get(Calendar.YEAR)
        var month = cal.get(Calendar.MONTH)
        var day = cal.get(Calendar.DAY_OF_MONTH)
        // Sets the record date to today, both on first setup and whenever the method re-runs after
        // an upload.
        setSelectedDate(day, month, year)

        val listener = DatePickerDialog.OnDateSetListener { _, pickedYear, pickedMonth, dayOfMonth ->
            setSelectedDate(dayOfMonth, pickedMonth, pickedYear)
            day = dayOfMonth
            month = pickedMonth
            year = pickedYear
        }

        textViewRecordDate?.setOnClickListener {
            val datePicker = DatePickerDialog(this, listener, year, month, day)
            val cal1 = Calendar.getInstance()
            // The earliest selectable date is the child's date of birth. If it can't be parsed, it
            // falls back to now, and because the maximum is also now, only today can be picked.
            var minDate = AppAndroidUtils.getDateObjectFromUTC(selectedChild.dob ?: "")
            if (minDate == null) minDate = Date()
            cal1.time = minDate
            datePicker.datePicker.minDate = cal1.timeInMillis
            datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
            datePicker.show()
        }
        editTextOXSat?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Validation waits for at least two characters, so a single digit is never
                // range-checked here.
                if (s.isNotEmpty() && s.length > 1) {
                    validEnterOxygenSaturation()
                }
            }

        })
        buttonUpdateRecord?.setOnClickListener {
            validateData()
        }

        buttonEditRecord?.setOnClickListener {
            startActivityForResult(
                ViewAnthropometryActivity.getIntent(
                    this, patientAgeInMonth,
                    selectedChild.id, selectedChild.dob
                ), reqCode
            )
        }
    }

    private fun validEnterOxygenSaturation() {
        val enterValue = editTextOXSat.text.toString()
        // Values from 0 to 100 inclusive are kept. Anything larger triggers a toast and clears the
        // field.
        if (enterValue.toDouble() in 0.0..100.0) print(enterValue)
        else {
            AppAndroidUtils.showLongToastMessage("Oxygen Saturation should be less than 100")
            editTextOXSat.setText("")
        }
    }

    private fun validateData() {
        // Accepts one to three integer digits with an optional single decimal digit: "12.5"
        // passes, but "12.55" and "1234" fail. reg1h accepts the same strings.
        val reg1 = "\\d{1,3}((\\.\\d{1,1}){0,1})".toRegex()
        val reg1h = "\\d{1,3}((\\.\\d){0,1})".toRegex()
        // Requires two or three digits, a slash, then two or three digits. "120/80" passes, but
        // "120/8" fails.
        val bpReg = "^\\d{2,3}\\/\\d{2,3}$".toRegex()
        val pulseReg = "\\d{1,3}".toRegex()
        val respReg = "\\d{1,2}".toRegex()

        val weight = editTextWeight.text.toString()
        val height = editTextHeight.text.toString()
        val temperature = editTextTemperature.text.toString()
        val pulse = editTextPluse.text.toString()
        val respRate = editTextRespRate.text.toString()
        val bp = editTextBP.text.toString()
        val oxSat = editTextOXSat.text.toString()
        // An empty temperature becomes 0, which skips the range check. Unparseable text becomes
        // Float.MAX_VALUE, so it fails the upper bound and is rejected rather than throwing.
        val temperatureFloat: Float = if (TextUtils.isEmpty(temperature)) 0.0F else temperature.toFloatOrNull() ?: Float.MAX_VALUE
        // The branches are checked in order and only the first match runs, so at most one message
        // is shown. Empty fields pass every format check, and the all-empty case is caught only
        // after them.
        when {
            weight.isNotEmpty() && !(weight.matches(reg1)) -> {
                showToast("Weight should be max 3 digit and 2 digit after decimal")
            }
            height.isNotEmpty() && !(height.matches(reg1h)) -> {
                showToast("Height should be max 3 digit and 1 digit after decimal")
            }
            // Because && binds tighter than ||, this reads as (0 < t < 96) or t > 106. So 95.5 and
            // 107 are rejected, while 98.6 passes.
            temperatureFloat > 0 && temperatureFloat < 96 || temperatureFloat > 106 -> {
                showToast("Temperature range should be between 96-106")
            }
            pulse.isNotEmpty() && !(pulse.matches(pulseReg)) -> {
                showToast("Pulse should be max 3 digit")
            }
            respRate.isNotEmpty() && !(respRate.matches(respReg)) -> {
                showToast("Respiratory Rate should be max 2")
            }
            bp.isNotEmpty() && !(bp.matches(bpReg)) -> {
                showToast("Blood Pressure should be like 120/80")
            }
            // Unparseable input maps to Double.MAX_VALUE, so it is reported as over 100 instead of
            // throwing.
            oxSat.isNotEmpty() && (oxSat.toDoubleOrNull() ?: Double.MAX_VALUE) > 100 -> {
                showToast("Oxygen Saturation should be less than 100")
            }
            weight.isEmpty() && height.isEmpty() && temperature.isEmpty() && pulse.isEmpty()
                    && respRate.isEmpty() && bp.isEmpty() && oxSat.isEmpty() -> {
                AppAndroidUtils.showLongToastMessage("Please enter values")
            }
            else -> {
                // Field values are sent as the raw strings typed. The timestamp joins the chosen
                // record date with the current time before UTC conversion.
                val request = AddWeightHeightRequest(
                    AddAnthropometry(
                        selectedChild.id,
                        weight, height, temperature, pulse, respRate, bp, oxSat,
                        AppAndroidUtils.getUTCDateFromyyyyMMddTHHMMSS("$selectedRecordDate ${AppDateTimeUtils.getCurrentTime()}")
                    )
                )
                if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
                    callAddUploadWeightHeightApi(selectedChild.id ?: "", request)
                } else {
                    showNoInternetDialog()
                }
            }
        }
    }

    private fun callAddUploadWeightHeightApi(childId: String, request: AddWeightHeightRequest) {
        showLoader()
        disposableUploadWeightHeight = RetrofitApiClient.createService(ApiInterface::class.java)
            .callAddUploadWeightHeight(childId, request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    showToast(response.body()?.message)
                    // Emptying the fields fires their watchers, but those call updateBMI only for
                    // non-empty text. That is why BMI is cleared explicitly on the next line.
                    editTextHeight?.setText("")
                    editTextWeight?.setText("")
                    editTextBMI?.setText("")
                    editTextTemperature?.setText("")
                    editTextPluse?.setText("")
                    editTextRespRate?.setText("")
                    editTextBP?.setText("")
                    editTextOXSat?.setText("")
                    // Rebuilds the pager and resets the record date to today, using the
                    // selectedChild already held.
                    setUpDataWithView()
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(response).message!!)
                }
            }, {
                dismissLoader()
                showErrorDialog()
            })
    }

    // Calendar and DatePicker months are zero-based, so 1 is added; a picked March arrives as 2
    // and is written as 3. The label is day/month/year, and selectedRecordDate is year-month-day
    // for the request timestamp.
    private fun setSelectedDate(dayOfMonth: Int, monthOfYear: Int, selectedYear: Int) {
        textViewRecordDate?.text = "${AppAndroidUtils.checkDigit(dayOfMonth)}/" +
                "${AppAndroidUtils.checkDigit(monthOfYear + 1)}/$selectedYear"
        selectedRecordDate = "$selectedYear-${AppAndroidUtils.checkDigit(monthOfYear + 1)}" +
                "-${AppAndroidUtils.checkDigit(dayOfMonth)}"
    }

    inner class DepthPageTransformer : ViewPager.PageTransformer {
        /**
         * In ViewPager, position 0 is the centred page, 1 is one page to the right and -1 is one
         * page to the left. Pages outside that range are reset to their default look.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width

            when {
                position >= 1 -> {
                    view.alpha = 1F
                    view.translationX = 0F
                    view.scaleX = 1F
                    view.scaleY = 1F
                }
                position >= 0 -> {
                    view.alpha = (1 - position).coerceAtLeast(0f)
                    // This offset cancels the pager's own slide, so an incoming page stays in
                    // place while it fades and shrinks. At position 0.5 it has alpha 0.5 and scale
                    // 0.9.
                    view.translationX = pageWidth * -position
                    val scaleFactor = 1 - 0.2f * position
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
                position > -1 -> {
                    view.alpha = (0.1f * position + 1).coerceAtLeast(0f)
                    // A page leaving to the left is pushed back half a page, so it moves at half
                    // speed. At -0.5 its alpha is 0.95.
                    view.translationX = pageWidth * 0.5f * position
                    view.scaleX = 1F
                    view.scaleY = 1F
                }
                else -> {
                    view.alpha = 1F
                    view.translationX = 0F
                    view.scaleX = 1F
                    view.scaleY = 1F
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops either callback from touching views after the activity is no longer
        // visible.
        disposableGetChildInfo?.dispose()
        disposableUploadWeightHeight?.dispose()
    }

    companion object {
        fun getIntent(activity: Activity, children: Children): Intent {
            val i = Intent(activity, VitalDetailsActivity::class.java)
            i.putExtra("MODEL", children)
            return i
        }
    }
}
