package com.soldarel.connect.fragments

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.soldarel.connect.R
import com.soldarel.connect.activity.AddDoctorActivity
import com.soldarel.connect.activity.DepartmentsActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.SelectChildAddDoctorActivity
import com.soldarel.connect.activity.ServicesActivity
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.dialog.DialogAesthetics
import com.soldarel.connect.dialog.DialogCosmeticGynecology
import com.soldarel.connect.dialog.DialogMaternity
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils

class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener, OnDashboardNotificationItemClickListener {

    private var mActivity: MainActivity? = null
    private var userData: Data = Data()

    private fun setUpViewListener(v: View) {

        // View prescriptions
        v.findViewById<View>(R.id.layoutViewPrescriptions).setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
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
        layoutHandouts.setOnClickListener {
            AppAndroidUtils.hideKeyboard(activity)
            mActivity?.openDiscoverActivity("handouts")
        }

        // Share App
        v.findViewById<View>(R.id.layoutShareApp).setOnClickListener {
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

    private fun showMaternityDialog() {
        val dialog = DialogMaternity.newInstance()
        dialog.show(childFragmentManager, "Maternity")
    }

    private fun showCosmeticGynecologyDialog() {
        val dialog = DialogCosmeticGynecology.newInstance()
        dialog.show(childFragmentManager, "CosmeticGynecology")
    }

    private fun openAddDoctorActivity() {
        val filteredList = ArrayList<Children>()
        for (item in childrenList) {
            if (item.aadhaar_no != "Empty") {
                filteredList.add(item)
            }
        }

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

}
