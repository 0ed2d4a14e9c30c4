/*
 * Shows a searchable list of clinic services fetched from the server and opens a detail screen for
 * a tapped one. fetchServicesList checks connectivity, then getClinicsServicesList runs the
 * request on the IO scheduler and hands the response, on the main thread, to setUpDataWithView or
 * showErrorLayout. Search text goes to the adapter's filter, which reports its match count back
 * through searchResult to switch between the list and the message panel. The single subscription
 * is kept in disposableGetServicesList so that onStop can cancel it and set
 * reloadServicesListOnStart, which makes onStart repeat the fetch.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DashboardServicesListAdapter
import com.soldarel.connect.adapters.ServiceListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_services.*

class ServicesActivity : BaseActivity(), ServiceListener {
    // Created only once a non-empty list arrives; until then, search input does nothing because of
    // the safe call.
    private var mAdapter: DashboardServicesListAdapter? = null

    // Handle to the services request; onStop checks whether it is still undisposed to decide
    // whether to reload.
    private var disposableGetServicesList: Disposable? = null

    // Set only when onStop cancels a request that had not finished; onStart clears it before
    // fetching again.
    private var reloadServicesListOnStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services)
        val text = getString(R.string.hint_services)
        setUpActivityToolBar(text)
        // Runs before the text watcher is attached, so the setText("") inside the fetch does not
        // trigger a search at start-up.
        fetchServicesList()
        setUpViewListener()
    }

    private fun setUpViewListener() {
        editTextSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after every edit, so each keystroke filters the adapter's list again.
            override fun afterTextChanged(s: Editable?) {
                callSearchServices(s.toString())
            }
        })

        textViewRetry?.setOnClickListener {
            fetchServicesList()
        }
    }

    private fun callSearchServices(searchString: String) {
        mAdapter?.filterItemList(searchString)
    }

    private fun fetchServicesList() {
        AppAndroidUtils.hideKeyboard(this)
        // Without connectivity no request is made, and the no-internet message keeps retry visible
        // because it is not one of the two messages that hide it.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            getClinicsServicesList()
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getClinicsServicesList() {
        // Clears any search text before loading; on a reload this also resets the current
        // adapter's filter to an empty string.
        editTextSearch?.setText("")
        showLoader()
        // The request is subscribed on the IO scheduler and observed on the main thread, so both
        // callbacks below can update views directly.
        disposableGetServicesList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getClinicServicesList(getString(R.string.app_id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    dismissLoader()

                    if (it.isSuccessful) {
                        setUpDataWithView(it.body()?.clinic_services)
                    } else {
                        // A 401 response goes to the base class's authorization handling instead
                        // of any error layout.
                        if (it.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            val errorResModel = ErrorUtils.parseError(it)
                            val message: String? = errorResModel.message
                            // An error body with no message is shown as the coming-soon hint,
                            // which hides retry; a message from the server keeps retry visible.
                            if (message.isNullOrEmpty()) {
                                showErrorLayout(getString(R.string.hint_clinic_services_coming_soon))
                            } else {
                                showErrorLayout(message)
                            }
                        }
                    }
                },
                {
                    // Network or parsing failures end up here; the loader is dismissed before the
                    // generic server error is shown.
                    dismissLoader()
                    showServerError()
                }
            )
    }

    // Replaces the list with the message panel. Retry is hidden only when the text exactly equals
    // the coming-soon or no-result hint; any other text, including null, leaves it visible.
    private fun showErrorLayout(messages: String?) {
        recyclerViewServices?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE
        if (messages == getString(R.string.hint_clinic_services_coming_soon) || messages == getString(R.string.hint_no_result_found)) {
            textViewRetry?.visibility = View.GONE
        } else {
            textViewRetry?.visibility = View.VISIBLE
        }
        textViewNoData?.text = messages
    }

    // Shows the list again after a search that matched; retry visibility is left unchanged.
    private fun hideErrorLayout() {
        recyclerViewServices?.visibility = View.VISIBLE
        layoutNoInternet?.visibility = View.GONE
        textViewNoData?.visibility = View.GONE
    }

    private fun setUpDataWithView(clinicServices: MutableList<ClinicsServices>?) {
        when {
            // A missing or empty list also hides the search box, so no filtering can be attempted.
            clinicServices.isNullOrEmpty() -> {
                showErrorLayout(getString(R.string.hint_no_clinic_services))
                editTextSearch?.visibility = View.GONE
            }
            else -> {
                // These app variants keep the order sent by the server
                val mList = if (BuildConfig.appName == "oxycureWellness" || BuildConfig.appName == "drMerchantAnavrinMentalHealthServices") {
                    clinicServices
                } else {
                    // Other builds sort by service_name in ascending order, and sortedBy returns a
                    // new list without changing the response.
                    clinicServices.sortedBy { it.service_name }
                }
                val dividerItemDecoration =
                    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)
                // The non-null assertion throws if the divider drawable cannot be loaded.
                dividerItemDecoration.setDrawable(drawable!!)

                recyclerViewServices?.addItemDecoration(dividerItemDecoration)

                // Each successful load creates a fresh adapter and passes this activity as the
                // listener for taps and search counts.
                mAdapter = DashboardServicesListAdapter(mList, this)
                recyclerViewServices?.adapter = mAdapter
                recyclerViewServices?.visibility = View.VISIBLE
                layoutNoInternet?.visibility = View.GONE
                editTextSearch?.visibility = View.VISIBLE
            }
        }
    }

    override fun openItem(data: ClinicsServices) {
        startActivity(
            ServicesDetailsActivity.getIntent(
                this, data, BaseFragment.childrenList
            )
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    // Receives the adapter's match count; zero shows the no-result hint without retry, for example
    // when the typed text matches none of 5 services.
    override fun searchResult(count: Int) {
        if (count <= 0) {
            showErrorLayout(getString(R.string.hint_no_result_found))
        } else {
            hideErrorLayout()
        }
    }

    override fun onStart() {
        super.onStart()
        if (reloadServicesListOnStart) {
            reloadServicesListOnStart = false
            fetchServicesList()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoader()
        // A subscription that is not yet disposed counts as unfinished, so the list is fetched
        // again when the screen returns to the foreground.
        if (disposableGetServicesList?.isDisposed == false) {
            reloadServicesListOnStart = true
        }
        disposableGetServicesList?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        /**
         * Takes no extras; the screen always loads its list from the server.
         */
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, ServicesActivity::class.java)
        }
    }
}
