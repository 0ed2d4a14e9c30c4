/*
 * Shows one patient as two stacked cards: a medical-history fragment underneath and a case-paper
 * card (card0) that slides over it. Intent extras fill selectedPatient and the shared
 * selectedChild; a network call then replaces selectedChild, and loadFragment hands it to each
 * fragment through its arguments. Half a second after creation, fragmentType picks which card
 * opens. After that, clicks, swipes and fragment callbacks move card0 and swap the title's click
 * listener, driven by the flags card0LabelClicked, isViewSlideUp and previousPageIndex.
 * selectedChild and isProfileUpdated live in the companion, so other screens see the same values.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.custom.SimpleGestureFilter
import com.soldarel.connect.custom.SlideAnimation
import com.soldarel.connect.fragments.CasePaperFragment
import com.soldarel.connect.fragments.PatientHistoryFragment
import com.soldarel.connect.interfaces.PatientHistoryCallbackListener
import com.soldarel.connect.interfaces.SimpleCallbackListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PatientDetailsActivity : BaseActivity(),
    SimpleGestureFilter.SimpleGestureListener,
    SimpleCallbackListener<String>,
    PatientHistoryCallbackListener<String> {

    companion object {
        private const val ARG_FRAGMENT_TYPE = "FRAGMENT_TYPE"
        private const val ARG_HISTORY_TYPE = "HISTORY_TYPE"
        private const val ARG_CHILD = "ARG_CHILD"
        private const val ARG_DOCTOR = "ARG_DOCTOR"
        /** The case paper's edit flag, which it sets on MedicalHistoryActivity. */
        var isProfileUpdated by MedicalHistoryActivity.Companion::profileUpdated
        /**
         * Shared by every instance and replaced on each launch in setUpDataWithView; fragments
         * receive whatever value it holds when loadFragment runs.
         */
        var selectedChild = GetChildInfoResponse()

        /**
         * Builds the launch intent read back by setUpDataWithView. children may be null, in which
         * case the activity falls back to an empty Children; doctor defaults to an empty
         * ChildDoctor.
         */
        fun getIntent(
            activity: Activity?,
            fragmentType: Int,
            historyType: Int,
            children: Children?,
            doctor: ChildDoctor = ChildDoctor()
        ): Intent {
            val intent = Intent(activity, PatientDetailsActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_TYPE, fragmentType)
            intent.putExtra(ARG_HISTORY_TYPE, historyType)
            intent.putExtra(ARG_CHILD, children)
            intent.putExtra(ARG_DOCTOR, doctor)
            return intent
        }

    }

    private var screenHeight = 0
    private var isViewSlideUp = false
    private val duration = 250L
    private var detector: SimpleGestureFilter? = null
    /**
     * Factor applied to card0's current height when expanding (multiplied) and collapsing
     * (integer-divided).
     */
    private val scaleParam = 3
    private var selectedPatient: Children = Children()
    private var selectedDoctor: ChildDoctor = ChildDoctor()
    /**
     * 0 while the history page is showing, 1 while the case paper is; it decides whether a new
     * CasePaperFragment is created and whether onActivityResult refreshes the history.
     */
    private var previousPageIndex = 0
    private var casePaperFragment: CasePaperFragment? = null
    /**
     * True while the case-paper card is open full height; while it is true, the expand and
     * collapse animations leave card0 alone.
     */
    private var card0LabelClicked = false
    private var historyType = 0
    /**
     * Defaults to 1, which opens the case paper; only 0 and 2 open the history first.
     */
    private var fragmentType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_details)
        // One flavor hides the history card and its container; another shows a toolbar titled with
        // my_reports and hides the history label and card0; every other flavor shows both history
        // views.
        if (BuildConfig.FLAVOR == "jivi") {
            findViewById<LinearLayout>(R.id.cardHistory).visibility = View.GONE
            findViewById<LinearLayout>(R.id.containerHistoryFragment).visibility = View.GONE
        } else if (BuildConfig.FLAVOR == "theMedihelpHospital") {
            findViewById<View>(R.id.toolbarLayout).visibility = View.VISIBLE
            setUpActivityToolBar(getString(R.string.my_reports))
            findViewById<TextView>(R.id.cardHistoryLabel).visibility = View.GONE
            findViewById<LinearLayout>(R.id.card0).visibility = View.GONE

        } else {
            findViewById<LinearLayout>(R.id.cardHistory).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.containerHistoryFragment).visibility = View.VISIBLE
        }
        setUpDataWithView()
    }


    /**
     * Registers this activity as the callback listener for each case-paper or history fragment as
     * it attaches, including fragments the fragment manager restores on its own.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is CasePaperFragment) {
            fragment.setSimpleCallBackListener(this)
        }
        if (fragment is PatientHistoryFragment) {
            fragment.setPatientHistoryCallbackListener(this)
        }

    }

    /**
     * Copies the patient's basic fields into a fresh selectedChild so fragments have data before
     * the API answers. It then starts that request and schedules the card setup.
     */
    private fun setUpDataWithView() {
        fragmentType = intent?.getIntExtra(ARG_FRAGMENT_TYPE, 1) ?: 1
        historyType = intent?.getIntExtra(ARG_HISTORY_TYPE, 0) ?: 0
        selectedPatient = intent?.getParcelableExtra(ARG_CHILD) ?: Children()
        selectedDoctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        selectedChild = GetChildInfoResponse()
        selectedChild.id = selectedPatient.id
        selectedChild.name = selectedPatient.name
        selectedChild.dob = selectedPatient.dob
        selectedChild.profile_image = selectedPatient.profile_image
        selectedChild.gender = selectedPatient.gender
        selectedChild.child_doctors = selectedPatient.child_doctors
        setData(selectedPatient.name ?: "")
        callGetChildInfoApi(selectedChild.id ?: "")
        initCardStackView()
        findViewById<ImageView>(R.id.imageViewDownArrow).setOnClickListener {
            onBackPressed()
        }

    }

    override fun setData(data: String) {
        // With an empty name, the history label reads "'s Medical History".
        findViewById<TextView?>(R.id.cardHistoryLabel)?.text = "$data's Medical History"
        findViewById<TextView?>(R.id.casePaperTitle)?.text = data
    }

    /**
     * The second call runs whichever listener the first call installed, since listeners are
     * swapped during clicks. For example, with onParentClickListener set and the stack collapsed,
     * the first call expands the stack and installs onCard0ClickListener, and the second call
     * opens the case paper.
     */
    override fun onPatientHistoryViewClick(data: String) {
        findViewById<TextView?>(R.id.casePaperTitle)?.callOnClick()
        findViewById<TextView?>(R.id.casePaperTitle)?.callOnClick()
    }


    //API Callings
    private var disposableGetChildInfo: Disposable? = null

    /**
     * Returns without a request when offline. On success it keeps the doctors from the intent's
     * patient in place of the body's. Fragments created before the response arrives keep the copy
     * built from the intent.
     */
    private fun callGetChildInfoApi(childId: String) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        val userId = SharedPreferenceManager.getUserId(this)
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain, and
        // observeOn delivers the results on the main thread, so the toasts and state changes run
        // on the UI thread.
        disposableGetChildInfo =
            apiService.callGetPatientInfo(userId, childId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            selectedChild = response.body()!!
                            selectedChild.child_doctors = selectedPatient.child_doctors
                        } else {
                            showToast(getString(R.string.no_data_available))
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showToast(ErrorUtils.parseError(response).message!!)
                    }
                }
                ) { throwable ->
                    showServerError()
                }
    }

    /**
     * Each call replaces the container's fragment with a new instance. The arguments are "type"
     * (historyType) and "MODEL" (selectedChild). commitAllowingStateLoss lets the delayed setup
     * commit without throwing if the state has already been saved.
     */
    private fun loadFragment(layoutContainerId: Int, fragment: BaseFragment) {
        val bundle = Bundle()
        bundle.putInt("type", historyType)
        bundle.putParcelable("MODEL", selectedChild)
        fragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .replace(layoutContainerId, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The card layout runs 500 ms later, after onCreate has returned. For history types 0 and 2,
     * it loads the history and drops card0 to 60 dp, since isViewSlideUp is still false at that
     * point. Any other type opens card0 instantly to the screen height minus 60 dp; at density 2
     * on a 1920 px screen that is 1920 - 120 = 1800. onStackExpand then sets isViewSlideUp, but it
     * only animates card0 when the case paper is closed.
     */
    private fun initCardStackView() {
        detector = SimpleGestureFilter(this, this)
        screenHeight = deviceScreenHeight
        findViewById<LinearLayout>(R.id.cardHistory).setOnClickListener(onParentClickSlideUpListener)
        findViewById<LinearLayout>(R.id.card0).setOnClickListener(onParentClickSlideUpListener)
        findViewById<TextView>(R.id.cardHistoryLabel).setOnClickListener(onCardHistoryClickListener)
        findViewById<TextView>(R.id.casePaperTitle).setOnClickListener(onCard0ClickListener)
        Handler().postDelayed({
            when (fragmentType) {
                0, 2 -> {
                    findViewById<TextView>(R.id.cardHistoryLabel).performClick()
                    setTransitionEntry(0)
                    card0LabelClicked = false
                    casePaperCardHeaderSetup()
                    if (isViewSlideUp) {
                        findViewById<TextView>(R.id.casePaperTitle)
                            .setOnClickListener(onCard0ClickListener)
                        slideUpSingleView(findViewById<LinearLayout>(R.id.card0), dpToPx(80))
                    } else {
                        findViewById<TextView>(R.id.casePaperTitle)
                            .setOnClickListener(onParentClickListener)
                        slideUpSingleView(findViewById<LinearLayout>(R.id.card0), dpToPx(60))
                    }
                }
                else -> {
                    card0LabelClicked = true
                    casePaperCardHeaderSetup()
                    slideUpSingleViewOnLaunch(findViewById<LinearLayout>(R.id.card0), screenHeight - dpToPx(60))
                    setTransitionEntry(1)
                }
            }
            onStackExpand()
        }, 500)
    }

    private val onParentClickSlideUpListener = View.OnClickListener { onStackCollapse() }

    private val onParentClickListener = View.OnClickListener { onStackExpandCollapse() }

    /**
     * Always reloads the history fragment. card0 moves only if the case paper was open: it drops
     * to 90 dp if the stack was expanded, otherwise to 60 dp, and the matching title listener is
     * installed.
     */
    private val onCardHistoryClickListener = View.OnClickListener {
        setTransitionEntry(0)
        if (card0LabelClicked) {
            card0LabelClicked = false
            casePaperCardHeaderSetup()
            val scrollY: Int = if (isViewSlideUp) {
                findViewById<TextView>(R.id.casePaperTitle).setOnClickListener(onCard0ClickListener)
                dpToPx(90)
            } else {
                findViewById<TextView>(R.id.casePaperTitle).setOnClickListener(onParentClickListener)
                dpToPx(60)
            }
            slideUpSingleView(findViewById<LinearLayout>(R.id.card0), scrollY)
        }
    }

    /**
     * Opens the case paper and raises card0 to the screen height minus 50 dp, but only on the
     * first click while it is closed; repeated clicks just rerun setTransitionEntry(1).
     */
    private val onCard0ClickListener = View.OnClickListener {
        setTransitionEntry(1)
        if (!card0LabelClicked) {
            card0LabelClicked = true
            casePaperCardHeaderSetup()
            slideUpSingleView(findViewById<LinearLayout>(R.id.card0), screenHeight - dpToPx(50))
        }
    }

    /**
     * Entry 0 recreates the history fragment every time. Entry 1 creates a CasePaperFragment only
     * when the case paper was not already current, so repeated opens reuse it. The history
     * container id comes from a different package's R class than the other ids.
     */
    private fun setTransitionEntry(entry: Int) {
        AppAndroidUtils.hideKeyboard(this)
        findViewById<TextView?>(R.id.casePaperTitle)?.visibility = View.VISIBLE
        when (entry) {
            0 -> {
                loadFragment(com.soldarel.connect.rxhpathy.R.id.containerHistoryFragment, PatientHistoryFragment())
            }
            1 -> {
                findViewById<TextView?>(R.id.casePaperTitle)?.visibility = View.GONE
                if (previousPageIndex != 1) loadFragment(R.id.containerCasePaperFragment, CasePaperFragment().also { casePaperFragment = it })
            }
        }
        previousPageIndex = entry
        // casePaperFragment stays null until the case paper is first opened, so before that these
        // calls do nothing.
        if (entry == 1) {
            casePaperFragment?.isShowMainLayout(true)
        } else {
            casePaperFragment?.isShowMainLayout(false)
        }
    }

    /**
     * Animates from the view's current height to posY over duration (250 ms) with an accelerating
     * curve, and makes the view visible even if a flavor hid it.
     */
    private fun slideUpSingleView(currentView: View, posY: Int) {
        val slideAnim = SlideAnimation(currentView, currentView.height, posY)
        slideAnim.interpolator = AccelerateInterpolator()
        slideAnim.duration = duration
        currentView.animation = slideAnim
        currentView.startAnimation(slideAnim)
        currentView.visibility = View.VISIBLE
    }

    /**
     * Same as slideUpSingleView but with zero duration, so card0 jumps straight to posY when the
     * screen launches.
     */
    private fun slideUpSingleViewOnLaunch(currentView: View, posY: Int) {
        val slideAnim = SlideAnimation(currentView, currentView.height, posY)
        slideAnim.interpolator = AccelerateInterpolator()
        slideAnim.duration = 0
        currentView.animation = slideAnim
        currentView.startAnimation(slideAnim)
        currentView.visibility = View.VISIBLE
    }

    /**
     * Toggles isViewSlideUp even when the case paper is open; in that case the animations
     * themselves do nothing.
     */
    private fun onStackExpandCollapse() {
        if (isViewSlideUp) {
            isViewSlideUp = false
            slideDownAnimation()
        } else {
            isViewSlideUp = true
            slideUpAnimation()
        }
    }

    private fun onStackCollapse() {
        if (isViewSlideUp) {
            isViewSlideUp = false
            slideDownAnimation()
        }
    }

    private fun onStackExpand() {
        isViewSlideUp = true
        slideUpAnimation()
    }

    /**
     * With card0 200 px tall this targets 600 px and makes the title open the case paper on the
     * next click.
     */
    private fun slideUpAnimation() {
        if (!card0LabelClicked) {
            slideUpSingleView(findViewById<LinearLayout>(R.id.card0), findViewById<LinearLayout>(R.id.card0).height * scaleParam)
            findViewById<TextView>(R.id.casePaperTitle).setOnClickListener(onCard0ClickListener)
        }
    }

    /**
     * Integer division: a 200 px card0 targets 66 px, and the title then toggles the stack again.
     */
    private fun slideDownAnimation() {
        if (!card0LabelClicked) {
            slideUpSingleView(
                findViewById<LinearLayout>(R.id.card0),
                findViewById<LinearLayout>(R.id.card0).height / scaleParam
            )
            findViewById<TextView>(R.id.casePaperTitle).setOnClickListener(onParentClickListener)
        }
    }

    /**
     * Every touch goes to the gesture detector before normal dispatch, so swipes are seen over
     * child views too. The detector does not consume events, and it is null until
     * initCardStackView runs.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        detector?.onTouchEvent(me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * A downward swipe only collapses, while an upward swipe toggles; other directions are
     * ignored.
     */
    override fun onSwipe(direction: Int) {
        when (direction) {
            SimpleGestureFilter.SWIPE_DOWN -> {
                onStackCollapse()
            }
            SimpleGestureFilter.SWIPE_UP -> {
                onStackExpandCollapse()
            }
        }
    }

    override fun onDoubleTap() {
        // Do nothing
    }

    /**
     * Uses the system display density. For example, dpToPx(60) at density 2.0 gives 120 px, with
     * the fraction truncated.
     */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    private val deviceScreenHeight: Int
        get() {
            val metrics = DisplayMetrics()
            this@PatientDetailsActivity.windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels
        }

    /**
     * The down arrow shows in both states. Only the title's visibility and its text size (18 or 16
     * sp) differ.
     */
    private fun casePaperCardHeaderSetup() {
        if (card0LabelClicked) {
            findViewById<ImageView>(R.id.imageViewDownArrow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.casePaperTitle).visibility = View.GONE
            findViewById<TextView>(R.id.casePaperTitle).setTextSize(18.0f)
        } else {
            findViewById<ImageView>(R.id.imageViewDownArrow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.casePaperTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.casePaperTitle).setTextSize(16.0f)
        }
    }

    /**
     * Only an OK result received while the history page is current refreshes the history fragment;
     * the type check yields null for anything else in that container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (previousPageIndex == 0) {
                val frgDivider = supportFragmentManager.findFragmentById(com.soldarel.connect.rxhpathy.R.id.containerHistoryFragment)
                val prescriptionFragment = if (frgDivider is PatientHistoryFragment) frgDivider else null
                prescriptionFragment?.updateScreen()
            }
        }
    }

    override fun onBackPressed() {
        // One flavor closes with startBackAnimation. The others use the slide-down transition
        // unless the case paper flagged an edit.
        if (BuildConfig.FLAVOR == "theMedihelpHospital") {
            super.onBackPressed()
            startBackAnimation(this)
        } else {
            if (!isProfileUpdated) {
                super.onBackPressed()
                overridePendingTransition(R.anim.slide_down, R.anim.slide_down_info)
            } else {
                // Clears the shared flag before finishing so later screens don't see a stale edit,
                // then reports RESULT_OK to the caller.
                isProfileUpdated = false
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // The request is never restarted, so a response that arrives after the activity stops is
        // dropped.
        disposableGetChildInfo?.dispose()
    }
}
