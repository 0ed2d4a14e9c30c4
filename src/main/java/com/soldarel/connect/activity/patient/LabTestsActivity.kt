/*
 * Shows a chosen patient's lab tests as swipeable pages, one per test, all built from a single
 * network call. onCreate loads the stored user and the patient from the "MODEL" extra.
 * fetchLabTestList checks connectivity, and getLabTestList then sends the patient's doctor ids.
 * setUpDataWithView copies reference units and ranges onto each test, attaches its dated readings,
 * and hands the list to LabTrendPagerAdapter. Every failure path ends in showErrorLayout, whose
 * retry link runs the fetch again; labTestCurrentIndex reopens the last viewed page after a
 * reload.
 */
package com.soldarel.connect.activity.patient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.lab.LabTrendPagerAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.lab.GetLabTrend
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.model.lab.LabTrendPatientResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.APIError
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_lab_tests.*

class LabTestsActivity : BaseActivity() {
    // Kept so onStop can dispose the request that is still in flight.
    private var disposableGetServicesList: Disposable? =null
    private var userData: Data= Data()
    private var selectedPatient: Children = Children()
    private  var finalTestList: ArrayList<LabTrend> =ArrayList()
    // Updated only by the page listener and read after each successful load, so a retry reopens
    // the same test rather than the first.
    private var labTestCurrentIndex=0

    companion object{
        /**
         * It is used to get Intent for LabTestsActivity. We will get selected patient detail
         * through MODEL
         */
        fun getIntent(activity: Activity, children: Children): Intent {
            val intent = Intent(activity, LabTestsActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("MODEL", children)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lab_tests)
        setUpActivityToolBar(getString(R.string.hint_lab_tests))
        userData=SharedPreferenceManager.getUserInfo(this)
        // With no extra or a null one, an empty Children is used, so the fetch still runs with no
        // doctor ids.
        intent?.let { selectedPatient = it.getParcelableExtra("MODEL") ?: Children() }
        fetchLabTestList()
        initListener()
    }


    /**
     * Initialize the listener to handle click etc event from activity
     */
    private fun initListener() {
        // Retry repeats the connectivity check as well as the request.
        textViewRetry?.setOnClickListener {
            fetchLabTestList()
        }
        viewPagerLabTrends?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                labTestCurrentIndex=position
            }
        })
    }

    /**
     * It is used to fetch Lab test list of selected Patient.
     */
    fun fetchLabTestList() {
        AppAndroidUtils.hideKeyboard(this)
        // Without a network no request is made, and the error layout with its retry link is shown
        // instead.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg())
            getLabTestList()
        else
            showErrorLayout(getString(R.string.no_internet_connection))
    }

    /**
     * It is used to get Lab test list of selected patient.
     */
    private fun getLabTestList() {
        val docList: ArrayList<String> = ArrayList()
        // Doctors whose doctor_id is null are skipped, and a patient with no doctors sends an
        // empty list.
        if (selectedPatient.child_doctors.isNotEmpty()) {
            for (docData: ChildDoctor in selectedPatient.child_doctors) {
                docData.doctor_id?.let { docList.add(it) }
            }
        }
        val getLabTrend:GetLabTrend= GetLabTrend()
        getLabTrend.doctor_ids=docList
        showLoader()
        // The work runs on the IO scheduler and results come back on the main thread, so both
        // callbacks may touch views.
        disposableGetServicesList=RetrofitApiClient.createService(ApiInterface::class.java).fetchLabTrendPatientList(
            userData.resource_id,
            selectedPatient.id,getLabTrend
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            dismissLoader()
            if (it.isSuccessful) {
                // A successful reply with no body becomes an empty response, which ends in the
                // no-result message.
                val response: LabTrendPatientResponse = it?.body() ?: LabTrendPatientResponse()
               setUpDataWithView(response )
            } else {
                // A 401 goes to handleAuthorizationFailed. Other codes show the parsed server
                // message, or the no-result hint when that message is blank.
                if (it.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val errorModel: APIError = ErrorUtils.parseError(it)
                    if (errorModel.message.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.hint_no_result_found))
                    } else {
                        showErrorLayout(errorModel.message)
                    }
                }
            }
        },{
            // Transport failures, such as timeouts or parse errors, reach this branch rather than
            // the response branch.
            dismissLoader()
            showServerError()
        })
    }

    /**
     * @param response : Response Data
     * It is used to setup the data with view
     */
    private fun setUpDataWithView(response: LabTrendPatientResponse) {
        val testList:ArrayList<LabTrend> =response.child_tests ?: ArrayList()
        val trends :ArrayList<LabTrend> =response.doctor_lab_trend_tests ?: ArrayList()

        // Merge step: each child test takes parent_test_id, unit and range from every trend whose
        // test_id equals its id, so when several match, the last one wins. Example: test id 7
        // paired with trend id 3, test_id 7, gets parent_test_id 3.
        if(!(testList.isNullOrEmpty()) && testList.size>0 && !(trends.isNullOrEmpty()) && trends.size>0){
            for(testData in testList){
                for(trendData in trends){
                    if(testData.id==trendData.test_id){
                        testData.parent_test_id=trendData.id
                        testData.unit=trendData.unit
                        testData.min_unit=trendData.min_unit
                        testData.max_unit=trendData.max_unit
                    }
                }
            }
        }
        // When child_lab_trends is null or empty, tests keep whatever valuesList the response gave
        // them.
        if (!(response.child_lab_trends.isNullOrEmpty())) {
            if ((response.child_lab_trends?.size ?: 0) > 0) {
                for (testData in testList){
                    val valuesList: ArrayList<LabTrend> = ArrayList()
                    for (trend in response.child_lab_trends ?: ArrayList()) {
                        // Only readings that have both a value and a date are kept, and a test
                        // with none gets an empty list.
                        if (testData.id==trend.test_id && !trend.value.isNullOrEmpty() && !trend.date.isNullOrEmpty()) {
                            valuesList.add(trend)
                        }
                    }
                    testData.valuesList = valuesList
                    // The edit above already changed the list element in place, so this only
                    // writes an object back at the index indexOf finds for it.
                    testList[testList.indexOf(testData)]=testData
                }
                finalTestList = testList
            } else {
                finalTestList = testList
            }
        } else {
            finalTestList = testList
        }
        if (finalTestList.isEmpty()) {
            showErrorLayout(getString(R.string.hint_no_result_found))
        } else {
            val labTrendFragmentAdapter = LabTrendPagerAdapter(supportFragmentManager,selectedPatient,finalTestList)
            viewPagerLabTrends?.adapter = labTrendFragmentAdapter
            tabLayoutLabTrend?.setupWithViewPager(viewPagerLabTrends, true)

            viewPagerLabTrends?.visibility = View.VISIBLE
            layoutNoInternet?.visibility = View.GONE
            viewPagerLabTrends?.invalidate()
            // Every page is kept alive, so swiping never rebuilds a fragment, at the cost of
            // holding all of them at once.
            viewPagerLabTrends?.offscreenPageLimit = finalTestList.size
            viewPagerLabTrends?.currentItem=labTestCurrentIndex
        }
    }

    /**
     * It is used to show error message if fetched data list is empty or not fetched content
     */
    private fun showErrorLayout(messages: String?) {
        viewPagerLabTrends?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE
        // Only the coming-soon message hides the retry link; every other message offers retry.
        if (messages == getString(R.string.hint_clinic_services_coming_soon)) {
            textViewRetry?.visibility = View.GONE
        } else {
            textViewRetry?.visibility = View.VISIBLE
        }
        textViewNoData?.text = messages
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops any pending response, so no callback touches views after the activity
        // stops, and any open loader is closed too.
        disposableGetServicesList?.dispose()
        dismissLoader()
    }

}
