/*
 * Shows the signed-in user's profile, an app version label and a menu of account rows, and runs a
 * logout request once the user confirms it. The user record is read from shared preferences in
 * onCreate. onActivityCreated then fills the views and attaches the listeners, once the view
 * exists. Tapping the logout row opens a confirmation dialog, and its positive button starts the
 * network call. The call's subscription is kept in a field so that onStop can dispose it and
 * dismiss the loader.
 */
package com.soldarel.connect.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountFragment : BaseFragment() {

    /**
     * Starts as an empty Data so the field is never null, and is replaced in onCreate with the
     * stored user info.
     */
    private var userData: Data = Data()
    /**
     * Holds the logout subscription that is in progress; it is null until the first logout call
     * and is overwritten by each later one.
     */
    private var disposableLogout:Disposable?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the record stored here is only read later, when
        // onActivityCreated fills the profile views.
        userData  = SharedPreferenceManager.getUserInfo(activity as Context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    /**
     * The three setup calls use requireView(), which throws if there is no view, so they run here
     * after onCreateView has returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpUserProfile()
        setUpDataWithView()
        setUpViewListener()
    }

    /**
     * Every row hides the keyboard when tapped; only the logout row goes on to open the
     * confirmation dialog.
     */
    private fun setUpViewListener() {

        requireView().findViewById<ImageView>(R.id.imageViewEditProfile)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewMyPrescription)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewMyRecords)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewMyInvoices)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewMyCertificates)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewFeedback)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewInvite)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewRateView)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewTermsCondition)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
        }

        requireView().findViewById<TextView>(R.id.textViewLogout)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity as Activity)
            showLogoutDialog()
        }
    }


    private fun setUpDataWithView(){
        requireView().findViewById<TextView>(R.id.textViewAppVersion)?.text = getString(R.string.hint_version) + " 2.41"
    }

    private fun setUpUserProfile(){
        // A null or empty image URL falls back to the bundled placeholder drawable; a null or
        // empty name likewise falls back to a string resource.
        if (!userData.profile_image.isNullOrEmpty()) {
            Glide.with(this).load(userData.profile_image).into(requireView().findViewById<CircleImageView>(R.id.imageViewProfile))
        } else {
            Glide.with(this).load(R.drawable.user_img).into(requireView().findViewById<CircleImageView>(R.id.imageViewProfile))
        }

        if (!userData.name.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.textViewName)?.text = userData.name
        } else {
            requireView().findViewById<TextView>(R.id.textViewName)?.text = getString(R.string.admin)
        }
        // The mobile row is hidden when the number is null or empty, and is set and explicitly
        // made visible otherwise.
        if (userData.mobile.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.textViewMobileNumber)?.visibility = View.GONE
        } else{
            requireView().findViewById<TextView>(R.id.textViewMobileNumber)?.text = userData.mobile
            requireView().findViewById<TextView>(R.id.textViewMobileNumber)?.visibility = View.VISIBLE
        }
    }

    private fun showLogoutDialog() {
        activity?.let {
            // Only the positive button is handled here, so the logout request starts only after
            // the user confirms; the whole dialog is skipped if the fragment has no activity.
            AppAndroidUtils.openAlertDialog(it as Activity,"Logout?","Are you sure want to logout?",object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    callLogoutAPI()
                }
            })
        }
    }


    private fun callLogoutAPI() {
        showLoader()
        val apiInterface = RetrofitApiClient.createService(ApiInterface::class.java)

        // subscribeOn puts the request on the io scheduler whatever its position in the chain,
        // while observeOn delivers results on the main thread for the loader, toast and dialog
        // calls.
        disposableLogout = apiInterface.callLogout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                dismissLoader()
                // A successful logout and a 401 both end in handleAuthorizationFailed; other HTTP
                // error codes show the message that ErrorUtils parses from the response.
                if (it.isSuccessful) {
                    showToast(it.body()?.message)
                    handleAuthorizationFailed()

                } else {
                    if (it.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(it).message)
                    }
                }

            }, {
                // This callback handles failures that produce no HTTP response, such as network
                // errors, and clears the loader before reporting a server error.
                dismissLoader()
                showServerError()
            })
    }


    override fun onStop() {
        super.onStop()
        // Disposing here stops a late response from reaching a stopped fragment, and the loader is
        // dismissed because neither callback will run to dismiss it.
        dismissLoader()
        disposableLogout?.dispose()
    }
}
