/*
 * Lists a clinic's departments fetched for the app id, with a search box that filters the list and
 * one shared layout for errors and empty results. After the activity is created, the fragment
 * checks connectivity and then requests the list. The response is sorted by `department_name` and
 * passed to a `DashboardDepartmentListAdapter` that uses this fragment as its listener. The
 * adapter reports taps through `openItem` and match counts through `searchResult`.
 * `showErrorLayout` and `hideErrorLayout` switch the same views between list mode and message
 * mode, and `onStop` disposes any pending request.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.DepartmentDetailsActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.DashboardDepartmentListAdapter
import com.soldarel.connect.adapters.DepartmentListener
import com.soldarel.connect.base.BaseFragment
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

class DepartmentsFragment : BaseFragment(), DepartmentListener {

    /**
     * Cast in `onCreate`; attaching this fragment to any other activity throws
     * `ClassCastException`.
     */
    private lateinit var mActivity: MainActivity
    /**
     * Stays null until a non-empty list arrives, so typing before then filters nothing.
     */
    private var mAdapter: DashboardDepartmentListAdapter? = null

    private var disposableGetDepartmentList: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_departments, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fetch runs first, and it clears the search box before the text watcher is added
        // below, so that clearing does not trigger a filter.
        fetchDepartmentsList()
        setUpViewListener()
    }

    private fun setUpViewListener() {
        requireView().findViewById<EditText>(R.id.editTextSearch)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit filters on the whole current text, not just the changed
                    // characters.
                    callSearchDepartment(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    private fun callSearchDepartment(searchString: String) {
        mAdapter?.filterItemList(searchString)
    }

    private fun fetchDepartmentsList() {
        AppAndroidUtils.hideKeyboard(requireActivity())
        // Without a network, the error layout is shown and no request is made.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            getClinicsDepartmentsList()
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getClinicsDepartmentsList() {
        // Reset the search text
        requireView().findViewById<EditText>(R.id.editTextSearch)?.setText("")

        showLoader()
        disposableGetDepartmentList =
            RetrofitApiClient.createService(ApiInterface::class.java).getClinicDepartmentsList(
                getString(R.string.app_id)
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                // The loader is hidden before any branch runs, so every response ends the spinner.
                dismissLoader()
                if (it.isSuccessful) {
                    // A null body or a null field reaches `setUpDataWithView` as null, which
                    // treats it the same as an empty list.
                    val clinicDepartments = it.body()?.clinic_departments
                    setUpDataWithView(clinicDepartments)
                } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(it)
                    if (error.message.isNullOrEmpty()) {
                        // With no server message, this branch falls back to the "coming soon"
                        // hint.
                        showErrorLayout(getString(R.string.hint_clinic_departments_coming_soon))
                    } else {
                        showErrorLayout(error?.message)
                    }
                }
            })
            { throwable ->
                dismissLoader()
                // Call failures are logged as non-fatal and shown to the user as a connection
                // problem.
                AppCommonUtils.logNonFatalException(throwable, "getClinicsDepartmentsList")
                showErrorLayout(getString(R.string.no_internet_connection))
            }
    }

    private fun setUpDataWithView(departmentList: MutableList<ClinicsDepartment>?) {
        // With nothing to filter, the search box is hidden along with the list.
        if (departmentList.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.editTextSearch)?.visibility = GONE
            showErrorLayout(getString(R.string.hint_no_data_available))
        } else {
            // `sortedBy` returns a new list in ascending order, so `Radiology, Cardiology` becomes
            // `Cardiology, Radiology`; the list from the response is left as it was.
            val list = departmentList.sortedBy { it.department_name }
            mAdapter = DashboardDepartmentListAdapter(list, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.adapter =
                mAdapter
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.visibility =
                VISIBLE
            requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = GONE
            requireView().findViewById<EditText>(R.id.editTextSearch)?.visibility = VISIBLE
        }
    }

    /**
     * Hides the list and shows the message views; only the title takes the passed text, while
     * `textViewNoData` keeps its existing text.
     */
    private fun showErrorLayout(messages: String?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.visibility = GONE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoDataTitle)?.visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.ivNoResult)?.visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoDataTitle)?.text = messages
    }

    /**
     * Restores list mode but leaves the title text as it was, since it is hidden anyway.
     */
    private fun hideErrorLayout() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDepartments)?.visibility = VISIBLE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = GONE
        requireView().findViewById<TextView>(R.id.textViewNoDataTitle)?.visibility = GONE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = GONE
        requireView().findViewById<AppCompatImageView>(R.id.ivNoResult)?.visibility = GONE
    }

    override fun openItem(data: ClinicsDepartment) {
        // Opens the details screen for the tapped department with the forward transition.
        startActivity(DepartmentDetailsActivity.getIntent(mActivity, data))
        AppAndroidUtils.startFwdAnimation(mActivity)
    }

    /**
     * The adapter reports the count after filtering. A search with no matches gives 0 and shows
     * the no-result message, and any later match brings the list back.
     */
    override fun searchResult(count: Int) {
        if (count <= 0) {
            showErrorLayout(getString(R.string.hint_no_result_found))
        } else {
            hideErrorLayout()
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing keeps the callbacks from touching the view after the fragment stops, and the
        // loader is hidden with it.
        disposableGetDepartmentList?.dispose()
        dismissLoader()
    }
}
