/*
 * Shows a cart of lab tests for one patient, lets the user remove tests, shows the totals, and
 * books the remaining tests through the LiveHealth service. onCreate reads the patient and the
 * test list from the intent extras, and getIntent writes them. That list drives the adapter, the
 * totals and the booking request. Removing items and leaving the screen both return the current
 * list through onBackPressed with result code 1239. Placing an order goes through
 * prepareAppointmentData and then postBookLiveHealthTest, and a success opens MainActivity. The
 * pending request is disposed in onStop.
 */
package com.soldarel.connect.activity.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.test.LiveHealthOrderLabTestPreviewAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.livehealth.BillDetails
import com.soldarel.connect.model.livehealth.LiveHealthBookTestRequest
import com.soldarel.connect.model.livehealth.LiveHealthBookTestResponse
import com.soldarel.connect.model.livehealth.LiveHealthTest
import com.soldarel.connect.model.livehealth.TestList
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.LiveHealthApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class LiveHealthOrderLabTestPreviewActivity : BaseActivity(),
    OnListItemClickListener<LiveHealthTest> {

    private lateinit var userData: Data
    private var disposableList: Disposable? = null
    private var mAdapter: LiveHealthOrderLabTestPreviewAdapter? = null
    private var mPatient: Children = Children()
    /**
     * Starts empty, but onCreate replaces it with the "MODEL_LIST" extra, so it becomes null when
     * that extra is absent.
     */
    private var liveHealthTestList: ArrayList<LiveHealthTest>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_lab_test_preview)
        userData = SharedPreferenceManager.getUserInfo(this)
        // Falls back to an empty Children when the "MODEL" extra is missing, so mPatient is never
        // null.
        this.mPatient = intent?.getParcelableExtra("MODEL") ?: Children()
        liveHealthTestList = intent?.getParcelableArrayListExtra("MODEL_LIST")

        val title: String = getString(R.string.item_in_your_cart)
        setUpActivityToolBar(title)
        setUpDataWithView()
        initItemTotal()
        initListener()
    }

    /**
     * Removes the first element equal to the clicked item and recomputes the totals. Removing the
     * last test leaves through onBackPressed, which hands the caller an empty list.
     */
    override fun onListItemClick(item: LiveHealthTest) {
        liveHealthTestList?.remove(item)
        initItemTotal()
        if (liveHealthTestList.isNullOrEmpty()) {
            onBackPressed()
        }
    }

    private fun initListener() {
        // Going back to add more tests also returns the current list, so the caller sees any
        // removals made here.
        findViewById<LinearLayout>(R.id.llAddMoreTest)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.buttonPlaceOrder)?.setOnClickListener {
            // Without a network the tap does nothing and shows no message from this code.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                prepareAppointmentData()
            }
        }
    }

    private fun prepareAppointmentData() {
        if (liveHealthTestList.isNullOrEmpty()) {
            return
        }
        // The patient's date of birth must be set here, because of the !! operators. Only
        // age.first goes into the request.
        val age: Pair<Int, Int> = AppAndroidUtils.calculateAge(
            AppAndroidUtils.getDateObjectFromUTC(this.mPatient.dob!!)!!
        )
        val requestTest = LiveHealthBookTestRequest().apply {
            mobile = userData.mobile
            email = userData.email
            designation = ""
            fullName = mPatient.name
            this@apply.age = age.first
            var gender: String? = mPatient.gender
            // Capitalises the first letter and lowercases the rest, so "MALE" or "male" becomes
            // "Male". A null or empty gender passes through unchanged.
            gender = gender?.takeIf { it.isNotEmpty() }?.let { it.substring(0, 1).toUpperCase() + it.substring(1).toLowerCase() } ?: gender
            this.gender = gender
            area = ""
            city = ""
            patientType = ""
            dob = AppDateTimeUtils.getDOBYYYYMMDD(mPatient.dob)
            appointmentRequest = 1
            startDate = AppDateTimeUtils.getStartDateTimeLiveHealth()
            endDate = AppDateTimeUtils.getEndDateTimeLiveHealth()
            billDetails = BillDetails().apply {
                // The integer total from getItemTotal is sent as text: tests of 250 and 400 give
                // "650".
                totalAmount = getItemTotal().toString()
                advance = "0"
                billDate = ""
                paymentType = ""
                // The organization_Id string resource must hold a plain integer, or toInt throws
                // before any request is sent.
                organizationIdLH = getString(R.string.organization_Id).toInt()
                comments = "Patient Registration From App " + getString(R.string.app_name)
                val list = ArrayList<TestList>()
                liveHealthTestList!!.forEach {
                    var testList = TestList().apply {
                        testID = it.testID
                        // Empty values and the "-" placeholder are both sent as "". The same rule
                        // applies to testCode and integrationCode.
                        dictionaryId = if (!TextUtils.isEmpty(it.dictionaryId) && it.dictionaryId != "-") it.dictionaryId else ""
                        testCode = if (!TextUtils.isEmpty(it.testCode) && it.testCode != "-") it.testCode else ""
                        integrationCode = if (!TextUtils.isEmpty(it.integrationCode) && it.integrationCode != "-") it.integrationCode else ""
                    }
                    list.add(testList)
                }
                testList = list
                paymentList = ""
            }
        }
        postBookLiveHealthTest(requestTest)
    }

    private fun postBookLiveHealthTest(
        requestModel: LiveHealthBookTestRequest
    ) {
        showLoader()
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // toasts and navigation are allowed. The Disposable is kept so that onStop can cancel the
        // request.
        disposableList = LiveHealthApiClient.createService(ApiInterface::class.java).postBookAppointmentWithTest(getString(R.string.lab_token), requestModel).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result: Response<LiveHealthBookTestResponse> ->
            dismissLoader()
            if (result.isSuccessful) {
                // A booking counts as successful only when the HTTP call succeeds and the body's
                // code is 200. Any other body, including a null one, shows the generic error.
                if (result.body()?.code != null && result.body()?.code == 200) {
                    AppAndroidUtils.showLongToastMessage("Test successfully booked.")
                    openDashboardActivity()
                } else {
                    AppAndroidUtils.showLongToastMessage(getString(R.string.error_something_went_wrong))
                }
            } else if (result.code() == 401) {
                handleAuthorizationFailed()
            } else {
                // Other HTTP errors show the message from the parsed error body, or the no-data
                // text when it has none.
                val model = ErrorUtils.parseError(result)
                if (model.message.isNullOrEmpty()) {
                    AppAndroidUtils.showLongToastMessage(getString(R.string.no_data_available))
                } else {
                    AppAndroidUtils.showLongToastMessage(model.message)
                }
            }
        }) { t: Throwable? ->
            dismissLoader()
            showServerError()
        }
    }

    private fun setUpDataWithView() {
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)!!)
        findViewById<RecyclerView>(R.id.recyclerViewList)?.addItemDecoration(decoration)
        mAdapter = LiveHealthOrderLabTestPreviewAdapter(liveHealthTestList ?: ArrayList(), this)
        findViewById<RecyclerView>(R.id.recyclerViewList)?.adapter = (mAdapter)
    }

    /**
     * Adds up testAmount as a Float, counting a null amount as 0, and shows the sum to two
     * decimals. Amounts of 250 and 400 show "₹ 650.00" as both the item total and the payable
     * amount. The discount is always shown as "₹ 00.00".
     */
    private fun initItemTotal() {
        var discount = 0f
        liveHealthTestList?.forEach {
            discount += it.testAmount?.toFloat() ?: 0f
        }
        findViewById<TextView>(R.id.textViewItemTotal)?.apply {
            text = "\u20B9 " + String.format("%.2f", discount)
        }
        findViewById<TextView>(R.id.textViewDiscount)?.apply {
            text = "\u20B9 00.00"
        }
        findViewById<TextView>(R.id.textViewPayableAmount)?.apply {
            text = "\u20B9 " + String.format("%.2f", discount)
        }
    }

    /**
     * Gives the same sum as an Int for the booking request, again counting a null testAmount as 0.
     */
    private fun getItemTotal(): Int {
        var discount = 0
        liveHealthTestList?.forEach {
            discount += it.testAmount ?: 0
        }
        return discount
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task makes MainActivity the only activity, so Back cannot return to this
        // cart after a booking.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Every way back to the caller goes through here. Result code 1239 and the "MODEL_LIST" extra
     * let the caller pick up the edited list.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putParcelableArrayListExtra("MODEL_LIST", liveHealthTestList)
        setResult(1239, returnIntent)
        finish()
        startBackAnimation(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancels any booking still in flight when the screen stops, so its callbacks no longer
        // run. The loader is dismissed for that reason.
        disposableList?.dispose()
        dismissLoader()
    }

    companion object {
        /**
         * Writes the "MODEL" and "MODEL_LIST" keys that onCreate reads. Passing null values makes
         * onCreate fall back to an empty patient and a null list.
         */
        fun getIntent(activity: Activity?, children: Children?, labTestList: ArrayList<LiveHealthTest>?): Intent {
            val intent = Intent(activity, LiveHealthOrderLabTestPreviewActivity::class.java)
            intent.putExtra("MODEL", children)
            intent.putParcelableArrayListExtra("MODEL_LIST", labTestList)
            return intent
        }
    }
}
