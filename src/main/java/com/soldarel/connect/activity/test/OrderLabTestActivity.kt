/*
 * Shows a searchable list of a clinic's lab tests and lets the user pick several of them, then
 * open a preview screen with the picks. On creation it reads the child and doctor from the
 * launching intent, shows a notice that depends on the build flavor, and then loads the tests over
 * the network. It uses the stored personal clinic id or, if that is empty, the first child
 * doctor's clinic. The adapter holds the selection, and each item click refreshes a cart bar that
 * shows the number of selected tests. When the preview screen returns its list, every selected
 * flag in the item list is reset, the returned flags are applied, and the adapter redraws.
 */
package com.soldarel.connect.activity.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.test.OrderLabTestAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.test.OrderTest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderLabTestActivity : BaseActivity(), OnListItemClickListener<OrderTest> {
    private var mAdapter: OrderLabTestAdapter? = null

    /**
     * Holds the subscription of the latest list request so that onStop can dispose of it. Each new
     * request replaces it.
     */
    private var disposableList: Disposable? = null

    /**
     * Set from intent extras in initToolBar and passed on to the preview screen. Empty objects are
     * used when the extras are missing.
     */
    private var children: Children = Children()
    private var mDoctor: ChildDoctor = ChildDoctor()

    /**
     * Holds the tests from the last successful response and is passed to the adapter.
     * onActivityResult edits its selected flags in place before it notifies the adapter.
     */
    private var itemList: ArrayList<OrderTest> = ArrayList()
    /**
     * Holds the selection returned by the preview screen.
     */
    private var selectedItemList: ArrayList<OrderTest> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_medicines)

        // initToolBar must run before initDataWithView, because fetchLabTestList reads children to
        // choose the clinic id.
        initToolBar()
        initDataWithView()
        initListener()
    }

    private fun initDataWithView() {
        // Only two flavors show a notice. Every other flavor hides the message view.
        if (BuildConfig.FLAVOR == "avniClinic"){
            val tvMessage = findViewById<TextView>(R.id.textViewMessage)
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = "Sample Pathology Centre: Mon- Sun 08:00 AM to 08:00 PM, for further details and confirmation of your booking call us on +915550100200"
        }else if (BuildConfig.FLAVOR == "cLags"){
            val tvMessage = findViewById<TextView>(R.id.textViewMessage)
            tvMessage.visibility = View.VISIBLE
            tvMessage.text = "The lab facility will not be available after 7 PM, kindly call on 5550100300 if you have any queries."
        }else{
            val tvMessage = findViewById<TextView>(R.id.textViewMessage)
            tvMessage.visibility = View.GONE
        }

        fetchLabTestList()
    }

    private fun fetchLabTestList() {
        AppAndroidUtils.hideKeyboard(this)
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            // A stored personal clinic id takes priority. Only when it is empty is the first child
            // doctor's clinic_id used: for doctors with clinic ids "12" and "40", clinic 12 is
            // loaded.
            if (TextUtils.isEmpty(SharedPreferenceManager.getPersonalClinicId(this))) {
                if (children.child_doctors != null && children.child_doctors!!.isNotEmpty()) {
                    val clinicId: Int? = children.child_doctors!![0].clinic_id?.toInt()
                    // A missing clinic_id on the first doctor is shown as a no-data error rather
                    // than sent as a request.
                    if (clinicId != null) {
                        getLabTestList(clinicId)
                    } else {
                        showErrorLayout(getString(R.string.no_data_available))
                    }
                } else {
                    showErrorLayout(getString(R.string.no_data_available))
                }
            } else {
                getLabTestList(SharedPreferenceManager.getPersonalClinicId(this).toInt())
            }
        } else {
            // With no connection, the error layout shows the message and keeps the retry button
            // visible.
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getLabTestList(clinicId: Int) {
        // The loader shown here is dismissed in both callbacks and again in onStop.
        showLoader()
        val apiInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        // The request runs on the io scheduler and its results arrive on the main thread, so both
        // callbacks can change views directly.
        disposableList = apiInterface.getOrderLabTestList(clinicId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // A successful response whose body is null or whose result list is empty
                        // counts as no data.
                        if (response.body()?.result.isNullOrEmpty()) {
                            showErrorLayout(getString(R.string.no_data_available))
                        } else {
                            itemList = response.body()?.result ?: ArrayList()
                            initItemList()
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        if (error.message.isNullOrEmpty()) {
                            showErrorLayout(getString(R.string.no_data_available))
                        } else {
                            showErrorLayout(error.message.toString())
                        }
                    }
                },
                {
                    // A network or parsing error from the stream ends up here instead of in the
                    // response branch.
                    dismissLoader()
                    showServerError()
                }
            )
    }

    private fun initItemList() {
        if (itemList.isEmpty()) {
            showErrorLayout(getString(R.string.no_data_available))
        } else {
            val itemDecoration = DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
            itemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)!!
            )
            findViewById<RecyclerView?>(R.id.recyclerViewList)?.addItemDecoration(
                itemDecoration
            )
            // A new adapter is built for each successful load, so search and selection state start
            // fresh.
            mAdapter = OrderLabTestAdapter(itemList, this)
            findViewById<RecyclerView?>(R.id.recyclerViewList)?.adapter = mAdapter
            findViewById<RecyclerView?>(R.id.recyclerViewList)?.setHasFixedSize(true)
        }
    }

    override fun onListItemClick(item: OrderTest) {
        // The selection is read from the adapter and the clicked item is ignored. This lets
        // onActivityResult call this method with a blank OrderTest just to refresh the cart bar.
        val selectedList = mAdapter?.selectedList

        if (!selectedList.isNullOrEmpty()) {
            // The cart bar is visible only while at least one test is selected. Its count is the
            // size of the selection.
            findViewById<LinearLayout>(R.id.rlCart).visibility = View.VISIBLE
            findViewById<TextView?>(R.id.textViewCount)?.text = selectedList.size.toString()
        } else {
            findViewById<LinearLayout>(R.id.rlCart).visibility = View.GONE
        }
    }

    private fun showErrorLayout(messages: String) {
        // The search icon is hidden together with the list, and hideErrorLayout does not show it
        // again.
        findViewById<ImageView?>(R.id.imageViewSearch)?.visibility = View.GONE
        findViewById<RecyclerView?>(R.id.recyclerViewList)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.VISIBLE
        // For an empty search result, retry is hidden because refetching would not change the
        // filter.
        if (messages == getString(R.string.hint_no_result_found)) {
            findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        } else if (messages == getString(R.string.hint_no_lab) && messages == getString(R.string.no_data_available)) {
            findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        } else {
            findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.VISIBLE
        }
        findViewById<TextView?>(R.id.textViewNoData)?.text = messages
    }

    private fun hideErrorLayout() {
        findViewById<RecyclerView?>(R.id.recyclerViewList)?.visibility = View.VISIBLE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
        findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.GONE
    }

    private fun initListener() {
        findViewById<EditText>(R.id.editTextSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // unused
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // unused
            }

            override fun afterTextChanged(s: Editable?) {
                // The adapter filters on every text change, including the clear done by the close
                // button. An empty filtered list shows the no-result message; otherwise the list
                // comes back.
                mAdapter?.filterItemList(s.toString())
                if (mAdapter?.itemCount == 0) {
                    showErrorLayout(getString(R.string.hint_no_result_found))
                } else {
                    hideErrorLayout()
                }
            }
        })

        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener { onBackPressed() }
        // Retry runs the whole fetch again, including the choice of clinic id.
        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener {
            hideErrorLayout()
            fetchLabTestList()
        }

        findViewById<ImageView>(R.id.imageViewSearch)?.setOnClickListener {
            findViewById<EditText>(R.id.editTextSearch)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageViewClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageViewSearch)?.visibility = View.GONE
        }

        findViewById<ImageView>(R.id.imageViewClose)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // Clearing the text fires afterTextChanged, so the filter is re-run with an empty
            // query before the field is hidden.
            findViewById<EditText>(R.id.editTextSearch)?.setText("")
            findViewById<EditText>(R.id.editTextSearch)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewClose)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewSearch)?.visibility = View.VISIBLE
        }

        findViewById<LinearLayout>(R.id.rlCart)?.setOnClickListener {
            // The request code is the one matched in onActivityResult. The adapter's current
            // selection is passed, and it is null if no list has loaded yet.
            startActivityForResult(
                OrderLabTestPreviewActivity.getIntent(
                    this,
                    children,
                    mDoctor,
                    mAdapter?.selectedList
                ), 1239
            )
            AppAndroidUtils.startBottomToTopAnimation(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for any result code as long as data is present. When data is null, the current
        // selection is left unchanged.
        if (requestCode == 1239) {
            if (data != null) {
                selectedItemList = data.getParcelableArrayListExtra("MODEL_LIST")
                    ?: ArrayList()

                // First every selected flag is cleared. Then each returned item found in the list
                // replaces its match, bringing its own selected flag. contains and indexOf depend
                // on OrderTest equality. Example: with list [A, B, C] and returned [B'] equal to
                // B, A and C end up unselected and B is replaced by B'.
                if (selectedItemList.isNotEmpty() && itemList.isNotEmpty()) {
                    for (item: OrderTest in itemList) {
                        item.selected = false
                        itemList[itemList.indexOf(item)] = item
                    }
                    for (item: OrderTest in selectedItemList) {
                        if (itemList.contains(item)) {
                            itemList[itemList.indexOf(item)] = item
                        }
                    }
                } else {
                    // If the returned list or the item list is empty, every test is left
                    // unselected.
                    for (item: OrderTest in itemList) {
                        item.selected = false
                        itemList[itemList.indexOf(item)] = item
                    }
                }
                mAdapter?.notifyDataSetChanged()
                // The blank OrderTest only triggers the cart bar refresh.
                onListItemClick(OrderTest())
            }
        }
    }

    private fun initToolBar() {
        // Missing extras fall back to empty objects, so later code never sees null here.
        children = intent?.getParcelableExtra<Children>("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra<ChildDoctor>("child_doctor") ?: ChildDoctor()

        findViewById<TextView?>(R.id.toolbarTitle)?.text = getString(R.string.order_lab_tests)
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops a pending response from changing views after the activity stops. The
        // list is fetched only from onCreate and retry, so it is not reloaded on restart.
        disposableList?.dispose()

        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        fun getIntent(activity: Activity, children: Children, doctor: ChildDoctor): Intent {
            val intent = Intent(activity, OrderLabTestActivity::class.java)
            // These extra keys must match the ones read in initToolBar.
            intent.putExtra("MODEL", children)
            intent.putExtra("child_doctor", doctor)
            return intent
        }
    }
}
