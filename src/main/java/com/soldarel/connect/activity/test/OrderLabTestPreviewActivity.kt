/*
 * Shows a cart of lab tests handed over in an Intent, totals it, collects a delivery address and
 * takes payment through Razorpay before booking the order. getIntent packs the patient, doctor and
 * test list, and onCreate unpacks them, renders the list, computes totals and loads the parent's
 * saved address. Placing the order needs a non-empty address; it then requests a Razorpay order
 * id, opens Checkout with it, and on payment success posts a booking that carries the same
 * orderId, mItemTotal and payment id. mItemTotal and orderId are the shared state that must be
 * filled before startPayment and createOrderMedicineAppointment run. Going back returns the
 * possibly shortened list to the caller under result code 1239.
 */
package com.soldarel.connect.activity.test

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
import com.soldarel.connect.adapters.test.OrderLabTestPreviewAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.medicine.CreateRazorPayOrder
import com.soldarel.connect.model.medicine.OrderMedicinePatient
import com.soldarel.connect.model.patient.ParentAddress
import com.soldarel.connect.model.test.OrderTest
import com.soldarel.connect.model.test.OrderTestAppointment
import com.soldarel.connect.model.test.OrderTestRequest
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
 * Serves as the adapter's item-click listener for deletions and as the Razorpay result listener,
 * so Checkout reports its outcome back into this Activity.
 */
class OrderLabTestPreviewActivity : BaseActivity(), OnListItemClickTypeListener<OrderTest>,
    PaymentResultWithDataListener {
    private var disposableAddress: Disposable? = null
    private var mPatient = Children()
    private var mDoctor = ChildDoctor()
    private var disposableCreateOrder: Disposable? = null
    private var disposableGetRazorPayOrder: Disposable? = null
    /**
     * Replaced in onCreate by the Intent extra, which can be null if the extra is absent, so every
     * use goes through a null-safe call.
     */
    private var itemList: ArrayList<OrderTest>? = ArrayList()
    private lateinit var mAdapter: OrderLabTestPreviewAdapter
    private lateinit var userData: Data
    /**
     * Last address fetched from the server; it is also handed to AddressActivity as the starting
     * point for editing.
     */
    private var patientAddress = ParentAddress()
    /**
     * Payable amount in rupees after discounts, recomputed by initItemTotal on every cart change
     * and used both for the Razorpay order and for the booking's payment.
     */
    private var mItemTotal = 0f
    /**
     * Stays empty until the Razorpay order request succeeds; startPayment will not open Checkout
     * while it is empty.
     */
    private var orderId = ""

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate; null arguments are allowed
         * because onCreate falls back to empty models.
         */
        fun getIntent(
            activity: Activity,
            children: Children?,
            doctor: ChildDoctor?,
            labTestList: ArrayList<OrderTest>?,
        ): Intent {
            val intent = Intent(activity, OrderLabTestPreviewActivity::class.java)
            intent.putExtra("MODEL", children)
            intent.putExtra("child_doctor", doctor)
            intent.putParcelableArrayListExtra("MODEL_LIST", labTestList)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_lab_test_preview)
        userData = SharedPreferenceManager.getUserInfo(this)
        // A missing extra yields an empty Children, whose id may then be null when it is sent in
        // requests.
        mPatient = intent?.getParcelableExtra<Children>("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra<ChildDoctor>("child_doctor") ?: ChildDoctor()

        this.itemList = intent?.getParcelableArrayListExtra("MODEL_LIST")

        setUpActivityToolBar(getString(R.string.item_in_your_cart))
        setUpDataWithView()
        initItemTotal()
        initListener()
        // Without a network the address is never fetched, so etAddress starts empty and the edit
        // icon has no click handler.
        if (AppAndroidUtils.isNetWorkAvailable()) {
            getPatientParentDetails()
        }
    }

    /**
     * Only the "delete" action changes the list, but totals are recomputed for any action string.
     */
    override fun onListItemClick(item: OrderTest, string: String) {
        when (string) {
            "delete" -> {
                itemList?.remove(item)
            }
        }
        initItemTotal()
        // Removing the last test leaves the screen and returns the empty list to the caller.
        if (itemList.isNullOrEmpty()) {
            onBackPressed()
        }
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llAddMoreTest)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.buttonPlaceOrder)?.setOnClickListener {
            // The field is checked after trimming, so an address of only spaces is rejected as
            // well.
            if (findViewById<EditText>(R.id.etAddress).text.toString().trim().isEmpty()) {
                findViewById<EditText>(R.id.etAddress)
                    .error = getString(R.string.delivery_address_is_required)
                findViewById<EditText>(R.id.etAddress).requestFocus()
                return@setOnClickListener
            }
            // Without a network the click does nothing and shows no message.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                prepareAppointmentData()
            }
        }
    }

    private fun prepareAppointmentData() {
        // The order request carries the patient id, or 0 when it is missing, together with the
        // current mItemTotal as the amount.
        val createRazorPayOrder = CreateRazorPayOrder(
            OrderMedicinePatient(
                mPatient.id?.toInt() ?: 0,
                "Pharmacy"
            ),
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
                        val apiResponse = response.body()
                        // An id missing from the body leaves orderId empty, and startPayment then
                        // shows the order-failed dialog instead of opening Checkout.
                        orderId = apiResponse?.data?.id ?: ""
                        startPayment()
                    } else {
                        // A 401 goes to the shared authorization handler; other errors show the
                        // server's message, or a generic dialog when there is none.
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            val apiError = ErrorUtils.parseError(response)
                            if (!TextUtils.isEmpty(apiError.message)) {
                                showAPIErrorDialog(apiError.message)
                            } else {
                                showErrorDialog()
                            }
                        }
                    }
                }, {
                    // Reached on network or parsing failures, when no HTTP response is available.
                    dismissLoader()
                    showServerError()
                })
    }

    private fun setUpDataWithView() {
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_recycler_divider
            )!!
        )
        findViewById<RecyclerView>(R.id.recyclerViewList)?.addItemDecoration(dividerItemDecoration)
        // The adapter gets the same list object as itemList when one exists, or a separate empty
        // list otherwise.
        mAdapter = OrderLabTestPreviewAdapter(
            itemList ?: ArrayList(),
            this
        )
        findViewById<RecyclerView>(R.id.recyclerViewList)?.adapter = mAdapter

        if ("rxHpathy" == "sampleClinicFlavour") {
            findViewById<TextView>(R.id.textViewAddMoreTest)?.text = "Add more"
        }
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun initItemTotal() {
        // Each line adds amount times quantity; for example 250 × 2 plus 100 × 1 gives 600.
        val total = itemList?.fold(0F) { acc, test -> acc + (test.customer_amount * test.qty) }
        // Discounts are added once per line and not multiplied by quantity; discounts of 50 and 0
        // give 50.
        val discount = itemList?.fold(0F) { acc, test -> acc + test.customer_discount }
        // Continuing the example, 600 minus 50 makes mItemTotal 550, and that value is shown as
        // the payable amount.
        mItemTotal = (total ?: 0F).minus(discount ?: 0F)
        findViewById<TextView?>(R.id.textViewItemTotal)?.text =
            "₹ ${String.format("%.2f", total ?: 0F)}"
        findViewById<TextView?>(R.id.textViewDiscount)?.text =
            "₹ ${String.format("%.2f", discount ?: 0F)}"
        findViewById<TextView?>(R.id.textViewPayableAmount)?.text =
            "₹ ${String.format("%.2f", mItemTotal)}"
    }


    /**
     * Only a payment-id argument equal to "Payment Cancelled" gets the reassuring failure dialog;
     * every other error goes to showPaymentFailedDialog.
     */
    override fun onPaymentError(code: Int, razorpayPaymentId: String?, paymentData: PaymentData?) {
        dismissLoader()
        if (razorpayPaymentId == "Payment Cancelled") {
            AppAndroidUtils.showNegativeAlertDialog(
                this,
                getString(R.string.payment_failed),
                getString(R.string.dont_worry_your_money_is_safe),
                OrderLabTestPreviewActivityOnPaymentErrorClosure()
            )
        } else {
            showPaymentFailedDialog()
        }

    }

    /**
     * A blank payment id is treated as a failure; otherwise the booking request is sent with that
     * id.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (paymentId.isNullOrEmpty()) {
            dismissLoader()
            showPaymentFailedDialog()
        } else {
            showLoader()
            createOrderMedicineAppointment(paymentId)
        }
    }

    private fun startPayment() {
        // An empty orderId means no Razorpay order exists, so the user is sent to the dashboard
        // instead.
        if (!TextUtils.isEmpty(orderId)) {
            val activity: Activity = this
            val co = Checkout()

            try {
                // Options describe the charge: mItemTotal 550.5 becomes an amount of 55050 after
                // rounding, and order_id ties the payment to the order created before.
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
                // Checkout opens its own screen, and the result comes back through
                // onPaymentSuccess or onPaymentError.
                co.open(activity, options)
            } catch (e: Exception) {
                dismissLoader()
                e.printStackTrace()
                showErrorDialog()
            }
        } else {
            dismissLoader()
            AppAndroidUtils.showNegativeAlertDialog(
                this,
                getString(R.string.order_failed),
                getString(R.string.hint_for_this_clinic_lab_not_available),
                object : AppAndroidUtils.OnAlertDialogSelectListener {
                    override fun onPositiveButtonClick() {
                        openDashboardActivity()
                    }
                })
        }

    }

    /**
     * Builds the booking from the same orderId and mItemTotal that were paid, plus the Razorpay
     * payment id.
     */
    private fun createOrderMedicineAppointment(paymentId: String) {
        val orderTest = OrderTestRequest()
        val appointment = OrderTestAppointment()
        appointment.child_id = mPatient.id?.toInt()
        appointment.doctor_id = mDoctor.doctor_id?.toInt() ?: 0
        // The clinic id comes from stored preferences, not from the Intent extras.
        appointment.clinic_id = SharedPreferenceManager.getPersonalClinicId(this).toInt()
        appointment.buy_consultation = true
        appointment.is_without_time_slot = true
        appointment.purpose_of_visit = "Pharmacy"
        // The schedule is left empty because the booking is flagged as having no time slot.
        appointment.schedule = ""

        val payment = Payment()
        payment.amount = mItemTotal
        payment.order_id = orderId
        payment.id = paymentId
        orderTest.appointment = appointment
        orderTest.payment = payment
        orderTest.is_cart = true
        val invoice = ArrayList<OrderTest>()

        // The OrderTest objects in itemList are changed in place, so the adapter's items see these
        // field changes too.
        itemList?.forEach {
            it.sell_price = it.customer_amount
            it.discount = it.customer_discount
            it.is_percentage = false
            // Line totals use the same rule as initItemTotal, for example 250 × 2 − 50 = 450, so
            // the invoice totals add up to mItemTotal.
            if (it.customer_discount > 0) {
                it.total = (it.sell_price * it.qty) - it.customer_discount
            } else {
                it.total = (it.sell_price * it.qty)
            }
            invoice.add(it)
        }
        orderTest.invoice = invoice
        // The address is read from the field at booking time, including any edits made before
        // payment.
        orderTest.delivery_address = findViewById<EditText>(R.id.etAddress).text.toString()
        showLoader()
        disposableCreateOrder =
            RetrofitApiClient.createService(ApiInterface::class.java).postCreateOrderLabTestAppointment(orderTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        showPaymentSuccessDialog()
                    } else {
                        // As in the order-id request, a 401 goes to the authorization handler and
                        // other errors show the server message or the payment-failed dialog.
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            val apiError = ErrorUtils.parseError(response)
                            if (!TextUtils.isEmpty(apiError.message)) {
                                showAPIErrorDialog(apiError.message)
                            } else {
                                showPaymentFailedDialog()
                            }
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Confirming the dialog clears the task and opens the dashboard, so the paid cart cannot be
     * reached with back.
     */
    private fun showPaymentSuccessDialog() {
        AppAndroidUtils.showPositiveAlertDialog(
            this,
            getString(R.string.payment_received),
            "Your lab test successfully booked for ${mPatient.name}",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    /**
     * Used both when the payment fails and when the booking call fails after a payment.
     */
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
     * Runs on start and again whenever AddressActivity returns.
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
                    val patientResponse = response.body()
                    // A response without data leaves the current address and field unchanged.
                    if (patientResponse?.data != null) {
                        // A missing parent address becomes an empty ParentAddress, which is
                        // formatted into the field.
                        patientAddress =
                            response.body()?.data?.parent?.address
                                ?: ParentAddress()
                        updatePatientAddress()
                    }
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val apiError = ErrorUtils.parseError(response)
                        if (apiError.message.isNullOrEmpty()) {
                            showAPIErrorDialog(getString(R.string.no_data_available))
                        } else {
                            showAPIErrorDialog(apiError.message)
                        }
                    }
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun updatePatientAddress() {
        val address = AppAndroidUtils.getAddressStringFromAttributes(patientAddress)
        findViewById<EditText>(R.id.etAddress).setText(address)
        // The edit handler is attached only after a successful fetch, and AddressActivity is
        // started with request code 1239.
        findViewById<AppCompatImageView>(R.id.imageViewEditAddress).setOnClickListener {
            startActivityForResult(
                AddressActivity.getIntent(
                    this,
                    userData.resource_id?.toInt(),
                    mPatient.id?.toInt(),
                    patientAddress
                ), 1239
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address is fetched again for request 1239 whatever the result code, so a cancelled
        // edit also reloads it.
        if (requestCode == 1239) getPatientParentDetails()
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task removes this cart and its caller from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * The result uses code 1239 rather than RESULT_OK and carries the current list, so the caller
     * must check for that code.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("MODEL_LIST", itemList)
        setResult(1239, intent)
        finish()
        startBackAnimation(this)
    }

    /**
     * The order-id request is cancelled when the screen stops, while the booking request is
     * cancelled only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        disposableGetRazorPayOrder?.dispose()
        dismissLoader()
    }

    override fun onDestroy() {
        disposableCreateOrder?.dispose()
        super.onDestroy()
    }
}
