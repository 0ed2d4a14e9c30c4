/*
 * Shows a list of partners of one kind, given as the "type" extra and filtered by the user's saved
 * location. onCreate loads latitude, longitude, locality and pin code from
 * SharedPreferenceManager. initLocationData then writes the location header before getPartnersList
 * posts a PartnersRequest through RetrofitApiClient. The reply either fills a PharmacyListAdapter
 * through setUpDataWithView or leads to the empty state, the authorization handler or an error
 * dialog. Tapping the header opens SearchLocationActivity for a result, and a successful return
 * re-reads the stored location and fetches again.
 */
package com.soldarel.connect.activity.partners

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.partners.PharmacyListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.partners.PartnerFilter
import com.soldarel.connect.model.partners.Partners
import com.soldarel.connect.model.partners.PartnersData
import com.soldarel.connect.model.partners.PartnersRequest
import com.soldarel.connect.model.partners.UserLocation
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.Locale

class PartnersActivity : BaseActivity(), OnListItemClickListener<Partners> {
    /**
     * Partner category from the "type" extra, sent unchanged as the type in every PartnerFilter.
     */
    private lateinit var type: String
    private var locality: String? = null
    private var pinCode: String? = null
    /**
     * These start at 0.0 and are overwritten from SharedPreferenceManager in onCreate.
     * getPartnersList treats null or 0.0 in either one as no location.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    /**
     * Comma-separated list of partner attributes requested from the server in each
     * PartnersRequest.
     */
    private val fields: String =
        "id,name,primary_mobile_number,area,address,distance,discount_percentage,cashback_percentage,is_internal"
    /**
     * Handle for the partners call in flight, disposed in onStop.
     */
    private var disposablePartners: Disposable? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until the first non-empty response, and each later non-empty response replaces it
     * with a new adapter.
     */
    private var mAdapter: PharmacyListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partners)
        // Kotlin's toString on a null String? yields the text "null", so a missing extra reaches
        // the request as that word rather than as null.
        type = intent?.extras?.getString("type").toString()
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        latitude = SharedPreferenceManager.getUserLatitude()
        longitude = SharedPreferenceManager.getUserLongitude()
        locality = SharedPreferenceManager.getUserLocality()
        pinCode = SharedPreferenceManager.getUserPinCode()
        initListener()
        // Only positive coordinates or a non-empty pin code trigger the header update. Otherwise,
        // for example with latitude 0.0 and no pin code, the list is fetched with the header left
        // as the layout defines it.
        if (latitude != null && latitude!! > 0 && longitude != null && longitude!! > 0) {
            initLocationData()
        } else if (!pinCode.isNullOrEmpty()) {
            initLocationData()
        } else {
            getPartnersList()
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvSearch)?.setOnClickListener {
            openSearchDialog()
        }
        findViewById<LinearLayout>(R.id.llSearch)?.setOnClickListener {
            openSearchDialog()
        }
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun openSearchDialog() {
        val mainIntent: Intent = SearchLocationActivity.getIntent(this)
        // onActivityResult checks for 1239 to recognise the reply from the search screen.
        startActivityForResult(mainIntent, 1239)
        AppAndroidUtils.startFwdAnimation(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen place is re-read from SharedPreferenceManager rather than taken from data,
        // which only has to be non-null. A cancelled search leaves the current list as it is.
        if (resultCode == RESULT_OK && requestCode == 1239 && data != null) {
            latitude = SharedPreferenceManager.getUserLatitude()
            longitude = SharedPreferenceManager.getUserLongitude()
            locality = SharedPreferenceManager.getUserLocality()
            pinCode = SharedPreferenceManager.getUserPinCode()
            initLocationData()
        }

    }

    /**
     * The header shows the locality first, then the pin code; with neither it hides the locality
     * line and prompts to select a location. The list is fetched in every case.
     */
    private fun initLocationData() {
        if (!locality.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvLocality).text = locality
            findViewById<TextView>(R.id.tvAddressType).text = getString(R.string.change_location)
            findViewById<TextView>(R.id.tvLocality).visibility = View.VISIBLE
        } else {
            if (!pinCode.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvLocality).text = pinCode
                findViewById<TextView>(R.id.tvAddressType).text = getString(R.string.change_location)
                findViewById<TextView>(R.id.tvLocality).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvLocality).visibility = View.GONE
                findViewById<TextView>(R.id.tvAddressType).text = getString(R.string.select_location)
            }
        }
        getPartnersList()
    }

    private fun getPartnersList() {
        showLoader()
        // An empty pin code is sent as null, so an empty string never reaches the filter.
        if (pinCode.isNullOrEmpty()) {
            pinCode = null
        }
        var userLocation: UserLocation? = null
        // A location is sent only when both coordinates are non-null and non-zero. For example,
        // 12.9 and 0.0 give a null UserLocation, leaving the filter with the pin code and type.
        if (latitude != null && longitude != null && latitude!! != 0.0 && longitude != 0.0) {
            userLocation = UserLocation(latitude!!, longitude!!)
        }
        val partnersFilterList = PartnerFilter(userLocation, pinCode, type)
        val appId = AppDetailsExtension.getAppId(this)
        val partnersRequest = PartnersRequest(partnersFilterList, appId, fields, 1)
        // The call runs on the io scheduler and its callbacks on the main thread, so both handlers
        // can touch views directly. Each handler dismisses the loader first.
        disposablePartners = RetrofitApiClient
            .createService(ApiInterface::class.java)
            .postPartners(partnersRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: Response<PartnersData> ->
                dismissLoader()
                if (response.isSuccessful) {
                    setUpDataWithView(response.body())
                } else {
                    // A 401 goes to the shared authorization handler. Any other failure shows the
                    // message ErrorUtils parses from the response.
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        showAPIErrorDialog(error.message)
                    }
                }
            }, {
                // Any error signalled by the stream, such as a failed connection, lands here and
                // shows the generic server error.
                dismissLoader()
                showServerError()
            }
            )
    }

    private fun setUpDataWithView(body: PartnersData?) {
        // Old rows are cleared first, so an empty result does not leave the previous list on
        // screen.
        mAdapter?.clearItem()
        val partnersList = body?.partnersList
        if (partnersList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
            findViewById<TextView>(R.id.textViewNoDataTitle).visibility = View.GONE
            // Passing this activity as the listener routes item taps to onListItemClick.
            mAdapter = PharmacyListAdapter(
                partnersList as ArrayList<Partners>,
                this
            )
            findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mAdapter
        }
    }

    private fun showEmptyView() {
        // The no-internet layout is reused as the empty-state container, with its texts replaced
        // by the not-there-yet messages.
        findViewById<View>(R.id.layoutNoInternet).visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoDataTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoDataTitle).text = getString(R.string.were_not_there_yet)
        findViewById<TextView>(R.id.textViewNoData).text = getString(R.string.sorry_our_services_are_unavilable)
    }


    companion object {
        /**
         * Writes the "type" extra that onCreate reads back under the same key.
         */
        fun getIntent(activity: Activity?, type: String): Intent {
            val mainIntent = Intent(activity, PartnersActivity::class.java)
            mainIntent.putExtra("type", type)
            return mainIntent
        }
    }

    override fun onListItemClick(item: Partners) {
        // Internal partners open PayBillTypeActivity only when the feature flag is true. A null
        // featureData or an external partner opens PartnersDetailsActivity in ONLINE mode.
        if (BaseFragment.featureData?.is_point_enable == true && item.isInternal) {
            val mainIntent: Intent = PayBillTypeActivity.getIntent(this, item.id)
            startActivity(mainIntent)
        } else {
            val mainIntent: Intent =
                PartnersDetailsActivity.getIntent(this, item.id, "ONLINE")
            startActivity(mainIntent)
            AppAndroidUtils.startFwdAnimation(this)
        }
        AppAndroidUtils.startFwdAnimation(this)
    }

    //location//
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            openSearchDialog()
        } else {
            if (AppAndroidUtils.isLocationEnabled(this)) {
                mFusedLocationClient.lastLocation.addOnCompleteListener(this) { task ->
                    val location = task.result
                    if (location != null) {
                        val mGeocoder = Geocoder(this, Locale.getDefault()).getFromLocation(
                            location.latitude, location.longitude, 1
                        )
                        latitude = mGeocoder?.get(0)?.latitude
                        longitude = mGeocoder?.get(0)?.longitude
                        if (!mGeocoder?.get(0)?.featureName.isNullOrEmpty()) {
                            locality = mGeocoder?.get(0)?.featureName
                        }
                        if (locality.isNullOrEmpty()) {
                            if (!mGeocoder?.get(0)?.subLocality.isNullOrEmpty()) {
                                locality = mGeocoder?.get(0)?.subLocality
                            }
                        }
                        if (locality.isNullOrEmpty()) {
                            if (!mGeocoder?.get(0)?.locality.isNullOrEmpty()) {
                                locality = mGeocoder?.get(0)?.locality
                            }
                        }
                        if (locality.isNullOrEmpty()) {
                            if (!mGeocoder?.get(0)?.locality.isNullOrEmpty()) {
                                locality = mGeocoder?.get(0)?.locality
                            }
                        }
                        initLocationData()
                    }
                }
            } else
                openSearchDialog()
        }
    }


    /**
     * Disposing here keeps the callbacks from touching views after the screen is hidden. Nothing
     * in this class restarts the request in onStart or onResume.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposablePartners?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
