/*
 * Shows one patient's record as seven stacked cards, each with a header, a card view and a
 * fragment container, held in three arrays indexed by the ENTRY_ constants. onCreate picks the
 * patient, seeds the shared selectedChild from it, wires the headers and opens the first card
 * after layout. It also requests fuller patient info, which replaces selectedChild when it
 * arrives. Opening a card collapses the previous one, slides the new one open, then replaces its
 * container's fragment. selectedChild, patientAgeInMonth and profileUpdated sit in the companion,
 * so every instance and any other code reading them share one copy.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soldarel.connect.R
import com.soldarel.connect.activity.patient.LabTestsActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.custom.SlideAnimation
import com.soldarel.connect.fragments.CasePaperFragment
import com.soldarel.connect.fragments.GrowthChartFragment
import com.soldarel.connect.fragments.HandoutFragment
import com.soldarel.connect.fragments.MilestoneFragment
import com.soldarel.connect.fragments.PatientHistoryFragment
import com.soldarel.connect.fragments.VaccineFragment
import com.soldarel.connect.interfaces.PatientHistoryCallbackListener
import com.soldarel.connect.interfaces.SimpleCallbackListener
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

/**
 * A patient's medical history as a stack of cards, one section each: history (prescriptions, records, invoices),
 * case paper (profile), growth chart, milestones, handouts, vaccines and the bills. A card's header slides it
 * open and loads its fragment; the fragments read the patient from [selectedChild].
 */
class MedicalHistoryActivity : BaseActivity(),
    SimpleCallbackListener<String>,
    PatientHistoryCallbackListener<String> {

    companion object {
        private const val ARG_FRAGMENT_TYPE = "FRAGMENT_TYPE"
        private const val ARG_CHILD = "ARG_CHILD"

        /**
         * These values index cardIds, containerIds and headerIds, so the three arrays must keep
         * this order.
         */
        const val ENTRY_HISTORY = 0
        const val ENTRY_CASE_PAPER = 1
        const val ENTRY_DETAILS = 2
        const val ENTRY_DIAGNOSE = 3
        const val ENTRY_INSTRUCT = 4
        const val ENTRY_PRESCRIBE = 5
        const val ENTRY_SUMMARY_BILL = 6

        /** The patient shown, as the fragments of the screen (and the screens they open) read it. */
        var selectedChild = GetChildInfoResponse()
        /**
         * Age in whole months from selectedChild.dob. It is kept in step only by setSelectedChild,
         * so assigning selectedChild directly leaves it stale.
         */
        var patientAgeInMonth = 0
        /** Set when the patient's profile changed, so that the caller refreshes on return. */
        var profileUpdated = false

        /**
         * [fragmentType] 1 opens the case paper first, any other the history; without [children] the first
         * patient of the user is shown.
         */
        fun getIntent(activity: Activity?, fragmentType: Int = ENTRY_HISTORY, children: Children? = null): Intent {
            val intent = Intent(activity, MedicalHistoryActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_TYPE, fragmentType)
            // A null child is stored as a null extra, which onCreate treats as no patient passed.
            intent.putExtra(ARG_CHILD, children)
            return intent
        }

        /** Opens the lab tests of the patient shown by [activity]. */
        fun openLabTestFragment(activity: MedicalHistoryActivity) {
            // Takes the activity itself because selectedPatient is an instance field.
            activity.startActivity(LabTestsActivity.getIntent(activity, activity.selectedPatient))
            activity.startFwdAnimation(activity)
        }
    }

    private val cardIds = intArrayOf(
        R.id.cardHistory, R.id.cardCasePaper, R.id.cardDetails, R.id.cardDiagnose,
        R.id.cardInstruct, R.id.cardPrescribe, R.id.cardSummary
    )
    private val containerIds = intArrayOf(
        R.id.containerHistoryFragment, R.id.containerCasePaperFragment, R.id.containerDetailsFragment,
        R.id.containerDiagnoseFragment, R.id.containerInstructFragment, R.id.containerPrescribeFragment,
        R.id.containerSummariseBillFragment
    )
    private val headerIds = arrayOf(
        intArrayOf(R.id.llRecordsHistory, R.id.textViewHistory),
        intArrayOf(R.id.llCasePaper, R.id.textViewCasePaper),
        intArrayOf(R.id.rlDetails, R.id.textViewDetails),
        intArrayOf(R.id.rlDiagnose, R.id.textViewDiagnose),
        intArrayOf(R.id.llInstruct, R.id.textViewInstruct),
        intArrayOf(R.id.rlPrescribe, R.id.textViewPrescribe),
        intArrayOf(R.id.rlSummary, R.id.textViewSummaryBill)
    )

    internal var selectedPatient = Children()
    /**
     * -1 means no card is open yet, and openCard then collapses nothing.
     */
    private var previousPageIndex = -1
    /**
     * Set in onAttachFragment; setTransitionEntry uses it to avoid creating the case paper again.
     */
    private var casePaperFragment: CasePaperFragment? = null
    /**
     * Length in milliseconds of every card slide.
     */
    private val duration = 250L
    private var disposableGetChildInfo: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_history)
        // Children whose aadhaar_no is the literal "Empty" are skipped. With no patient at all, a
        // toast shows and the screen finishes before any view is wired.
        val patient = intent?.getParcelableExtra<Children>(ARG_CHILD)
            ?: BaseFragment.childrenList.firstOrNull { it.aadhaar_no != "Empty" }
        if (patient == null) {
            showToast(getString(R.string.error_no_child))
            finish()
            return
        }
        selectedPatient = patient
        // Cleared on each open so only changes made during this visit send RESULT_OK back.
        profileUpdated = false
        // Seeded from the Children already at hand so the fragments have data before
        // callGetChildInfoApi answers.
        setSelectedChild(GetChildInfoResponse(
            dob = patient.dob,
            gender = patient.gender,
            id = patient.id,
            name = patient.name,
            child_mobile = patient.child_mobile,
            profile_image = patient.profile_image,
            relevant_anthropometical_parameters = patient.relevant_anthropometical_parameters,
            assigned_chart_type = patient.assigned_chart_type,
            child_doctors = patient.child_doctors
        ))
        setUpDataWithView()
        // A null id is sent as an empty string.
        callGetChildInfoApi(patient.id ?: "")
    }

    private fun setSelectedChild(child: GetChildInfoResponse) {
        selectedChild = child
        patientAgeInMonth = AppAndroidUtils.getTotalMonthsFromUTCdate(child.dob)
    }

    private fun setUpDataWithView() {
        setData(selectedChild.name ?: "")
        findViewById<TextView>(R.id.textViewChildMobileNo)?.text = selectedChild.child_mobile
        findViewById<TextView>(R.id.textViewDetails)?.text = getString(R.string.label_growth_chart)
        findViewById<TextView>(R.id.textViewDiagnose)?.text = getString(R.string.label_milestones)
        findViewById<TextView>(R.id.textViewInstruct)?.text = getString(R.string.label_handouts)
        findViewById<TextView>(R.id.textViewPrescribe)?.text = getString(R.string.label_vaccines)
        findViewById<TextView>(R.id.textViewSummaryBill)?.text = getString(R.string.label_invoices)

        // Each header has two views, and both get the same listener. The bills card has its own
        // listener; each other card gets one built for its index.
        headerIds.forEachIndexed { entry, ids ->
            val listener = if (entry == ENTRY_SUMMARY_BILL) onSummaryBillClickListener else onCardClickListener(entry)
            ids.forEach { findViewById<View>(it)?.setOnClickListener(listener) }
        }
        findViewById<View>(R.id.backButton)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.imageViewCloseButton)?.setOnClickListener { onBackPressed() }

        // Only ENTRY_CASE_PAPER is honoured from the intent; any other value opens the history
        // card. The open is posted so it runs after layout, when the cards have their sizes.
        val firstEntry = if (intent?.getIntExtra(ARG_FRAGMENT_TYPE, ENTRY_HISTORY) == ENTRY_CASE_PAPER)
            ENTRY_CASE_PAPER else ENTRY_HISTORY
        // the cards have their sizes once laid out
        findViewById<View>(R.id.medicalHistory).post { openCard(firstEntry) { setTransitionEntry(firstEntry) } }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // The reference is taken on attach, re-attachment included, so the case paper can be told
        // whenever it becomes the visible section.
        if (fragment is CasePaperFragment) {
            casePaperFragment = fragment
            fragment.setSimpleCallBackListener(this)
        }
        if (fragment is PatientHistoryFragment) {
            fragment.setPatientHistoryCallbackListener(this)
        }
    }

    /** The case paper changed the patient's name. */
    override fun setData(data: String) {
        // onCreate also calls this to put the patient's name on the history and case paper
        // headers.
        findViewById<TextView>(R.id.textViewHistory)?.text = getString(R.string.medical_history_of, data)
        findViewById<TextView>(R.id.textViewCasePaper)?.text = data
    }

    override fun onPatientHistoryViewClick(data: String) {
        openCard(ENTRY_CASE_PAPER) { setTransitionEntry(ENTRY_CASE_PAPER) }
    }

    /**
     * Tapping the header of the open card reloads its section without a slide; another header
     * slides its card open first.
     */
    private fun onCardClickListener(entry: Int) = View.OnClickListener {
        if (previousPageIndex == entry) {
            setTransitionEntry(entry)
        } else {
            openCard(entry) { setTransitionEntry(entry) }
        }
    }

    /**
     * Same split as the other cards: the open bills card reloads at once, otherwise the card
     * slides open first.
     */
    private val onSummaryBillClickListener = View.OnClickListener {
        if (previousPageIndex == ENTRY_SUMMARY_BILL) {
            MedicalHistoryActivityOnSummaryBillClickListenerClosure1x1(this).invoke()
        } else {
            openCard(ENTRY_SUMMARY_BILL, MedicalHistoryActivityOnSummaryBillClickListenerClosure1x2(this))
        }
    }

    /** Collapses the open card to its header and slides the card of [entry] open, then runs [onOpened]. */
    private fun openCard(entry: Int, onOpened: () -> Unit) {
        // The previous card shrinks to 50dp and the chosen one grows to the screen height less
        // 60dp. At density 2 on a 1600-pixel screen that is 100 and 1480 pixels; onOpened runs
        // when the chosen card's slide ends.
        if (previousPageIndex >= 0 && previousPageIndex != entry) {
            slideUpSingleView(findViewById(cardIds[previousPageIndex]), dpToPx(50))
        }
        slideUpSingleView(findViewById(cardIds[entry]), deviceScreenHeight - dpToPx(60), onOpened)
    }

    /** Shows the section of [entry] and loads its fragment (the case paper is loaded once and refreshed). */
    internal fun setTransitionEntry(entry: Int) {
        AppAndroidUtils.hideKeyboard(this)
        // Only the container for entry stays visible. The other six are hidden, but the fragments
        // in them stay in place.
        containerIds.forEachIndexed { index, id ->
            findViewById<View>(id)?.visibility = if (index == entry) View.VISIBLE else View.GONE
        }
        when (entry) {
            ENTRY_HISTORY -> loadFragment(containerIds[entry], PatientHistoryFragment())
            // The case paper is created only when none is attached, so its state survives visits
            // to other cards; every other section gets a new fragment each time.
            ENTRY_CASE_PAPER -> if (casePaperFragment == null) loadFragment(containerIds[entry], CasePaperFragment())
            ENTRY_DETAILS -> loadFragment(containerIds[entry], GrowthChartFragment())
            ENTRY_DIAGNOSE -> loadFragment(containerIds[entry], MilestoneFragment())
            ENTRY_INSTRUCT -> loadFragment(containerIds[entry], HandoutFragment())
            ENTRY_PRESCRIBE -> loadFragment(containerIds[entry], VaccineFragment())
            // the bills: the invoices tab of the history
            ENTRY_SUMMARY_BILL -> loadFragment(containerIds[entry], PatientHistoryFragment(), 2)
        }
        previousPageIndex = entry
        // The case paper is told after every switch whether it is the visible section.
        casePaperFragment?.isShowMainLayout(entry == ENTRY_CASE_PAPER)
    }

    private fun loadFragment(layoutContainerId: Int, fragment: Fragment, tab: Int = 0) {
        val bundle = Bundle()
        // Every fragment gets the same arguments: "type" 0, the tab index (2 for the bills), the
        // full record under "MODEL" and the list entry under "selected_child".
        bundle.putInt("type", 0)
        bundle.putInt("tab_type", tab)
        bundle.putParcelable("MODEL", selectedChild)
        bundle.putParcelable("selected_child", selectedPatient)
        fragment.arguments = bundle
        // commitAllowingStateLoss lets a switch happen even after state is saved, but such a
        // switch is lost if the activity is restored.
        supportFragmentManager
            .beginTransaction()
            .replace(layoutContainerId, fragment)
            .commitAllowingStateLoss()
    }

    private fun slideUpSingleView(
        currentView: View,
        posY: Int,
        onAnimationEnd: () -> Unit = MedicalHistoryActivitySlideUpSingleViewClosure
    ) {
        // onAnimationEnd is wrapped in the listener. The default is used only when the previous
        // card collapses, where nothing follows.
        val slideAnim = SlideAnimation(currentView, currentView.height, posY)
        slideAnim.interpolator = AccelerateInterpolator()
        slideAnim.duration = duration
        slideAnim.setAnimationListener(MedicalHistoryActivitySlideUpSingleViewClosure2(onAnimationEnd))
        currentView.startAnimation(slideAnim)
        currentView.visibility = View.VISIBLE
    }

    /**
     * The result is cut toward zero; for example, 50dp at density 2.625 gives 131 pixels.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Read on each use, so it follows the current display metrics.
     */
    private val deviceScreenHeight: Int
        get() = resources.displayMetrics.heightPixels

    private fun callGetChildInfoApi(childId: String) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        disposableGetChildInfo = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetPatientInfo(SharedPreferenceManager.getUserId(this), childId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    val child = response.body()
                    // An empty body leaves the seeded record in place.
                    if (child != null) {
                        // The doctors of the chosen Children overwrite whatever child_doctors the
                        // response carries before it replaces the shared record.
                        child.child_doctors = selectedPatient.child_doctors
                        // Fragments already loaded keep the earlier record in their arguments;
                        // only later loads and direct readers of selectedChild see this one.
                        setSelectedChild(child)
                        findViewById<TextView>(R.id.textViewChildMobileNo)?.text = child.child_mobile
                    }
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showToast(ErrorUtils.parseError(response).message)
                }
            }) { showServerError() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a child screen returns RESULT_OK, only the history and bills sections are
        // refreshed, through the PatientHistoryFragment in their container.
        if (resultCode == Activity.RESULT_OK &&
            (previousPageIndex == ENTRY_HISTORY || previousPageIndex == ENTRY_SUMMARY_BILL)
        ) {
            val fragment = supportFragmentManager.findFragmentById(containerIds[previousPageIndex])
            (fragment as? PatientHistoryFragment)?.updateScreen()
        }
    }

    override fun onBackPressed() {
        // If a section set profileUpdated, the caller gets RESULT_OK so it can refresh. The flag
        // is cleared first because it is shared, and the slide-down transition runs in both cases.
        if (profileUpdated) {
            profileUpdated = false
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down_info)
    }

    override fun onStop() {
        super.onStop()
        // A response that comes after stop is dropped, so the seeded record stays in
        // selectedChild.
        disposableGetChildInfo?.dispose()
    }
}
