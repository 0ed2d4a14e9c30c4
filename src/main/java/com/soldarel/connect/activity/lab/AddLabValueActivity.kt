/*
 * Lets the user record lab test values for one child patient. On create it reads the ids and the
 * Children model from the launch intent, fetches the tests linked to that child's doctors, merges
 * each test's unit, range and earlier values into one list, and shows it in a recycler view. Save
 * turns every item with a non-empty value into a LabTrend stamped with the chosen date, posts them
 * together, and on success finishes with a result code. Both network calls subscribe on the io
 * scheduler, deliver on the main thread, send a 401 to handleAuthorizationFailed, and are disposed
 * in onDestroy.
 */
package com.soldarel.connect.activity.lab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.adapters.lab.AddLabTrendValueAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.lab.AddLabTrendValueRequest
import com.soldarel.connect.model.lab.GetLabTrend
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.model.lab.LabTrendPatientResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.APIError
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_lab_value.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddLabValueActivity : BaseActivity() {

    private var userData = Data()
    private var disposableAddLabTrend: Disposable? = null
    private var disposableGetServicesList: Disposable? = null
    private var mAdapter: AddLabTrendValueAdapter? = null
    private var finalTestList = ArrayList<LabTrend>()
    /**
     * Both ids stay 0 when the launch intent lacks them, and are then sent as 0 in the save
     * request.
     */
    private var parentId: Int = 0
    private var childId: Int = 0
    private var selectedPatient: Children = Children()


    companion object {
        // A null argument is simply not put into the bundle, so the matching read in getBundleData
        // falls back to 0. Only the two ids and MODEL are read back in this class.
        fun getLaunchIntent(
            context: Context?,
            monthsDiff: Int?,
            parentId: Int?,
            childId: Int?,
            children: Children?
        ): Intent {
            val mBundle = Bundle()
            if (monthsDiff != null) {
                mBundle.putInt("month", monthsDiff)
            }
            if (parentId != null) {
                mBundle.putInt("parent_id", parentId)
            }
            if (childId != null) {
                mBundle.putInt("child_id", childId)
            }
            return Intent(context, AddLabValueActivity::class.java).apply {
                putExtra("MODEL", children)
                putExtras(mBundle)
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Clears whatever super wrote into outState in this two-argument overload, so that bundle
        // carries no saved state into a restore.
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_lab_value)
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpActivityToolBar(getString(R.string.hint_add_lab_value))
        getBundleData()

    }

    /**
     * The patient must be read before fetchLabTestList, because the request is built from
     * selectedPatient.child_doctors.
     */
    private fun getBundleData() {
        parentId = intent?.getIntExtra("parent_id", 0) ?: 0
        childId = intent?.getIntExtra("child_id", 0) ?: 0
        selectedPatient = intent?.getParcelableExtra("MODEL") ?: Children()
        fetchLabTestList()
        setUpViewListener()
    }

    private fun fetchLabTestList() {
        AppAndroidUtils.hideKeyboard(this)
        // Without a connection only a toast is shown and mAdapter stays null, so a later save
        // sends an empty trend list.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            getLabTestList()
        } else {
            AppCommonUtils.showToast(getString(R.string.no_internet_connection))
        }
    }

    private fun getLabTestList() {
        val listID = ArrayList<String>()
        // Doctors with a null doctor_id are skipped, e.g. ids "5", null, "9" give the list ["5",
        // "9"].
        selectedPatient.child_doctors.forEach {
            it.doctor_id?.let { doctorId -> listID.add(doctorId) }
        }
        val requestModel = GetLabTrend()
        requestModel.doctor_ids = listID
        showLoader()

        val api = RetrofitApiClient.createService(ApiInterface::class.java)
        disposableGetServicesList =
            api.fetchLabTrendPatientList(
                userData.resource_id,
                selectedPatient.id,
                requestModel
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // A success with an empty body becomes a default response, so
                        // setUpDataWithRecyclerView never gets null.
                        val data = response.body() ?: LabTrendPatientResponse()
                        setUpDataWithRecyclerView(data)
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                            // Returns early so no error toast follows the authorization handling.
                            return@subscribe
                        }
                        val error: APIError = ErrorUtils.parseError(response)
                        // A blank server message falls back to the generic no-result text.
                        if (error.message.isNullOrEmpty())
                            AppCommonUtils.showToast(getString(R.string.hint_no_result_found))
                        else
                            AppCommonUtils.showToast(error.message)
                    }
                }, { _ ->
                    dismissLoader()
                    showServerError()
                })
    }

    private fun setUpViewListener() {

        // Starts at today's date in the same MMM dd, yyyy form that myFormat writes back, so the
        // picker and the save conversion both read one format.
        textViewTestDate?.text = AppDateTimeUtils.getCurrentMMMDDYYYYDate()
        val myFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        textViewTestDate?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            AppDateTimeUtils.openDatePicker(
                this, false, textViewTestDate.text.toString(),
                object : AppDateTimeUtils.OnDatePickerDialogListener {
                    override fun onDateSelectionClick(newTime: Date) {
                        textViewTestDate.text = myFormat.format(newTime).toString()
                    }
                })
        }


        buttonSave.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // The text is set on create, so this only fires if the field was cleared.
            if (textViewTestDate.text.isEmpty()){
                AppAndroidUtils.showLongToastMessage("Recorded on date is required")
                return@setOnClickListener
            }
            val listItems = mAdapter?.itemList
            val addLabTrendValue = AddLabTrendValueRequest()
            addLabTrendValue.parent_id = parentId
            addLabTrendValue.child_id = childId

            val arrayList = ArrayList<LabTrend>()
            listItems?.forEach {
                // Only filled rows are sent, e.g. three rows with values "5.2", "" and null give a
                // single LabTrend.
                if (!it.value.isNullOrEmpty()) {
                    val labTrend = LabTrend()
                    // Every entry gets the same date, converted from the shown MMM dd, yyyy text.
                    labTrend.date = AppDateTimeUtils.formatMMMDDYYYYInToYYYYMMDDHHMMSSSSS(textViewTestDate.text.toString())
                    labTrend.test_id = it.id
                    labTrend.value = it.value
                    labTrend.child_id = childId
                    labTrend.updated_by_id = parentId
                    arrayList.add(labTrend)
                }

            }
            addLabTrendValue.child_lab_trends = arrayList
            // When there is no connection the request is built but never sent.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                callPostAddLabTrendTestValues(addLabTrendValue)
            }

        }


    }

    private fun callPostAddLabTrendTestValues(addLabTrendRequest: AddLabTrendValueRequest) {
        showLoader()
        val api = RetrofitApiClient.createService(ApiInterface::class.java)
        // This call passes userData.id, while the fetch passes userData.resource_id.
        disposableAddLabTrend =
            api.postAddLabTrendTestValuesList(
                userData.id?.toInt(),
                childId,
                addLabTrendRequest
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        val data = response.body()
                        AppAndroidUtils.showLongToastMessage(data?.message)
                        // On success the server message is shown and the screen closes with its
                        // result code.
                        onBackActivity()
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                            return@subscribe
                        }
                        val error: APIError = ErrorUtils.parseError(response)
                        // Save errors go to a dialog, unlike the toasts used for fetch errors.
                        showAPIErrorDialog(error.message)
                    }
                }, { _ ->
                    dismissLoader()
                    showServerError()
                })
    }


    private fun setUpDataWithRecyclerView(data: LabTrendPatientResponse) {
        // final list : here need lab id, unit and full test name and value filed
        var totalTestList = data.child_tests ?: arrayListOf()
        val totalLabTestList = data.doctor_lab_trend_tests ?: arrayListOf()
        if (totalTestList.isNotEmpty() && totalTestList.size > 0 && totalLabTestList.isNotEmpty() && totalLabTestList.size > 0) {
            // For each child test, a doctor test with the same test_id supplies its own id as
            // parent_test_id plus unit and min and max; if several match, the last one wins.
            totalTestList.forEach { testIn ->
                totalLabTestList.forEach { labTrendTest ->
                    if (testIn.id == labTrendTest.test_id) {
                        testIn.parent_test_id = labTrendTest.id
                        testIn.unit = labTrendTest.unit
                        testIn.min_unit = labTrendTest.min_unit
                        testIn.max_unit = labTrendTest.max_unit
                    }
                }
            }
        }

        val filterList = data.child_lab_trends
        // Each test gets a valuesList of earlier trends for its id that have both a value and a
        // date; a test with none gets an empty list.
        if (!filterList.isNullOrEmpty() && filterList.size > 0) {
            totalTestList.forEach {
                val newValueList = ArrayList<LabTrend>()
                (data.child_lab_trends ?: arrayListOf()).forEach { trendValue ->
                    if (it.id == trendValue.test_id && !trendValue.value.isNullOrEmpty() && !trendValue.date.isNullOrEmpty()) {
                        newValueList.add(trendValue)
                    }
                }
                it.valuesList = newValueList
                totalTestList[totalTestList.indexOf(it)] = it
            }
            finalTestList = totalTestList
        } else {
            // With no earlier trends the merged list is used as is, without valuesList being set
            // here.
            finalTestList = totalTestList

        }
        if (finalTestList.isEmpty()) {
            // With no tests the save button is hidden and mAdapter stays null.
            buttonSave.visibility = View.GONE
        } else {
            mAdapter = AddLabTrendValueAdapter(finalTestList)
            recyclerViewValueList?.adapter = mAdapter
            recyclerViewValueList?.setHasFixedSize(true)
            buttonSave.visibility = View.VISIBLE
        }

    }


    private fun onBackActivity() {
        // Result 1239 with an empty intent is what the caller can check for to learn that values
        // were saved.
        setResult(1239, Intent())
        finish()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        AppAndroidUtils.hideKeyboard(this)
    }


    override fun onStop() {
        super.onStop()
        // Hides the loader when the screen leaves view; a running request is not cancelled here,
        // and its callback dismisses again.
        dismissLoader()
    }

    override fun onDestroy() {
        // Disposing both subscriptions stops late callbacks from touching views after the activity
        // is gone.
        disposableAddLabTrend?.dispose()
        disposableGetServicesList?.dispose()
        super.onDestroy()
    }
}
