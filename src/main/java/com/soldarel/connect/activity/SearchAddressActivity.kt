/*
 * Lets the user pick one country, or one state of a given country, from a list loaded over the
 * network, and returns the chosen code–name pair to the caller as an activity result. The intent
 * extras decide which request runs. The loaded map is kept in mapReligions, which is the source
 * both for the first display and for every search-box filter. Each display pass sorts by name and
 * rebuilds the adapter. A tap on a row puts the pair in the result and finishes.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.SearchAddressListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.NetworkUtilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_address.*
import java.io.Serializable

class SearchAddressActivity : BaseActivity(), OnListItemClickListener<Pair<String, String>> {

    /**
     * Holds the running request so that onStop can dispose it and no callback touches views after
     * the activity stops.
     */
    private var disposableRegions: Disposable? = null
    /**
     * Maps code to display name. It stays empty until a request succeeds, so filtering before then
     * shows an empty list.
     */
    private var mapReligions: HashMap<String, String> = hashMapOf()

    companion object {

        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_COUNTRY_STATE = "ARG_COUNTRY_STATE"

        // countryOrState: 1 lists countries, 2 lists the states of countryCode
        fun getIntent(
            activity: Activity,
            countryOrState: Int = 1,
            countryCode: String = "IN"
        ): Intent {
            val intent = Intent(activity, SearchAddressActivity::class.java)
            intent.putExtra(ARG_COUNTRY_STATE, countryOrState)
            intent.putExtra(ARG_COUNTRY_CODE, countryCode)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_address)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // The value is nullable because of the safe call, and defaults to 1. Any value other than
        // 1 or 2 starts no request and leaves the list empty.
        val mType = intent?.getIntExtra(ARG_COUNTRY_STATE, 1)
        when (mType) {
            1 -> {
                callApiForCountries()
            }
            2 -> {
                val countryCode = intent?.getStringExtra(ARG_COUNTRY_CODE) ?: "IN"
                callApiForStates(countryCode)
            }
        }
        searchViewRegion.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                filterReligionList(p0)
                return true
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                filterReligionList(p0)
                return true
            }
        })
    }

    private fun callApiForCountries() {
        // With no connection, the no-data layout is reused to show the offline message and no
        // loader is shown.
        if (!NetworkUtilities.isInternet(this)) {
            textViewNoData.text = getString(R.string.no_internet_connection)
            layoutNoInternet.visibility = View.VISIBLE
            recyclerViewRegion.visibility = View.GONE
            return
        }
        showLoader()
        // subscribeOn runs the call on the IO scheduler wherever it sits in the chain, and
        // observeOn delivers the response on the main thread, so the callbacks can touch views.
        disposableRegions = RetrofitApiClient.createService(ApiInterface::class.java)
            .callAllCountriesList().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccessful) {
                    // An empty map reuses the no-internet layout with the no-data text instead of
                    // showing an empty list.
                    if (it.body()?.countries?.isEmpty()!!) {
                        textViewNoData.text = getString(R.string.no_data_available)
                        layoutNoInternet.visibility = View.VISIBLE
                        recyclerViewRegion.visibility = View.GONE
                    } else {
                        mapReligions = it.body()!!.countries!!
                        setDataIntoListView(mapReligions)
                    }
                } else if (it.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val errorMessage = ErrorUtils.parseError(it).message
                    showToast(errorMessage)
                }
                // Runs after every response branch. The error callback below dismisses the loader
                // separately because it does not reach this line.
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun callApiForStates(countryCode: String) {
        if (!NetworkUtilities.isInternet(this)) {
            textViewNoData.text = getString(R.string.no_internet_connection)
            layoutNoInternet.visibility = View.VISIBLE
            recyclerViewRegion.visibility = View.GONE
            return
        }
        showLoader()
        disposableRegions = RetrofitApiClient.createService(ApiInterface::class.java)
            .callAllStatesFromCountry(countryCode).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccessful) {
                    // Same handling as the country request, but it reads the states map of the
                    // response.
                    if (it.body()?.states?.isEmpty()!!) {
                        textViewNoData.text = getString(R.string.no_data_available)
                        layoutNoInternet.visibility = View.VISIBLE
                        recyclerViewRegion.visibility = View.GONE
                    } else {
                        mapReligions = it.body()!!.states!!
                        setDataIntoListView(mapReligions)
                    }
                } else if (it.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val errorMessage = ErrorUtils.parseError(it).message
                    showToast(errorMessage)
                }
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Matches on the display name, not the code, and the match is a case-insensitive prefix. For
     * example, "ab" keeps "Abcd" and "ABx" but drops "xab". A null query, or one that is blank
     * after trimming, restores the full map.
     */
    private fun filterReligionList(query: String?) {
        val data = query?.trim()?.toString()
        if (data.isNullOrEmpty()) {
            setDataIntoListView(mapReligions)
        } else {
            val filterList = HashMap<String, String>()
            for ((keyString, valueString) in mapReligions) {
                if (valueString.startsWith(query!!, ignoreCase = true)) {
                    filterList[keyString] = valueString
                }
            }
            setDataIntoListView(filterList)
        }
    }

    private fun setDataIntoListView(countries: HashMap<String, String>) {
        recyclerViewRegion.layoutManager = LinearLayoutManager(this)
        // Sorts the entries by name and keeps that order through toMap. For example,
        // {"A":"Beta","B":"Alpha"} is shown as Alpha, then Beta. The code stays attached to each
        // row for the click result.
        val sortedData = countries.toList().sortedBy { it.second }.toMap()
        val mAdapter = SearchAddressListAdapter(sortedData, this)
        recyclerViewRegion.adapter = mAdapter
    }

    override fun onListItemClick(item: Pair<String, String>) {
        val returningIntent = Intent()
        item.let { it ->
            returningIntent.putExtra("KEY_ADDRESS_INTENT", it as Serializable)
            setResult(Activity.RESULT_OK, returningIntent)
        }
        finish()
    }

    override fun onStop() {
        super.onStop()
        disposableRegions?.dispose()
        dismissLoader()
    }
}
