/*
 * Shows a full-screen dialog with a bundled HTML consent page and, when the user taps agree, sends
 * the consent for the stored user id and the doctor id that `display` put in the companion object.
 * The request runs on the io scheduler and its result is handled on the main thread. Success sets
 * the consent flag in the saved user info and closes the dialog. A 401 sends the user to login in
 * a fresh task, and any other failure shows a toast. One progress dialog, created in `onCreate`,
 * is shown and hidden around the request, and `onStop` disposes the pending request.
 */
package com.soldarel.connect.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.soldarel.connect.R
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.custom.CustomProgressDialog
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConsentFragment : DialogFragment() {

    /**
     * Holds the in-flight consent request so `onStop` can dispose it.
     */
    private var disposableSaveConsent: Disposable? = null
    /**
     * Created once in `onCreate`; `showLoader` and `dismissLoader` only show or hide this same
     * dialog.
     */
    private var spinningDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        spinningDialog = CustomProgressDialog.showProgressDialog(activity)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        //make dialog fill the screen
        dialog?.run {
            // Sizing the window once the dialog exists stretches it to the full screen in both
            // directions.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_consent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel icon closes the dialog and then passes a back press to the host activity, so
        // the host decides where the user goes.
        requireView().findViewById<ImageView>(R.id.imageViewCancel)?.setOnClickListener {
            dialog?.cancel()
            requireActivity().onBackPressed()
        }
        // The back key takes the same path as the cancel icon and is consumed by returning true;
        // other keys return false so the dialog handles them as usual.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.cancel()
                requireActivity().onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These two settings scale the page to fit the width of the view.
        requireView().findViewById<WebView>(R.id.mWebView)?.settings?.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.mWebView)?.settings?.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.mWebView)?.loadUrl("file:///android_asset/consent_for_teleconsultation.html")
        // Agreeing hides any open keyboard before the request is sent.
        requireView().findViewById<Button>(R.id.buttonAgree)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            saveConsentAgreement()
        }
    }

    private fun saveConsentAgreement() {
        val userId = SharedPreferenceManager.getUserId(requireActivity())
        showLoader()
        // Work is subscribed on the io scheduler and observed on the main thread, so the toasts
        // and dialog calls in the callbacks run on the UI thread.
        disposableSaveConsent =
            RetrofitApiClient.createService(ApiInterface::class.java).updateUserConsentAgreement(
                userId.toLong(), mDoctorId
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                if (it.isSuccessful) {
                    dismissLoader()
                    updateUserData()
                } else if (it.code() == 401) {
                    dismissLoader()
                    handleAuthorizationFailed()
                } else {
                    dismissLoader()
                    val error = ErrorUtils.parseError(it)
                    // The server's message is shown when it has one; otherwise a generic
                    // server-error string is used.
                    if (error.message.isNullOrEmpty()) {
                        AppAndroidUtils.showLongToastMessage(getString(R.string.error_server_error_message))
                    } else {
                        AppAndroidUtils.showLongToastMessage(error.message)
                    }
                }
            }
            ) {
                // Reached when the call itself fails rather than returning a response.
                dismissLoader()
                AppAndroidUtils.showLongToastMessage(getString(R.string.server_down))
            }
    }

    private fun updateUserData() {
        AppAndroidUtils.showLongToastMessage("Consent accepted")
        val userInfo = SharedPreferenceManager.getUserInfo(requireActivity())
        // Only the consent flag changes; the rest of the saved user info is written back as it was
        // read.
        userInfo.consent_form_agree = true
        SharedPreferenceManager.setUserInfo(requireActivity(), userInfo)
        dialog?.cancel()
    }

    private fun handleAuthorizationFailed() {
        try {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            // `NEW_TASK` combined with `CLEAR_TASK` starts login as the only activity, so back
            // cannot return to the screens behind it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            AppAndroidUtils.startFwdAnimation(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops the callbacks from touching this fragment after it stops, and the loader
        // is hidden so it does not outlive the screen.
        disposableSaveConsent?.dispose()
        dismissLoader()
    }

    companion object {
        const val TAG = "consent_dialog"
        /**
         * Shared by every instance; `display` overwrites it before showing, so each request sends
         * the id from the latest `display` call.
         */
        var mDoctorId: String? = null
        fun display(fragmentManager: FragmentManager?, doctorId: String?): ConsentFragment {
            mDoctorId = doctorId
            val consentFragment = ConsentFragment()
            // A null manager throws here through the `!!`.
            consentFragment.show(fragmentManager!!, TAG)
            return consentFragment
        }
    }

    fun showLoader() {
        try {
            // Exceptions from showing or hiding the loader, such as when its window is gone, are
            // printed and do not propagate.
            if (spinningDialog != null) {
                spinningDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoader() {
        try {
            if (spinningDialog != null) {
                spinningDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
