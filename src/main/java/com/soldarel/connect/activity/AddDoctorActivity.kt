/*
 * Lets the user search doctors by typed text and attach one to the child whose id came in the
 * launching intent. Text longer than three characters restarts a 1.2-second timer, and when the
 * timer fires it hops to the UI thread to call the search API. Active results fill the list.
 * Tapping a result posts an AddDoctorRequest with the stored user id and the child id, and on
 * success relaunches MainActivity as a fresh task. Both calls store their subscription in one
 * Disposable field, which onStop disposes before dismissing the loader.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.AddDoctorListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.searchAndAddDoctor.AddDoctorRequest
import com.soldarel.connect.model.searchAndAddDoctor.SearchDoctorResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class AddDoctorActivity : BaseActivity(), OnListItemClickListener<SearchDoctorResponse> {

    /**
     * Holds the child id read from the intent. It is empty when the extra is missing and is sent
     * as-is in the add call.
     */
    private var selectedChildId: String = ""

    companion object {
        const val ARG_CHILDREN = "ARG_CHILDREN"
        /**
         * The child id travels under ARG_CHILDREN, and setUpDataWithView reads it back into
         * selectedChildId.
         */
        fun getIntent(activity: Activity?, childrenId: String): Intent {
            val intent = Intent(activity, AddDoctorActivity::class.java)
            intent.putExtra(ARG_CHILDREN, childrenId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_doctor)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {

        startFwdAnimation(this)

        // The elvis fallback keeps the field non-null even if the activity was started without the
        // extra.
        selectedChildId = intent.getStringExtra(ARG_CHILDREN) ?: ""

        findViewById<EditText>(R.id.editTextSearchDoctor)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // debounce: search only after typing pauses for a while
                if (s?.length ?: 0 > 3) {
                    // Only text longer than three characters reaches here, and a null Editable
                    // counts as length 0. Cancelling the previous Timer drops its pending task, so
                    // each keystroke pushes the search back. A new Timer is needed because a
                    // cancelled Timer cannot schedule again.
                    timer?.cancel()
                    timer = Timer()
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's thread 1200 ms after the last qualifying
                            // keystroke. It reads the live Editable at that moment, so typing
                            // "card" and pausing sends one search for "card".
                            if (!TextUtils.isEmpty(s.toString())) {
                                // Switches to the main thread because the search call updates
                                // views and starts the loader.
                                runOnUiThread {
                                    callSearchDoctorApi(s.toString())
                                }
                            }
                        }
                    }, 1200)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //not in use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //not in use
            }

        })

        findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Created up front, and the first qualifying keystroke cancels and replaces it.
     */
    private var timer: Timer? = Timer()

    fun callSearchDoctorApi(searchString: String) {
        // When offline, no request is made; the no-data layout shows the connection message
        // instead.
        if (!NetworkUtilities.isInternet(this)) {
            findViewById<TextView>(R.id.textViewNoData).text = getString(R.string.no_internet_connection)
            findViewById<View>(R.id.layoutNoInternet).visibility = View.VISIBLE
            return
        }
        showLoader()
        // subscribeOn runs the request on the io scheduler, and observeOn delivers results on the
        // main thread so the lambdas can touch views. The new Disposable replaces whatever the
        // shared field held, so onStop only disposes the latest request.
        disposableAssignDoctor = RetrofitApiClient.createService(ApiInterface::class.java)
            .callSearchDoctor(searchString)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The loader is dismissed before the body is inspected, so both the empty and
                    // filled cases leave it closed.
                    if (it.isSuccessful) {
                        dismissLoader()
                        //success case.
                        if (it?.body() != null) {
                            try {
                                // An empty list hides the recycler and shows the no-data layout.
                                // return@subscribe leaves only this lambda, not the activity.
                                if (it.body() == null || it.body()!!.isEmpty()) {
                                    findViewById<RecyclerView>(R.id.recyclerViewAddDoctor).visibility = View.GONE
                                    findViewById<View>(R.id.layoutNoInternet).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.textViewNoData).text = getString(R.string.no_data_available)
                                    return@subscribe
                                }
                                AppAndroidUtils.hideKeyboard(this)
                                findViewById<RecyclerView>(R.id.recyclerViewAddDoctor).visibility = View.VISIBLE
                                findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
                                setDataIntoListView(it.body()!!)
                                return@subscribe
                            } catch (e: Exception) { //this generic catch block handle exceptions.
                                dismissLoader()
                                showToast("Something went wrong.")
                            }
                        } else {
                            showToast(getString(R.string.no_data_available))
                        }
                    } else {
                        // A 401 is routed to handleAuthorizationFailed. Any other error status has
                        // its body parsed by ErrorUtils, and the parsed message is shown.
                        if (it.code() == 401) {
                            //401 error code
                            dismissLoader()
                            handleAuthorizationFailed()
                        } else {
                            //failure case.
                            dismissLoader()
                            val error = ErrorUtils.parseError(it)
                            showToast(error.message!!)
                        }
                    }
                },
                {
                    // The error callback handles failures that produced no HTTP response, such as
                    // transport or conversion errors.
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Keeps only doctors whose is_active is exactly true, dropping null and false; for example,
     * flags [true, null, false] leave one row. Each search builds a new layout manager and
     * adapter, and passes this activity as the click listener.
     */
    private fun setDataIntoListView(doctorsList: List<SearchDoctorResponse>) {
        val dataList = ArrayList<SearchDoctorResponse>()
        for (i in doctorsList.indices) {
            if (doctorsList[i].is_active != null && doctorsList[i].is_active!!) {
                dataList.add(doctorsList[i])
            }
        }
        findViewById<RecyclerView>(R.id.recyclerViewAddDoctor).layoutManager = LinearLayoutManager(this)
        val adapter = AddDoctorListAdapter(dataList, this, this)
        findViewById<RecyclerView>(R.id.recyclerViewAddDoctor).adapter = adapter
    }

    /**
     * Shared by the search and add calls, so a newer call overwrites the older one's handle.
     */
    private var disposableAssignDoctor: Disposable? = null

    /**
     * Reached through AddDoctorListAdapter when a row is tapped. It needs a stored user id and a
     * non-null resource_id on the item.
     */
    override fun onListItemClick(item: SearchDoctorResponse) {
        val authId = SharedPreferenceManager.getUserId(this)!!
        val childId = selectedChildId
        val doctorRequest = AddDoctorRequest(item.resource_id!!)
        callAddDoctorApi(
            authId,
            childId,
            doctorRequest
        )
    }

    private fun callAddDoctorApi(
        authId: String,
        childId: String,
        addDoctorRequest: AddDoctorRequest
    ) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        //show dialog.
        showLoader()
        // Uses the same threading as the search call: network work on io, callbacks on the main
        // thread.
        disposableAssignDoctor =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callAddDoctorApi(authId, childId, addDoctorRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it.isSuccessful) {
                            //success case.
                            val message = it?.body()?.getMessage()
                            showToast(message)
                            // On success, the server's message is toasted and the user is sent to
                            // the dashboard.
                            openDashboardActivity()
                        } else {
                            if (it.code() == 401) {
                                //401 error code
                                handleAuthorizationFailed()
                            } else {
                                //failure case.
                                val error = ErrorUtils.parseError(it)
                                showToast(error.message!!)
                            }
                        }
                        // Runs after every response branch, including 401 and parsed errors, so
                        // the loader never stays up after a reply.
                        dismissLoader()
                    },
                    {
                        dismissLoader()
                        showServerError()
                    })
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from the dashboard
        // cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops the latest pending request, so its callbacks do not run on a stopped
        // screen. The loader is dismissed so it does not outlive the visible activity.
        disposableAssignDoctor?.dispose()
        //hideLoader() call now.
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

}
