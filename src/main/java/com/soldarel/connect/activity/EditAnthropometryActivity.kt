/*
 * Lets the user edit one stored set of growth and vital-sign readings for a patient and send the
 * change to the server. The record to edit arrives as a parcelable extra with a patient id, and
 * its values prefill the form. The five vital-sign fields (temperature, pulse, respiratory rate,
 * blood pressure, oxygen saturation) are hidden for patients under 60 months. Temperature and
 * oxygen saturation are range-checked while typing. The update button runs ordered format checks
 * that stop at the first failure, then sends the request through Retrofit and RxJava; success
 * finishes with result code 1239, and onStop disposes any call still pending.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.graph.AddAnthropometry
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.model.graph.Anthropometry
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EditAnthropometryActivity : BaseActivity() {
    /**
     * May be null or empty; getPatientId then falls back to the selected child held by
     * MedicalHistoryActivity.
     */
    private var patientId: String? = null
    /**
     * Replaced by the intent's record, or an empty Anthropometry when none was passed; its id
     * picks which record the update call targets.
     */
    private var anthropometry = Anthropometry()

    /**
     * Kept so onStop can cancel an update still in flight and stop its callbacks from touching a
     * stopped screen.
     */
    private var disposableUploadWeightHeight: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_anthropometry)
        val title = getString(R.string.hint_update_records)
        setUpActivityToolBar(title)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        patientId = intent.extras?.getString(PARAM_PARENT_ID)
        anthropometry= intent.extras?.getParcelable<Anthropometry>(PARAM_MODEL)?:Anthropometry()

        // Vital-sign fields are shown only when the patient is 60 months old or more, so younger
        // patients see just weight and height.
        if (MedicalHistoryActivity.patientAgeInMonth >= 60) {
            findViewById<TextInputLayout>(R.id.tilTemp).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tilPulse).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tilRespRate).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tilBP).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.tilOxy).visibility = View.VISIBLE
        } else {
            findViewById<TextInputLayout>(R.id.tilTemp).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tilPulse).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tilRespRate).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tilBP).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.tilOxy).visibility = View.GONE
        }
        // removeSuffix drops only a trailing ".0", so "72.0" shows as "72" while "72.5" is kept as
        // is.
        findViewById<TextInputEditText>(R.id.editTextWeight).setText(anthropometry.weight?.removeSuffix(".0"))
        findViewById<TextInputEditText>(R.id.editTextHeight).setText(anthropometry.height?.removeSuffix(".0"))
        findViewById<TextInputEditText>(R.id.editTextTemperature).setText(anthropometry.temperature?.removeSuffix(".0"))
        findViewById<TextInputEditText>(R.id.editTextPulse).setText(anthropometry.heart_rate?.removeSuffix(".0"))
        findViewById<TextInputEditText>(R.id.editTextRespRate).setText(anthropometry.respiratory_rate?.removeSuffix(".0"))
        // Blood pressure holds two numbers, so every ".0" is removed rather than just a trailing
        // one: "120.0/80.0" becomes "120/80".
        findViewById<TextInputEditText>(R.id.editTextBP).setText(anthropometry.blood_pressure?.replace(".0",""))
        findViewById<TextInputEditText>(R.id.editTextOXSat).setText(anthropometry.oxygen_saturation?.removeSuffix(".0"))

        findViewById<AppCompatButton>(R.id.buttonUpdate).setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            validatedEnterData()
        }
        findViewById<TextInputEditText>(R.id.editTextTemperature).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                // Waits until the value is long enough to judge: "98" is checked at two digits,
                // but "10" starts with 1 and could still become "101", so it is checked only at
                // three characters.
                if (arg0.isNotEmpty() && arg0.length > 1 && (arg0.length > 2 || !arg0.startsWith("1"))) {
                    validEnterTemperature()
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        findViewById<TextInputEditText>(R.id.editTextOXSat).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                // Checks from the second character on, so a single digit such as "9" is left alone
                // while the user is still typing.
                if (arg0.isNotEmpty() && arg0.length > 1) {
                    validEnterOxygenSaturation()
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
    }

    /**
     * Called from the temperature watcher; an out-of-range value shows a toast and clears the
     * field, which fires the watcher again with empty text and so does nothing more.
     */
    private fun validEnterTemperature() {
        val temperature: String = findViewById<TextInputEditText>(R.id.editTextTemperature).text.toString()
        val temp = temperature.toDouble()
        // For example "98.6" passes, while "95" or "107" is rejected and cleared.
        if (temp in 96.0..106.0) {
            print(temperature)
        } else {
            AppAndroidUtils.showLongToastMessage("Temperature range should be between 96-106")

            findViewById<TextInputEditText>(R.id.editTextTemperature).setText("")
        }
    }


    private fun validEnterOxygenSaturation() {
        val oxygenSaturation: String = findViewById<TextInputEditText>(R.id.editTextOXSat).text.toString()
        val temp = oxygenSaturation.toDouble()
        // Any value from 0 to 100 is kept; "101" is rejected and the field is cleared.
        if (temp in 0.0..100.0) {
            print(oxygenSaturation)
        } else {
            AppAndroidUtils.showLongToastMessage("Oxygen Saturation should be less than 100")

            findViewById<TextInputEditText>(R.id.editTextOXSat).setText("")
        }
    }

    private fun validatedEnterData() {
        // Weight allows one to three digits with an optional single decimal digit: "72.5" matches,
        // "72.55" and "1000" do not.
        val weightPattern = """\d{1,3}((\.\d{1,1}){0,1})""".toRegex()
        val heightPattern = """\d{1,3}((\.\d){0,1})""".toRegex()
        // Blood pressure must be two or three digits, a slash, then two or three digits, such as
        // "120/80".
        val bpPattern = """^\d{2,3}\/\d{2,3}$""".toRegex()
        val pulsePattern = """\d{1,3}""".toRegex()
        val respirationPattern = """\d{1,2}""".toRegex()
        val weight: String = findViewById<TextInputEditText>(R.id.editTextWeight).text.toString()
        val height: String = findViewById<TextInputEditText>(R.id.editTextHeight).text.toString()
        val temperature: String =
            findViewById<TextInputEditText>(R.id.editTextTemperature).text.toString()
        val pulse: String =
            findViewById<TextInputEditText>(R.id.editTextPulse).text.toString()
        val respiratory: String =
            findViewById<TextInputEditText>(R.id.editTextRespRate).text.toString()
        val bloodPressure: String = findViewById<TextInputEditText>(R.id.editTextBP).text.toString()
        val oxygenSaturation: String = findViewById<TextInputEditText>(R.id.editTextOXSat).text.toString()
        // An empty temperature becomes 0F so the range check below is skipped; text that is not a
        // number shows the range toast and ends validation.
        val temp: Float = if (!TextUtils.isEmpty(temperature)) {
            temperature.toFloatOrNull() ?: run {
                showToast("Temperature range should be between 96-106")
                return
            }
        } else 0F
        // At least one of weight and height must be filled before any other check runs.
        if (weight.isEmpty() && height.isEmpty()) {
            showToast("Weight or Height is required")
            return
        }
        if (weight.isNotEmpty() && !weightPattern.matches(weight)) {
            showToast("Weight should be max 3 digit and 2 digit after decimal")
            return
        }
        if (height.isNotEmpty() && !heightPattern.matches(height)) {
            showToast("Height should be max 3 digit and 1 digit after decimal")
            return
        }
        // Parsed as (temp > 0 and temp < 96) or temp > 106, so 0F from an empty field passes,
        // while 95.5 or 107 fails.
        if (temp > 0F && temp < 96F || temp > 106F) {
            showToast("Temperature range should be between 96-106")
            return
        }
        if (pulse.isNotEmpty() && !pulsePattern.matches(pulse)) {
            showToast("Pulse should be max 3 digit")
            return
        }
        if (respiratory.isNotEmpty() && !respirationPattern.matches(respiratory)) {
            showToast("Respiratory Rate should be max 2")
            return
        }
        if (bloodPressure.isNotEmpty() && !bpPattern.matches(bloodPressure)) {
            showToast("Blood Pressure should be like 120/80")
            return
        }
        // Only whole numbers are compared with 100; a decimal such as "98.5" fails toInt, is
        // caught, and validation goes on without blocking the update.
        if (oxygenSaturation.isNotEmpty()) {
            try {
                val st = oxygenSaturation.toInt()
                if (st > 100) {
                    showToast("Oxygen Saturation should be less than 100")
                    return
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        if (weight.isEmpty() && height.isEmpty() && temperature.isEmpty() && pulse.isEmpty() && respiratory.isEmpty() && bloodPressure.isEmpty() && oxygenSaturation.isEmpty()) {
            AppAndroidUtils.showLongToastMessage(
                "Please enter values"
            )
        } else {
            // All fields go into the request as typed strings, empty ones included, with the id
            // from getPatientId.
            val mRequest = AddWeightHeightRequest(
                AddAnthropometry(
                    getPatientId(),
                    weight,
                    height,
                    temperature,
                    pulse,
                    respiratory,
                    bloodPressure,
                    oxygenSaturation
                )
            )
            // No request is sent without a network; callUpdateUploadWeightHeightApi also checks
            // the connection and shows a toast if it is down.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                callUpdateUploadWeightHeightApi(getPatientId(),mRequest,anthropometry.id?:"")
            }
        }

    }

    /**
     * The intent's patient id wins; a null or empty one falls back to
     * MedicalHistoryActivity.selectedChild.id.
     */
    private fun getPatientId(): String? {
        return if (patientId.isNullOrEmpty()) {
            MedicalHistoryActivity.selectedChild.id
        } else {
            patientId
        }
    }

    /**
     * Calls API to upload weight data
     */
    private fun callUpdateUploadWeightHeightApi(
        childId: String?,
        mRequest: AddWeightHeightRequest,
        anthropometricId: String
    ) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }

        showLoader()

        // The network call runs on the io scheduler, and results come back on the main thread so
        // the loader, toasts and dialogs can be updated.
        disposableUploadWeightHeight =
            RetrofitApiClient.createService(ApiInterface::class.java).callUpdateUploadWeightHeight(
                childId,
                anthropometricId,
                mRequest
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    // On success the server message is shown and the screen closes with the result
                    // code; a 401 goes to the shared authorization handler, and any other status
                    // is parsed into an error dialog.
                    if (response.isSuccessful) {
                        val responseBean = response.body()
                        showToast(responseBean?.message)
                        onBackActivity()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        showAPIErrorDialog(error?.message)
                    }
                }, { e ->
                    dismissLoader()
                    // Transport failures such as a timeout or lost connection land here instead of
                    // in the response branch.
                    showServerError()
                })
    }

    override fun onStop() {
        super.onStop()
        // Disposing on stop drops the pending response, so no result or finish happens after the
        // screen leaves view.
        disposableUploadWeightHeight?.dispose()
        dismissLoader()
    }

    private fun onBackActivity() {
        val intent = Intent()
        // 1239 is the result code handed back to the caller on a successful update.
        setResult(1239, intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        private const val PARAM_PARENT_ID = "parent_id"
        private const val PARAM_MODEL = "MODEL"
        /**
         * The patient id and record are put into the extras read by setUpDataWithView; either may
         * be null.
         */
        fun getIntent(
            activity: Activity?,
            patientId: String?,
            anthropometry: Anthropometry?
        ): Intent {
            val intent = Intent(activity, EditAnthropometryActivity::class.java)
            intent.run {
                putExtra(PARAM_PARENT_ID, patientId)
                putExtra(PARAM_MODEL, anthropometry)
            }
            return intent
        }
    }
}
