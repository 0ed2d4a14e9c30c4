/*
 * Shows a clinic profile screen. Clinic contact details come from the launching intent, while the
 * doctor's links, pictures and patient testimonials are fetched over the network. onCreate reads
 * the two parcelable extras written by getIntent and, only when a network is available, starts
 * fetchDoctorInfo. Its success path binds every view through setUpDataWithView and only then
 * chains fetchPatientTestimonials, so testimonials are never requested when doctor info fails.
 * Both requests run on the IO scheduler, deliver on the main thread, and are disposed in onStop.
 * Picture taps return through onListItemClick to open a full-screen viewer.
 */
package com.soldarel.connect.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.Glide
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.ClinicImagesAdapter
import com.soldarel.connect.adapters.PatientTestimonialsAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.doctor.DoctorDetails
import com.soldarel.connect.model.doctor.DoctorPictures
import com.soldarel.connect.model.doctor.DoctorTestimonials
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DotsIndicatorDecoration
import com.soldarel.connect.util.extension.openLinkInBrowser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_clinic_profile.*

class ClinicProfileActivity : BaseActivity(), OnListItemClickListener<DoctorPictures> {

    // Both default to empty instances so later reads need no null checks; onCreate replaces them
    // with the intent extras.
    private var mClinic = GetClinicListResponse()
    private var mDoctor = ChildDoctor()

    // Replaced by the doctor info response body; setUpDataWithView and onListItemClick both read
    // it.
    private var mDoctorDetails = DoctorDetails()

    // Filled only by a successful testimonials response.
    private var mDoctorTestimonialsList = ArrayList<DoctorTestimonials>()

    // Holds the doctor info subscription from fetchDoctorInfo; the other field holds the
    // testimonials one, and onStop disposes both.
    private var disposableTrendingHandout: Disposable? = null
    private var disposableTestimonials: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clinic_profile)
        val title = getString(R.string.about_clinic)
        setUpActivityToolBar(title)

        // The keys must match those written in getIntent; a missing extra leaves an empty model,
        // so the clinic fields below end up hidden.
        mClinic = intent?.getParcelableExtra("MODEL") ?: GetClinicListResponse()
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()

        // When offline nothing is fetched, so setUpDataWithView never runs and no clinic or doctor
        // data is bound on this screen.
        if (AppAndroidUtils.isNetWorkAvailable()) {
            fetchDoctorInfo()
        }
    }

    private fun fetchDoctorInfo() {
        // The loader shown here is dismissed in both callbacks and again in onStop in case the
        // activity stops mid-request.
        showLoader()

        val mApiInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        // A null doctor_id is sent as an empty string rather than skipping the request.
        disposableTrendingHandout = mApiInterface.getDoctorInfo(mDoctor.doctor_id ?: "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    dismissLoader()
                    // A 2xx response binds data, a 401 goes to the authorization handler, and
                    // other codes are parsed into a dialog message; network or parsing failures
                    // reach the second lambda instead.
                    if (it.isSuccessful) {
                        // A null body falls back to an empty DoctorDetails, so every doctor-driven
                        // view is hidden.
                        mDoctorDetails = it.body() ?: DoctorDetails()
                        setUpDataWithView()

                        // Chained after binding, so testimonials load only after doctor info
                        // succeeded.
                        fetchPatientTestimonials()
                    } else if (it.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(it)
                        showAPIErrorDialog(error.message)
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    private fun fetchPatientTestimonials() {
        val mApiInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        // No loader here, and a non-success response is ignored silently, leaving the testimonials
        // list hidden.
        disposableTestimonials = mApiInterface.getDoctorTestimonials(mDoctor.doctor_id ?: "")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccessful) {
                        mDoctorTestimonialsList = it.body()?.result ?: ArrayList()
                        setUpTestimonialsList()
                    }
                }, {
                    showServerError()
                })
    }

    private fun setUpTestimonialsList() {
        // The same sizes and colour are used for the pictures indicator in setUpDataWithView, so
        // both carousels look alike.
        val marginSmall = resources.getDimensionPixelSize(R.dimen.margin_3)
        val margin = resources.getDimensionPixelSize(R.dimen.margin_6)
        val colorGray = ContextCompat.getColor(this, R.color.gray)

        if (mDoctorTestimonialsList.isEmpty()) {
            recyclerViewPatientTestimonials?.visibility = View.GONE
        } else {
            // Snapping makes each swipe settle on exactly one testimonial.
            PagerSnapHelper().attachToRecyclerView(recyclerViewPatientTestimonials)
            recyclerViewPatientTestimonials?.adapter = PatientTestimonialsAdapter(mDoctorTestimonialsList)
            // Decorations accumulate on each call; this runs once per successful testimonials
            // response.
            recyclerViewPatientTestimonials?.addItemDecoration(DotsIndicatorDecoration(marginSmall, marginSmall * 2,
                    margin, colorGray, colorGray))
            recyclerViewPatientTestimonials?.visibility = View.VISIBLE
        }
    }

    private fun setUpDataWithView() {

        // A remote logo wins; otherwise a bundled logo is shown, except in the flavor named below,
        // where the view keeps its layout default.
        if (!mClinic.logo.isNullOrEmpty()) {
            Glide.with(this).load(mClinic.logo).into(imageViewClinicPic)
        } else if (BuildConfig.FLAVOR != "soldarelConnect") {
            // Fallback logo is shown for every flavor except soldarelConnect
            Glide.with(this).load(R.drawable.logo).into(imageViewClinicPic)
        }
        textViewClinicName?.text = mClinic.name
        // textViewLandline shows the mobile number and textViewLandline2 the landline.
        if (!mClinic.mobile.isNullOrEmpty()) {
            textViewLandline?.text = mClinic.mobile
        } else {
            textViewLandline?.visibility = View.GONE
        }

        if (!mClinic.landline.isNullOrEmpty()) {
            textViewLandline2?.text = mClinic.landline
        } else {
            textViewLandline2?.visibility = View.GONE
        }

        // Avoids showing one number twice: mobile "123" and landline "123" leaves only the first
        // row visible.
        if (!mClinic.mobile.isNullOrEmpty() && !mClinic.landline.isNullOrEmpty() &&
                mClinic.mobile == mClinic.landline) {
            textViewLandline2?.visibility = View.GONE
        }

        if (!mClinic.email.isNullOrEmpty()) {
            textViewMail?.text = mClinic.email
        } else {
            textViewMail?.visibility = View.GONE
        }

        // The website comes from the fetched doctor details, not from the clinic model.
        if (!mDoctorDetails.website_url.isNullOrEmpty()) {
            textViewWebsite?.text = mDoctorDetails.website_url
        } else {
            textViewWebsite?.visibility = View.GONE
        }

        if (!mDoctorDetails.twitter.isNullOrEmpty()) {
            imageViewTwitter?.visibility = View.VISIBLE
        } else {
            imageViewTwitter?.visibility = View.GONE
        }

        if (!mDoctorDetails.facebook.isNullOrEmpty()) {
            imageViewFacebook?.visibility = View.VISIBLE
        } else {
            imageViewFacebook?.visibility = View.GONE
        }

        if (!mDoctorDetails.instagram.isNullOrEmpty()) {
            imageViewInstagram?.visibility = View.VISIBLE
        } else {
            imageViewInstagram?.visibility = View.GONE
        }

        if (!mDoctorDetails.linkedin.isNullOrEmpty()) {
            imageViewLinkedIn?.visibility = View.VISIBLE
        } else {
            imageViewLinkedIn?.visibility = View.GONE
        }

        if (!mDoctorDetails.youtube_channel.isNullOrEmpty()) {
            imageViewYoutube?.visibility = View.VISIBLE
        } else {
            imageViewYoutube?.visibility = View.GONE
        }

        // Listeners are attached to all five icons regardless of visibility; hidden icons simply
        // cannot be tapped.
        imageViewTwitter?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            this.openLinkInBrowser(mDoctorDetails.twitter)
        }

        imageViewFacebook?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            this.openLinkInBrowser(mDoctorDetails.facebook)
        }

        imageViewInstagram?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            this.openLinkInBrowser(mDoctorDetails.instagram)
        }

        imageViewLinkedIn?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            this.openLinkInBrowser(mDoctorDetails.linkedin)
        }

        imageViewYoutube?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            this.openLinkInBrowser(mDoctorDetails.youtube_channel)
        }

        // The follow-us heading and row are hidden only when all five social links are empty.
        if (mDoctorDetails.twitter.isNullOrEmpty() && mDoctorDetails.facebook.isNullOrEmpty()
                && mDoctorDetails.instagram.isNullOrEmpty() && mDoctorDetails.linkedin.isNullOrEmpty()
                && mDoctorDetails.youtube_channel.isNullOrEmpty()) {
            textViewFollowUs?.visibility = View.GONE
            llFollowUs?.visibility = View.GONE
        } else {
            textViewFollowUs?.visibility = View.VISIBLE
            llFollowUs?.visibility = View.VISIBLE
        }

        val marginSmall = resources.getDimensionPixelSize(R.dimen.margin_3)
        val margin = resources.getDimensionPixelSize(R.dimen.margin_6)
        val colorGray = ContextCompat.getColor(this, R.color.gray)

        // Null and empty picture lists are treated alike and hide the carousel.
        if (mDoctorDetails.pictures.isNullOrEmpty()) {
            recyclerViewDoctorTrending?.visibility = View.GONE
        } else {
            PagerSnapHelper().attachToRecyclerView(recyclerViewDoctorTrending)
            // This activity is passed as the click listener, so a tap lands in onListItemClick.
            recyclerViewDoctorTrending?.adapter = ClinicImagesAdapter(mDoctorDetails.pictures ?: ArrayList(),
                    this)
            recyclerViewDoctorTrending?.addItemDecoration(DotsIndicatorDecoration(marginSmall, marginSmall * 2,
                    margin, colorGray, colorGray))
            recyclerViewDoctorTrending?.visibility = View.VISIBLE
        }
        // The scroll view is made visible only once binding is complete.
        scrollView?.visibility = View.VISIBLE
    }

    // Hands the full picture list to the viewer together with the tapped item's position to open
    // at.
    override fun onListItemClick(item: DoctorPictures) {
        startActivity(ImageFullScreenActivity.getIntent(this,
                mDoctorDetails.pictures,
                item.position))

        this.startFwdAnimation()
    }

    // Takes a View because it is wired as a click handler; the view itself is never used.
    fun onCancelButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    // Disposing drops results that arrive after stop; fetching happens only in onCreate, so
    // returning to this screen does not refetch.
    override fun onStop() {
        super.onStop()
        disposableTrendingHandout?.dispose()
        disposableTestimonials?.dispose()
        dismissLoader()
    }

    // The back transition animation runs after the default back handling.
    override fun onBackPressed() {
        super.onBackPressed()
        this.startBackAnimation()
    }
    companion object {
        /**
         * Writes the extras under the keys onCreate reads; change both places together.
         */
        fun getIntent(activity: Context?, clinic: GetClinicListResponse, doctor: ChildDoctor): Intent {
            val intent = Intent(activity, ClinicProfileActivity::class.java)
            intent.putExtra("MODEL", clinic)
            intent.putExtra("child_doctor", doctor)
            return intent
        }

    }
}
