/*
 * Launch screen that sets branding views for the compiled flavor, shows the app name with its
 * version, and starts Firebase Remote Config. After one second it chooses a destination. With no
 * stored base URL it opens BaseUrlActivity. When online it asks the server for a version and
 * either shows a blocking update dialog or moves on. When offline it moves on directly. Moving on
 * means the dashboard for a logged-in user and PreLoginActivity otherwise, and the splash then
 * finishes. The update request is kept in a field so onStop can dispose of it.
 */
package com.soldarel.connect.activity.authentication

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.activity.BaseUrlActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MultiClinicLocationActivity
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.version.VersionComparator
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

// build variant this app is compiled for
private const val APP_FLAVOR = "flavorMain"

class SplashActivity : BaseActivity() {

    /**
     * Once this is disposed, neither subscribe callback runs, so no dialog or navigation can
     * follow.
     */
    private var disposableForceUpdate: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setUpDataWithView()
       
    }

    private fun setUpDataWithView() {

        // APP_FLAVOR is the constant flavorMain, so the else branch runs: the power row is shown
        // and the name text is hidden. None of the flavor checks below match either.
        if(APP_FLAVOR=="flavorBase")
        {
            findViewById<LinearLayout>(R.id.llPower)?.visibility=View.GONE
            findViewById<TextView>(R.id.textViewAppName)?.visibility=View.VISIBLE
            
        }else{
            findViewById<LinearLayout>(R.id.llPower)?.visibility=View.VISIBLE
            findViewById<TextView>(R.id.textViewAppName)?.visibility=View.GONE

        }
        val info = packageManager.getPackageInfo(packageName, 0)
        val versionName = info.versionName
        // The text is the app_name string, a space, then versionName. For example, a versionName
        // of 3.0 gives the app name followed by " 3.0".
        findViewById<TextView>(R.id.textViewAppName).setText(resources.getString(R.string.app_name) + " " + versionName)

        if (APP_FLAVOR == "flavorOne"
                || APP_FLAVOR == "flavorTwo"
                || APP_FLAVOR == "flavorThree"
                || APP_FLAVOR == "flavorFour"
                || APP_FLAVOR == "flavorFive"
                || APP_FLAVOR == "flavorSix"
                || APP_FLAVOR == "flavorSeven"
                || APP_FLAVOR == "flavorEight") {

            findViewById<LinearLayout>(R.id.llPower).visibility=View.GONE

        } else if(APP_FLAVOR=="flavorNine"){
            findViewById<ImageView>(R.id.splashimage).setImageResource(R.drawable.logo)
        } else if(APP_FLAVOR=="flavorTen"){
            findViewById<ImageView>(R.id.splashimage).setImageResource(R.drawable.dhanya_chamber_logo)
        }


        // Stored on App so other code reads the Remote Config instance set up here.
        App.remoteConfig = Firebase.remoteConfig

        // With 600 seconds, a fetchAndActivate within ten minutes of the last fetch is served from
        // the cache.
        val cacheExpiration: Long = 600

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = cacheExpiration
        }

        App.remoteConfig?.setConfigSettingsAsync(configSettings)

        // These XML defaults apply until fetched values are activated.
        App.remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        // The listener is bound to this activity, so it is dropped when the activity stops. The
        // result is only logged, and the routing below does not wait for it.
        App.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Timber.e("Fetch and activate succeeded")
            } else {
                Timber.e("Fetch failed")
            }
        }


        // Runs on the main thread after 1000 ms. Because the base URL is checked first, the update
        // request is made only once a base URL is stored. Without a network the check is skipped.
        android.os.Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (SharedPreferenceManager.getBaseUrl().isEmpty())
                startBaseUrlActivity()
            else if (AppAndroidUtils.isNetWorkAvailableNoMsg())
                checkForceUpdate()
            else
                openNextActivity()
        }, 1000L)

    }

    private fun startBaseUrlActivity() {
        val intent = Intent(this, BaseUrlActivity::class.java)
        // Clearing the task and finishing leaves BaseUrlActivity as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun checkForceUpdate() {
        // The request runs on an IO thread and its callbacks run on the main thread, which the
        // dialog and activity starts need.
        disposableForceUpdate = RetrofitApiClient.createService(ApiInterface::class.java).getForceUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {

                        // A null body or a null or empty version means no update is required.
                        if (!response.body()?.version.isNullOrEmpty()) {
                            // By the Comparator contract, a positive result means the server
                            // version orders after the fixed 2.41. Equal or lower versions
                            // continue normally.
                            if (VersionComparator().compare(response.body()?.version, "2.41") > 0) {

                                try {
                                    // An exception here is only printed and no navigation follows,
                                    // so the splash stays on screen.
                                    showVersionUpdateDialog()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                openNextActivity()
                            }
                        } else {
                            openNextActivity()
                        }
                    } else {
                        // An unsuccessful HTTP response shows a snack bar without navigating. A
                        // transport error instead is logged as non-fatal and shows a server error.
                        showSnackBar()
                    }
                }, { throwable ->
                    AppCommonUtils.logNonFatalException(throwable, "checkForceUpdate")
                    showServerError()
                })
    }

    private fun showVersionUpdateDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.version_update_title))
        builder.setMessage(getString(R.string.version_check_message))
        // Back and outside taps cannot dismiss the dialog, so the user must pick Update or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.update)) { _, _ ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // Opens the Play Store details page for this package. If no activity handles the
                // intent, the exception is swallowed and the splash stays open.
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            } catch (e: ActivityNotFoundException) {
            }
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
            finish()
        }
        builder.create().show()
    }

    private fun openNextActivity() {
        // The stored login flag chooses the destination. Finishing afterwards removes the splash
        // from the back stack in both cases.
        if (SharedPreferenceManager.getUserLoginFlag(this)) {
            openDashboardActivity()
        } else {
            startActivity(Intent(this, PreLoginActivity::class.java))
        }
        finish()
    }

    private fun openDashboardActivity() {
        // Flavors Eleven to Seventeen open MultiClinicLocationActivity. Any other flavor,
        // including flavorMain, opens MainActivity. Every branch clears the task, so the new
        // screen becomes the root.
        if (APP_FLAVOR == "flavorEleven") {
                val intent = Intent(this, MultiClinicLocationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorTwelve") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorThirteen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorFourteen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorFifteen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorSixteen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if (APP_FLAVOR == "flavorSeventeen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending update request when the screen stops, including after finish.
        disposableForceUpdate?.dispose()
    }
}
