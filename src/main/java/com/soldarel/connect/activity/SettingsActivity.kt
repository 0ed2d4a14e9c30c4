/*
 * Shows a settings screen that reflects and requests the overlay permission and a vendor
 * pop-up-window permission, and links to terms and privacy pages. onCreate inflates the layout,
 * then setUpDataWithView seeds the switches from Settings.canDrawOverlays and
 * SharedPreferenceManager, and setUpViewListener wires their taps. Tapping the overlay switch
 * opens the system overlay page for a result. onActivityResult re-checks the grant under the
 * companion request code. The pop-up row is kept only when isMiUi finds a non-blank system
 * property, which getSystemProperty reads by running getprop.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import kotlinx.android.synthetic.main.activity_settings.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Must follow setContentView, because the synthetic view references resolve against the
        // inflated layout, and switch states are seeded before the listeners are attached.
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpDataWithView() {
        setUpActivityToolBar(getString(R.string.menu_settings))

        // Read again on every creation, so the switch matches the grant held at that moment.
        switchAppearOnTop?.isChecked = Settings.canDrawOverlays(this)

        // The row stays visible only when getprop returns a non-blank value for the property.
        if (isMiUi()) {
            switchPopWindow?.isChecked = SharedPreferenceManager.getAppPopUpWindow()
        } else {
            // The row and its separator are hidden together.
            rlPopUp?.visibility = View.GONE
            ViewSeparator?.visibility = View.GONE
        }

        switchPopWindow?.isChecked = SharedPreferenceManager.getAppPopUpWindow()

        llTermsConditions?.setOnClickListener {
            val url = getString(R.string.hint_app_terms_url)
            val head = getString(R.string.hint_terms_amp_conditions)
            // Both link rows open CustomViewActivity with a URL and heading from string resources,
            // then play the forward transition.
            startActivity(CustomViewActivity.getIntent(this, url, head))
            AppAndroidUtils.startFwdAnimation(this)
        }

        llPrivacyPolicy?.setOnClickListener {
            val url = getString(R.string.hint_app_privacy)
            val head = getString(R.string.hint_privacy_policy)
            startActivity(CustomViewActivity.getIntent(this, url, head))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results tagged with the companion request code are handled, and this path only ever
        // sets the switch to checked.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {
                // You have permission
                switchAppearOnTop?.isChecked = true
            }
        }
    }

    /**
     * Returns true if MIUI detected.
     *
     * @return result
     */
    private fun isMiUi(): Boolean {
        val systemProperty = getSystemProperty("ro.miui.ui.version.name")
        // getSystemProperty returns null when it fails, and an empty printed line counts as not
        // detected.
        return systemProperty != null && !systemProperty.isBlank()
    }

    private fun goToXiaomiPermissions(context: Context?) {
        // The intent names an explicit component, and the app's package name travels in
        // extra_pkgname so the editor opens for this app.
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context?.packageName)
        context?.startActivity(intent)
    }

    /**
     * Get system property value from given propName.
     *
     * @param propName property name
     * @return property value
     */
    private fun getSystemProperty(propName: String): String? {
        val line: String
        var input: BufferedReader? = null
        try {
            // Runs getprop as a child process and reads only the first line of its output, while
            // an IOException from exec or the read yields null.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            return line
        } catch (ex: IOException) {
            return null
        } finally {
            // The reader is closed in finally on both paths, and a failure to close is only
            // printed.
            if (input != null) try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpViewListener() {
        // Opens the system overlay page scoped to this package through the package: URI, and the
        // outcome arrives in onActivityResult.
        switchAppearOnTop.setOnClickListener {
            switchAppearOnTop.isChecked = true
            // get permission
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                ), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
            )
        }

        switchPopWindow.setOnClickListener {
            switchPopWindow.isChecked = true
            // The preference is saved before the editor opens, so setUpDataWithView shows the
            // switch checked on the next visit.
            SharedPreferenceManager.setAppPopUpWindow(true)
            goToXiaomiPermissions(this)
        }
    }

    companion object {
        const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 2323
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, SettingsActivity::class.java)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super has handled the back press.
        startBackAnimation(this)
    }
}
