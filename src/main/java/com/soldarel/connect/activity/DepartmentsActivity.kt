/*
 * Loads the clinic's departments from the server and filters them as the user types. onCreate sets
 * the layout manager, starts the fetch, and wires the search box and the retry button. Each fetch
 * clears the search and shows the loader, and the request runs on the io scheduler with its
 * results delivered on the main thread. A successful response installs a name-sorted
 * DashboardDepartmentListAdapter, which reports match counts back through searchResult. Failures
 * other than 401 end in the shared error panel, and onStop disposes the pending request.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DashboardDepartmentListAdapter
import com.soldarel.connect.adapters.DepartmentListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.clinic.ClinicsDepartment
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

/**
 * The clinic's departments, searchable by name, as the departments tab shows them; a department opens its details.
 */
class DepartmentsActivity : BaseActivity(), DepartmentListener {

    companion object {
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, DepartmentsActivity::class.java)
        }
    }

    /**
     * Null until the first successful fetch, so typing before then filters nothing.
     */
    private var mAdapter: DashboardDepartmentListAdapter? = null
    private var disposableGetDepartmentList: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departments)
        setUpActivityToolBar(getString(R.string.title_departments))
        findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.layoutManager = LinearLayoutManager(this)
        fetchDepartmentsList()
        setUpViewListener()
    }

    private fun setUpViewListener() {
        findViewById<EditText>(R.id.editTextSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable reaches the filter as the string "null", since Kotlin's toString
                // on null yields it.
                mAdapter?.filterItemList(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Retry repeats the same network check and fetch that onCreate makes.
        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener { fetchDepartmentsList() }
    }

    private fun fetchDepartmentsList() {
        AppAndroidUtils.hideKeyboard(this)
        // Without a connection no request is made and the panel shows the no-internet text.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            getClinicsDepartmentsList()
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getClinicsDepartmentsList() {
        // Clearing the search first means a new list never starts filtered by an old query. The
        // change also fires afterTextChanged, which filters any existing adapter with an empty
        // string.
        findViewById<EditText>(R.id.editTextSearch)?.setText("")
        showLoader()
        disposableGetDepartmentList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getClinicDepartmentsList(getString(R.string.app_id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                dismissLoader()
                if (it.isSuccessful) {
                    setUpDataWithView(it.body()?.clinic_departments)
                } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(it)
                    if (error.message.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.hint_clinic_departments_coming_soon))
                    } else {
                        showErrorLayout(error.message)
                    }
                }
            }) { throwable ->
                dismissLoader()
                // Thrown errors are logged as non-fatal before the generic server error is shown.
                AppCommonUtils.logNonFatalException(throwable, "getClinicsDepartmentsList")
                showServerError()
            }
    }

    private fun setUpDataWithView(departmentList: List<ClinicsDepartment>?) {
        // An empty or null list also hides the search box, since there is nothing to filter.
        if (departmentList.isNullOrEmpty()) {
            findViewById<EditText>(R.id.editTextSearch)?.visibility = GONE
            showErrorLayout(getString(R.string.hint_no_data_available))
        } else {
            // sortedBy orders a null department_name before any string.
            mAdapter = DashboardDepartmentListAdapter(departmentList.sortedBy { it.department_name }, this)
            findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.adapter = mAdapter
            findViewById<EditText>(R.id.editTextSearch)?.visibility = VISIBLE
            hideErrorLayout()
        }
    }

    /**
     * Only the title text is replaced by message; the other panel views are just made visible.
     */
    private fun showErrorLayout(message: String?) {
        findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.visibility = GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = VISIBLE
        findViewById<TextView>(R.id.textViewNoDataTitle)?.visibility = VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = VISIBLE
        findViewById<AppCompatImageView>(R.id.ivNoResult)?.visibility = VISIBLE
        findViewById<TextView>(R.id.textViewNoDataTitle)?.text = message
    }

    private fun hideErrorLayout() {
        findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.visibility = VISIBLE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = GONE
    }

    override fun openItem(data: ClinicsDepartment) {
        startActivity(DepartmentDetailsActivity.getIntent(this, data))
        startFwdAnimation(this)
    }

    /**
     * The adapter calls this with the number of matches. Zero or fewer swaps the list for the
     * no-result panel, and any match brings the list back.
     */
    override fun searchResult(count: Int) {
        if (count <= 0) {
            showErrorLayout(getString(R.string.hint_no_result_found))
        } else {
            hideErrorLayout()
        }
    }

    /**
     * Disposing drops a response that comes after stop, so its callbacks do not run. Nothing
     * refetches on return, because only onCreate and retry start a fetch.
     */
    override fun onStop() {
        super.onStop()
        disposableGetDepartmentList?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
