/*
 * Loads the app's clinic services from the network and lists them, with a text filter. When the
 * services span several clinics, it shows one tab per clinic instead. fetchServicesList checks
 * connectivity and runs the request with RxJava, handling I/O on a background thread and results
 * on the main thread. Success goes to setUpDataWithView, while failures, 401 responses and empty
 * results go to a shared error layout. Typing in the search box filters the adapter, which reports
 * the match count back through searchResult to toggle that error layout. onStop disposes the
 * pending request so its callbacks no longer touch the view.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.ServicesDetailsActivity
import com.soldarel.connect.adapters.ClinicPagerAdapter
import com.soldarel.connect.adapters.DashboardServicesListAdapter
import com.soldarel.connect.adapters.ServiceListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ServicesFragment : BaseFragment(), ServiceListener {
    private var mAdapter: DashboardServicesListAdapter? = null
    private var mActivity: MainActivity? = null

    private var disposableGetServicesList: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be hosted by MainActivity; the cast throws otherwise. mActivity is
        // later used for opening service details.
        mActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request starts before the search listener is attached, but its result arrives
        // asynchronously on the main thread, after this method returns.
        fetchServicesList()
        setUpViewListener()
    }

    private fun setUpViewListener() {
        view?.findViewById<EditText?>(R.id.editTextSearch)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the programmatic clear done before each fetch.
                callSearchServices(s.toString())
            }

        })
    }

    private fun callSearchServices(searchString: String) {
        // mAdapter is only assigned after a single-clinic load. Before that, or when several
        // clinics are shown, this call does nothing.
        mAdapter?.filterItemList(searchString)
    }

    private fun fetchServicesList() {
        AppAndroidUtils.hideKeyboard(requireActivity())
        // Without a network connection, no request is made and only the error layout is shown.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg())
            getClinicsServicesList()
        else
            showErrorLayout(getString(R.string.no_internet_connection))
    }

    private fun getClinicsServicesList() {
        // Clearing the box fires afterTextChanged, so any existing adapter is reset to an
        // unfiltered list before the new data arrives.
        view?.findViewById<EditText?>(R.id.editTextSearch)?.setText("")
        showLoader()
        disposableGetServicesList = RetrofitApiClient.createService(
            ApiInterface::class.java
        )
            .getClinicServicesList(getString(R.string.app_id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                // A 2xx response with a null body or null clinic_services passes null on, which
                // setUpDataWithView treats as empty.
                if (response.isSuccessful) {
                    val list = response.body()?.clinic_services
                    setUpDataWithView(list)
                } else if (response.code() == 401) {
                    // A 401 is handled by the base class's authorization path rather than the
                    // error layout.
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response)
                    // A non-401 error with no message is shown as the "coming soon" hint, not as a
                    // generic failure.
                    if (error.message.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.hint_clinic_services_coming_soon))
                    } else {
                        showErrorLayout(error.message)
                    }
                }
            }, { throwable ->
                dismissLoader()
                // Network or parsing exceptions end here. The user sees the generic no-data text,
                // and the throwable is logged as a non-fatal with this method's name as its tag.
                showErrorLayout(getString(R.string.no_data_available))
                AppCommonUtils.logNonFatalException(
                    throwable,
                    "getClinicsServicesList"
                )
            })

    }


    private fun showErrorLayout(messages: String?) {
        view?.findViewById<RecyclerView?>(R.id.recyclerViewServices)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.textViewNoDataTitle)?.visibility = View.VISIBLE
        view?.findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatImageView?>(R.id.ivNoResult)?.visibility = View.VISIBLE
        // Only the title text changes; the secondary textViewNoData keeps its layout text.
        view?.findViewById<TextView?>(R.id.textViewNoDataTitle)?.text = messages
    }

    /**
     * This restores the list but leaves the search box and tabs as they were.
     */
    private fun hideErrorLayout() {
        view?.findViewById<RecyclerView?>(R.id.recyclerViewServices)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.textViewNoDataTitle)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.GONE
        view?.findViewById<AppCompatImageView?>(R.id.ivNoResult)?.visibility = View.GONE
    }

    override fun searchResult(count: Int) {
        // The adapter reports how many items match the filter; zero or fewer shows the no-data
        // message in place of the list.
        if (count <= 0) {
            showErrorLayout(getString(R.string.no_data_available))
        } else {
            hideErrorLayout()
        }
    }


    private fun setUpDataWithView(clinicServicesList: List<ClinicsServices>?) {
        if (clinicServicesList.isNullOrEmpty()) {
            showErrorLayout(getString(R.string.hint_no_data_available))
            // Hiding the search box on empty data prevents filtering a list that has no adapter.
            view?.findViewById<EditText?>(R.id.editTextSearch)?.visibility = View.GONE
        } else {
            // Group data by clinic_id
            val groupedData = clinicServicesList.groupBy { it.clinic_id ?: 0 }

            // Sort order depends on the app variant
            val finalList: List<ClinicsServices> = if (groupedData.size == 1) {
                when ("rxHpathy") {
                    "oxycureWellness",
                    "clinicSampleTwo" -> clinicServicesList

                    "kidsSOS360" -> AppAndroidUtils.sortServiceListKidsSOS360(
                        clinicServicesList as MutableList<ClinicsServices>
                    )

                    else -> {
                        // sortedBy returns a new list ordered by service_name, leaving the
                        // response list unchanged.
                        clinicServicesList.sortedBy { it.service_name }
                    }
                }
            } else {
                clinicServicesList
            }


            // One distinct clinic_id means a flat list. Services with a null clinic_id are grouped
            // under 0, so ids 4, null, 4 give two groups (4 and 0) and thus tabs.
            if (groupedData.size == 1) {
                val dividerItemDecoration = DividerItemDecoration(
                    requireActivity(),
                    DividerItemDecoration.VERTICAL
                )
                // The `!!` throws if the divider drawable cannot be loaded.
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_recycler_divider
                    )!!
                )
                view?.findViewById<RecyclerView?>(R.id.recyclerViewServices)
                    ?.addItemDecoration(dividerItemDecoration)
                mAdapter = DashboardServicesListAdapter(finalList, this)
                view?.findViewById<RecyclerView?>(R.id.recyclerViewServices)?.adapter = mAdapter
                view?.findViewById<RecyclerView?>(R.id.recyclerViewServices)?.visibility =
                    View.VISIBLE
                view?.findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
                view?.findViewById<EditText?>(R.id.editTextSearch)?.visibility = View.VISIBLE
                view?.findViewById<TabLayout?>(R.id.tabLayout)?.visibility = View.GONE
                view?.findViewById<ViewPager2?>(R.id.viewPager)?.visibility = View.GONE
            } else {
                // groupBy keeps keys in first-seen order, so ids 3, 5, 3 give tab 0 for clinic 3
                // and tab 1 for clinic 5.
                val adapter = ClinicPagerAdapter(requireActivity(), groupedData)
                view?.findViewById<ViewPager2?>(R.id.viewPager)?.adapter = adapter

                // Create tabs
                TabLayoutMediator(
                    requireView().findViewById<TabLayout>(R.id.tabLayout),
                    requireView().findViewById<ViewPager2>(R.id.viewPager)
                ) { tab, position ->
                    tab.text = getClinicName(finalList, groupedData.keys.elementAt(position))
                }.attach()

                view?.findViewById<TabLayout?>(R.id.tabLayout)?.visibility = View.VISIBLE
                view?.findViewById<ViewPager2?>(R.id.viewPager)?.visibility = View.VISIBLE
            }
        }
    }

    // Utility to get clinic name safely
    private fun getClinicName(clinicList: List<ClinicsServices>, clinicId: Int): String {
        // Takes the name from the first service with that id. The 0 group built from null ids
        // matches no entry, so its tab reads "Clinic 0".
        return clinicList.find { it.clinic_id == clinicId }?.clinic_name ?: "Clinic $clinicId"
    }

    override fun openItem(data: ClinicsServices) {
        // childrenList is passed along with the service so the details screen receives both.
        startActivity(data.let {
            ServicesDetailsActivity.getIntent(
                mActivity,
                it,
                childrenList
            )
        })
        AppAndroidUtils.startFwdAnimation(mActivity)


    }

    override fun onStop() {
        super.onStop()
        // Disposing stops a request still in flight from updating a stopped fragment. The loader
        // is dismissed too, since its own dismiss call would no longer run.
        disposableGetServicesList?.dispose()
        dismissLoader()
    }

}
