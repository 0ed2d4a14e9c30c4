/*
 * Shows the medicines handed over by the calling screen with their totals and a delivery address,
 * then runs a fixed order flow. Placing the order checks the address and asks the server for a
 * payment order id. Razorpay Checkout is opened with that id, and a successful payment id triggers
 * the booking request. A dialog then leads to a fresh main screen. The same itemList and
 * mItemTotal feed both the displayed totals and what is paid and booked, and orderId links the
 * order-id response to Checkout and to the booking. Going back returns the current list with
 * result code 1239.
 */
package com.soldarel.connect.activity.medicine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.activity.AddressActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.medicine.OrderMedicinesPreviewAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.medicine.CreateRazorPayOrder
import com.soldarel.connect.model.medicine.OrderMedicine
import com.soldarel.connect.model.medicine.OrderMedicineAppointment
import com.soldarel.connect.model.medicine.OrderMedicinePatient
import com.soldarel.connect.model.medicine.OrderMedicineRequest
import com.soldarel.connect.model.patient.ParentAddress
import com.soldarel.connect.model.test.Payment
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * The cart of OrderMedicinesActivity: the medicines with their quantities, the totals and the delivery address;
 * placing the order pays it with Razorpay and then books it with the clinic. Going back hands the cart back.
 */
class OrderMedicinesPreviewActivity : BaseActivity(), OnListItemClickTypeListener<OrderMedicine>,
    PaymentResultWithDataListener {
    /**
     * The address and order-id calls are disposed in onStop, but the booking call only in
     * onDestroy, so a booking that is under way keeps running while the screen is stopped.
     */
    private var disposableAddress: Disposable? = null
    private var disposableCreateOrder: Disposable? = null
    private var disposableGetRazorPayOrder: Disposable? = null
    /**
     * Falls back to an empty Children when the intent carries no "MODEL" extra, so later reads of
     * id and name see nulls rather than failing on a missing model.
     */
    private var mPatient = Children()
    private var mDoctor = ChildDoctor()
    /**
     * The list given to the adapter; deletions, totals, the booking request and the list handed
     * back on leaving all read this one field.
     */
    private var itemList: ArrayList<OrderMedicine> = ArrayList()
    private lateinit var mAdapter: OrderMedicinesPreviewAdapter
    private lateinit var userData: Data
    private var patientAddress = ParentAddress()
    /**
     * The payable amount (line totals minus discounts), recomputed by initItemTotal; it is sent
     * when asking for the order id, converted to paise for Checkout, and placed in Payment.
     */
    private var mItemTotal = 0f
    /**
     * Stays empty until the order-id response supplies one; startPayment treats an empty value as
     * a failed order.
     */
    private var orderId = ""

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads; a null child, doctor or list
         * becomes an empty default there.
         */
        fun getIntent(
            activity: Activity,
            children: Children?,
            doctor: ChildDoctor?,
            medicineList: ArrayList<OrderMedicine>?,
        ): Intent {
            val intent = Intent(activity, OrderMedicinesPreviewActivity::class.java)
            intent.putExtra("MODEL", children)
            intent.putExtra("child_doctor", doctor)
            intent.putParcelableArrayListExtra("MODEL_LIST", medicineList)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_medicines_preview)
        userData = SharedPreferenceManager.getUserInfo(this)
        mPatient = intent?.getParcelableExtra<Children>("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra<ChildDoctor>("child_doctor") ?: ChildDoctor()
        itemList = intent?.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()

        setUpActivityToolBar(getString(R.string.item_in_your_cart))
        setUpDataWithView()
        initItemTotal()
        initListener()
        // Without a network the saved address is never loaded, so the parent must type one before
        // Place Order will proceed.
        if (AppAndroidUtils.isNetWorkAvailable()) {
            getPatientParentDetails()
        }
    }

    /**
     * Every click type recomputes the totals, but only "delete" removes the line. Removing the
     * last line leaves through onBackPressed, which hands the now empty list back.
     */
    override fun onListItemClick(item: OrderMedicine, click: String) {
        if (click == "delete") {
            itemList.remove(item)
        }
        initItemTotal()
        if (itemList.isEmpty()) {
            onBackPressed()
        }
    }

    private fun initListener() {
        // Going back to add more returns the current, possibly trimmed, list through
        // onBackPressed.
        findViewById<LinearLayout>(R.id.llAddMoreTest)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.buttonPlaceOrder)?.setOnClickListener {
            // A blank or whitespace-only address stops the flow with a field error; the order flow
            // then starts only when a network is available.
            if (findViewById<EditText>(R.id.etAddress).text.toString().trim().isEmpty()) {
                findViewById<EditText>(R.id.etAddress).error = getString(R.string.delivery_address_is_required)
                findViewById<EditText>(R.id.etAddress).requestFocus()
                return@setOnClickListener
            }
            if (AppAndroidUtils.isNetWorkAvailable()) {
                prepareAppointmentData()
            }
        }
    }

    private fun setUpDataWithView() {
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)!!)
        findViewById<RecyclerView>(R.id.recyclerViewList)?.addItemDecoration(dividerItemDecoration)
        mAdapter = OrderMedicinesPreviewAdapter(itemList, this)
        findViewById<RecyclerView>(R.id.recyclerViewList)?.adapter = mAdapter
    }

    /** The discount of a medicine line: a percentage of its price or an amount. */
    private fun discountOf(medicine: OrderMedicine): Float =
        if (medicine.is_percentage) medicine.sell_price * medicine.qty * medicine.customer_discount / 100
        else medicine.customer_discount

    /**
     * Sums sell_price × qty for the total and discountOf for the discount. A percentage discount
     * scales with quantity, but an amount discount counts once per line. Example: 120 × 2 at 10%
     * plus 50 × 1 with 5 off gives total 290.00, discount 29.00 and payable 261.00. The two
     * decimals are formatted in the device's default locale.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun initItemTotal() {
        val total = itemList.fold(0F) { acc, medicine -> acc + (medicine.sell_price * medicine.qty) }
        val discount = itemList.fold(0F) { acc, medicine -> acc + discountOf(medicine) }
        mItemTotal = total - discount
        findViewById<TextView?>(R.id.textViewItemTotal)?.text = "₹ ${String.format("%.2f", total)}"
        findViewById<TextView?>(R.id.textViewDiscount)?.text = "₹ ${String.format("%.2f", discount)}"
        findViewById<TextView?>(R.id.textViewPayableAmount)?.text = "₹ ${String.format("%.2f", mItemTotal)}"
    }

    /**
     * Requests a payment order for the patient's id (0 when absent) under "Pharmacy" for
     * mItemTotal. subscribeOn puts the request on the io scheduler wherever it sits in the chain,
     * and observeOn delivers the result on the main thread.
     */
    private fun prepareAppointmentData() {
        val createRazorPayOrder = CreateRazorPayOrder(
            OrderMedicinePatient(mPatient.id?.toInt() ?: 0, "Pharmacy"),
            mItemTotal
        )
        showLoader()
        disposableGetRazorPayOrder =
            RetrofitApiClient.createService(ApiInterface::class.java).getRazorPayOrderIdForOrderLabTest(createRazorPayOrder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // A success without an id stores "", which startPayment answers with the
                        // order-failed dialog.
                        orderId = response.body()?.data?.id ?: ""
                        startPayment()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val apiError = ErrorUtils.parseError(response)
                        if (!TextUtils.isEmpty(apiError.message)) showAPIErrorDialog(apiError.message)
                        else showErrorDialog()
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Opens Checkout only with a server order id; the result arrives through onPaymentSuccess or
     * onPaymentError because this activity implements PaymentResultWithDataListener.
     */
    private fun startPayment() {
        if (TextUtils.isEmpty(orderId)) {
            AppAndroidUtils.showNegativeAlertDialog(
                this,
                getString(R.string.order_failed),
                getString(R.string.error_something_went_wrong),
                object : AppAndroidUtils.OnAlertDialogSelectListener {
                    override fun onPositiveButtonClick() {
                        openDashboardActivity()
                    }
                })
            return
        }
        try {
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            options.put("description", "Pharmacy")
            options.put("currency", "INR")
            // Razorpay expects the amount in the smallest currency unit
            options.put("amount", Math.round(mItemTotal.toDouble() * 100))
            options.put("order_id", orderId)
            val prefill = JSONObject()
            prefill.put("email", userData.email)
            prefill.put("contact", userData.mobile)
            options.put("prefill", prefill)
            Checkout().open(this, options)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorDialog()
        }
    }

    /**
     * The failure code and data are ignored; every failure shows the same dialog, which leads to
     * the main screen.
     */
    override fun onPaymentError(code: Int, razorpayPaymentId: String?, paymentData: PaymentData?) {
        dismissLoader()
        showPaymentFailedDialog()
    }

    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        // A success without a payment id is treated as a failure, so no booking is posted.
        if (paymentId.isNullOrEmpty()) {
            showPaymentFailedDialog()
        } else {
            createOrderMedicineAppointment(paymentId)
        }
    }

    private fun createOrderMedicineAppointment(paymentId: String) {
        // Uses the stored personal clinic id if it is set, else the clinic of the patient's first
        // doctor. An empty result turns into a null clinic_id through toIntOrNull.
        val clinicId = SharedPreferenceManager.getPersonalClinicId(this)
            .ifEmpty { mPatient.child_doctors?.firstOrNull()?.clinic_id ?: "" }
        val appointment = OrderMedicineAppointment(
            child_id = mPatient.id?.toIntOrNull(),
            doctor_id = mDoctor.doctor_id?.toIntOrNull(),
            clinic_id = clinicId.toIntOrNull(),
            buy_consultation = true,
            is_without_time_slot = true,
            purpose_of_visit = "Pharmacy",
            schedule = ""
        )
        // Fills each line's discount and total before sending. Example: 120 × 2 at 10% gives
        // discount 24 and total 216. The shared items are changed in place.
        itemList.forEach {
            it.discount = discountOf(it)
            it.total = it.sell_price * it.qty - it.discount
        }
        // Sends the address as the field now reads, including any edits made after it was loaded.
        val request = OrderMedicineRequest(
            appointment,
            Payment(mItemTotal, orderId, paymentId),
            true,
            itemList,
            findViewById<EditText>(R.id.etAddress).text.toString()
        )
        showLoader()
        disposableCreateOrder =
            RetrofitApiClient.createService(ApiInterface::class.java).postCreateOrderMedicineAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        showPaymentSuccessDialog()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val apiError = ErrorUtils.parseError(response)
                        // An API message is shown as it is; without one, the failed-payment dialog
                        // appears even though the payment itself went through.
                        if (!TextUtils.isEmpty(apiError.message)) showAPIErrorDialog(apiError.message)
                        else showPaymentFailedDialog()
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    private fun showPaymentSuccessDialog() {
        // On OK the success and failure dialogs both restart the main screen in a new task, so
        // this screen cannot be returned to.
        AppAndroidUtils.showPositiveAlertDialog(
            this,
            getString(R.string.payment_received),
            "Your medicines are successfully ordered for ${mPatient.name}",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    private fun showPaymentFailedDialog() {
        AppAndroidUtils.showNegativeAlertDialog(
            this,
            getString(R.string.order_failed),
            getString(R.string.dont_worry_your_money_is_safe),
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    /**
     * Loads the parent's details and fills the address. A success without data leaves the field
     * untouched, and a missing address resets it to an empty ParentAddress.
     */
    private fun getPatientParentDetails() {
        showLoader()
        disposableAddress = RetrofitApiClient.createService(ApiInterface::class.java)
            .getPatientParentDetails(userData.resource_id?.toInt())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        patientAddress = response.body()?.data?.parent?.address ?: ParentAddress()
                        updatePatientAddress()
                    }
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val apiError = ErrorUtils.parseError(response)
                    // A null error message falls back to the no-data text.
                    showAPIErrorDialog(apiError.message ?: getString(R.string.no_data_available))
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun updatePatientAddress() {
        findViewById<EditText>(R.id.etAddress).setText(AppAndroidUtils.getAddressStringFromAttributes(patientAddress))
        // The edit icon gets its click handler only after a successful load with data, so before
        // that tapping it does nothing.
        findViewById<AppCompatImageView>(R.id.imageViewEditAddress).setOnClickListener {
            startActivityForResult(
                AddressActivity.getIntent(this, userData.resource_id?.toInt(), mPatient.id?.toInt(), patientAddress),
                1239
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the address screen, whatever the result code, reloads the address and
        // overwrites the text in the field.
        if (requestCode == 1239) getPatientParentDetails()
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this screen and everything under it, so Back
        // from the main screen cannot reach the cart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("MODEL_LIST", itemList)
        // The result code is 1239 rather than RESULT_OK, so the caller must check for that value
        // to pick up the list. Deleting the last item and tapping add-more both come through here.
        setResult(1239, intent)
        finish()
        startBackAnimation(this)
    }

    override fun onStop() {
        super.onStop()
        // A response that arrives after the screen stops is dropped. An order-id request cut off
        // this way never opens Checkout, but the loader is still dismissed.
        disposableAddress?.dispose()
        disposableGetRazorPayOrder?.dispose()
        dismissLoader()
    }

    override fun onDestroy() {
        disposableCreateOrder?.dispose()
        super.onDestroy()
    }
}
