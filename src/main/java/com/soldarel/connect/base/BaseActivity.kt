/*
 * Gives every screen the same loader dialog, toast, snackbar and error dialogs, along with the
 * routine that ends the session on a 401. It also provides toolbar wiring, image loading,
 * permission requests and one-call openers for the app's screens, each of which starts the screen
 * with the forward animation. The shared patient and doctor lists kept in BaseFragment are passed
 * to the screens that need them and emptied when the session ends. getDoctorClinicList fetches
 * today's clinics for a doctor before opening the clinic list. The main screen's tabs are swapped
 * inside frame_container, with one Home fragment reused for the activity's lifetime.
 */
package com.soldarel.connect.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.activity.AboutUsActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.DiscoverActivity
import com.soldarel.connect.activity.DoctorClinicListActivity
import com.soldarel.connect.activity.InvoicePrescriptionActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MyAccountActivity
import com.soldarel.connect.activity.MyActivitiesActivity
import com.soldarel.connect.activity.MyCertificatesActivity
import com.soldarel.connect.activity.MyFamilyActivity
import com.soldarel.connect.activity.MyInvoicesActivity
import com.soldarel.connect.activity.MyPrescriptionsActivity
import com.soldarel.connect.activity.MyRecordsActivity
import com.soldarel.connect.activity.SearchDoctorActivity
import com.soldarel.connect.activity.SelectPatientListActivity
import com.soldarel.connect.activity.SettingsActivity
import com.soldarel.connect.activity.ViewPrescriptionsActivity
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.activity.partners.PayBillActivity
import com.soldarel.connect.custom.CustomProgressDialog
import com.soldarel.connect.fragments.ActivitiesFragment
import com.soldarel.connect.fragments.DepartmentsFragment
import com.soldarel.connect.fragments.FamilyFragment
import com.soldarel.connect.fragments.HomeFragment
import com.soldarel.connect.fragments.ServicesFragment
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Base of the app's screens: the loader, toasts and dialogs, the session's end, the toolbar, and the navigation
 * to the screens and tab fragments that the activities and fragments share.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use and reused, so repeated showLoader calls show the same dialog.
     */
    private var loader: Dialog? = null
    private var disposableClinicList: Disposable? = null

    /**
     * The fragment most recently placed by replaceWith.
     */
    var currentFragment: Fragment? = null
    /**
     * Built once per activity and reused each time the Home tab is chosen. The other tabs get a
     * new fragment on every call.
     */
    val mHomeFragment: HomeFragment by lazy { HomeFragment() }

    fun showLoader() {
        if (loader == null) loader = CustomProgressDialog.showProgressDialog(this)
        // The dialog is not shown while the activity is finishing, since its window is going away.
        if (!isFinishing) loader?.show()
    }

    fun dismissLoader() {
        // Does nothing if no loader was ever created.
        loader?.dismiss()
    }

    fun showToast(message: String?) = AppCommonUtils.showToast(message)

    fun showToastLong(message: String?) = AppCommonUtils.showToastLong(message)

    fun showSnackBar(message: String? = getString(R.string.error_something_went_wrong)) {
        // A null message is shown as empty text.
        Snackbar.make(findViewById(android.R.id.content), message ?: "", Snackbar.LENGTH_LONG).show()
    }

    fun showAPIErrorDialog(message: String?) {
        // Skipped while finishing, like the loader.
        if (!isFinishing) AppAndroidUtils.showNeturalAlertDialog(this, message)
    }

    fun showServerError() = showAPIErrorDialog(getString(R.string.error_server_error_message))

    fun showErrorDialog() = showAPIErrorDialog(getString(R.string.error_something_went_wrong))

    fun showValidationDialog(message: String?) = showAPIErrorDialog(message)

    fun showNoInternetDialog() {
        if (!isFinishing) AppAndroidUtils.showNoInternetAlertDialog(this)
    }

    /** The session is gone (401 or logout): forget the user and its tokens and start again at log-in. */
    fun handleAuthorizationFailed() {
        // Clears the stored flag, user info and in-memory tokens, so later requests carry no
        // credentials.
        SharedPreferenceManager.setUserLoginFlag(this, false)
        SharedPreferenceManager.clearUserInfo(this)
        App.authToken = ""
        App.apiKey = ""
        // These lists live in BaseFragment's companion object and outlive any one activity, so
        // they must be emptied for the next user.
        BaseFragment.childrenList.clear()
        BaseFragment.doctorList.clear()
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the whole task means back from the log-in screen cannot return to a signed-in
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        startFwdAnimation(this)
        finish()
    }

    fun startFwdAnimation(activity: Activity? = this) = AppAndroidUtils.startFwdAnimation(activity)

    fun startBackAnimation(activity: Activity? = this) = AppAndroidUtils.startBackAnimation(activity)

    fun setUpActivityToolBar(title: String?) {
        // Both views are looked up as optional, so screens without this toolbar skip it.
        findViewById<TextView>(R.id.toolbarTitle)?.text = title
        findViewById<View>(R.id.llBack)?.setOnClickListener { onBackPressed() }
    }

    fun openWebViewActivity(url: String, title: String) {
        startActivity(CustomViewActivity.getIntent(this, url, title))
        startFwdAnimation(this)
    }

    fun openDialPad(number: String) {
        // ACTION_DIAL only fills in the dial pad, so it needs no call permission. If no app
        // handles it, a toast is shown instead.
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.error_something_went_wrong))
        }
    }

    fun clickableContactNumber(number: String): SpannableString {
        // The span covers the whole number, from 0 to its length. The TextView also needs
        // LinkMovementMethod, as CustomMessageActivity sets, for the tap to reach onClick.
        val text = SpannableString(number)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = openDialPad(number)
        }, 0, number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun loadCircularImage(url: String?, imageView: ImageView) {
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user_default))
            .into(imageView)
    }

    fun loadDoctorImageGenderWise(url: String?, imageView: ImageView, isMale: Boolean) {
        val placeholder = if (isMale) R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
        // The same drawable serves as placeholder and error image, so a failed load still shows
        // the gender's default doctor picture.
        Glide.with(this).load(url).apply(RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView)
    }

    fun checkCallPermissions() {
        val perms = MainActivity.MANDATORY_PERMISSIONS
        // Permissions are requested only when one is missing, and the answer arrives with
        // REQUEST_PERMISSIONS_REQUEST_CODE.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            requestPermissions(perms, MainActivity.REQUEST_PERMISSIONS_REQUEST_CODE)
        }
    }

    fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            requestPermissions(perms, MainActivity.REQUEST_PERMISSIONS_REQUEST_CODE)
        }
    }

    // Screens of the drawer menu
    fun openMyAccountActivity() = open(MyAccountActivity.getIntent(this))

    fun openMyFamilyActivity() = open(MyFamilyActivity.getIntent(this))

    fun openMyPrescriptionsActivity() = open(MyPrescriptionsActivity.getIntent(this))

    fun openMyRecordsActivity() = open(MyRecordsActivity.getIntent(this))

    fun openMyInvoicesActivity() = open(MyInvoicesActivity.getIntent(this))

    fun openMyCertificatesActivity() = open(MyCertificatesActivity.getIntent(this))

    fun openMyActivitiesActivity() = open(MyActivitiesActivity.getIntent(this))

    fun openSettingsActivity() = open(SettingsActivity.getIntent(this))

    fun openAboutUsActivity() = open(AboutUsActivity.getIntent(this))

    fun openPatientListActivity(type: String, doctor: ChildDoctor = ChildDoctor()) =
        open(SelectPatientListActivity.getIntent(this, BaseFragment.childrenList, type, doctor))

    fun openViewPrescriptionsActivity(from: String?, tab: String?) =
        open(ViewPrescriptionsActivity.getIntent(this, from, tab, BaseFragment.childrenList))

    fun openPayBillsActivity() = open(PayBillActivity.getIntent(this))

    fun openSearchDoctorActivity(from: String) =
        open(SearchDoctorActivity.getIntent(this, from, BaseFragment.doctorList, BaseFragment.childrenList))

    fun openDiscoverActivity(type: String) = open(DiscoverActivity.getIntent(this, type))

    fun openExternalBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.no_app_found_to_share_this_record))
        }
    }

    fun openInvoicePrescriptionActivity(file: String, title: String) =
        open(InvoicePrescriptionActivity.getIntent(this, file, title))

    private fun open(intent: Intent) {
        startActivity(intent)
        startFwdAnimation(this)
    }

    /** Fetches the doctor's clinics for today and opens the clinic list to book with one of them. */
    fun getDoctorClinicList(
        doctor: ChildDoctor,
        child: Children?,
        bookingType: String = "",
        serviceFee: String = "",
        clinicServiceId: Int = 0,
        isFromServices: Boolean = false,
        clinicId: String? = null
    ) {
        // Checks connectivity with the silent variant, then shows its own no-internet dialog.
        if (!AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            showNoInternetDialog()
            return
        }
        showLoader()
        // Today's date in device time, formatted with an English locale so the digits are ASCII,
        // then converted to the server's UTC form.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().time)
        disposableClinicList = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetClinicList(doctor.doctor_id ?: "", AppAndroidUtils.getUTCDateFromyyyyMMdd(today))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    // A null clinicId keeps every clinic. Otherwise only clinics with that id
                    // remain, for example only the clinic whose id is "7". The list may end up
                    // empty, and a null body also gives an empty list.
                    val clinics = ArrayList<GetClinicListResponse>(
                        response.body().orEmpty().filter { clinicId == null || it.id == clinicId })
                    open(DoctorClinicListActivity.getIntent(
                        this, doctor, child, clinics, bookingType, serviceFee, clinicServiceId, isFromServices))
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(response).message)
                }
            }) { e ->
                dismissLoader()
                // Logs the failure as non-fatal before showing the server error.
                AppCommonUtils.logNonFatalException(e, "getDoctorClinicList")
                showServerError()
            }
    }

    // Tabs of the main screen
    fun replaceWithHomeFragment() = replaceWith(mHomeFragment)

    fun replaceWithServicesFragment() = replaceWith(ServicesFragment())

    fun replaceWithDepartmentsFragment() = replaceWith(DepartmentsFragment())

    fun replaceWithFamilyFragment() = replaceWith(FamilyFragment())

    fun replaceWithActivitiesFragment() = replaceWith(ActivitiesFragment())

    private fun replaceWith(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap happen even after the state has been saved, at the
        // cost of losing this transaction if the activity is later restored.
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss()
        currentFragment = fragment
    }

    override fun onDestroy() {
        // The clinic request is cancelled and the loader closed before super, so no callback or
        // dialog outlives the activity.
        disposableClinicList?.dispose()
        dismissLoader()
        super.onDestroy()
    }
}
