/*
 * Lets the user pick two patients from a list passed in through the intent, request an OTP for
 * merging them, and then confirm the merge with that OTP. Typing in either autocomplete filters
 * the list locally by name through performSearch and populateSearchResult. The adapter reports the
 * chosen row back through itemSelected, which stores it in mFirstPatient or mSecondPatient. The
 * send-OTP request must succeed before the validate section becomes visible, and both requests
 * read the same two selections. When a child has no mobile number of its own, the signed-in user's
 * mobile is used in its place. Subscriptions are disposed in onStop.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.adapters.SearchPatientAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.model.user.MergeChild
import com.soldarel.connect.model.user.VerifyMobileMerge
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_merge_family_member.*
import java.util.ArrayList
import java.util.Locale

/**
 * The activity is its own adapter callback, so a pick from either dropdown comes back through
 * itemSelected with the type tag that was given to that adapter.
 */
class MergeFamilyMemberActivity : BaseActivity(),
    SearchPatientAdapter.GetChildNameDataCallback {

    /**
     * Signed-in user's data, loaded in onCreate. Its mobile is the fallback number for children
     * without one, resource_id becomes parent_id in the merge request, and id is passed to the OTP
     * request.
     */
    private var userData: Data = Data()
    private var disposableSendOTP: Disposable? = null
    private var disposableVerifyMobile: Disposable? = null
    private var disposableSearchPatient: Disposable? = null

    /**
     * Full candidate list that searches filter. It stays empty if the intent has no list, and
     * every search then finds nothing.
     */
    private var childrenList: ArrayList<Children> = ArrayList()

    /**
     * Both selections start as empty Children objects, so validatedEnterData treats a null or
     * empty name as "not chosen yet" until itemSelected replaces them.
     */
    private var mFirstPatient: Children = Children()
    private var mSecondPatient: Children = Children()

    companion object {
        // Flavour name of this build; pet clinic flavours use a pet-specific title
        private const val AUTHORITY_NAME = "clinicFlavourMain"

        // Puts the list under "MODEL_LIST", the same key onCreate reads back with
        // getParcelableArrayListExtra. Children must therefore be Parcelable.
        fun getIntent(activity: Activity, childrenList: ArrayList<Children>): Intent {
            val intent = Intent(activity, MergeFamilyMemberActivity::class.java)
            intent.putExtra("MODEL_LIST", childrenList)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_family_member)
        // Loaded first because the fallback mobile numbers and both requests read it later.
        userData = SharedPreferenceManager.getUserInfo(this)

        val dataModel = intent.getParcelableArrayListExtra<Children>("MODEL_LIST")
        if (dataModel != null) {
            childrenList = dataModel
        }

        if (AUTHORITY_NAME == "vetClinicOne" || AUTHORITY_NAME == "vetClinicTwo"
            || AUTHORITY_NAME == "vetClinicThree"
        ) {
            val title = getString(R.string.merge_pet_member)
            setUpActivityToolBar(title)
        } else {
            val title = getString(R.string.hint_merge_family_member)
            setUpActivityToolBar(title)
        }
        setUpDataWithView()
    }

    private fun setUpDataWithView() {

        // Only non-empty text triggers a search; clearing the field keeps the previous adapter and
        // the previous selection. The setText call in itemSelected also fires this watcher, which
        // rebuilds the adapter using the chosen full name as the query.
        autoCompleteFirstPatient?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    performSearch(s.toString(), "first_patient")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        autoCompleteSecondPatient?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    performSearch(s.toString(), "second_patient")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        buttonSendOTP?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            validatedEnterData()
        }

        buttonValidateMerge?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            validatedMergeEnterData()
        }

    }

    /**
     * Checks run in order: empty, then length not equal to 4, then network. For example, "123"
     * fails the second check. The confirmation dialog opens only when all checks pass and a
     * network is available.
     */
    private fun validatedMergeEnterData() {
        if (editTextOTP?.text.toString().isEmpty()) {
            editTextOTP?.error = "OTP is required"
            editTextOTP?.requestFocus()
        } else if (editTextOTP?.text.toString().length != 4) {
            editTextOTP?.error = "Please enter valid OTP"
            editTextOTP?.requestFocus()
        } else if (AppAndroidUtils.isNetWorkAvailable()) {
            showAlertDialog()
        }
    }

    private fun showAlertDialog() {
        AppAndroidUtils.openAlertDialog(
            this,
            "Alert!",
            "Are you sure you want to merge these two patients?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    callMergePatientAPI()
                }
            })
    }

    /**
     * The first patient is sent as source_child and the second as child_to_be_merged. Each id is
     * converted to Int and stays null when the id is null.
     */
    private fun callMergePatientAPI() {
        showLoader()
        val requestBody = VerifyMobileMerge()
        requestBody.parent_id = userData.resource_id?.toInt()
        requestBody.source_child = mFirstPatient.id?.toInt()
        requestBody.child_to_be_merged = mSecondPatient.id?.toInt()
        // Parsed as an integer, so an OTP such as "0123" is sent as 123.
        requestBody.otp = editTextOTP.text.toString().toInt()
        // Uses the same fallback rule as new_mobile_no in validatedEnterData, so the number here
        // matches the one the OTP step used for the second patient.
        if (mSecondPatient.child_mobile == null || mSecondPatient.child_mobile?.isEmpty() == true) {
            requestBody.mobile_no = userData.mobile
        } else {
            requestBody.mobile_no = mSecondPatient.child_mobile
        }

        // The request runs on the io scheduler and the result is handled on the main thread.
        // Success opens the dashboard, 401 goes to handleAuthorizationFailed, and any other code
        // shows the parsed error message. The loader is dismissed on every path. The subscription
        // is kept so onStop can dispose it.
        val disposable: Disposable? =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .putMergeChildren(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        showToastLong("Family member successfully merged")
                        openDashboardActivity()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        showToast(error.message)
                    }
                    dismissLoader()
                }, {
                    dismissLoader()
                    showServerError()
                })
        disposableVerifyMobile = disposable
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this screen and the rest of the task, so
        // pressing back from the dashboard cannot return to the finished merge.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Both patients must be chosen, checked by name. mobile_no comes from the first patient, while
     * child_name and new_mobile_no come from the second. For example, if the first patient has no
     * child_mobile, mobile_no is set to userData.mobile.
     */
    private fun validatedEnterData() {
        if (mFirstPatient.name.isNullOrEmpty()) {
            autoCompleteFirstPatient.error = "First Patient is required"
            autoCompleteFirstPatient.requestFocus()
        } else if (mSecondPatient.name.isNullOrEmpty()) {
            autoCompleteSecondPatient.error = "Second Patient is required"
            autoCompleteSecondPatient.requestFocus()
        } else {
            val requestBody = MergeChild()

            if (mFirstPatient.child_mobile == null || mFirstPatient.child_mobile?.isEmpty() == true) {
                requestBody.mobile_no = userData.mobile
            } else {
                requestBody.mobile_no = mFirstPatient.child_mobile
            }
            requestBody.child_name = mSecondPatient.name

            if (mSecondPatient.child_mobile == null || mSecondPatient.child_mobile?.isEmpty() == true) {
                requestBody.new_mobile_no = userData.mobile
            } else {
                requestBody.new_mobile_no = mSecondPatient.child_mobile
            }
            if (AppAndroidUtils.isNetWorkAvailable()) {
                callSentOTPAPI(requestBody)
            }
        }
    }

    /**
     * On success both patient fields are disabled, the send button is hidden and llValidate is
     * shown. The selections used for the OTP therefore cannot change before the merge call reads
     * them. On failure the form stays editable so the user can retry.
     */
    private fun callSentOTPAPI(mergeChild: MergeChild) {
        showLoader()
        val disposable: Disposable? =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .putSendOtpToMergeChild(userData.id, mergeChild)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        showToastLong(response.body()?.message)

                        autoCompleteFirstPatient.isEnabled = false
                        autoCompleteSecondPatient.isEnabled = false

                        buttonSendOTP?.visibility = View.GONE

                        llValidate?.visibility = View.VISIBLE
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        showToast(error.message)
                    }
                    dismissLoader()
                }, {
                    dismissLoader()
                    showServerError()
                })
        disposableSendOTP = disposable
    }

    /**
     * Case-insensitive substring match using the default locale. For example, the query "an"
     * matches both "Ann" and "Diana". Children with a null name never match. An empty result still
     * produces a new, empty adapter.
     */
    private fun performSearch(query: String, type: String) {

        val resulList = ArrayList<Children>()
        for (childrenModel in childrenList) {
            if (childrenModel.name?.lowercase(Locale.getDefault())
                    ?.contains(query.lowercase(Locale.getDefault())) == true
            ) {
                resulList.add(childrenModel)
            }
        }
        populateSearchResult(resulList, type)
    }

    /**
     * The type tag decides which slot is filled. A null patient resets that slot to an empty
     * Children object, which then fails the required-name check in validatedEnterData.
     */
    override fun itemSelected(patient: Children?, type: String) {
        AppAndroidUtils.hideKeyboard(this)
        if (type == "first_patient") {
            mFirstPatient = patient ?: Children()
            autoCompleteFirstPatient?.setText(mFirstPatient.name)
            // Places the cursor at the end of the inserted name.
            autoCompleteFirstPatient?.setSelection(autoCompleteFirstPatient.text.toString().length)

            textViewDobFP?.text =
                AppDateTimeUtils.getDOBFromServerDate(mFirstPatient.dob)
            textViewGenderFP?.text = mFirstPatient.gender
            // Shows the same fallback number that the requests will send for this patient.
            if (mFirstPatient.child_mobile == null || mFirstPatient.child_mobile?.isEmpty() == true) {
                textViewMobileNoFP?.text = userData.mobile
            } else {
                textViewMobileNoFP?.text = mFirstPatient.child_mobile
            }

            llFPDetails?.visibility = View.VISIBLE
            autoCompleteFirstPatient?.dismissDropDown()
        } else if (type == "second_patient") {
            mSecondPatient = patient ?: Children()
            autoCompleteSecondPatient?.setText(mSecondPatient.name)
            autoCompleteSecondPatient?.setSelection(autoCompleteSecondPatient.text.toString().length)

            textViewDobSP?.text =
                AppDateTimeUtils.getDOBFromServerDate(mSecondPatient.dob)
            textViewGenderSP?.text = mSecondPatient.gender
            if (mSecondPatient.child_mobile == null || mSecondPatient.child_mobile?.isEmpty() == true) {
                textViewMobileNoSP?.text = userData.mobile
            } else {
                textViewMobileNoSP?.text = mSecondPatient.child_mobile
            }

            llSPDetails?.visibility = View.VISIBLE
            autoCompleteSecondPatient?.dismissDropDown()
        }
    }

    /**
     * The childrenList parameter here is the filtered result, not the field of the same name. A
     * new adapter is created on every search. Threshold 1 lets the dropdown appear after a single
     * typed character.
     */
    private fun populateSearchResult(childrenList: ArrayList<Children>, type: String) {
        val searchPatientAdapter =
            SearchPatientAdapter(this, R.layout.row_search_patient, childrenList, this, type)
        if (type == "first_patient") {
            autoCompleteFirstPatient?.threshold = 1
            autoCompleteFirstPatient?.setAdapter(searchPatientAdapter)
        } else if (type == "second_patient") {
            autoCompleteSecondPatient?.threshold = 1
            autoCompleteSecondPatient?.setAdapter(searchPatientAdapter)

        }
        searchPatientAdapter.notifyDataSetChanged()
    }

    /**
     * Disposing stops pending responses from reaching the handlers, including their dismissLoader
     * calls. That is why the loader is dismissed here directly.
     */
    override fun onStop() {
        super.onStop()
        disposableSendOTP?.dispose()
        disposableVerifyMobile?.dispose()
        disposableSearchPatient?.dispose()
        dismissLoader()
    }

    /**
     * The back transition runs after super has already started finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
