/*
 * Drives a clinic app's patient dashboard. It relabels and shows service tiles by build flavor and
 * app id, and it loads family members, doctors, today's appointments, status banners, cashback,
 * points and handouts. setUpDataWithView clears the childrenList and doctorList that BaseFragment
 * shares, binds the children adapter, and starts the notification and patient-list calls. The
 * patient-list result starts the doctor-list call, and that result fills the doctor row, the
 * status timer and the handout calls. onResume refreshes the feature flags that gate the cashback
 * and points tiles. Requests run on the io scheduler, report on the main thread, and are disposed
 * in onStop.
 */
package com.soldarel.connect.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomMessageActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.DoctorProfileActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MyFamilyActivity
import com.soldarel.connect.activity.MyInvoicesActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MyPrescriptionsActivity
import com.soldarel.connect.activity.SelectPatientListActivity
import com.soldarel.connect.activity.ServicesActivity
import com.soldarel.connect.activity.SearchDoctorActivity
import com.soldarel.connect.adapters.DashboardAppointmentAdapter
import com.soldarel.connect.adapters.DashboardChildListAdapter
import com.soldarel.connect.adapters.DashboardDoctorListAdapter
import com.soldarel.connect.adapters.DashboardStatusListAdapter
import com.soldarel.connect.adapters.DashboardHandoutAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.dialog.CommonAlertDialog
import com.soldarel.connect.dialog.CommonDialog
import com.soldarel.connect.dialog.DialogAesthetics
import com.soldarel.connect.dialog.PatientHealthCardDialog
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.Constant
import com.soldarel.connect.util.Constants
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.disposables.Disposable
import com.soldarel.connect.activity.AddDoctorActivity
import com.soldarel.connect.activity.DepartmentsActivity
import com.soldarel.connect.activity.SelectChildAddDoctorActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.dialog.DialogCosmeticGynecology
import com.soldarel.connect.dialog.DialogMaternity
import com.soldarel.connect.util.AppCommonUtils
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.feature.FeatureData
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.LinePagerIndicatorDecoration
import com.soldarel.connect.util.extension.AppDetailsExtension
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import com.soldarel.connect.model.dashboard.GetChildrenDetailsResponse
import com.soldarel.connect.model.partners.CashbackData
import com.soldarel.connect.model.partners.PointsData
import com.soldarel.connect.network.ErrorUtils
import kotlin.math.roundToInt
import android.os.Handler
import android.os.Looper
import com.soldarel.connect.base.App
import com.soldarel.connect.chat.utils.chat.ChatInitHelper
import com.soldarel.connect.model.dashboard.ClinicDoctor
import com.soldarel.connect.model.dashboard.ClinicDoctorResponse
import com.soldarel.connect.util.DotPagerIndicatorDecoration
import com.soldarel.connect.util.Preferences
import java.util.Timer
import retrofit2.Response
import com.soldarel.connect.activity.AddPatientActivity
import com.soldarel.connect.activity.DoctorWithChildListActivity
import com.soldarel.connect.activity.PatientDetailsActivity
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutsResponse
import com.soldarel.connect.util.AppConstants
import android.Manifest
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.activity.InvoicePrescriptionActivity
import com.soldarel.connect.activity.PayNowActivity
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.util.NetworkUtilities
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements four listener interfaces so that the children, doctor, handout and appointment
 * adapters it builds can call back into it when given `this`. Most click handling ends in
 * startActivity, startActivityForResult or a dialog shown on childFragmentManager.
 */
class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener,
    OnDashboardNotificationItemClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult reloads the whole dashboard when
     * either one returns RESULT_OK. onPayNowButtonClick also uses reqCodeAddPatient, so a payment
     * screen that returns RESULT_OK reloads the dashboard as well.
     */
    private val reqCodeAddPatient = 100
    private val reqCodeUpdateScreen = 101
    /**
     * One handle per kind of request. onStop disposes all of them, so a response that arrives
     * after the fragment stops is dropped instead of touching the view. Each new call overwrites
     * its field, so only the latest request of each kind is tracked.
     */
    private var disposableQMS: Disposable? = null
    private var disposableFeature: Disposable? = null
    private var disposableGetNotificationList: Disposable? = null
    private var disposableGetDoctorList: Disposable? = null
    private var disposableGetChildList: Disposable? = null
    private var disposableHandoutList: Disposable? = null
    private var disposableTrendingHandoutList: Disposable? = null
    private var disposableUserPoints: Disposable? = null
    private var disposableUserCashback: Disposable? = null
    private var disposableCancelAppointment: Disposable? = null
    /**
     * Collects every child from the children-details response, including the first entry that pet
     * builds later drop from the visible list. getDocMedxDoctorsList reads assigned doctors from
     * here, not from the shared childrenList.
     */
    private val patientList = mutableListOf<Children>()
    /**
     * Set in onCreate by casting the host activity, so a host other than MainActivity fails right
     * there with a ClassCastException.
     */
    private var mActivity: MainActivity? = null
    private var dashboardChildListAdapter: DashboardChildListAdapter? = null
    private var dashboardDoctorListAdapter: DashboardDoctorListAdapter? = null
    private var dashboardHandoutListAdapter: DashboardHandoutAdapter? = null
    private var appointmentAdapter: DashboardAppointmentAdapter? = null
    /**
     * Internal rather than private, so other code in the same module can see it. setUpFreeFlowText
     * replaces it each time a doctor-list response arrives.
     */
    internal var statusAdapter: DashboardStatusListAdapter? = null
    /**
     * Read once in onCreate from SharedPreferenceManager. Later changes to the stored user info
     * are not seen until the fragment is created again.
     */
    private var userData: Data = Data()
    /**
     * True for the pet-clinic flavors. It decides whether the first child is dropped from the
     * dashboard list and whether the prescription tile opens a health-card dialog.
     */
    private var isPetApp: Boolean = false
    /**
     * Holds the timer that rotates the status banner, so the next setUpFreeFlowText call can
     * cancel it before it starts another.
     */
    private var statusTimer: Timer? = null

    /**
     * Both request codes lead to the same full reload. setUpDataWithView clears the shared lists
     * and fetches children, doctors and notifications again, so any change made in the returning
     * screen shows up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == reqCodeAddPatient && resultCode == Activity.RESULT_OK) {
            setUpDataWithView()
        }
        if (requestCode == reqCodeUpdateScreen && resultCode == Activity.RESULT_OK) {
            setUpDataWithView()
        }
    }

    /**
     * userData is read here, before any view exists, so setUpDataWithView and the click handlers
     * can compare its mobile and use its resource_id and id in requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as MainActivity
        userData = SharedPreferenceManager.getUserInfo(mActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flavors that serve pet clinics
        isPetApp = BuildConfig.FLAVOR == "geethaAnimalCareHospital" || BuildConfig.FLAVOR == "petExpertz"
                || BuildConfig.FLAVOR == "petswoof"
        // isPetApp is assigned first because setUpDataWithView leads to setChildrenAndDoctorData
        // and to the prescription tile, and both read it. Listeners are bound after the first data
        // load has been started.
        setUpDataWithView()
        setUpViewListener()
    }

    /**
     * Binds the swipe-to-refresh and the tile cards of the current layout. Each listener looks up
     * its view through requireView() and a nullable find, so a layout without that id skips the
     * binding quietly.
     */
    private fun setUpViewListener() {
        // For this flavor only the lab-order icon is swapped here; setUpDataWithView changes the
        // texts.
        if (BuildConfig.FLAVOR == "marhamHerbal")
            requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.ic_counselling_icon)


        // A pull refreshes only notifications and the patient list. The patient-list result goes
        // on to reload doctors and handouts, while feature flags wait for the next onResume.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {

            // With no network the spinner is stopped at once. Otherwise callNotificationListApi
            // stops it when its response succeeds.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                callNotificationListApi(SharedPreferenceManager.getUserId(mActivity))
                fetchPatientList()
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            }
        }
        // Medicine Click
        requireView().findViewById<CardView>(R.id.cardViewMedicine)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // Each flavor branch sends the medicine tile to its own web page, external browser,
            // services screen or dialog. The else branch opens the patient picker in
            // ORDER_MEDICINE mode for the first clinic doctor.
            when (BuildConfig.FLAVOR) {
                "rxHpathy" -> {
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://medicine-store.example/",
                            title = this.getString(R.string.order_medicines)
                        )
                    )
                }

                "twacha" -> {
                    startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://skin-clinic.example/get-meds")))
                }

                "sdHomeopathyClinic"->{
                        startActivity(
                            CustomViewActivity.getIntent(
                                activity,
                                link = "https://docs.google.com/forms/d/e/1FAIpQLScHLql1g-qBW865rqiLI5kvHY7HWCjAmhATSzxfJMoRQ7h6ug/viewform",
                                title = this.getString(R.string.order_medicines)
                            )
                        )

                }

                "orthoClinicOne"-> {
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://g.co/kgs/yucp8U",
                            title = "Location"))
                }

                "marhamHerbal"->{
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://herbal-store.example/products/",
                            title = "Supplements Store"))
                }

                "homeoClinicTwo"->{
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://youtube.com/@example-clinic-channel",
                            title = "Testimonial Video"))
                }

                "harmonyHomoeopathy"->{
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://homeo-store.example/",
                            title = this.getString(R.string.order_medicines)))
                }

                "ayurvedaClinicThree"->{
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://herbal-shop.example/",
                            title = this.getString(R.string.order_medicines)))
                }

                "matritvaClinic"->{
                        startActivity(ServicesActivity.getIntent(activity))
                }

                "cLags"->{
                    mActivity?.openWebViewActivity("https://gyn-clinic.example/pregnancy-checkup.html","Physiotherapy")
                }

                "aasthaDental"->{
                    mActivity?.openWebViewActivity("https://i.imghippo.com/files/gf0k21721905236.jpg",this.getString(R.string.fee_list))
                }

                "cure4pain"->{
                    mActivity?.openWebViewActivity("https://supplements.pain-clinic.example",this.getString(R.string.order_medicines))
                }

                "royalDerma"->{
                    mActivity?.openWebViewActivity("https://skin-store.example/",this.getString(R.string.order_medicines))
                }

                "kidsClinicFour"->{
                    mActivity?.openWebViewActivity("https://web.orangehealth.in/public/order?partner_code=YOUR_PARTNER_CODE&city=HYD",this.getString(R.string.orange_health_labs))
                }

                "lmshc"->{
                    // Shown on childFragmentManager, so the dialog belongs to this fragment and
                    // goes away with it.
                    val dialogAesthetics = DialogAesthetics.newInstance()
                    dialogAesthetics.show(childFragmentManager, "Aesthetics")
                }

                "dermatocare"->{
                    mActivity?.openWebViewActivity(" https://www.derma-clinic.example/product-tag/diffuse-hair-loss",this.getString(R.string.hair_loss_females))
                }

                else -> {
                    // Guarded so that a tap made before the doctor list has loaded does nothing
                    // instead of indexing an empty list.
                    if (doctorList.isNotEmpty())
                        mActivity?.openPatientListActivity("ORDER_MEDICINE", doctorList[0])
                }
            }
        }

        // Lab Test Click
        requireView().findViewById<CardView>(R.id.cardViewLabTest)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // Same routing scheme as the medicine tile. The else branch opens the patient picker
            // in ORDER_LAB_TEST mode with the first doctor.
            when (BuildConfig.FLAVOR) {
                "orthoClinicOne"-> {
                    // Needs at least one doctor and one child. The profile opens for the first
                    // doctor and the first child, which after updateChildrenList may be the
                    // trailing entry it appends.
                    if (doctorList.isNotEmpty() && childrenList.isNotEmpty())
                    startActivity(
                        activity?.let {
                            DoctorProfileActivity.getIntent(
                                it,
                                doctorList[0],childrenList[0]
                            )
                        }
                    )
                }

                "rxHpathy" -> {
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://docs.google.com/forms/d/e/1FAIpQLScZ9Da-NEVAQXvpTSe47RtPWF22kZKtE7RIDQ6lzd-3xKSNGA/viewform",
                            title = "History Taking Form"
                        )
                    )
                }

                "twacha" -> {
                    startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://www.doctor-site.example",
                            title = "Order Lab Test"
                        )
                    )
                }

                "aarambh"->{
                        startActivity(
                        CustomViewActivity.getIntent(
                            activity,
                            link = "https://docs.google.com/forms/d/e/1FAIpQLScoraC90f3MFkA36stBvRUSHdu-dsH9ZQj1NRUX_w9NbXj-rg/viewform",
                            title = "Speech And Hearing Development"))
                }

                "marhamHerbal"->{
                    // For this flavor the tile shows a long toast with a contact number and opens
                    // no screen.
                    showToastLong("Please call on +910000000000 for counselling")
                }

                "matritvaClinic"->{
                    startActivity(Intent(activity,CustomMessageActivity::class.java))
                }

                "cLags"->{
                    mActivity?.openPatientListActivity("ORDER_MEDICINE", doctorList[0])
                }

                "aasthaDental"->{
                    mActivity?.openWebViewActivity("https://surveyheart.com/form/66878280a1adcf778ce79765",this.getString(R.string.warranty_claim))
                }

                "petswoof"->{
                    mActivity?.openWebViewActivity("https://pet-grooming.example/qr/index.php?branch_id=UzN4eE9JUEUzaUltOERvTTJKVVNGUT09",this.getString(R.string.grooming_service))
                }

                "doctorBulao"->{
                    val dialogAesthetics = DialogAesthetics.newInstance()
                    dialogAesthetics.show(childFragmentManager, "Aesthetics")

                }

                "dermatocare"->{
                    mActivity?.openWebViewActivity("https://www.derma-clinic.example/product-tag/grey-hair",this.getString(R.string.early_greying))
                }


                else -> {
                    // The same empty-list guard as the medicine tile's default branch.
                    if (doctorList.isNotEmpty())
                        mActivity?.openPatientListActivity("ORDER_LAB_TEST", doctorList[0])
                }
            }
        }

        // Prescription
        requireView().findViewById<CardView>(R.id.cardViewViewPrescription)
            ?.setOnClickListener { view ->
                if (isPetApp)
                    // Pet builds show the patient health-card dialog in place of the prescriptions
                    // list.
                    PatientHealthCardDialog().show(childFragmentManager,"Patient Card")
                else
                startActivity(MyPrescriptionsActivity.getIntent(requireActivity()))
            }

        requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.setOnClickListener {
            // Passes the shared childrenList with the VITALS mode string, so the picker sees the
            // same entries as the dashboard row, including any appended "Empty" entry.
            startActivity(SelectPatientListActivity.getIntent(requireActivity(), childrenList, "VITALS"))
        }


        requireView().findViewById<CardView>(R.id.cardViewRecordLabTest)?.setOnClickListener {
            // The same picker as the vitals tile, in LAB_TEST mode.
            startActivity(SelectPatientListActivity.getIntent(requireActivity(), childrenList, "LAB_TEST"))
        }

        requireView().findViewById<TextView>(R.id.cardViewSearchDoctor)?.setOnClickListener {
            // Doctor search opens only when the flavor equals Constants.RxERouting and the
            // ocConsultation build flag is on. Every other build shows a non-cancelable
            // maintenance alert.
            if(BuildConfig.FLAVOR == Constants.RxERouting && BuildConfig.ocConsultation){
                startActivity(SearchDoctorActivity.getIntent(context as Activity, "home", doctorList, childrenList))
            } else {
                CommonAlertDialog().newInstance(title = "", message = "Under maintenance. Please check after sometime", cancelable = false)
                    .show(childFragmentManager, "")
            }
        }

        requireView().findViewById<CardView>(R.id.cardViewRecords)?.setOnClickListener {
            startActivity(MedicalHistoryActivity.getIntent(requireActivity()))
        }

        requireView().findViewById<CardView>(R.id.cardViewPayBill)?.setOnClickListener {
            startActivity(MyInvoicesActivity.getIntent(requireActivity()))
        }

        // cashback
        requireView().findViewById<CardView>(R.id.cardViewCashback)?.setOnClickListener {
            // The cashback and COD cards only show a coming-soon dialog from this listener. Their
            // labels come from setUpCashback and setUpCreditPoints.
            val successDialog = CommonDialog().newInstance("Cashback", Constant.comming_soon, false)
            successDialog.show(childFragmentManager, "")
        }

        // COD
        requireView().findViewById<CardView>(R.id.cardViewCashbackPoint)?.setOnClickListener {
            val successDialog = CommonDialog().newInstance("COD", Constant.comming_soon, false)
            successDialog.show(childFragmentManager, "")
        }


        // Show All of patient list
        requireView().findViewById<TextView>(R.id.textViewShowAll)?.setOnClickListener {
            // Started for a result with reqCodeUpdateScreen, so edits made in the family screen
            // reload the dashboard when it returns RESULT_OK.
            startActivityForResult(MyFamilyActivity.getIntent(requireActivity()), reqCodeUpdateScreen)
        }


        // Share click
        requireView().findViewById<CardView>(R.id.cardViewShare)?.setOnClickListener {
            // The share text is the package name, a line break, then the Play Store listing URL
            // built from that same package name.
            val currentVersion = "${AppAndroidUtils.getPackageName()} \nhttps://play.google.com/store/apps/details?id=${AppAndroidUtils.getPackageName()}"
            AppAndroidUtils.shareLink(requireActivity(), currentVersion)
        }

    }

    /**
     * Binds a second tile set, reached through the passed view, whose ids
     * (layoutViewPrescriptions, layoutPayBills and the like) differ from the cards bound above.
     * Each click hides the keyboard, then runs an if-chain of fixed string comparisons whose final
     * else opens the usual MainActivity screen for that tile.
     */
    private fun setUpViewListener(v: View) {

        // View prescriptions
        v.findViewById<View>(R.id.layoutViewPrescriptions).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // The branches open a web page, the dial pad, or another web page. The else opens the
            // prescriptions screen with "home" as both of its arguments.
            if ("rxHpathy" == "cLags") {
                mActivity?.openWebViewActivity(
                    "https://www.clinic-one.example/best-doctor-gynecologist-for-treatment-of-infertility-in-kharar-mohali-punjab-india",
                    "Reproductive Medicine"
                )
            } else if ("rxHpathy" == "doctorBulao") {
                (activity as? BaseActivity)?.openDialPad("9000000001")
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/sensitive-skin",
                    getString(R.string.sensitive_skin)
                )
            } else {
                //Click view prescriptions
                mActivity?.openViewPrescriptionsActivity("home", "home")
            }
        }


        // Record test
        v.findViewById<View>(R.id.layoutRecordTest).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // The branches open a web page, the aesthetics dialog, a geo: map query in the
            // external browser, or a messaging chat. The else opens the patient picker in VITALS
            // mode without a doctor.
            if ("rxHpathy" == "aarambh") {
                mActivity?.openWebViewActivity(
                    "https://screener.audio-check.example/dhhZQM/age-range",
                    "About You"
                )
            } else if ("rxHpathy" == "cLags") {
                DialogAesthetics.newInstance()
                    .show(childFragmentManager, "Aesthetics")
            } else if ("rxHpathy" == "aasthaDental") {
                (activity as? BaseActivity)?.openExternalBrowser("geo:0,0?q=Sample+Dental+Hospital,+Example+City,+India")
            } else if ("rxHpathy" == "lmshc") {
                DialogAesthetics.newInstance()
                    .show(childFragmentManager, "Aesthetics")
            } else if ("rxHpathy" == "doctorBulao") {
                AppCommonUtils.openWhatsAppChat(requireContext(), "9000000001")
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/dandruff",
                    getString(R.string.dandruff)
                )
            } else {
                mActivity?.openPatientListActivity("VITALS")
            }
        }


        // Pay bills
        //Click pay bills  Layout
        val paybillscardview: CardView = v.findViewById<CardView>(R.id.layoutPayBills)
        paybillscardview.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // The branches open the cosmetic gynecology dialog or a web page. The else goes to the
            // pay-bills screen.
            if ("rxHpathy" == "cLags") {
                showCosmeticGynecologyDialog()
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/acne",
                    getString(R.string.acne)
                )
            } else {
                mActivity?.openPayBillsActivity()
            }

        }

        // Order lab test
        v.findViewById<CardView>(R.id.layoutOrderLabTest).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // Opens invoices only when the user's mobile matches a fixed number and this tile's
            // label currently reads hint_view_invoice. The other branches open the services
            // screen, web pages, the dial pad or a dialog, and the else opens the picker in
            // LAB_TEST mode.
            if (userData.mobile == "9000000000" && view!!.findViewById<TextView>(R.id.textViewRecordTest).text == getString(R.string.hint_view_invoice)) {
                mActivity?.openMyInvoicesActivity()
            } else if ("rxHpathy" == "metabolicDice") {
                startActivity(ServicesActivity.getIntent(activity))
            } else if ("rxHpathy" == "cLags") {
                mActivity?.openWebViewActivity(
                    "https://clinic-one.example/",
                    "Sample Clinic"
                )
            } else if ("rxHpathy" == "aasthaDental") {
                (activity as? BaseActivity)?.openDialPad("9000000002")
            } else if ("rxHpathy" == "lmshc") {
                DialogAesthetics.newInstance().show(childFragmentManager, "Aesthetics")
            } else if ("rxHpathy" == "ojasVerve") {
                startActivity(ServicesActivity.getIntent(mActivity))
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/androgenetic-alopecia",
                    getString(R.string.male_pattern_baldness)
                )
            } else {
                mActivity?.openPatientListActivity("LAB_TEST")
            }
        }

        // Search doctor
        val cardViewOrderLabTest: CardView = v.findViewById<CardView>(R.id.layoutSearchDoctor)
        cardViewOrderLabTest.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)

            // The branches open the add-doctor flow, a toast, or the departments screen. The else
            // opens doctor search in SEARCH_DOCTOR mode.
            if ("rxHpathy" == "soldarelConnect") {
                openAddDoctorActivity()
            } else if ("rxHpathy" == "marhamHerbal") {
                showToastLong("Please call on +910000000003 for diet plan")
            } else if ("rxHpathy" == "petswoof") {
                startActivity(DepartmentsActivity.getIntent(mActivity))
            } else
                mActivity?.openSearchDoctorActivity("SEARCH_DOCTOR")
        }

        // Upload record
        v.findViewById<View>(R.id.layoutEhr).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // The branches open the add-doctor flow, the lab-order picker or web pages. The else
            // opens the picker in UPLOAD_RECORD mode.
            if ("rxHpathy" == "soldarelConnect") {
                openAddDoctorActivity()
            } else if ("rxHpathy" == "cLags") {
                mActivity?.openPatientListActivity(
                    "ORDER_LAB_TEST",
                    doctorList[0]
                )
            } else if ("rxHpathy" == "aasthaDental") {

                mActivity?.openWebViewActivity(
                    "https://surveyheart.com/form/6687845bf665b477296ae976",
                    getString(R.string.complain_tab)
                )
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/hives",
                    getString(R.string.hives)
                )
            } else
                mActivity?.openPatientListActivity("UPLOAD_RECORD")
        }


        // Credit points
        v.findViewById<View>(R.id.layoutOther).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)

            // The else passes the first clinic doctor to the credit_points picker, so it depends
            // on doctorList already holding an entry.
            if ("rxHpathy" == "cLags") {
                showMaternityDialog()
            } else if ("rxHpathy" == "lmshc") {
                DialogAesthetics.newInstance()
                    .show(childFragmentManager, "Aesthetics")
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/anti-ageing",
                    getString(R.string.ageing)
                )
            } else {
                mActivity?.openPatientListActivity(
                    "credit_points",
                    doctorList[0]
                )
            }
        }

        // Patient Cashback
        v.findViewById<View>(R.id.layoutDoctors3).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            // The else opens the patient_cashback picker, also with the first clinic doctor.
            if ("rxHpathy" == "cLags") {
                mActivity?.openWebViewActivity(
                    "https://www.clinic-two.example/best-hospital-doctor-cost-of-laparoscopic-gynec-surgery-mohali-punjab-india.html",
                    "Laparoscopy"
                )
            } else if ("rxHpathy" == "dermatocare") {
                mActivity?.openWebViewActivity(
                    "https://www.skin-shop.example/product-tag/skin-lightening",
                    getString(R.string.pigmentation)
                )
            } else {
                mActivity?.openPatientListActivity(
                    "patient_cashback",
                    doctorList[0]
                )
            }
        }

        // Handouts
        val layoutHandouts = v.findViewById<View>(R.id.layoutHandouts)
        // The handouts tile always opens the discover screen on its "handouts" section, with no
        // name check.
        layoutHandouts.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            mActivity?.openDiscoverActivity("handouts")
        }

        // Share App
        v.findViewById<View>(R.id.layoutShareApp).setOnClickListener {
            // The branches open a review page in the external browser. The else hides the keyboard
            // and starts the app-share flow.
            if ("rxHpathy" == "aasthaDental") {
                (activity as? BaseActivity)?.openExternalBrowser("https://g.page/r/CbhI1Wl4DXWbEBE/review")
            } else if ("rxHpathy" == "asLifeline") {
                (activity as? BaseActivity)?.openExternalBrowser("https://g.page/r/Ce1jIQEul8Q7EBM/review")
            } else {
                AppAndroidUtils.hideKeyboard(activity)
                AppAndroidUtils.shareApp(activity)
            }
        }
    }

    /**
     * Shown on childFragmentManager with its own tag, so it is tied to this fragment's lifecycle.
     */
    private fun showMaternityDialog() {
        val dialog = DialogMaternity.newInstance()
        dialog.show(childFragmentManager, "Maternity")
    }

    private fun showCosmeticGynecologyDialog() {
        val dialog = DialogCosmeticGynecology.newInstance()
        dialog.show(childFragmentManager, "CosmeticGynecology")
    }

    /**
     * Drops the entries whose aadhaar_no equals "Empty" from the shared childrenList. If exactly
     * one real child remains it goes straight to AddDoctorActivity; otherwise the child-selection
     * screen gets the filtered list.
     */
    private fun openAddDoctorActivity() {
        val filteredList = ArrayList<Children>()
        for (item in childrenList) {
            if (item.aadhaar_no != "Empty") {
                filteredList.add(item)
            }
        }

        // For example, children [A, Empty] filter to [A] and open AddDoctorActivity with A's id.
        // [A, B, Empty] and an empty result both go to SelectChildAddDoctorActivity.
        if (filteredList.size == 1) {
            startActivity(
                AddDoctorActivity.getIntent(
                    mActivity,
                    filteredList[0].id ?: ""
                )
            )
        } else {
            startActivity(
                SelectChildAddDoctorActivity.getIntent(
                    mActivity,
                    filteredList
                )
            )
        }
    }





    // Applies the clinic-specific labels, icons and colours to the dashboard,
    // then binds the children list and starts the data loads.
    private fun setUpDataWithView() {
        // The shared lists are emptied first, so the rows and tile handlers do not act on the
        // previous load's children or doctors while the new requests run.
        childrenList.clear()
        doctorList.clear()

    // Relabels the record-test tile as view-invoice for one fixed mobile number. The
    // layoutOrderLabTest handler reads this label back.
    if (userData.mobile == "5550100000") {
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.hint_view_invoice)
    }

    // Only the first matching branch of this chain runs. Each branch relabels, re-icons, recolors
    // or hides tiles for one clinic name, and none of them loads data.
    if ("rxHpathy" == "soldarelConnect") {
        requireView().findViewById<TextView>(R.id.tvUploadRecord)?.text = getString(R.string.add_doctor)
    } else if ("rxHpathy" == "geethaAnimalCareHospital" || "rxHpathy" == "petExpertz") {
        requireView().findViewById<TextView>(R.id.textViewMyFamily)?.text = getString(R.string.my_pet)
    } else if ("rxHpathy" == "petswoof") {
        requireView().findViewById<TextView>(R.id.textViewMyFamily)?.text = getString(R.string.my_pet)
        requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = getString(R.string.branches)
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine)?.text = getString(R.string.order_nproducts)
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = getString(R.string.grooming_nservice)
        requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.ic_grooming)
    } else if ("rxHpathy" == "healthAvenue") {
        requireView().findViewById<CardView>(R.id.cardViewViewPrescription)?.visibility = View.GONE
    } else if ("rxHpathy" == "happierVaginas") {
        setBackgroundColorForClinic(ContextCompat.getColor(requireContext(), R.color.very_light_green))
    } else if ("rxHpathy" == "marhamHerbal") {
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = "Counselling"
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = "Marham Herbal Supplements Store"
        setBackgroundColorForClinic(ContextCompat.getColor(requireContext(), R.color.darkkhaki_color))
    } else if ("rxHpathy" == "rxHpathy") {
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = "History Taking Form"
    } else if ("rxHpathy" == "withLoveWeCare") {
        requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = "Your Psychologists"
        requireView().findViewById<TextView>(R.id.textViewOurService).visibility = View.GONE
    } else if ("rxHpathy" == "dentalHubb") {
        requireView().findViewById<TextView>(R.id.textViewYourDoctor)?.text = "Our Branches"
    } else if ("rxHpathy" == "carebuddy") {
        requireView().findViewById<TextView>(R.id.textViewYourDoctor)?.text = ""
    } else if ("rxHpathy" == "eyetodayvision") {
        requireView().findViewById<TextView>(R.id.textViewYourDoctor)?.text = ""
    } else if ("rxHpathy" == "drSampleOrtho") {
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine)?.text = "Location"
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = "Open My Brief Bio"
        requireView().findViewById<TextView>(R.id.cardViewSearchDoctor).visibility = View.GONE
    } else if ("rxHpathy" == "drExampleMDGoldMedalist") {
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = "Order\nMedicines\nLab Tests"
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine)?.text = "Patient Testimonial Videos"
    } else if ("rxHpathy" == "healthyMindsHealthyLives") {
        requireView().findViewById<TextView>(R.id.textViewLabText).text = "Order Psychometric Test"
    } else if ("rxHpathy" == "aarambh") {
        requireView().findViewById<TextView>(R.id.tvViewPrescription).text = "PRESCIPTION AND ACKNOWLEDGEMENT"
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = "ORDER PRODUCTS"
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals).text = "HEARING ADULTS TEST"
        requireView().findViewById<TextView>(R.id.textViewLabText).text = "CHILD MONITORING"
    } else if ("rxHpathy" == "metabolicDice") {
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.packages)
        requireView().findViewById<TextView>(R.id.textViewCashback).text = "Credit Points"
    } else if ("rxHpathy" == "matritvaClinic") {
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = "Our Services"
    } else if ("rxHpathy" == "cLags") {
        requireView().findViewById<TextView>(R.id.tvInviteFriend)?.text = "The content of this app is for awareness of common public and should not be taken as reference for any MLC"
        val linearLayout: LinearLayout? = requireView().findViewById(R.id.llInvite)
        // The Elvis throw turns a missing llInvite into a NullPointerException instead of skipping
        // the resize.
        val layoutParams: ViewGroup.LayoutParams = linearLayout?.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // LayoutParams.height is in pixels, so the banner is a fixed 300 px on every screen
        // density. Assigning the params back on the next line makes the view lay itself out again.
        layoutParams.height = 300
        requireView().findViewById<LinearLayout>(R.id.llInvite)?.layoutParams = layoutParams
        requireView().findViewById<TextView>(R.id.tvPayBills)?.text = "Cosmetic Gynecology"
        requireView().findViewById<TextView>(R.id.tvCashback)?.text = "Laparoscopy"
        requireView().findViewById<TextView>(R.id.tvCashbackPoint)?.text = "Maternity"
        requireView().findViewById<TextView>(R.id.tvViewPrescription)?.text = "Reproductive \nMedicine"
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals)?.text = "Aesthetics"
        requireView().findViewById<TextView>(R.id.textViewRecordTest)?.text = "Medisyn"
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine)?.text = "Physiotherapy"
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = "Order \nMedicines"
        requireView().findViewById<TextView>(R.id.tvUploadRecord)?.text = "Order \nLab Tests"
        requireView().findViewById<TextView>(R.id.tvLabelCreditPoint)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textViewCashback)?.visibility = View.GONE
        // Each pair hides a Lottie animation and shows the plain ImageView beside it, so the
        // static icons set below are the ones seen on those three tiles.
        requireView().findViewById<LottieAnimationView>(R.id.imageViewPayBill)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivPayBills)?.visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.imageViewCashback)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCashbacks)?.visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.imageViewCreditPoints)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivPayBills)?.setImageResource(R.drawable.ic_cosmetic_gynecology)
        requireView().findViewById<ImageView>(R.id.ivCashbacks)?.setImageResource(R.drawable.ic_laparoscopy)
        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.setImageResource(R.drawable.ic_maternity)
        requireView().findViewById<ImageView>(R.id.ivViewPrescription)?.setImageResource(R.drawable.ic_reproduction_medicine)
        requireView().findViewById<ImageView>(R.id.ivRecordVitals)?.setImageResource(R.drawable.ic_aesthetics)
        requireView().findViewById<ImageView>(R.id.ivRecordTests)?.setImageResource(R.drawable.ic_medisyn)
        requireView().findViewById<ImageView>(R.id.ivOrderMedicine)?.setImageResource(R.drawable.ic_physiotherapy)
        requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.ic_medical)
        requireView().findViewById<ImageView>(R.id.ivUploadRecord)?.setImageResource(R.drawable.ic_lab_test)

    } else if ("rxHpathy" == "aasthaDental") {

        requireView().findViewById<TextView>(R.id.textViewMyFamily).gravity = Gravity.START
        requireView().findViewById<TextView>(R.id.textViewMyFamily).text = getString(R.string.my_family_with_info)
        requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = getString(R.string.branches)

        requireView().findViewById<TextView>(R.id.textViewCashback).text = getString(R.string.cash_ncredits)
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals).text = getString(R.string.get_ndirections)
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.call_us)
        requireView().findViewById<TextView>(R.id.textViewStayInformed).text = getString(R.string.benefits)

        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = getString(R.string.fee_nlist)
        requireView().findViewById<TextView>(R.id.textViewLabText).text = getString(R.string.warranty_nclaim)
        requireView().findViewById<TextView>(R.id.tvUploadRecord).text = getString(R.string.complain_ntab)
        requireView().findViewById<TextView>(R.id.tvInviteFriend).text = getString(R.string.write_a_review)

        // Lets the invite text shrink uniformly from a maximum of 20 down to 14 in steps of 2 so
        // that the longer review label fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            requireView().findViewById(R.id.tvInviteFriend),
            14,
            20,
            2,
            2
        )
        requireView().findViewById<TextView>(R.id.tvInviteFriend).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )


        requireView().findViewById<ImageView>(R.id.ivRecordVitals)?.setImageResource(R.drawable.ic_direction)
        requireView().findViewById<ImageView>(R.id.ivRecordTests)?.setImageResource(R.drawable.ic_phone_outline)
        requireView().findViewById<ImageView>(R.id.ivOrderMedicine)?.setImageResource(R.drawable.ic_upload_record)
        requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.warranty)
        requireView().findViewById<ImageView>(R.id.ivUploadRecord)?.setImageResource(R.drawable.ic_medical)


        requireView().findViewById<ImageView>(R.id.imageViewShare).setImageResource(R.drawable.google)
        // Each tile card gets the same dark green-cyan background, one card per call.
        requireView().findViewById<CardView>(R.id.cardViewPayBill)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewCashback)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewCashbackPoint)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewViewPrescription)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewRecordVital)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewRecordLabTest)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewMedicine)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewLabTest)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewRecords)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )
        requireView().findViewById<CardView>(R.id.cardViewShare)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_green_cyan
                )
            )

    } else if ("rxHpathy" == "theMedihelpHospital") {
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.my_nreports)
    } else if ("rxHpathy" == "lmshc") {
        requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = getString(R.string.lmshc_cashback)
        requireView().findViewById<TextView>(R.id.tvLabelCreditPoint)?.visibility = View.GONE

        requireView().findViewById<LottieAnimationView>(R.id.imageViewCreditPoints)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.setImageResource(R.drawable.ic_home_visit)
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals).text = getString(R.string.hint_general_checkup)
        requireView().findViewById<ImageView>(R.id.ivRecordTests)?.setImageResource(R.drawable.ic_phone_outline)
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.emergency_call)
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = getString(R.string.order_our_medicines)
        // The doctor-row title is allowed to shrink from 16 down to 12 in steps of 2.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            requireView().findViewById(R.id.textViewYourDoctor),
            12,
            16,
            2,
            2
        )
    } else if ("rxHpathy" == "asLifeline") {
        requireView().findViewById<ImageView>(R.id.imageViewShare).setImageResource(R.drawable.google)
        requireView().findViewById<TextView>(R.id.tvInviteFriend).text = getString(R.string.write_a_review)
        requireView().findViewById<TextView>(R.id.tvInviteFriend).setTypeface(null, Typeface.BOLD)


        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            requireView().findViewById(R.id.tvInviteFriend),
            14,
            20,
            2,
            2
        )
        requireView().findViewById<CardView>(R.id.cardViewShare)
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.selected_list_item_color
                )
            )

    } else if ("rxHpathy" == "ojasVerve") {
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.book_session)
    } else if ("rxHpathy" == "sampleKidsClinicDemoDoctor") {
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = getString(R.string.orange_nhealth_labs)
    } else if ("rxHpathy" == "doctorBulao") {
        requireView().findViewById<ImageView>(R.id.ivViewPrescription)
            ?.setImageResource(R.drawable.ic_phone_outline)
        requireView().findViewById<TextView>(R.id.tvViewPrescription)?.text = getString(R.string.call_nus)
        requireView().findViewById<ImageView>(R.id.ivRecordVitals)
            ?.setImageResource(R.drawable.ic_messenger_white)
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals)?.text = getString(R.string.ask_nquery)
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = getString(R.string.order_nproducts)
        requireView().findViewById<ImageView>(R.id.ivOrderLab)
            ?.setImageResource(R.drawable.ic_view_prescription)

        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = getString(R.string.our_npecialization)
    } else if ("rxHpathy" == "metnoiaNewhealth") {
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine).text = getString(R.string.medicine_products)
    } else if ("rxHpathy" == "anandamMindClinic") {
        requireView().findViewById<TextView>(R.id.textViewOurService).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llServicesZero).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llServicesOne).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llServiceTwo).visibility = View.GONE
    } else if ("rxHpathy" == "dermatocare") {
        requireView().findViewById<TextView>(R.id.tvLabelCreditPoint)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textViewCashback)?.visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imageViewPayBill)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivPayBills)?.visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.imageViewCashback)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCashbacks)?.visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.imageViewCreditPoints)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewOurService).text = getString(R.string.regime_finder)
        requireView().findViewById<TextView>(R.id.tvPayBills)?.text = getString(R.string.acne)
        requireView().findViewById<TextView>(R.id.tvCashback)?.text = getString(R.string.pigmentation)
        requireView().findViewById<TextView>(R.id.tvCashbackPoint)?.text = getString(R.string.ageing)
        requireView().findViewById<TextView>(R.id.tvViewPrescription)?.text = getString(R.string.sensitive_nskin)
        requireView().findViewById<TextView>(R.id.tvRecordsAndVitals)?.text = getString(R.string.dandruff)
        requireView().findViewById<TextView>(R.id.textViewRecordTest)?.text = getString(R.string.male_nbaldness)
        requireView().findViewById<TextView>(R.id.textViewOrderMedicine)?.text = getString(R.string.hair_loss_nfemales)
        requireView().findViewById<TextView>(R.id.textViewLabText)?.text = getString(R.string.early_ngreying)
        requireView().findViewById<TextView>(R.id.tvUploadRecord)?.text = getString(R.string.hives)
        requireView().findViewById<TextView>(R.id.textViewStayInformed).text = getString(R.string.latest_articles)

        requireView().findViewById<ImageView>(R.id.ivPayBills)?.setImageResource(R.drawable.ic_acne)
        requireView().findViewById<ImageView>(R.id.ivCashbacks)?.setImageResource(R.drawable.ic_pigmentation)
        requireView().findViewById<ImageView>(R.id.ivCreditPoints)?.setImageResource(R.drawable.ic_ageing)
        requireView().findViewById<ImageView>(R.id.ivViewPrescription)?.setImageResource(R.drawable.ic_sensitive_skin)
        requireView().findViewById<ImageView>(R.id.ivRecordVitals)?.setImageResource(R.drawable.ic_dandruff)
        requireView().findViewById<ImageView>(R.id.ivRecordTests)?.setImageResource(R.drawable.ic_hair_transplant)
        requireView().findViewById<ImageView>(R.id.ivOrderMedicine)?.setImageResource(R.drawable.ic_hair_loss)
        requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.ic_greying)
        requireView().findViewById<ImageView>(R.id.ivUploadRecord)?.setImageResource(R.drawable.ic_hives)



    }
    // The adapter holds the shared childrenList itself, so updateChildrenList can refill that list
    // and call notifyDataSetChanged without making a new adapter.
    dashboardChildListAdapter = DashboardChildListAdapter(childrenList, this)
    requireView().findViewById<RecyclerView>(R.id.recyclerViewChildren)?.adapter = dashboardChildListAdapter


    // The notification and patient-list requests start together and finish in any order.
    // updateDashboard then applies the visibility rules keyed on app id, after the flavor
    // relabeling above.
    callNotificationListApi(SharedPreferenceManager.getUserId(mActivity))
    fetchPatientList()
    updateDashboard()


}





    /**
     * Paints the same color behind each tile's inner layout. Callers pass a resolved color int
     * from ContextCompat.getColor, not a resource id.
     */
    private fun setBackgroundColorForClinic(color: Int) {
        requireView().findViewById<LinearLayout>(R.id.llViewPrescription).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewRecordVital).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewRecordTest).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewOrderMedicine).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewOrderLabTest).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llUploadRecord).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llPayBill).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llCashback).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llCashbackPoint).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llUploadRecord).setBackgroundColor(color)
    }

    /**
     * Builds the horizontal upcoming-appointment carousel from the notification list. Only
     * "Appointment Created" entries with a positive appointment id, a non-empty title and a start
     * time that AppDateTimeUtils.isToday accepts are kept. With none left, the whole section is
     * hidden.
     */
    private fun updateUpcomingAppointmentList(notificationList: List<ActivitiesDashboard>?) {

        val appointmentArrayList: ArrayList<ActivitiesDashboard> = ArrayList()
        appointmentArrayList.clear()
        notificationList?.forEach {
            if (it.appointment?.id != null && it.appointment?.id!! > 0 && !TextUtils.isEmpty(it.title) &&
                it.title == "Appointment Created" && AppDateTimeUtils.isToday(it.appointment?.start_time)
            ) {
                appointmentArrayList.add(it)
            }
        }
        if (appointmentArrayList.isEmpty()) {
            hideUpcomingAppointmentSection()
        } else {
            // HashSet.add returns false for a resource_id seen before, so only the first entry per
            // resource_id is shown. For example, ids [7, 9, 7] give two cards, 7 then 9, and a
            // null resource_id counts as one value.
            val uniqueActivities = HashSet<Any?>()
            val uniqueSearchArrayList = ArrayList<ActivitiesDashboard>()

            for (activity in appointmentArrayList) {
                if (uniqueActivities.add(activity.resource_id)) {
                    uniqueSearchArrayList.add(activity)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            // Set up pager snap behavior
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.onFlingListener = null
            // The fling listener is cleared just above because attachToRecyclerView throws
            // IllegalStateException when the RecyclerView already has one, as it does from the
            // helper attached on an earlier refresh.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rvUpcomingAppointment))

            // Add line pager indicator decoration
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.addItemDecoration(
                LinePagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.blue))
            )

            // The adapter gets `this` so the notification button callbacks below (consult, pay,
            // cancel, edit) run in this fragment.
            appointmentAdapter = DashboardAppointmentAdapter(uniqueSearchArrayList, this)
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.adapter = appointmentAdapter

            requireView().findViewById<LinearLayout>(R.id.llAppointment).visibility = View.VISIBLE
            // appointmentList receives the filtered list before de-duplication, so it can hold
            // more entries than the carousel shows.
            appointmentList = appointmentArrayList
        }
    }


    /**
     * Fetches the dashboard activity feed for the stored user id. The response either fills the
     * upcoming-appointment carousel or hides that section. It runs at startup, on pull-to-refresh
     * and after a cancellation.
     */
    private fun callNotificationListApi(parentId: String?) {
        disposableGetNotificationList =
            RetrofitApiClient.createService(ApiInterface::class.java).callGetDashboardNotificationList(
                parentId, true, 1
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    if (it.isSuccessful) {
                        // A successful response with a missing body or an empty activities list
                        // hides the section, the same as an error status.
                        if (it.body() != null && it.body()?.activities?.isNotEmpty() == true) {
                            updateUpcomingAppointmentList(it.body()?.activities)
                        } else {
                            hideUpcomingAppointmentSection()
                        }
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                    } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 goes to handleAuthorizationFailed and leaves the section as it
                        // was.
                        handleAuthorizationFailed()
                    } else {
                        hideUpcomingAppointmentSection()
                    }
                },
            {
                // Network or parsing failures hide the section and are logged as non-fatal, with
                // no message to the user.
                hideUpcomingAppointmentSection()
                AppCommonUtils.logNonFatalException(it, "callNotificationListApi")
            })
    }

    private fun hideUpcomingAppointmentSection() {
        requireView().findViewById<LinearLayout>(R.id.llAppointment).visibility = View.GONE
    }



    /**
     * Loads the feature flags for this app id into the shared featureData and then toggles the
     * commerce tiles and the QR-scan option on MainActivity.
     */
    private fun getFeatureList() {
        disposableFeature = RetrofitApiClient.createService(ApiInterface::class.java)
            .getFeaturesList(AppDetailsExtension.getAppId(requireContext()))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                if (it.isSuccessful) {
                    featureData = it.body()?.data
                    // featureData is stored even when the fragment has been detached. The view
                    // updates and the activity casts run only while isAdded, which avoids touching
                    // a missing view or host.
                    if (isAdded) {
                        updateFeatures(featureData)

                        if (featureData?.eCommerce == true) {
                            (activity as MainActivity).showQRScanOption(View.VISIBLE)
                        } else {
                            (activity as MainActivity).showQRScanOption(View.GONE)
                        }
                        // This runs after the eCommerce check, so for that app id the QR option
                        // stays hidden even when eCommerce is on.
                        if(BuildConfig.APP_ID == "dermatocare") {
                            (activity as MainActivity).showQRScanOption(View.GONE)
                        }
                    }
                } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    handleAuthorizationFailed()
                }
            }, {
                AppCommonUtils.logNonFatalException(it, "getFeatureList")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    /**
     * With eCommerce on, it requests cashback and shows the pay-bill and cashback cards. The
     * points card and the points request follow only when is_point_enable is also true. Otherwise
     * the whole llServicesZero row is hidden.
     */
    private fun updateFeatures(data: FeatureData?) {
        if (data?.eCommerce == true && isAdded) {
            getUserCashback()

            requireView().findViewById<LinearLayout>(R.id.llServicesZero)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewPayBill)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewCashback)?.visibility = View.VISIBLE

            // data is smart-cast to non-null here because the outer condition already required
            // data?.eCommerce == true.
            if (data.is_point_enable == true) {
                requireView().findViewById<CardView>(R.id.cardViewCashbackPoint)?.visibility = View.VISIBLE
                getUserCreditPoints()
            }

        } else {
            // Hides the row container, not the single cards, so the pay-bill, cashback and points
            // cards all disappear together.
            hidePayBills()
        }
    }

    private fun hidePayBills() {
        requireView().findViewById<LinearLayout>(R.id.llServicesZero)?.visibility = View.GONE
    }



    /**
     * Hides or relabels tiles by BuildConfig.APP_ID, separately from the flavor chain in
     * setUpDataWithView. Only the first matching branch runs.
     */
    private fun updateDashboard() {

        if (BuildConfig.APP_ID == "clinicAlpha") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "svasthya") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "withLoveWeCare") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE

        }else if (BuildConfig.APP_ID == "clinicBravo") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewOurService)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "kidsSOS360") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvUploadRecord)
                .setTypeface(requireView().findViewById<TextView>(R.id.tvUploadRecord).typeface, Typeface.BOLD)

        } else if (BuildConfig.APP_ID == "theGPClinique") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "neuroMindHealth") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "dentalHubb") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "hsn") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvUploadRecord)?.text =
                getString(R.string.upload_photos)
        }else if (BuildConfig.APP_ID == "jivi") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewOurService)?.visibility = View.GONE
        } else if(BuildConfig.APP_ID == "aarudraasHomoeopathy") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicCharlie") {
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "sdHomeopathyClinic") {
            requireView().findViewById<CardView>(R.id.cardViewViewPrescription)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicDelta") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "mysteriousMinds") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "healthyMindsHealthyLives") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "vipPhysioAndRehabHospital") {
            requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = "Our Locations"
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "rainbowChildCare") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewMedicine).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "ayurmantraAyurvedaWellness") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicFoxtrot") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicEcho") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "doctorBulao") {
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecords).visibility = View.GONE
        } else {
            // The fallback makes both cards visible again explicitly, so app ids with no branch
            // always show medicine and lab-test cards.
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.VISIBLE
        }
    }



    /**
     * Starts the children-details request only when the network check passes, keyed by the user's
     * resource_id. Without a network it shows the no-internet layout, whose retry calls back into
     * this method.
     */
    private fun fetchPatientList() {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            callGetChildrenList(userData.resource_id ?: "")
            // For two names the handout title and list are hidden as soon as loading starts.
            if ("rxHpathy" == "jivi" || "rxHpathy" == "flavorAlpha") {
                requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility = View.GONE
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Hides the family, doctor and handout sections and shows the message in their place. The
     * retry button appears only when the message equals the no_internet_connection string, so a
     * no-data message cannot be retried from here.
     */
    private fun showErrorLayout(message: String) {
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.text = message
        requireView().findViewById<TextView?>(R.id.textViewMyFamily)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewChildren)?.visibility = View.GONE
        requireView().findViewById<View?>(R.id.viewPatientList)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewYourDoctor)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewDoctors)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.GONE

        if (message == getString(R.string.no_internet_connection)) {
            requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        }

        // setOnClickListener replaces any earlier listener, so repeated errors leave a single
        // retry handler.
        requireView().findViewById<TextView?>(R.id.textViewRetry)?.setOnClickListener {
            fetchPatientList()
        }
    }

    /**
     * Reverses showErrorLayout. The handout section comes back only when the name check does not
     * hide it.
     */
    private fun hideErrorLayout() {
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewMyFamily)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewChildren)?.visibility = View.VISIBLE
        requireView().findViewById<View?>(R.id.viewPatientList)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewYourDoctor)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewDoctors)?.visibility = View.VISIBLE
        if ("rxHpathy" == "jivi" || "rxHpathy" == "flavorAlpha") {
            requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.VISIBLE
        }
    }


    /**
     * Requests the user's cashback for this app id. Success also clears any error layout before
     * the amount is shown. A 401 triggers handleAuthorizationFailed.
     */
    private fun getUserCashback(){
        disposableUserCashback = RetrofitApiClient.createService(ApiInterface::class.java)
            .getUserCashback(AppDetailsExtension.getAppId(requireActivity()), userData.id, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    hideErrorLayout()
                    setUpCashback(response.body())
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"getUserCashback")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    /**
     * The same flow as getUserCashback, for credit points. It is called only when the feature data
     * has is_point_enable set.
     */
    private fun getUserCreditPoints(){

        disposableUserPoints = RetrofitApiClient.createService(ApiInterface::class.java)
            .getUserPoints(AppDetailsExtension.getAppId(requireActivity()), userData.id, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    hideErrorLayout()
                    setUpCreditPoints(response.body())
                } else {

                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"getUserCreditPoints")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    /**
     * Stores the points in the shared BaseFragment.creditPoints, with 0f when missing, and shows
     * hint_rupee, a space, then the amount rounded by roundToInt. For example, 12.4 shows 12, 12.5
     * shows 13, and null, 0 or a negative value shows 0.
     */
    private fun setUpCreditPoints(body: PointsData?) {
        BaseFragment.creditPoints =  body?.data?.points ?: 0f
        if(body?.data?.points != null  && body.data.points > 0){
            requireView().findViewById<TextView>(R.id.tvCashbackPoint).text = getString(R.string.hint_rupee)+" "+body.data.points.roundToInt()
        }else{
            requireView().findViewById<TextView>(R.id.tvCashbackPoint).text = getString(R.string.hint_rupee)+" "+"0"
        }

        // These name checks run after the amount is written and replace it with a fixed tile
        // label.
        if("rxHpathy" == "cLags"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = "Maternity"
        } else  if("rxHpathy" == "lmshc"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = getString(R.string.home_visit)
        } else  if("rxHpathy" == "dermatocare"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = getString(R.string.ageing)
        }
    }

    /**
     * Mirrors setUpCreditPoints for cashback. It stores the value in BaseFragment.cashbackAmount
     * and writes the rounded rupee amount, or 0, to tvCashback.
     */
    private fun setUpCashback(cashback: CashbackData?) {
        BaseFragment.cashbackAmount =  cashback?.data?.amount ?: 0f
        if(cashback?.data?.amount != null  && cashback.data.amount > 0){
            requireView().findViewById<TextView>(R.id.tvCashback).text = getString(R.string.hint_rupee)+" "+cashback.data.amount.roundToInt()
        }else{
            requireView().findViewById<TextView>(R.id.tvCashback).text = getString(R.string.hint_rupee)+" "+"0"
        }

        if("rxHpathy" == "cLags"){
            requireView().findViewById<TextView?>(R.id.tvCashback)?.text = "Laparoscopy"
        } else  if("rxHpathy" == "dermatocare"){
            requireView().findViewById<TextView?>(R.id.tvCashback)?.text = getString(R.string.pigmentation)
        }
    }

    /**
     * Shows the loader and fetches the parent's children with their assigned doctors. On success
     * it fills the dashboard and, unless the name check stops it, starts the clinic doctor
     * request, so doctors always load after children.
     */
    private fun callGetChildrenList(parentId: String) {
        showLoader()
        disposableGetChildList = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetChildrenDetails(parentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    hideErrorLayout()
                    // A successful response with no body becomes a default
                    // GetChildrenDetailsResponse, so the rest of the flow runs as if no children
                    // came back.
                    val response = response.body() ?: GetChildrenDetailsResponse()

                    setChildrenAndDoctorData(response)
                    if("rxHpathy" != "soldarelConnect"){
                        callDoctorListAPI()
                    }
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        // Non-401 errors show the message that ErrorUtils parses from the error
                        // body in a dialog.
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"callGetChildrenList")
            })
    }


    /**
     * Fills patientList and the shared childrenList from the response. For one name it also builds
     * the doctor row from the children's assigned doctors instead of the clinic doctor list.
     */
    private fun setChildrenAndDoctorData(detailsResponse: GetChildrenDetailsResponse) {
        val patients = detailsResponse.data.children
        patientList.addAll(patients)
        if (isPetApp) {
            // Pet builds drop the first child from the displayed list. patientList was filled just
            // before, so it still holds that entry.
            patients.removeAt(0)
        }
        // The subscription already delivers on the main thread, and runOnUiThread runs the block
        // at once when called from the UI thread.
        mActivity?.runOnUiThread {
            updateChildrenList(patients)
        }
        // Both branches append an empty ChildDoctor() before updating, so updateDoctorList always
        // gets at least one entry and its index-0 read in the default path has something to read.
        if("rxHpathy" == "soldarelConnect"){
            val list = getAllDoctorsList(patients)
            if(list.isEmpty()){
                list.add(ChildDoctor())
                updateDoctorList(list)
            }
            else{
                list.add(ChildDoctor())
                updateDoctorList(list)
            }
        }

    }


    /**
     * Refills the shared list in place rather than replacing it, because the children adapter
     * holds this same list object.
     */
    private fun updateChildrenList(list: List<Children>) {
        BaseFragment.childrenList.clear()
        BaseFragment.childrenList.addAll(list)
        if("rxHpathy"!="cLags") {
            // A trailing Children("Empty") entry is appended except for one name.
            // onListItemClickListener treats the last position as add-patient, and the add-doctor
            // filters skip entries whose aadhaar_no is "Empty".
            BaseFragment.childrenList.add(Children("Empty"))
        }
        dashboardChildListAdapter?.notifyDataSetChanged()
    }

    /**
     * Merges every child's assigned doctors by doctor_id. The LinkedHashMap keeps the order in
     * which an id was first seen but stores the last object for it. For example, child A with [d1,
     * d2] and child B with [d1'] (same id as d1) give [d1', d2]. Doctors with a null id all share
     * the "" key and collapse to one.
     */
    private fun getAllDoctorsList(childList: List<Children>): MutableList<ChildDoctor> {
        val list = mutableListOf<ChildDoctor>()
        val hmDoctor = LinkedHashMap<String,ChildDoctor>()

        for(children in childList){
            for(doctor in children.assigned_child_doctors){
                hmDoctor[doctor.doctor_id ?: ""] = doctor
            }
        }

        if(hmDoctor.isNotEmpty()){
            list.addAll(hmDoctor.values)
        }

        return list
    }

    /**
     * Collects the doctors assigned to any child in patientList, de-duplicated by doctor_id as in
     * getAllDoctorsList, and keeps those whose id also appears in BaseFragment.doctorList. The
     * result follows the order of the assigned doctors, not of the clinic list.
     */
    private fun getDocMedxDoctorsList(): MutableList<ChildDoctor> {
        val allDoctors = mutableListOf<ChildDoctor>()
        val docMedxList = mutableListOf<ChildDoctor>()
        val hmDoctor = LinkedHashMap<String,ChildDoctor>()
        val hmDocmedxDoctor = LinkedHashMap<String,ChildDoctor>()

        for(children in patientList){
            for(doctor in children.assigned_child_doctors){
                hmDocmedxDoctor[doctor.doctor_id ?: ""] = doctor
            }
        }
        if(hmDocmedxDoctor.isNotEmpty()){
            allDoctors.addAll(hmDocmedxDoctor.values)
        }
        // Keep only the patients' doctors that are also in the clinic doctor list
        for(doctor in allDoctors){

            // This compares against the shared doctor list, which updateDoctorList has already
            // rebuilt from the latest response before it calls this method.
            for(doctor1 in BaseFragment.doctorList){
                if(doctor.doctor_id == doctor1.doctor_id){
                    hmDoctor[doctor.doctor_id ?: ""] = doctor
                }
            }

        }

        if(hmDoctor.isNotEmpty()){
            docMedxList.addAll(hmDoctor.values)
        }

        return docMedxList
    }

    /**
     * Builds a comma-joined clinic id list for the doctor request. For example, with app_id "abc"
     * the listed names send "abc,abc1" with doctorFilter true, and every other build sends "abc"
     * with false.
     */
    private fun callDoctorListAPI() {
        val clinicIds = mutableListOf<String>()
        clinicIds.add(getString(R.string.app_id))
        var doctorFilter: Boolean
        if("rxHpathy" == "flavorBeta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorGamma"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorDelta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorEpsilon"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorZeta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        } else if("rxHpathy" == "flavorEta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else{
            doctorFilter = false
        }
        // TextUtils.join puts commas only between items, so a single id is sent without a trailing
        // comma.
        val clientIds:String = TextUtils.join(",",clinicIds)
        disposableGetDoctorList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getClinicDoctorList(clientIds,doctorFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                handleDoctorListResponse(this, response)
            }, { e ->
                handleDoctorListError(this, e)
            })
    }



    /**
     * Shows the clinic's status messages as a snapping horizontal carousel and schedules a
     * repeating task to advance it. The refresh period comes from remote config.
     */
    private fun setUpFreeFlowText(body: ClinicDoctorResponse?) {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        if (body?.clinic_app_status.isNullOrEmpty() && (body?.clinic_app_status?.size ?: 0) == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.visibility = View.GONE
        } else {
            val commaSeparatedList = ArrayList<String>()
            // Blank strings are skipped, but a kept string is added untrimmed. For example, ["  ",
            // " Open today"] gives one item, " Open today".
            for (keyword in body?.clinic_app_status ?: ArrayList()) {
                if (!TextUtils.isEmpty(keyword.trim())) {
                    commaSeparatedList.add(keyword)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recyclerViewStatus))


            statusAdapter = DashboardStatusListAdapter(commaSeparatedList)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.adapter = statusAdapter

            // The dot indicator is added only for more than one status. It is added on each call,
            // so repeated loads can stack decorations.
            if (statusAdapter?.itemCount!! > 1) {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.addItemDecoration(
                    DotPagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.blue))
                )
            }
        }

        //refresh interval from Firebase remote config
        var time: Long? = App.remoteConfig?.getLong("patient_app_status_time")
        // A missing or non-positive config value falls back to 15000 ms. For example, 0 gives a
        // first run after 15 s and then one every 15 s.
        if (time == null || time <= 0) {
            time = 15000
        }

        val handler = Handler(Looper.getMainLooper())
        // The previous timer is cancelled first, so each doctor-list reload leaves only one timer
        // driving the carousel.
        statusTimer?.cancel()
        val timer = Timer()
        statusTimer = timer
        val task = HomeFragmentSetUpFreeFlowTextClosure(handler, linearLayoutManager, this)
        // java.util.Timer runs the task on its own background thread. The main-thread Handler is
        // passed in with the layout manager for the task to use.
        timer.schedule(task, time, time)
    }

    /**
     * Saves clinic-level settings from the doctor response (personal clinic id and two pharmacy
     * numbers), stores the first doctor's pin code, then converts and, for one config, sorts the
     * doctors before showing them.
     */
    private fun setClinicDoctorData(body: ClinicDoctorResponse?) {
        val personalClinic = body?.personalized_clinic_app
        //save personal clinic id
        activity?.let { SharedPreferenceManager.setPersonalClinicId(it, personalClinic?.id ?: "") }
        Preferences.setValue(
            "pharmacy_number_1",
            personalClinic?.pharmacy_contact_1
        )
        Preferences.setValue(
            "pharmacy_number_2",
            personalClinic?.pharmacy_contact_2
        )


        // save the first doctor's pin code if none is stored yet
        body?.clinic_doctors?.let {
            // The pin code is saved only when the first doctor has a postal code and none is
            // stored yet, so a pin code already stored is never overwritten here.
            if (it.isNotEmpty() && !it[0].address_attributes?.postal_code.isNullOrEmpty() && TextUtils.isEmpty(
                    SharedPreferenceManager.getUserPinCode()
                )
            ) {
                SharedPreferenceManager.saveUserPinCode(it[0].address_attributes?.postal_code)
            }
        }

        val sortedList: MutableList<ChildDoctor>
        // Only this config reorders doctors, through AppAndroidUtils.sortDoctorListAsPerGivenList.
        // Everyone else keeps the server order.
        if (BuildConfig.fIREBASE_CONFIG == "guruNanakHospital") {
            sortedList =
                AppAndroidUtils.sortDoctorListAsPerGivenList(
                    getAllClinicDoctorsList(body?.clinic_doctors)
                ).toMutableList()
        } else sortedList = getAllClinicDoctorsList(body?.clinic_doctors)
        // An empty result gets one default ChildDoctor() so that updateDoctorList can read index
        // 0. Both branches then make the same call.
        if (sortedList.isEmpty()) {
            sortedList.add(ChildDoctor())
            updateDoctorList(sortedList)
        } else {
            updateDoctorList(sortedList)
        }
    }


    /**
     * Copies the ClinicDoctor fields the dashboard uses into ChildDoctor objects. The clinic
     * doctor's resource_id becomes doctor_id, and the specialization, education and online flags
     * come from its nested resource. A null or empty input gives an empty list.
     */
    private fun getAllClinicDoctorsList(clinicDoctors: List<ClinicDoctor>?): MutableList<ChildDoctor>{

        val doctors: MutableList<ChildDoctor> = ArrayList<ChildDoctor>()
        if (!clinicDoctors.isNullOrEmpty()) {
            for (clinicDoctor in clinicDoctors) {
                val doctor = ChildDoctor()
                doctor.doctor_id = clinicDoctor.resource_id
                doctor.doctor_gender = clinicDoctor.gender
                doctor.doctor_name = clinicDoctor.name
                doctor.doctor_profile_img = clinicDoctor.profile_image
                doctor.specialization = clinicDoctor.resource?.specialization
                doctor.education_ary = clinicDoctor.resource?.education_ary
                doctor.address_attributes = clinicDoctor.address_attributes
                doctor.is_doctor_online_feature = clinicDoctor.resource?.is_doctor_online_feature
                doctor.is_doctor_online = clinicDoctor.resource?.is_doctor_online


                doctors.add(doctor)
            }
        }

        return doctors
    }

    /**
     * Rebuilds the shared doctorList, starts the trending-handout request for its first doctor,
     * and binds the doctor row with a layout and data set chosen by the Firebase config name. It
     * ends by asking the chat helper for unread counts.
     */
    private fun updateDoctorList(doctorList: List<ChildDoctor>) {
        var firstDoctorId = ""
        docmedxDoctorList.clear()
        nirmalKidsDoctorList.clear()
        doctorList.let {
            // The shared list is cleared before the add so that entries from an earlier load do
            // not build up.
            BaseFragment.doctorList.clear()//need to clear first
            // For these three configs the first doctor's id is read before that doctor is removed
            // from the list. Handouts are still fetched for the removed doctor, who is not shown
            // in the row.
            if (BuildConfig.fIREBASE_CONFIG == "withLoveWeCare") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                //remove the first doctor
                BaseFragment.doctorList.removeAt(0)
            } else if (BuildConfig.fIREBASE_CONFIG == "odishaDiagnostics") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                BaseFragment.doctorList.removeAt(0)
            } else if (BuildConfig.fIREBASE_CONFIG == "thendralWomensSpecialityClinic") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                BaseFragment.doctorList.removeAt(0)
            } else {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
            }

        }

        // Handouts load only after a doctor id is known, so the handout section waits for both the
        // children and the doctor responses.
        if (firstDoctorId.isNotEmpty()) {
            //fetch trending handouts
            fetchTrendingHandout(firstDoctorId)
        }
        // Two configs stack doctor cards vertically and one hides the row. All others get a
        // horizontal, one-card-per-swipe row with a line indicator.
        if (BuildConfig.fIREBASE_CONFIG == "sunshineChildrenHospital") {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
        } else if (BuildConfig.fIREBASE_CONFIG == "sangleHospital") {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
        } else if (BuildConfig.fIREBASE_CONFIG == "eyetodayvision") {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.visibility = View.GONE
        } else {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.onFlingListener = null
            // As in the appointment carousel, the fling listener is cleared first because
            // attachToRecyclerView rejects a RecyclerView that already has one.
            PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recyclerViewDoctors))

            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.addItemDecoration(
                LinePagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            )
        }

        // The list was cleared at the top of this method, so a placeholder ChildDoctor() always
        // goes first, the intersected doctors follow, and the reverse moves the placeholder last.
        // For example, doctors [d1, d2] become [placeholder, d1, d2] and then [d2, d1,
        // placeholder].
        if (BuildConfig.fIREBASE_CONFIG == "docmedx") {
            val docMedxDoctorsList = getDocMedxDoctorsList()
            if (docmedxDoctorList.isEmpty()) {
                docmedxDoctorList.add(ChildDoctor())
            }
            docmedxDoctorList.addAll(docMedxDoctorsList)
            docmedxDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(docmedxDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "nirmalKids") {
            val docMedxDoctorsList  = getDocMedxDoctorsList()
            if (nirmalKidsDoctorList.isEmpty()) {
                nirmalKidsDoctorList.add(ChildDoctor())
            }
            nirmalKidsDoctorList.addAll(docMedxDoctorsList)
            nirmalKidsDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(nirmalKidsDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "healthPlusInde" ||
            BuildConfig.fIREBASE_CONFIG == "petswoof" ||
            BuildConfig.fIREBASE_CONFIG == "vijethaHospital" ||
            BuildConfig.fIREBASE_CONFIG == "ishaKidsClinicRajeshKhanna" ||
            BuildConfig.fIREBASE_CONFIG == "lmshc"
        ) {
            val docMedxDoctorsList = getDocMedxDoctorsList()
            if (nirmalKidsDoctorList.isEmpty()) {
                nirmalKidsDoctorList.add(ChildDoctor())
            }
            nirmalKidsDoctorList.addAll(docMedxDoctorsList)
            nirmalKidsDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(nirmalKidsDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "famphyClinics") {
            //remove zero position dr info
            BaseFragment.doctorList.removeAt(0)
            // This config drops the first shared doctor here, after its id was already used for
            // trending handouts.
            dashboardDoctorListAdapter = DashboardDoctorListAdapter(BaseFragment.doctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else {
            dashboardDoctorListAdapter = DashboardDoctorListAdapter(BaseFragment.doctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.setHasFixedSize(true)
            // The view cache is sized to the doctor count, so every doctor card stays built
            // instead of being recycled.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.setItemViewCacheSize(
                BaseFragment.doctorList.size
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPOV)?.isNestedScrollingEnabled = false
        }


        // Unread chat counts are requested for all children against the first shared doctor, and
        // the result is handed to the doctor adapter when the callback fires.
        if (childrenList.isNotEmpty() && BaseFragment.doctorList.isNotEmpty())
            ChatInitHelper.getPatientUnreadNotificationCount(childrenList, BaseFragment.doctorList[0]) {
                dashboardDoctorListAdapter?.updateNotificationCount(it)
            }
    }

    /**
     * Requests trending handouts for one doctor, with method references as handlers. Its success
     * path then starts callHandoutList, so the two handout requests run one after the other.
     */
    private fun fetchTrendingHandout(doctorId: String?) {
        disposableTrendingHandoutList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getDoctorTrendingHandouts(doctorId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::handleTrendingHandoutResponse, this::handleTrendingHandoutError)
    }

    /**
     * The doctor-list handlers take the fragment as an argument, so the subscription lambdas in
     * callDoctorListAPI pass `this` to them.
     */
    companion object {

        private fun handleDoctorListResponse(
            fragment: HomeFragment,
            response: Response<ClinicDoctorResponse>
        ) {
            if (response.isSuccessful) {
                // Doctor data is applied before the status carousel; both read the same response
                // body.
                fragment.setClinicDoctorData(response.body())
                fragment.setUpFreeFlowText(response.body())
            } else {
                if (response.code() == 401) {
                    fragment.handleAuthorizationFailed()
                } else {
                    fragment.showAPIErrorDialog(
                        ErrorUtils.parseError(response).message
                    )
                }
            }
        }

        private fun handleDoctorListError(fragment: HomeFragment, e: Throwable) {
            AppCommonUtils.logNonFatalException(e, "callDoctorListAPI")
            AppCommonUtils.showToast(fragment.getString(R.string.error_something_went_wrong))
        }
    }


    /**
     * A non-empty trending result replaces the shared handoutList and is reversed. An empty result
     * leaves the earlier contents in place. Either way the general handout request follows, and
     * its items are appended after these.
     */
    private fun handleTrendingHandoutResponse(response: Response<HandoutsResponse>) {
        dismissLoader()
        if (response.isSuccessful) {
            if (!response.body()?.result.isNullOrEmpty()) {
                BaseFragment.handoutList.clear()
                BaseFragment.handoutList.addAll(response.body()?.result ?: ArrayList())
                BaseFragment.handoutList.reverse()
            }
            callHandoutList()
        } else {
            if (response.code() == 401) {
                handleAuthorizationFailed()
            } else {
                showToast(ErrorUtils.parseError(response).message)
            }
        }
    }

    /**
     * Failures here do not start callHandoutList, so the general handouts are not loaded on this
     * path.
     */
    private fun handleTrendingHandoutError(e: Throwable) {
        dismissLoader()
        AppCommonUtils.logNonFatalException(e, "fetchTrendingHandout")
        AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
    }

    private fun openAddPatientActivity() {
        startActivityForResult(Intent(mActivity, AddPatientActivity::class.java), reqCodeAddPatient)
    }

    /**
     * Opens the patient screen for one child. The first branch passes the literal request code
     * 101, equal to reqCodeUpdateScreen, so both branches reload the dashboard on RESULT_OK. Both
     * branches apply the same slide-up transition.
     */
    private fun openMedicalHistoryActivity(child: Children) {
        if (BuildConfig.FLAVOR == "jivi") {
            startActivityForResult(
                PatientDetailsActivity.getIntent(this@HomeFragment.activity, 1, 0, child),
                101
            )
            activity?.overridePendingTransition(
                R.anim.slide_up_info,
                R.anim.slide_up
            )
        } else {
            startActivityForResult(
                MedicalHistoryActivity.getIntent(this@HomeFragment.activity, 2, child),
                reqCodeUpdateScreen
            )
            mActivity?.overridePendingTransition(
                R.anim.slide_up_info,
                R.anim.slide_up
            )
        }
    }

    /**
     * Handles taps on the family row. For one flavor every position opens that child's history.
     * Elsewhere the last position, the appended "Empty" entry, opens add-patient. A fixed mobile
     * number opens prescriptions instead of history.
     */
    override fun onListItemClickListener(position: Int) {
        if (BuildConfig.FLAVOR == "cLags") {
            if (userData.mobile == "5550100000") {
                mActivity?.openViewPrescriptionsActivity("home", "home")
            } else {
                openMedicalHistoryActivity(childrenList[position])
            }
        } else {
            if (childrenList.size - 1 == position) {
                openAddPatientActivity()
            } else {
                if (userData.mobile == "5550100000") {
                    mActivity?.openViewPrescriptionsActivity("home", "home")
                } else {
                    openMedicalHistoryActivity(childrenList[position])
                }
            }
        }
    }

    /**
     * Handles doctor-card taps. A card with no doctor_id opens a flavor-specific add-doctor or
     * department screen. A doctor without a name goes to the add-doctor flow. A named doctor opens
     * the clinic list for the only real child, or a child picker when there are several.
     */
    override fun onItemClickListener(childDoctor: ChildDoctor) {
        val childFilteredList: ArrayList<Children> = ArrayList()
        for (item: Children in childrenList) {
            if (item.aadhaar_no != "Empty") {
                childFilteredList.add(item)
            }
        }

        // The real children are filtered first so that every branch below can use
        // childFilteredList without the "Empty" entry.
        if (childDoctor.doctor_id.isNullOrEmpty()) {
            when {
                BuildConfig.FLAVOR == "docmedx" -> {
                    mActivity?.openSearchDoctorActivity("ADD_DOCMEDX_DOCTOR")
                }

                BuildConfig.FLAVOR == "nirmalKids" -> {
                    mActivity?.openSearchDoctorActivity("ADD_NIRMAL_KIDS_DOCTOR")
                }

                BuildConfig.FLAVOR == "healthPlusInde" || BuildConfig.FLAVOR == "petswoof" || BuildConfig.FLAVOR == "vijethaHospital" || BuildConfig.FLAVOR == "demoKidsClinicDoctor" || BuildConfig.FLAVOR == "lmshc" -> {
                    startActivity(DepartmentsActivity.getIntent(mActivity))
                }

                else -> {
                    addDoctor(childFilteredList)
                }
            }
        } else {
            if (childDoctor.doctor_name.isNullOrEmpty()) {
                addDoctor(childFilteredList)
            } else {
                if (childFilteredList.isEmpty()) {
                    showToast(getString(R.string.error_no_child))
                } else {
                    // With exactly one child, MainActivity.getDoctorClinicList goes on directly.
                    // Two or more children go through DoctorWithChildListActivity to pick one.
                    // Zero children get the no-child toast above.
                    if (childFilteredList.size == 1) {
                        mActivity?.getDoctorClinicList(
                            childDoctor,
                            childFilteredList[0]
                        )
                    } else {
                        startActivity(
                            DoctorWithChildListActivity.getIntent(
                                mActivity,
                                childDoctor,
                                childFilteredList
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the general handouts, appends them to the shared handoutList and shows up to three
     * on the dashboard. Several flavors hide the handout section whenever handouts do come back.
     */
    private fun callHandoutList() {
        disposableHandoutList =
            RetrofitApiClient.createService(ApiInterface::class.java).callPreLoginHandouts()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // An empty result replaces the family, doctor and handout sections with
                        // the no-data layout. That message is not the no-internet string, so no
                        // retry button appears.
                        if (response.body()?.result.isNullOrEmpty()) {
                            // Handle success with empty data
                            showErrorLayout(getString(R.string.no_data_available))
                        } else {
                            if (BuildConfig.FLAVOR == "sunshineChildrenHospital") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "dentalHubb") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "sdHomeopathyClinic") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "renewHealthcare") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "maheshNeuroCentre") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "littleAngelsChildClinic") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "healthyMindsHealthyLives") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else {
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.VISIBLE)
                                // Appends, without clearing, after any trending handouts that
                                // handleTrendingHandoutResponse placed first.
                                if (!response.body()?.result.isNullOrEmpty()) {
                                    handoutList.addAll(
                                        response.body()?.result ?: ArrayList()
                                    )
                                }
                                setUpHandoutData()
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showToast(ErrorUtils.parseError(response).message)
                        }
                    }
                }, { e ->
                    dismissLoader()
                    AppCommonUtils.logNonFatalException(e, "callHandoutList")
                    AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                })
    }

    /**
     * Above three items, names found in AppConstants.handoutsToRemove are removed from the shared
     * list, and at most the first three of the rest are shown. For example, 5 items with 1 removed
     * leave 4, and 3 are shown. With 3 or fewer, the removal is skipped and all are shown.
     */
    private fun setUpHandoutData() {
        if (handoutList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility =
                View.GONE
        } else {
            if (handoutList.size > 3) {
                val filteredHandoutList =
                    ArrayList(handoutList.filterNot { it.name in AppConstants.handoutsToRemove })
                handoutList.clear()
                handoutList.addAll(filteredHandoutList)
            }

            val tempHandoutList: ArrayList<HandoutData> = ArrayList()
            if (handoutList.size > 3) {
                tempHandoutList.addAll(handoutList.take(3))
            } else {
                tempHandoutList.addAll(handoutList)
            }
            requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility =
                View.VISIBLE
            dashboardHandoutListAdapter = DashboardHandoutAdapter(tempHandoutList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                ?.setAdapter(dashboardHandoutListAdapter)
        }
    }

    /**
     * Uses the handout's file when it has one, otherwise its shareable link. One flavor's
     * post-operation handout and two social-link handouts open in the external browser. Everything
     * else opens in CustomViewActivity with the handout type.
     */
    override fun onHandoutClick(item: HandoutData) {
        val link: String = if (TextUtils.isEmpty(item.file)) {
            item.shareable_link.toString()
        } else {
            item.file.toString()
        }
        // Names are compared with localized string resources, so the routing follows the names as
        // the server sends them.
        if (BuildConfig.FLAVOR == "aasthaDental" && item.name == this@HomeFragment.getString(
                R.string.post_operation_handout
            )
        ) {
            // Open in external browser for aasthaDental flavor
            (activity as? BaseActivity)?.openExternalBrowser(link)
        } else if (item.name != this@HomeFragment.getString(R.string.as_lifeline_facebook) && item.name != this@HomeFragment.getString(
                R.string.as_lifeline_instagram
            )
        ) {
            startActivity(
                CustomViewActivity.getIntent(
                    activity,
                    link,
                    item.name.toString(),
                    item.handout_type.toString()
                )
            )
        } else {
            // Open in external browser for socialMediaLink
            (activity as? BaseActivity)?.openExternalBrowser(link)
        }
    }

    /**
     * Feature flags are reloaded on every resume, not only at first load, so the commerce tiles
     * and the QR option follow server changes whenever the screen returns.
     */
    override fun onResume() {
        super.onResume()
        if (BuildConfig.FLAVOR != "soldarelConnect") {
            getFeatureList()
        }
    }

    /**
     * Disposes every tracked request. Requests that are still pending when the screen stops are
     * not restarted here: onResume restarts only the feature call, and the rest wait for a refresh
     * or a returned result.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposableGetChildList?.dispose()
        disposableGetDoctorList?.dispose()
        disposableHandoutList?.dispose()
        disposableTrendingHandoutList?.dispose()
        disposableUserCashback?.dispose()
        disposableUserPoints?.dispose()
        disposableFeature?.dispose()
        disposableGetNotificationList?.dispose()
        disposableCancelAppointment?.dispose()
        disposableQMS?.dispose()

    }



    /*___________________ Dashboard Notification Item Click ___________________*/
    override fun onViewInvoiceClick(item: ActivitiesDashboard) {
        // Opens the invoice viewer only when the notification carries an invoice file. Otherwise
        // the tap does nothing.
        item.content?.invoice_file?.let {
            openInvoicePrescriptionActivity(it, getString(R.string.hint_invoice))
        }
    }

    override fun onViewPrescriptionClick(item: ActivitiesDashboard) {
        item.content?.file?.let {
            openInvoicePrescriptionActivity(it, getString(R.string.prescriptions))
        }
    }

    /**
     * Tele-consultation uses call type 1; home care, video consultation and service use 2. Any
     * other purpose_of_visit, or a missing one, is ignored.
     */
    override fun onConsultNowButtonClick(item: ActivitiesDashboard) {
        item.appointment?.purpose_of_visit?.let {
            when (it) {
                "Tele-consultation" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 1)
                }
                "Home Care" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
                "Video-consultation" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
                "Service" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
            }
        }
    }

    /**
     * The payment link falls back to an empty value when the appointment has none. The result
     * comes back under reqCodeAddPatient, so a RESULT_OK reloads the dashboard.
     */
    override fun onPayNowButtonClick(item: ActivitiesDashboard) {
        AppAndroidUtils.hideKeyboard(requireActivity())
        val paymentLink = item.appointment?.teleconsultation_payment_link ?: ""
        startActivityForResult(
            PayNowActivity.getIntent(
                requireActivity(),
                paymentLink,
                "Consultation Payment"
            ),
            reqCodeAddPatient
        )
    }

    /**
     * The cancellation request goes out only after the user confirms in the alert. The
     * notification's resource_id is passed, not the appointment id.
     */
    override fun onCancelAppointmentButtonClick(item: ActivitiesDashboard) {
        AppAndroidUtils.openAlertDialog(
            requireActivity(),
            "Cancel an appointment?",
            "Are you sure want to cancel an appointment?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {

                override fun onPositiveButtonClick() {
                    callCancelAppointmentApi(item.resource_id ?: "")
                }
            })
    }

    /**
     * Builds a ChildDoctor from the doctor attached to the notification and opens the time-slot
     * screen in edit mode. It carries the appointment's clinic, schedule and date, with OFFLINE as
     * the clinic type.
     */
    override fun onEditAppointmentButtonClick(item: ActivitiesDashboard) {
        val selectedDoctor = ChildDoctor()
        selectedDoctor.doctor_id = item.content?.doctor?.id ?: ""
        selectedDoctor.doctor_name = item.content?.doctor?.name
        selectedDoctor.doctor_profile_img = item.content?.doctor?.profile_image
        selectedDoctor.specialization = item.content?.doctor?.specialization
        selectedDoctor.education_ary = item.content?.doctor?.qualifications
        selectedDoctor.doctor_gender = item.content?.doctor?.gender
        startActivity(
            AppointmentTimeSlotActivity.getIntent(
                requireActivity(),
                selectedDoctor,
                item.child_id ?: "",
                "",
                headerDate = AppAndroidUtils.getDateMMMddYYYYformatFromUTC(item.content?.appointment?.start_time),
                selectedClinicId = item.content?.appointment?.clinic_id ?: "",
                typeOfClinic = "OFFLINE",
                "",
                schedule = item.content?.appointment?.schedule ?: "",
                selectedClinicName = item.content?.clinic?.name?:"",
                isEdit = true,
                GetClinicListResponse(),
                0,
                "",
                appointmentTimeSlot = item.content?.appointment ?: AppointmentTimeslot(),
                appointmentId = item.appointment?.id.toString()

            )
        )
    }

    /**
     * These handlers, down to onHandoutItemClick, have empty bodies, so those notification buttons
     * do nothing on this screen.
     */
    override fun onBookAnAppointmentButtonClick(item: ActivitiesDashboard) {

    }

    override fun onAddDoctorButtonClick(item: ActivitiesDashboard) {
    }

    override fun onClickOfFavouriteButton(
        isChecked: Boolean,
        item: Pair<Int, ActivitiesDashboard>
    ) {
    }

    override fun onClickOfLikeButton(
        isChecked: Boolean,
        item: Pair<Int, ActivitiesDashboard>
    ) {
    }

    override fun onDeleteHandoutCard(item: Pair<Int, ActivitiesDashboard>) {

    }

    override fun onHandoutItemClick(item: ActivitiesDashboard) {
    }

    override fun onChatNowButtonClick(item: ActivitiesDashboard, position: Int) {
        if (item.title == "Chat Notification") {
        }

    }

    /*___________________ Start Activity ___________________*/
    private fun openInvoicePrescriptionActivity(file: String, title: String) {
        // Starts the viewer, then runs the forward transition on the same activity.
        startActivity(InvoicePrescriptionActivity.getIntent(requireActivity(), file, title))
        AppAndroidUtils.startFwdAnimation(requireActivity())
    }

    /*___________________ Start Activity (Add Doctor) ___________________*/
    private fun addDoctor(childList: ArrayList<Children>) {
        // As in openAddDoctorActivity, exactly one child opens AddDoctorActivity directly. Zero or
        // several children open the selection screen with the list as given.
        if (childList.size == 1) {
            startActivity(
                AddDoctorActivity.getIntent(
                    mActivity!!, childList[0].id ?: ""
                )
            )
        } else {
            startActivity(SelectChildAddDoctorActivity.getIntent(mActivity!!, childList))
        }
    }

    /*
    * Calling of Cancel Appointment Api
    * */
    private fun callCancelAppointmentApi(appointmentId: String) {
        // Without internet it shows the no-internet dialog and returns before the loader, so no
        // loader is left on screen.
        if (!NetworkUtilities.isInternet(requireContext())) {
            showNoInternetDialog()
            return
        }

        showLoader()

        disposableCancelAppointment = RetrofitApiClient.createService(ApiInterface::class.java)
            .callCancelAppointment(appointmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                when {
                    response.isSuccessful -> {
                        // After a success the message from the response is toasted and the
                        // notification list is fetched again, so the cancelled appointment drops
                        // out of the carousel.
                        val temp = response.body() as CommonResponse?
                        showToast(temp?.message)
                        // Calling of notification list APi for refresh of appointments data
                        callNotificationListApi(SharedPreferenceManager.getUserId(mActivity))
                    }

                    response.code() == 401 -> {
                        handleAuthorizationFailed()
                    }
                    else -> {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }
            }, {
                dismissLoader()
                AppCommonUtils.logNonFatalException(it, "callCancelAppointmentApi")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }


    /*
      * Method for checking the requirement and starting of the consultation call
      * */
    private fun callAPIStartConsultationCall(
        activitiesDashboard: ActivitiesDashboard,
        id: Long?,
        callType: Int
    ) {
        // A missing or non-positive appointment id stops here with a generic error toast.
        if (id == null || id <= 0) {
            AppAndroidUtils.showLongToastMessage(getString(R.string.error_something_went_wrong))
            return
        }

        // Camera and microphone are both required. If either is missing, EasyPermissions asks for
        // both with request code 112, and the call is not started from here in that case.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            startCall(activitiesDashboard, callType)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.msg_runtime_permission),
                112,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /*
     * Open Alert dialog asking to confirm the consultation call
     * */
    private fun startCall(activitiesDashboard: ActivitiesDashboard, callType: Int) {
        // Only opens a confirmation dialog. What runs on confirm lives in
        // HomeFragmentStartCallClosure, which gets the notification, this fragment and the call
        // type.
        AppAndroidUtils.openAlertDialog(
            requireActivity(),
            "Consultation Call",
            "Are you sure want to start call?",
            HomeFragmentStartCallClosure(activitiesDashboard, this, callType)
        )
    }
}
