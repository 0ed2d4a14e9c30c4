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
import com.soldarel.connect.activity.ManagePatientActivity
import com.soldarel.connect.activity.MedicalBillsActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MedicineAndPrescriptionHistoryActivity
import com.soldarel.connect.activity.RecordVitalActivity
import com.soldarel.connect.activity.ServicesActivity
import com.soldarel.connect.activity.SpecialityListActivity
import com.soldarel.connect.activity.TestListActivity
import com.soldarel.connect.adapters.DashboardAppointmentAdapter
import com.soldarel.connect.adapters.DashboardChildListAdapter
import com.soldarel.connect.adapters.DashboardDoctorListAdapter
import com.soldarel.connect.adapters.DashboardStatusListAdapter
import com.soldarel.connect.adapters.HomeHandoutAdapter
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

class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener,
    OnDashboardNotificationItemClickListener {

    private val reqCodeAddPatient = 100
    private val reqCodeUpdateScreen = 101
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
    private val patientList = mutableListOf<Children>()
    private var mActivity: MainActivity? = null
    private var dashboardChildListAdapter: DashboardChildListAdapter? = null
    private var dashboardDoctorListAdapter: DashboardDoctorListAdapter? = null
    private var dashboardHandoutListAdapter: HomeHandoutAdapter? = null
    private var appointmentAdapter: DashboardAppointmentAdapter? = null
    lateinit var statusAdapter: DashboardStatusListAdapter
    private var userData: Data = Data()
    private var isPetApp: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == reqCodeAddPatient && resultCode == Activity.RESULT_OK) {
            setUpDataWithView()
        }
        if (requestCode == reqCodeUpdateScreen && resultCode == Activity.RESULT_OK) {
            setUpDataWithView()
        }
    }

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
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpViewListener() {
        if (BuildConfig.FLAVOR == "marhamHerbal")
            requireView().findViewById<ImageView>(R.id.ivOrderLab)?.setImageResource(R.drawable.ic_counselling_icon)


        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {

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
                    val dialogAesthetics = DialogAesthetics.newInstance()
                    dialogAesthetics.show(childFragmentManager, "Aesthetics")
                }

                "dermatocare"->{
                    mActivity?.openWebViewActivity(" https://www.derma-clinic.example/product-tag/diffuse-hair-loss",this.getString(R.string.hair_loss_females))
                }

                else -> {
                    if (doctorList.isNotEmpty())
                        mActivity?.openPatientListActivity("ORDER_MEDICINE", doctorList[0] as ChildDoctor)
                }
            }
        }

        // Lab Test Click
        requireView().findViewById<CardView>(R.id.cardViewLabTest)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            when (BuildConfig.FLAVOR) {
                "orthoClinicOne"-> {
                    startActivity(
                        activity?.let {
                            DoctorProfileActivity.getIntent(
                                it,
                                doctorList[0] as ChildDoctor,childrenList[0] as Children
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
                    showToastLong("Please call on +910000000000 for counselling")
                }

                "matritvaClinic"->{
                    startActivity(Intent(activity,CustomMessageActivity::class.java))
                }

                "cLags"->{
                    mActivity?.openPatientListActivity("ORDER_MEDICINE", doctorList[0] as ChildDoctor)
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
                    if (doctorList.isNotEmpty())
                        mActivity?.openPatientListActivity("ORDER_LAB_TEST", doctorList[0] as ChildDoctor)
                }
            }
        }

        // Prescription
        requireView().findViewById<CardView>(R.id.cardViewViewPrescription)
            ?.setOnClickListener { view ->
                if (isPetApp)
                    PatientHealthCardDialog().show(childFragmentManager,"Patient Card")
                else
                startActivity(MedicineAndPrescriptionHistoryActivity.getIntent(requireActivity()))
            }

        requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.setOnClickListener {
            startActivity(RecordVitalActivity.getIntent(requireActivity()))
        }


        requireView().findViewById<CardView>(R.id.cardViewRecordLabTest)?.setOnClickListener {
            startActivity(TestListActivity.getIntent(requireActivity()))
        }

        requireView().findViewById<TextView>(R.id.cardViewSearchDoctor)?.setOnClickListener {
            if(BuildConfig.FLAVOR == Constants.RxERouting && BuildConfig.ocConsultation){
                startActivity(SpecialityListActivity.getIntent(context as Activity))
            } else {
                CommonAlertDialog().newInstance(title = "", message = "Under maintenance. Please check after sometime", cancelable = false)
                    .show(childFragmentManager, "")
            }
        }

        requireView().findViewById<CardView>(R.id.cardViewRecords)?.setOnClickListener {
            startActivity(MedicalHistoryActivity.getIntent(requireActivity()))
        }

        requireView().findViewById<CardView>(R.id.cardViewPayBill)?.setOnClickListener {
            startActivity(MedicalBillsActivity.getIntent(requireActivity()))
        }

        // cashback
        requireView().findViewById<CardView>(R.id.cardViewCashback)?.setOnClickListener {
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
            startActivity(ManagePatientActivity.getIntent(requireActivity()))
        }


        // Share click
        requireView().findViewById<CardView>(R.id.cardViewShare)?.setOnClickListener {
            val currentVersion = "${AppAndroidUtils.getPackageName()} \nhttps://play.google.com/store/apps/details?id=${AppAndroidUtils.getPackageName()}"
            AppAndroidUtils.shareLink(requireActivity(), currentVersion)
        }

    }

}
