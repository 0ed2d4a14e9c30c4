/*
 * Shows two permission switches and keeps them in step with the device's real state. In
 * onActivityCreated, click listeners are attached that open either the system overlay-permission
 * screen or a vendor permission editor. Each onResume re-reads the overlay permission and the
 * stored pop-up flag into the switches. onActivityResult also rechecks the overlay permission when
 * the settings screen returns. The fragment must be hosted by MainActivity, because onCreate casts
 * the activity to it.
 */
package com.soldarel.connect.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.util.SharedPreferenceManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SettingsFragment:BaseFragment() {

    /**
     * Assigned in onCreate by casting the host activity, so any other host type throws
     * ClassCastException there.
     */
    private lateinit var mActivity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViewListener()
    }

    private fun setUpViewListener() {
        // A tap forces the switch on before leaving, and the true state is written back by
        // setUpDataWithView in onResume once the user returns.
        requireView().findViewById<SwitchCompat?>(R.id.switchAppearOnTop)?.setOnClickListener {
            requireView().findViewById<SwitchCompat?>(R.id.switchAppearOnTop)?.isChecked = true
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity?.packageName}")
                ), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE
            )
        }

        // The system cannot report this permission, so a tap stores true in preferences first, and
        // that stored flag is what later refreshes display.
        requireView().findViewById<SwitchCompat?>(R.id.switchPopWindow)?.setOnClickListener {
            requireView().findViewById<SwitchCompat?>(R.id.switchPopWindow)?.isChecked = true
            SharedPreferenceManager.setAppPopUpWindow(true)
            goToXiaomiPermissions(mActivity)
        }
    }

    /**
     * Runs on every onResume, so a permission revoked elsewhere clears the overlay switch. When
     * isMiUi() is false, the pop-up row rlPopUp is hidden.
     */
    private fun setUpDataWithView() {
        requireView().findViewById<SwitchCompat?>(R.id.switchAppearOnTop)?.isChecked =
            Settings.canDrawOverlays(mActivity)
        if(isMiUi()){
            requireView().findViewById<SwitchCompat?>(R.id.switchPopWindow)?.isChecked =
                SharedPreferenceManager.getAppPopUpWindow()
        }else{
            requireView().findViewById<RelativeLayout?>(R.id.rlPopUp)?.visibility =View.GONE

        }
        requireView().findViewById<SwitchCompat?>(R.id.switchPopWindow)?.isChecked =
            SharedPreferenceManager.getAppPopUpWindow()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request code is handled. The switch is only ever turned on here, and
        // turning it off is left to onResume.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Settings.canDrawOverlays(mActivity)) {
                requireView().findViewById<SwitchCompat?>(R.id.switchAppearOnTop)?.isChecked = true
            }
        }
    }

    private fun isMiUi(): Boolean {
        // Any non-blank value counts as true, and a null (IOException or no output) or blank
        // property gives false.
        return getSystemProperty("ro.miui.ui.version.name").isNullOrBlank().not()
    }

    /**
     * Sends an explicit intent to a fixed component, passing this app's package name as an extra.
     * With a null context nothing is started.
     */
    private fun goToXiaomiPermissions(context: Context?) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context?.packageName)
        context?.startActivity(intent)
    }

    private fun getSystemProperty(propName: String): String? {
        val line: String?
        var input: BufferedReader? = null
        try {
            // Runs the getprop shell command and keeps only the first output line. readLine
            // returns null if the process prints nothing.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return line
    }

    override fun onResume() {
        super.onResume()
        setUpDataWithView()

    }
    companion object {
        /**
         * Passed to startActivityForResult and matched in onActivityResult to recognise the
         * overlay-settings result.
         */
        const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 2323
    }
}
