/*
 * Shows a list of lab tests fetched from a LiveHealth endpoint, lets the user filter and select
 * tests, and hands the selection to a preview screen. The patient and doctor models arrive as
 * intent extras, which initToolBar reads. Network results go through getLabList either into
 * testList and the adapter or into showErrorLayout. The adapter owns the selection state, and
 * onListItemClick reads its selectedList to drive the cart bar. onActivityResult writes the list
 * returned by the preview screen back into testList before refreshing the adapter.
 */
package com.soldarel.connect.activity.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.adapters.test.LiveHealthOrderLabTestAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.livehealth.LiveHealthTest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.LiveHealthApiClient
import com.soldarel.connect.util.AppAndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The activity is its own item-click listener and is passed to the adapter, so taps on rows come
 * back to onListItemClick.
 */
class LiveHealthOrderLabTestActivity : BaseActivity(), OnListItemClickListener<LiveHealthTest> {

    private var children = Children()
    private var mDoctor = ChildDoctor()
    /**
     * This is nullable because it is replaced by the response body's list, which may be null;
     * initItemList treats null and empty the same way.
     */
    private var testList: ArrayList<LiveHealthTest>? = ArrayList()
    /**
     * Holds the list returned from the preview screen; it is only read inside onActivityResult.
     */
    private var selectedTestList: ArrayList<LiveHealthTest>? = ArrayList()
    private var mAdapter: LiveHealthOrderLabTestAdapter? = null
    /**
     * Kept so that onStop can cancel a request that is still pending.
     */
    private var disposableList: Disposable? = null

    companion object {
        /**
         * The extra keys "MODEL" and "child_doctor" must match the keys read in initToolBar; null
         * arguments are replaced with empty models there.
         */
        fun getIntent(activity: Activity?, children: Children?, doctor: ChildDoctor?): Intent {
            val intent = Intent(activity, LiveHealthOrderLabTestActivity::class.java)
            intent.putExtra("MODEL", children)
            intent.putExtra("child_doctor", doctor)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_lab_test)
        // Runs first because it fills children and mDoctor from the intent.
        initToolBar()
        initDataWithView()
        initListener()
    }

    private fun initDataWithView() {
        if ("rxHpathy" == "medilabDiagnostics") {
            fetchLabList()
            findViewById<RelativeLayout>(R.id.rlSearch)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlSearch)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.GONE
            findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
        }
    }

    /**
     * When offline, it shows the no_internet_connection text; because that text differs from
     * hint_no_lab, the retry view stays visible.
     */
    private fun fetchLabList() {
        AppAndroidUtils.hideKeyboard(this)
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            getLabList()
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getLabList() {
        showLoader()
        // subscribeOn runs the network call on an io thread, and observeOn delivers the callbacks
        // on the main thread, so the view updates inside the lambdas are allowed.
        disposableList = LiveHealthApiClient.createService(ApiInterface::class.java).getLiveHealthLabTestList(getString(R.string.lab_token))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                // An HTTP success still fails when the body is null or its code is not 200, which
                // shows the no-data message; a 401 goes to handleAuthorizationFailed; any other
                // error shows the parsed message, falling back to no-data.
                if (response.isSuccessful) {
                    // if the response body contains any tests then add this data in the list
                    if (response.body() != null && response.body()?.code == 200) {
                        testList = response.body()?.testList
                        initItemList()
                    } else {
                        showErrorLayout(getString(R.string.no_data_available))
                    }
                } else {
                    // error response, no access to resource?
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        // if any error key available into the response
                        val error = ErrorUtils.parseError(response)
                        if (error.message.isNullOrEmpty()) {
                            showErrorLayout(getString(R.string.no_data_available))
                        } else {
                            showErrorLayout(error.message)
                        }
                    }
                }
            }, {
                // This path covers throwables with no HTTP response at all, and it shows a generic
                // server error.
                dismissLoader()
                showServerError()
            })
    }

    private fun initItemList() {
        when {
            // With null or empty data the adapter is never created, so search and selection do
            // nothing while mAdapter stays null.
            testList.isNullOrEmpty() -> {
                showErrorLayout(getString(R.string.no_data_available))
            }
            else -> {
                val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(this@LiveHealthOrderLabTestActivity, R.drawable.ic_recycler_divider)
                // The !! throws if the divider drawable cannot be resolved.
                dividerItemDecoration.setDrawable(drawable!!)
                // Each call adds another decoration, so this relies on running once per successful
                // load.
                findViewById<RecyclerView>(R.id.recyclerViewList)?.addItemDecoration(dividerItemDecoration)
                mAdapter = LiveHealthOrderLabTestAdapter(testList ?: ArrayList(), this)
                findViewById<RecyclerView>(R.id.recyclerViewList)?.adapter = mAdapter
                findViewById<RecyclerView>(R.id.recyclerViewList)?.setHasFixedSize(true)
            }
        }
    }

    /**
     * The count comes from the adapter's selection. For example, three selected tests show "3",
     * and clearing them all hides the cart bar.
     */
    override fun onListItemClick(item: LiveHealthTest) {
        val selectedList = mAdapter?.selectedList
        when {
            selectedList.isNullOrEmpty() -> findViewById<LinearLayout>(R.id.rlCart).visibility = View.GONE
            else -> {
                findViewById<LinearLayout>(R.id.rlCart).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewCount)?.text = selectedList.size.toString()
            }
        }
    }

    private fun showErrorLayout(messages: String?) {
        findViewById<RecyclerView>(R.id.recyclerViewList)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        // The retry view is hidden only for the hint_no_lab text; any other message, including
        // no-internet and no-data, keeps it visible.
        if (messages == getString(R.string.hint_no_lab)) {
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.textViewNoData)?.text = messages
    }

    private fun initListener() {
        findViewById<EditText>(R.id.editTextSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the clearing at the close button, which passes an
                // empty query and so resets the filter.
                mAdapter?.filterItemList(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Back button listener
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener { onBackPressed() }

        // Show edit text for search item
        findViewById<ImageView>(R.id.imageViewSearch)?.setOnClickListener {
            findViewById<EditText>(R.id.editTextSearch)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageViewClose)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageViewSearch)?.visibility = View.GONE
        }

        // Close edit text search
        findViewById<ImageView>(R.id.imageViewClose)?.setOnClickListener {
            // The text is cleared before the field is hidden so that the adapter's filter goes
            // back to the empty query.
            AppAndroidUtils.hideKeyboard(this)
            findViewById<EditText>(R.id.editTextSearch)?.setText("")
            findViewById<EditText>(R.id.editTextSearch)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewClose)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewSearch)?.visibility = View.VISIBLE
        }

        // Listener for navigate to View Order detail
        findViewById<LinearLayout>(R.id.rlCart)?.setOnClickListener {
            // Request code 1239 must match the check in onActivityResult; this passes children and
            // the adapter's current selection.
            startActivityForResult(LiveHealthOrderLabTestPreviewActivity.getIntent(this, children, mAdapter?.selectedList), 1239)
            AppAndroidUtils.startBottomToTopAnimation(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any resultCode is accepted as long as data is present.
        if (requestCode == 1239 && data != null) {
            selectedTestList = data.getParcelableArrayListExtra("MODEL_LIST")
            if (!selectedTestList.isNullOrEmpty() && !testList.isNullOrEmpty()) {
                // First every selection flag is cleared; then the matching entries are swapped for
                // the returned objects, which carry their own flags.
                testList!!.forEach {
                    it.isSelected = false
                    testList!![testList!!.indexOf(it)] = it
                }
                selectedTestList!!.forEach {
                    // contains and indexOf use equals, so matching depends on how LiveHealthTest
                    // defines equality, and returned items that are not in testList are ignored.
                    // For example, with testList [A,B,C] and a returned [B], A and C end up
                    // unselected and B is replaced by the returned B.
                    if (testList!!.contains(it)) {
                        testList!![testList!!.indexOf(it)] = it
                    }
                }
                // If the returned list is empty or missing, nothing is reset and the earlier
                // selection flags remain.
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initToolBar() {
        // Missing extras fall back to empty models, so these fields are never null.
        children = intent?.getParcelableExtra("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()
        findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.order_lab_tests)
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops the callbacks from touching the views after stop; the loader is
        // dismissed here because the disposed subscriber will no longer do it.
        disposableList?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the exit animation after the default back handling finishes the activity.
        startBackAnimation(this)
    }

}
