/*
 * Lets the user set their location either by typing a pin code or by reverse-geocoding the
 * device's last known location. Both paths end in backPressedWithResult, which writes latitude,
 * longitude, locality and pin code through SharedPreferenceManager and finishes with RESULT_OK.
 * Tapping the location text goes through locationTask. It asks for fine location through
 * EasyPermissions, and onPermissionsGranted calls locationTask again. Once permission is held,
 * getLocation runs.
 */
package com.soldarel.connect.activity.partners

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.io.IOException
import java.util.Locale
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Activity contains methods for :
 * - To set main user info (locality, lat/long, pincode)
 */
class SearchLocationActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private val REQUEST_LOCATION = 1
    /**
     * The pin-code path never sets these, so it saves whatever they hold, which is 0.0 on a fresh
     * screen.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0

    /**
     * Stays null on the pin-code path, and is saved that way.
     */
    private var locality: String? = null
    private var pinCode: String? = null

    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    companion object {

        /**
         * Getting intent for this activity
         * @param activity: Current activity
         * @return Intent for starting this activity
         */
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, SearchLocationActivity::class.java)
        }
    }

    /**
     * Checking for Location permissions
     * @return true if allowed else false
     */
    private fun hasLocationPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_location)

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        initListener()
    }

    /**
     * Init listeners for the views
     */
    private fun initListener() {
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tvLocation)?.setOnClickListener {
            locationTask()
        }

        findViewById<Button>(R.id.buttonCheck)?.setOnClickListener {
            val pinCodeTmp = findViewById<EditText>(R.id.etPinCode).text.toString()
            // Only the length is checked here: "560001" is accepted, while "56001" shows the
            // zip-code error and keeps the screen open.
            if(pinCodeTmp.length == 6) {
                pinCode = pinCodeTmp
                backPressedWithResult()
            } else {
                AppAndroidUtils.showLongToastMessage(getString(R.string.error_valid_zip_code))
            }
        }
    }

    /**
     * Getting current location data for the user
     */
    private fun getLocation() {
        // Check if location permissions are granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Shown only when both fine and coarse location are denied; either grant lets the
            // lookup continue.
            AppAndroidUtils.showLongToastMessage(getString(R.string.rationale_location))
            return
        }

        if (AppAndroidUtils.isLocationEnabled(this)) {
            // lastLocation can complete with a null result when the device has no cached fix,
            // which falls to the GPS toast below. Passing the activity ties the listener to its
            // lifecycle.
            mFusedLocationClient.lastLocation.addOnCompleteListener(this) { task ->
                val locationResult = if (task.isSuccessful) task.result else null
                if (locationResult != null) {
                    var addresses: MutableList<Address>?
                    val geoCoder = Geocoder(this, Locale.getDefault())
                    // Asks for at most one address; an IOException from the geocoder leaves
                    // addresses null, so the raw fix coordinates are used instead.
                    addresses = try {
                        geoCoder.getFromLocation(
                            locationResult.latitude,
                            locationResult.longitude,
                            1
                        )
                    } catch (e: IOException) {
                        null
                    }
                    val address = addresses?.firstOrNull()

                    // Geocoded coordinates win when an address was found; otherwise the device fix
                    // is kept.
                    latitude = address?.latitude ?: locationResult.latitude
                    longitude = address?.longitude ?: locationResult.longitude

                    // Locality takes the first non-empty value among featureName, subLocality and
                    // locality. For example, an empty featureName and a subLocality of
                    // "Indiranagar" give "Indiranagar".
                    if (!address?.featureName.isNullOrEmpty()) {
                        locality = address?.featureName
                    }
                    if (locality.isNullOrEmpty() && !address?.subLocality.isNullOrEmpty()) {
                        locality = address?.subLocality
                    }
                    if (locality.isNullOrEmpty() && !address?.locality.isNullOrEmpty()) {
                        locality = address?.locality
                    }
                    if (locality.isNullOrEmpty() && !address?.locality.isNullOrEmpty()) {
                        locality = address?.locality
                    }

                    // The location path saves an empty pin code rather than a value from an
                    // earlier typed entry.
                    pinCode = ""
                    backPressedWithResult()
                } else {
                    AppAndroidUtils.showLongToastMessage(getString(R.string.turn_on_gps_location))
                }
            }
        } else {
            // Location services are off, so the system location settings screen is opened. The
            // user must tap the location text again after returning.
            AppAndroidUtils.showLongToastMessage(getString(R.string.turn_on_gps_location))
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    /**
     * Location task
     */
    private fun locationTask() {
        if (hasLocationPermissions()) {
            getLocation()
        } else {
            // The rationale is shown before the system prompt. The outcome comes back through
            // onRequestPermissionsResult into the EasyPermissions callbacks below.
            EasyPermissions.requestPermissions(
                this@SearchLocationActivity,
                getString(R.string.rationale_location),
                REQUEST_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-runs the permission check when a result arrives with this activity's location request
        // code.
        if (requestCode == REQUEST_LOCATION) {
            locationTask()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A plain denial does nothing, and the user can tap again. Only a permanent denial opens
        // the app-settings dialog, because the system prompt will no longer appear.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // With permission now held, locationTask goes straight to getLocation.
        locationTask()
    }

    /**
     * Return the result to the called class
     */
    private fun backPressedWithResult() {
        // Null coordinates are stored as 0.0.
        SharedPreferenceManager.saveUserLatitude(latitude ?: 0.0)
        SharedPreferenceManager.saveUserLongitude(longitude ?: 0.0)
        SharedPreferenceManager.saveUserLocality(locality)
        SharedPreferenceManager.saveUserPinCode(pinCode)

        // The result intent carries no extras, so the caller has to read the saved values from
        // SharedPreferenceManager.
        setResult(Activity.RESULT_OK, Intent())
        finish()
        AppAndroidUtils.startBackAnimation(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back transition is applied after the activity starts finishing.
        AppAndroidUtils.startBackAnimation(this)
    }
}
