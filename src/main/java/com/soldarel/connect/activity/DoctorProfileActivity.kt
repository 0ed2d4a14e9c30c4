/*
 * Shows a doctor's profile taken from the launching intent, loads that doctor's trending handouts
 * and server-side details, and, in one build flavour, lets the user unassign the doctor from a
 * child. `onCreate` calls `setUpDataWithView`, which reads both intent extras, decides whether the
 * doctor is assigned to the child, fills the name and photo, and starts the handouts request. Only
 * a successful handouts response reaches `setUpTrendingHandoutWithList`, which then chains
 * `fetchDoctorInfo`, so the bio and LinkedIn data are requested second. Both of those requests
 * share `disposableTrendingHandout`, while the unassign request uses `disposableAPI`, and `onStop`
 * disposes both and hides the loader.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorTrendingAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.doctor.DoctorDetails
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutsResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.extension.openLinkInBrowser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import kotlinx.android.synthetic.main.activity_doctor_profile.*

class DoctorProfileActivity : BaseActivity(), OnListItemClickListener<HandoutData> {

    private var disposableAPI: Disposable? = null             //Used to call Unassign Doctor API
    private var disposableTrendingHandout: Disposable? = null //Used to call Fetch Trending Handouts and Fetch Doctor info APIs
    // Placeholder until `setUpDataWithView` replaces it with the intent extra; later code reads
    // its fields, never a null object.
    private var doctor: ChildDoctor = ChildDoctor()
    private var children: Children = Children()
    // Becomes true when this doctor's id matches any entry in the child's
    // `assigned_child_doctors`, and it controls whether the unassign button can show.
    private var isAssignDoctor: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_profile)
        //Tool bar titled about doctor
        val aboutDoctorFont = getString(R.string.about_doctor)
        setUpActivityToolBar(aboutDoctorFont)
        setUpDataWithView()
    }

    /**
     * Get doctor information from intent
     */
    private fun setUpDataWithView() {
        // A missing extra falls back to an empty object, so the id and name lookups below see null
        // fields rather than crashing.
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        children = intent?.getParcelableExtra(ARG_CHILD) ?: Children()

        // The loop does not break, so duplicate matches only set the flag again. For example,
        // assigned ids [a, b] with doctor id b sets it true, and [a] leaves it false.
        for (childArray in children.assigned_child_doctors) {
            if (doctor.doctor_id == childArray.doctor_id) {
                isAssignDoctor = true
            }
        }

        // Setting up data with View
        loadDoctorImageGenderWise(doctor.doctor_profile_img, imageViewProfilePic, (doctor.doctor_gender).equals("male", true))
        textViewDoctorName?.text = AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)

        //Unassign doctor
        buttonUnAssignDoctor?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            callUnAssignDoctorAPI()
        }

        /*
         * Show UnAssign button only in the connect flavour, for an assigned doctor of a child with an id
         */
        if (BuildConfig.FLAVOR == "soldarelConnect") {
            if (isAssignDoctor) {
                // `TextUtils.isEmpty` treats a null id as empty, and the unassign request needs
                // this id as its first argument.
                if (!TextUtils.isEmpty(children.id)) {
                    buttonUnAssignDoctor?.visibility = View.VISIBLE
                } else {
                    buttonUnAssignDoctor?.visibility = View.GONE
                }
            } else {
                buttonUnAssignDoctor?.visibility = View.GONE
            }
        } else {
            buttonUnAssignDoctor?.visibility = View.GONE
        }

        // call trending handout
        if (AppAndroidUtils.isNetWorkAvailable()) {
            fetchDoctorTrendingHandouts()
        }
    }

    /*
     * get doctor profile info API
     */
    private fun fetchDoctorInfo() {
        // Runs from inside the handouts success callback, and storing this subscription overwrites
        // that field's earlier reference.
        showLoader()
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        // `subscribeOn(io)` runs the call off the main thread and `observeOn(mainThread)` delivers
        // the result to the UI thread, so views can be touched in the callbacks.
        disposableTrendingHandout = apiService.getDoctorInfo(doctor.doctor_id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        setUpDoctorInfo(response.body())
                    } else {
                        // A 401 goes to `handleAuthorizationFailed`, other HTTP errors show the
                        // parsed server message, and the throwable branch covers failures with no
                        // HTTP response.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            handleAuthorizationFailed()
                        } else {
                            val apiError = ErrorUtils.parseError(response)
                            showToast(apiError.message)
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * set doctor profile information.
     */
    private fun setUpDoctorInfo(body: DoctorDetails?) {
        // A null body hides the icon the same way an empty link does.
        if (body?.linkedin.isNullOrEmpty()) {
            imageViewLinkedInIcon?.visibility = View.GONE
        } else {
            imageViewLinkedInIcon?.visibility = View.VISIBLE
        }

        if (body?.bio_data.isNullOrEmpty()) {
            textViewAboutDoctor?.visibility = View.GONE
            textViewDoctorInfo?.visibility = View.GONE
        } else {
            textViewAboutDoctor?.visibility = View.VISIBLE
            textViewDoctorInfo?.visibility = View.VISIBLE
            textViewDoctorInfo?.text = body?.bio_data
        }
        // Flavour-specific tweaks are applied before the text is set, and the views are hidden
        // rather than left empty.
        if (BuildConfig.FLAVOR == "dentalHubb") {
            textViewSpecialization.visibility = View.GONE
            textViewEducation.visibility = View.GONE
        } else if (BuildConfig.FLAVOR == "flavourAlpha") {
            textViewDoctorName.setTypeface(null, Typeface.BOLD)
        }
        // The specialization and education text come from the intent's doctor, not from the API
        // body.
        textViewSpecialization?.text = DoctorDetailsUtils.getSpecialization(doctor.doctor_name
                ?: "", doctor.specialization ?: "")

        // The education list is joined into one comma-separated string before formatting.
        textViewEducation?.text = DoctorDetailsUtils.getDegree(doctor.doctor_name
                ?: "",
                AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary))

        //Open linked-in profile in browser.
        imageViewLinkedInIcon?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // The listener captures this response's link, and the icon is only visible when that
            // link is non-empty.
            openLinkInBrowser(body?.linkedin)
        }
    }

    /**
     * Call trending handouts API
     */
    private fun fetchDoctorTrendingHandouts() {
        showLoader()
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        disposableTrendingHandout = apiService.getDoctorTrendingHandouts(doctor.doctor_id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        setUpTrendingHandoutWithList(response.body())
                    } else {
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            handleAuthorizationFailed()
                        } else {
                            val apiError = ErrorUtils.parseError(response)
                            showToast(apiError.message)
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Set up trending handout with list
     */
    private fun setUpTrendingHandoutWithList(body: HandoutsResponse?) {
        // An empty or null result hides both the list and its divider view.
        if (body?.result != null && body.result.isNotEmpty()) {
            recyclerViewDoctorTrending?.adapter = DoctorTrendingAdapter(body.result
                    ?: ArrayList(), this)
            // These two flavours still set the adapter but hide the list even when handouts exist.
            if (BuildConfig.FLAVOR == "flavourBeta") {
                recyclerViewDoctorTrending.visibility = View.GONE
                viewList.visibility = View.GONE
            } else if(BuildConfig.FLAVOR == "vishudhKaya"){
                recyclerViewDoctorTrending.visibility = View.GONE
                viewList.visibility = View.GONE
            } else {
                viewList?.visibility = View.VISIBLE
                recyclerViewDoctorTrending?.visibility = View.VISIBLE
            }
        } else {
            viewList?.visibility = View.GONE
            recyclerViewDoctorTrending?.visibility = View.GONE
        }
        /*
         * call doctor info api
         */
        if (AppAndroidUtils.isNetWorkAvailable()) {
            // Reached only after an HTTP-success handouts response, including an empty one, so a
            // failed handouts call also skips the doctor info.
            fetchDoctorInfo()
        }
    }

    companion object {
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"

        /**
         * Callers should build the launch intent here so both parcelable extras are present under
         * the keys read in `setUpDataWithView`.
         */
        fun getIntent(activity: Activity, doctor: ChildDoctor, children: Children): Intent {
            val intent = Intent(activity, DoctorProfileActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            return intent
        }
    }

    /*
     * Open a handout from the doctor's trending list in CustomViewActivity
     */
    override fun onListItemClick(item: HandoutData) {
        // A handout with no file passes an empty string to `CustomViewActivity`.
        startActivity(CustomViewActivity.getIntent(this, item.file ?: "", getString(R.string.hint_handout_detail)))
        AppAndroidUtils.startFwdAnimation(this)
    }

    /**
     * Call UnAssign Doctor API
     */
    private fun callUnAssignDoctorAPI() {
        showLoader()
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        // A missing child or doctor id is sent as an empty string.
        disposableAPI = apiService.callDeleteUnAssignDoctor(children.id ?: "", doctor.doctor_id
                ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // On success the server's message is shown, then the dashboard opens after
                        // a delay.
                        showToast(response.body()?.message)
                        openDashboardActivity()
                    } else {
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            handleAuthorizationFailed()
                        } else {
                            val apiError = ErrorUtils.parseError(response)
                            showToast(apiError.message)
                        }
                    }
                    // Here the loader is dismissed after the response is handled, unlike the fetch
                    // methods, which dismiss it first.
                    dismissLoader()
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Redirect to dashboard activity
     */
    private fun openDashboardActivity() {
        // The default `Handler` binds to the main looper because this runs from a main-thread
        // callback, and the screen stays up for 800 ms before the dashboard starts.
        Handler().postDelayed({
            val intent = Intent(this, MainActivity::class.java)
            //Start dashboard as a fresh task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        }, 800)
    }

    /*
     * Cancel button click
     */
    fun onCancelButtonClick(view: View) {
        // Goes through `onBackPressed` so the cancel button plays the same back animation.
        onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops any response that arrives after the screen stops. Requests start only
        // from `onCreate`, so an interrupted fetch is not retried when the activity resumes.
        if (disposableAPI != null) {
            disposableAPI?.dispose()
        }
        if (disposableTrendingHandout != null) {
            disposableTrendingHandout?.dispose()
        }
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the activity has finished so the exit transition plays.
        startBackAnimation(this)
    }
}
