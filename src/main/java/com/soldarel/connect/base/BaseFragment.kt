/*
 * Gives every fragment of the app the loader, toast, error-dialog, web view, dial pad and
 * transition helpers, mostly by forwarding each call to the hosting activity when it is a
 * BaseActivity. Because baseActivity is a cast that yields null on failure, a detached fragment or
 * one hosted by another activity type turns those forwarded calls into no-ops rather than crashes.
 * showToast and startFwdAnimation skip the activity and call the util objects directly.
 */
package com.soldarel.connect.base

import android.app.Activity
import androidx.fragment.app.Fragment
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.feature.FeatureData
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils

/**
 * Base of the app's fragments: the shared members go through the hosting BaseActivity; the companion holds what
 * the dashboard loaded (family, doctors, handouts, features, wallet), which the other screens read.
 */
abstract class BaseFragment : Fragment() {

    /**
     * These fields are shared by every fragment and last as long as the process. Readers see
     * whatever was stored or mutated last, and appointmentList and featureData stay null until
     * something assigns them.
     */
    companion object {
        var childrenList: ArrayList<Children> = ArrayList()
        var doctorList: ArrayList<ChildDoctor> = ArrayList()
        var docmedxDoctorList: ArrayList<ChildDoctor> = ArrayList()
        var nirmalKidsDoctorList: ArrayList<ChildDoctor> = ArrayList()
        var handoutList: ArrayList<HandoutData> = ArrayList()
        var appointmentList: ArrayList<ActivitiesDashboard>? = null
        var featureData: FeatureData? = null
        var cashbackAmount: Float = 0f
        var creditPoints: Float = 0f
    }

    private val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    fun showLoader() {
        baseActivity?.showLoader()
    }

    fun dismissLoader() {
        baseActivity?.dismissLoader()
    }

    fun showToast(message: String?) = AppCommonUtils.showToast(message)

    fun showToastLong(message: String?) {
        baseActivity?.showToastLong(message)
    }

    fun showAPIErrorDialog(message: String?) {
        baseActivity?.showAPIErrorDialog(message)
    }

    fun showServerError() {
        baseActivity?.showServerError()
    }

    fun showNoInternetDialog() {
        baseActivity?.showNoInternetDialog()
    }

    fun handleAuthorizationFailed() {
        baseActivity?.handleAuthorizationFailed()
    }

    fun openWebViewActivity(url: String, title: String) {
        baseActivity?.openWebViewActivity(url, title)
    }

    fun openDialPad(number: String) {
        baseActivity?.openDialPad(number)
    }

    fun startFwdAnimation(activity: Activity?) = AppAndroidUtils.startFwdAnimation(activity)
}
