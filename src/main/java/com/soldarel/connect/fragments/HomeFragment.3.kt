package com.soldarel.connect.fragments

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.DashboardChildListAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.SharedPreferenceManager

class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener, OnDashboardNotificationItemClickListener {

    private var dashboardChildListAdapter: DashboardChildListAdapter? = null
    private lateinit var mActivity: MainActivity

    private var userData = Data()


    // Applies the clinic-specific labels, icons and colours to the dashboard,
    // then binds the children list and starts the data loads.
    private fun setUpDataWithView() {
        childrenList.clear()
        doctorList.clear()

    if (userData.mobile == "5550100000") {
        requireView().findViewById<TextView>(R.id.textViewRecordTest).text = getString(R.string.hint_view_invoice)
    }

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
        val layoutParams: ViewGroup.LayoutParams = linearLayout?.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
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
    dashboardChildListAdapter = DashboardChildListAdapter(childrenList, this)
    requireView().findViewById<RecyclerView>(R.id.recyclerViewChildren)?.adapter = dashboardChildListAdapter


    callNotificationListApi(SharedPreferenceManager.getUserId(mActivity))
    fetchPatientList()
    updateDashboard()


}

}
