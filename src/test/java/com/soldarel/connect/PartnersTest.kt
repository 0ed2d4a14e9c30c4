/*
 * Drives the partner, bill-payment, cashback and points, lab-test and medicine screens end to end
 * against the stub backend, starting from a signed-in parent. The setup seeds a wallet of 120
 * cashback and 45 points, five partners spread over a few pincodes, a clinic's lab tests and
 * medicines and a saved address, then signs in. Tests pass the payment step through the shared app
 * helper's razorpay call, enter OTPs the stub issued, and check both the screens and the stub's
 * stored orders, transactions and balances. A Robolectric shadow answers the platform geocoder,
 * and one test swaps the location screen's client by reflection.
 */
package com.soldarel.connect

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.activity.AddressActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.SelectPatientListActivity
import com.soldarel.connect.activity.ViewPrescriptionsActivity
import com.soldarel.connect.activity.cashback.RedeemCashbackActivity
import com.soldarel.connect.activity.cashback.RedeemCreditPointActivity
import com.soldarel.connect.activity.medicine.OrderMedicinesActivity
import com.soldarel.connect.activity.medicine.OrderMedicinesHistoryActivity
import com.soldarel.connect.activity.partners.PartnersActivity
import com.soldarel.connect.activity.partners.PartnersDetailsActivity
import com.soldarel.connect.activity.partners.PayBillActivity
import com.soldarel.connect.activity.partners.PayBillTypeActivity
import com.soldarel.connect.activity.partners.SearchLocationActivity
import com.soldarel.connect.activity.payment.PayCashOtpVerifyActivity
import com.soldarel.connect.activity.payment.PaymentResultActivity
import com.soldarel.connect.activity.test.LiveHealthOrderLabTestActivity
import com.soldarel.connect.activity.test.LiveHealthOrderLabTestPreviewActivity
import com.soldarel.connect.activity.test.OrderLabTestActivity
import com.soldarel.connect.activity.test.OrderLabTestPreviewActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.dialog.DialogPayBills
import com.soldarel.connect.dialog.DialogSharePrescription
import com.soldarel.connect.model.livehealth.LiveHealthTest
import com.soldarel.connect.model.medicine.OrderMedicine
import com.soldarel.connect.model.patient.ParentAddress
import com.soldarel.connect.model.test.OrderTest
import com.soldarel.connect.stub.PartnerData
import com.soldarel.connect.stub.StubBackend
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.Locale

/** Partners, paying their bills, cashback and credit points, lab tests and medicines, run after log-in. */
@Config(qualifiers = "w400dp-h2400dp", shadows = [PartnersTest.PlaceGeocoder::class])
class PartnersTest : AppTest() {

    /** The device's geocoder, played by the test: the place at the location the device reports. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Robolectric routes Geocoder.getFromLocation here because the class is listed in the
         * test's Config. It returns one address at the coordinates it was given, named by a fixed
         * feature name, and ignores maxResults.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.ENGLISH).also { it.latitude = latitude; it.longitude = longitude; it.featureName = "Model Colony" })
    }

    private val mobile = "9811002200"
    private lateinit var parent: StubBackend.Account
    /**
     * The first child; the second is seeded but never kept.
     */
    private lateinit var ria: StubBackend.Child
    private lateinit var clinic: StubBackend.Clinic
    private lateinit var doctor: StubBackend.Doctor
    /**
     * Set at the end of family(), so every test starts on the main screen.
     */
    private lateinit var main: MainActivity

    @Before
    fun family() {
        parent = backend.addAccount(mobile, "Priya Nair", "priya@example.com", "female", "1987-09-14")
        clinic = backend.addClinic("Green Leaf Clinic", city = "Pune", address = "8 FC Road", postalCode = "411004")
        doctor = backend.addDoctor("Sunil Patil", "male", "Paediatrician", listOf("MBBS", "MD"))
        ria = backend.addChild(parent, "Ria Nair", "2017-05-02", "female", "Daughter", doctors = listOf(doctor))
        backend.addChild(parent, "Dev Nair", "2020-01-20", "male", "Son", doctors = listOf(doctor))
        // Switches on the stub's e-commerce and points flags.
        backend.eCommerce = true
        backend.pointsEnabled = true
        // Wallet of 120 cashback and 45 points; the tests check balances moving from these values.
        backend.setWallet(parent, 120f, 45f)
        // Three pharmacies and two labs: two pharmacies and one lab share the clinic's pincode,
        // while one pharmacy and the other lab sit elsewhere. The lists below show only partners
        // of the chosen type at the chosen place.
        partner("Wellness Pharmacy", "pharmacy", "411004", 18.5308, 73.8475, discount = 10f, cashback = 6f)
        partner("CarePlus Medicos", "pharmacy", "411004", 18.5204, 73.8567, discount = 5f, cashback = 4f)
        partner("Harbour Chemists", "pharmacy", "400001", 18.9388, 72.8354, discount = 8f, cashback = 3f)
        partner("Sahyadri Labs", "lab", "411004", 18.5250, 73.8400, discount = 0f, cashback = 10f, internal = true)
        partner("Deccan Diagnostics", "lab", "411005", 18.5300, 73.8600, discount = 0f, cashback = 8f, internal = true)
        // The first test costs 400 with 50 off, which the cart total below relies on.
        backend.orders.labTests[clinic.id] = mutableListOf(
            OrderTest(id = 501, name = "Complete Blood Count", type = "Blood", laboratory = true, customer_amount = 400f, customer_discount = 50f),
            OrderTest(id = 502, name = "Vitamin D", type = "Blood", laboratory = true, customer_amount = 1200f),
            OrderTest(id = 503, name = "Chest X-Ray", type = "Scan", radiology = true, customer_amount = 600f))
        // The second medicine has a 10 percent discount on its price of 90.
        backend.orders.medicines[clinic.id] = mutableListOf(
            OrderMedicine(id = 701, bill_item_id = 701, name = "Paracetamol Syrup", mrp = 60f, sell_price = 55f, available_quantity = 20.0),
            OrderMedicine(id = 702, bill_item_id = 702, name = "Zinc Drops", mrp = 90f, sell_price = 90f, available_quantity = 5.0,
                customer_discount = 10f, is_percentage = true))
        // The saved address that the order previews fill in.
        backend.family.addresses[parent.id] = ParentAddress("14 Model Colony", city = "Pune", postal_code = "411016")
        main = signIn(mobile)
    }

    /**
     * Takes a fresh id from the backend and adds the partner to the stub's list. Its desk name is
     * the name plus " desk", its phone ends in the pincode's last five digits, and the value after
     * cashback is always 1f.
     */
    private fun partner(name: String, type: String, pincode: String, lat: Double, lng: Double, discount: Float, cashback: Float,
                        internal: Boolean = false) = PartnerData.Partner(backend.newId().toInt(), name, type, "$name desk",
        "98220" + pincode.takeLast(5), "1 Main Road", "Shivajinagar", "Pune", pincode, lat, lng, discount, cashback, 1f, internal)
        .also { backend.partners.partners.add(it) }

    private fun text(id: Int): String = app.view<TextView>(id).text.toString()

    /**
     * One digit goes into each of the four boxes; a code shorter than four characters makes
     * substring throw.
     */
    private fun typeOtp(otp: String) = listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
        .forEachIndexed { i, id -> app.view<EditText>(id).setText(otp.substring(i, i + 1)) }

    /** Taps [id], and the parent leaves the app (the screen stops) while what the tap sent is under way. */
    private fun leaveAfterTapping(id: Int) {
        // Clicks the view directly and stops the current screen before settling, so the reply to
        // the tap reaches a stopped screen.
        app.view<View>(id).performClick()
        Instrumentation().callActivityOnStop(app.current)
        app.settle()
    }

    /** Taps the view [inRow] of row [position] of a list, laid out whole. */
    private fun tapIn(list: Int, position: Int, inRow: Int) {
        val view = app.view<RecyclerView>(list)
        // Exact width but unbounded height, so every row is laid out and
        // findViewHolderForAdapterPosition finds any position.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(inRow).performClick()
        app.settle()
    }

    /** The screen [activity] asked to start, started. */
    private fun nextFrom(activity: Activity): Activity {
        // Reads the next intent from the given activity's own shadow, loads the class it names and
        // starts it with that intent.
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return app.start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The text of view [textId] in each row of a list, as its adapter binds them. */
    private fun names(list: Int, textId: Int = R.id.textViewTestName): List<String> {
        val view = app.view<RecyclerView>(list)
        @Suppress("UNCHECKED_CAST")
        val adapter = view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a fresh holder for each position, so rows are read whether or not they
        // are laid out on screen.
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(textId).text.toString()
        }
    }

    @Test
    fun partnersNearTheParentThenOffersAndAnOnlineBillPaidForCashback() {
        main.openPayBillsActivity()
        assertTrue(app.next() is PayBillActivity)
        app.click(R.id.cardViewPharmacy)
        val partners = app.next() as PartnersActivity
        assertEquals("411004", text(R.id.tvLocality)) // the pincode of the family doctor's clinic
        // Only the pharmacies at that pincode are listed; the labs and the pharmacy elsewhere are
        // left out.
        assertEquals(listOf("Wellness Pharmacy", "CarePlus Medicos"), names(R.id.recyclerView, R.id.tv_name))

        app.click(R.id.tvSearch)
        assertTrue(app.next() is SearchLocationActivity)
        // A four-digit pincode is refused with a toast, and the search screen stays open.
        app.type(R.id.etPinCode, "4000")
        app.click(R.id.buttonCheck)
        assertEquals("Error valid zip code", app.latestToast())
        assertTrue(!app.current!!.isFinishing)
        // A full pincode closes the search, and the list shows only the pharmacy there.
        app.type(R.id.etPinCode, "400001")
        app.click(R.id.buttonCheck)
        app.returnTo(partners)
        assertEquals("400001", text(R.id.tvLocality))
        assertEquals(listOf("Harbour Chemists"), names(R.id.recyclerView, R.id.tv_name))

        // The device's place, handed in as Play services' fused location provider and the geocoder give it
        app.click(R.id.tvSearch)
        val search = app.next() as SearchLocationActivity
        // Permission and GPS provider are set so the screen finds both enabled when it checks
        // them.
        shadowOf(search.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(search.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val here = Location("fused").apply { latitude = 18.5314; longitude = 73.8446 }
        // Replaces the screen's private location client with a proxy of the Play services
        // interface. getLastLocation returns a finished task holding the fixed location, and any
        // other call throws, failing the test.
        SearchLocationActivity::class.java.getDeclaredField("mFusedLocationClient").apply { isAccessible = true }.set(search,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name == "getLastLocation") Tasks.forResult(here) else throw UnsupportedOperationException(method.name)
            })
        // The location passes through the shadow geocoder, and its feature name becomes the
        // locality shown.
        app.click(R.id.tvLocation)
        app.returnTo(partners)
        assertEquals("Model Colony", text(R.id.tvLocality))
        assertEquals(listOf("Wellness Pharmacy", "CarePlus Medicos"), names(R.id.recyclerView, R.id.tv_name))

        app.tapRow(R.id.recyclerView, 0)
        val details = app.next() as PartnersDetailsActivity
        assertEquals("Wellness Pharmacy", text(R.id.toolbarTitle))
        // The 10 percent discount takes the 500 typed below to 450.00.
        assertEquals("10% OFF", text(R.id.tvDiscountOffer))
        app.type(R.id.editTextPayment, "500")
        assertEquals("₹ 450.00", text(R.id.tvTotalAmount))
        app.click(R.id.buttonPay)
        // Without a payment id the payment step fails, and the cashback stays at 120.
        app.razorpay()
        assertTrue(app.screen(), app.screen().contains("Payment failed"))
        assertEquals(120f, parent.cashback)

        // Closes the failure dialog, if one is showing, before paying again.
        app.latestDialog()?.dismiss()
        app.click(R.id.buttonPay)
        // With a payment id the order records it and a payable amount of 450.
        app.razorpay("pay_Wellness500")
        val order = backend.partners.orders.last()
        assertEquals("pay_Wellness500", order.paymentId)
        assertEquals(450f, order.payable)
        // The result screen is started by the details screen, so it is read from that screen's
        // shadow.
        assertTrue(nextFrom(details) is PaymentResultActivity)
        assertTrue(app.screen(), app.screen().contains("₹ 25.00"))
        // The wallet rises by the 25 shown, from 120 to 145.
        assertEquals(145f, parent.cashback)
    }

    /** From the main screen, a cash bill of [amount] at the lab near the parent, up to its OTP screen. */
    private fun payCashAtTheLab(main: MainActivity, amount: String): PayCashOtpVerifyActivity {
        // Shows the pay-bills dialog directly on the main screen, then picks its lab card.
        DialogPayBills.newInstance().show(main.supportFragmentManager, "pay bills")
        app.settle()
        app.latestDialog()!!.findViewById<View>(R.id.cardViewLab).performClick()
        app.settle()
        assertTrue(app.next() is PartnersActivity)
        // Only the lab at the clinic's pincode is listed.
        assertEquals(listOf("Sahyadri Labs"), names(R.id.recyclerView, R.id.tv_name))
        app.tapRow(R.id.recyclerView, 0)
        assertTrue(app.next() is PayBillTypeActivity)
        // The cash option leads to the bill form and then, on paying, to an OTP screen.
        app.click(R.id.cvPayCash)
        app.next() as PartnersDetailsActivity
        app.type(R.id.editTextPayment, amount)
        app.click(R.id.buttonPay)
        return app.next() as PayCashOtpVerifyActivity
    }

    @Test
    fun aCashBillPaidToAPartnerEarnsPointsOnceThePartnersOtpIsEntered() {
        val refused = payCashAtTheLab(main, "400")
        // The OTP screen names the partner's desk.
        assertTrue(text(R.id.textViewDesc), text(R.id.textViewDesc).contains("Sahyadri Labs desk"))
        // The stub issued the code for the id of the latest points transaction.
        val otp = backend.issuedOtp(backend.partners.pointsTxns.last().txnId)!!
        typeOtp(if (otp == "1111") "2222" else "1111")
        app.click(R.id.buttonVerifyOtp)
        // A wrong code shows a failed result, and the points stay at 45.
        assertTrue(nextFrom(refused) is PaymentResultActivity)
        assertTrue(app.screen(), app.screen().contains("Payment failed") && !app.screen().contains("received"))
        assertEquals(45f, parent.points)

        app.current!!.onBackPressed()
        // Back on the main screen, a second cash bill of 1000 goes through with the right code.
        payCashAtTheLab(app.next() as MainActivity, "1000")
        typeOtp(backend.issuedOtp(backend.partners.pointsTxns.last().txnId)!!)
        app.click(R.id.buttonVerifyOtp)
        app.next() as PaymentResultActivity
        assertTrue(app.screen(), app.screen().contains("Payment received") && !app.screen().contains("failed"))
        assertTrue(app.screen(), app.screen().contains("₹ 100.00"))
        // Points rise by the 100 shown, from 45 to 145.
        assertEquals(145f, parent.points)
    }

    /** Today's visit of Ria with a bill of 500, on the dashboard. */
    private fun billedVisit(): StubBackend.Appointment {
        // A visit ten minutes from now, billed 500; restarting the main screen lets the dashboard
        // load it.
        val visit = backend.addAppointment(ria, doctor, Instant.now().plusSeconds(600))
        visit.billAmount = 500f
        app.start(MainActivity::class.java)
        return visit
    }

    /**
     * Opens the patient list for the given type with the first doctor in the static list and picks
     * the first patient. It taps the call-to-action once to go on, types the amount and taps it
     * again, then returns the redeem screen.
     */
    private fun redeem(type: String, amountField: Int, amount: String): Activity {
        (app.current as MainActivity).openPatientListActivity(type, BaseFragment.doctorList[0])
        app.next() as SelectPatientListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        val screen = app.next()!!
        app.click(R.id.btnCTA)
        app.type(amountField, amount)
        app.click(R.id.btnCTA)
        return screen
    }

    @Test
    fun cashbackAndPointsRedeemedAgainstAVisitLeaveTheDashboardBalance() {
        val visit = billedVisit()
        assertTrue(redeem("patient_cashback", R.id.etCashback, "100") is RedeemCashbackActivity)
        assertEquals("500", text(R.id.tvTotalAmount))
        // The code the stub issued for the latest redemption.
        typeOtp(backend.issuedOtp(backend.partners.redemptions.last().txnId)!!)
        // The parent leaves while the redemption is sent; the success message is still shown
        // afterwards.
        leaveAfterTapping(R.id.btnCTA)
        assertEquals("The amount has been successfully redeemed", text(R.id.tvRedeemMessage))
        assertEquals(100f, visit.cashback)
        // The child's single invoice is marked paid.
        assertEquals("paid", backend.records.invoicesOf(ria).single().billingStatus)
        app.click(R.id.btnCTA)
        app.next() as MainActivity
        // The dashboard balance is 120 less the 100 redeemed.
        assertEquals("₹ 20", text(R.id.tvCashback))

        assertTrue(redeem("credit_points", R.id.etCreditPoints, "30") is RedeemCreditPointActivity)
        typeOtp(backend.issuedOtp(backend.partners.redemptions.last().txnId)!!)
        leaveAfterTapping(R.id.btnCTA)
        // 30 of the 45 points are redeemed, so the visit has received 100 + 30 = 130, and the
        // dashboard shows 15 points left.
        assertEquals(30f, visit.points)
        assertEquals(130f, visit.billReceived)
        app.click(R.id.btnCTA)
        app.next() as MainActivity
        assertEquals("₹ 15", text(R.id.tvCashbackPoint))
    }

    @Test
    fun redeemingMoreThanTheBalanceIsRefusedByTheBackend() {
        billedVisit()
        // 600 is more than both the 120 balance and the 500 bill, and the screen refuses it with a
        // toast.
        redeem("patient_cashback", R.id.etCashback, "600")
        assertEquals(app.current!!.getString(R.string.enter_valid_redeem_amount), app.latestToast())
        // Lowers the balance only in the stub; the screen still holds 120, so 100 passes its check
        // and reaches the backend, which refuses it.
        parent.cashback = 50f // spent elsewhere since the dashboard showed 120
        app.type(R.id.etCashback, "100")
        app.click(R.id.btnCTA)
        assertTrue(app.screen(), app.screen().contains("You don't have enough cashback"))
        assertEquals(50f, parent.cashback)
        // Neither the balance nor the list of redemptions changes.
        assertTrue(backend.partners.redemptions.isEmpty())
    }

    @Test
    fun labTestsOrderedAndPaidAndBookedWithLiveHealth() {
        main.openPatientListActivity("ORDER_LAB_TEST", BaseFragment.doctorList[0])
        app.next() as SelectPatientListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        app.next() as OrderLabTestActivity
        assertEquals(listOf("Complete Blood Count", "Vitamin D", "Chest X-Ray"), names(R.id.recyclerViewList))
        // Adds the first and third tests, so the cart count reads 2.
        tapIn(R.id.recyclerViewList, 0, R.id.buttonAdd)
        tapIn(R.id.recyclerViewList, 2, R.id.buttonAdd)
        assertEquals("2", text(R.id.textViewCount))
        app.click(R.id.rlCart)
        val preview = app.next() as OrderLabTestPreviewActivity
        // (400 - 50) + 600 = 950.
        assertEquals("₹ 950.00", text(R.id.textViewPayableAmount))
        assertTrue(text(R.id.etAddress), text(R.id.etAddress).contains("14 Model Colony"))
        app.click(R.id.imageViewEditAddress)
        app.next() as AddressActivity
        app.type(R.id.editTextArea, "Shivajinagar")
        app.type(R.id.editTextStates, "Maharashtra")
        app.click(R.id.buttonPlaceOrder)
        app.returnTo(preview)
        assertTrue(text(R.id.etAddress), text(R.id.etAddress).contains("Shivajinagar"))
        // A blank address is refused with an error on the field itself.
        app.type(R.id.etAddress, " ")
        app.click(R.id.buttonPlaceOrder)
        assertEquals(app.current!!.getString(R.string.delivery_address_is_required), app.view<EditText>(R.id.etAddress).error)
        app.type(R.id.etAddress, "14 Model Colony, Pune 411016")
        app.click(R.id.buttonPlaceOrder)
        // Without a payment id the order fails and shows the order-failed text.
        app.razorpay()
        assertTrue(app.screen(), app.screen().contains(app.current!!.getString(R.string.order_failed)))
        app.latestDialog()?.dismiss()
        app.click(R.id.buttonPlaceOrder)
        app.razorpay("pay_Lab950")
        assertTrue(app.screen(), app.screen().contains("Your lab test successfully booked for Ria Nair"))
        val booking = backend.orders.orders.single()
        // A single booking is stored, with the total, the payment id and the typed address.
        assertEquals(950f, booking.total)
        assertEquals("pay_Lab950", booking.paymentOrder.paymentId)
        assertEquals("14 Model Colony, Pune 411016", booking.address)

        // LiveHealth: this flavour's list screen asks LiveHealth for nothing; its cart books through LiveHealthApiClient
        backend.orders.liveHealthTests.addAll(listOf(LiveHealthTest(11, "Lipid Profile", "LP01", "-", "-", 700),
            LiveHealthTest(12, "Thyroid Profile", "TP02", "-", "-", 550)))
        // Opening the list screen must send no request at all.
        val requests = backend.requestCount()
        app.start(LiveHealthOrderLabTestActivity::class.java, LiveHealthOrderLabTestActivity.getIntent(main, BaseFragment.childrenList[0], null))
        assertEquals(requests, backend.requestCount())
        app.start(LiveHealthOrderLabTestPreviewActivity::class.java,
            LiveHealthOrderLabTestPreviewActivity.getIntent(main, BaseFragment.childrenList[0], ArrayList(backend.orders.liveHealthTests)))
        // 700 + 550 = 1250.
        assertEquals("₹ 1250.00", text(R.id.textViewPayableAmount))
        app.click(R.id.buttonPlaceOrder)
        assertEquals("Test successfully booked.", app.latestToast())
        val lab = backend.orders.labAppointments.single()
        // Both tests are booked, in cart order, for the first child.
        assertEquals(listOf(11, 12), lab.testIds)
        assertEquals("Ria Nair", lab.patientName)
    }

    @Test
    fun medicinesWithAPrescriptionOrderedPaidAndListedInTheOrderHistory() {
        main.openPatientListActivity("ORDER_MEDICINE", BaseFragment.doctorList[0])
        app.next() as SelectPatientListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        val medicines = app.next() as OrderMedicinesActivity
        assertEquals(listOf("Paracetamol Syrup", "Zinc Drops"), names(R.id.recyclerViewList))
        // a rotation with the share dialog open: the framework makes the dialog again from its class
        val shown = Robolectric.buildActivity(OrderMedicinesActivity::class.java, medicines.intent).setup()
        shown.get().findViewById<View>(R.id.btnSharePrescription).performClick()
        app.settle()
        // Saves the first instance's state with the dialog open and builds a new instance from it;
        // the dialog must reappear in the new fragment manager.
        val rotated = Robolectric.buildActivity(OrderMedicinesActivity::class.java, medicines.intent).setup(Bundle().also { shown.saveInstanceState(it) })
        assertTrue(rotated.get().supportFragmentManager.fragments.any { it is DialogSharePrescription })

        // Grants both the newer and the older image-read permission.
        shadowOf(medicines.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        app.click(R.id.btnSharePrescription)
        app.latestDialog()!!.findViewById<View>(R.id.tvUploadPrescription).performClick()
        app.settle()
        val photo = ByteArray(2500) { (it * 17 % 253).toByte() }
        app.pickFile("ria-prescription.jpg", photo)
        // Waits until the stub holds a record for the child.
        app.settleUntil { backend.records.recordsOf(ria).isNotEmpty() }
        val prescription = backend.records.recordsOf(ria).single()
        assertEquals(clinic.id, prescription.clinicId)
        // The record is named after the picked file, without its extension.
        assertEquals("ria-prescription", prescription.name)
        assertArrayEquals(photo, backend.s3.bytesAt(prescription.file))
        // After the upload the screen opens the prescriptions list.
        assertEquals(ViewPrescriptionsActivity::class.java.name, shadowOf(medicines).nextStartedActivity.component!!.className)

        // Adds the first medicine and raises it to 2, then adds the second once.
        tapIn(R.id.recyclerViewList, 0, R.id.buttonAdd)
        tapIn(R.id.recyclerViewList, 0, R.id.imageViewAdd)
        tapIn(R.id.recyclerViewList, 1, R.id.buttonAdd)
        app.click(R.id.rlCart)
        app.next()
        // 2 x 55 + (90 less 10 percent = 81) = 191.
        assertEquals("₹ 191.00", text(R.id.textViewPayableAmount))
        app.click(R.id.buttonPlaceOrder)
        app.razorpay("pay_Med191")
        assertTrue(app.screen(), app.screen().contains("Your medicines are successfully ordered for Ria Nair"))

        app.start(MainActivity::class.java)
        val list = app.current!!.findViewById<RecyclerView>(R.id.list)
        // Row 7 of the main screen's list opens the patient list that leads to the order history;
        // the tall screen keeps that row laid out.
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        app.settle()
        app.next() as SelectPatientListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        app.next() as OrderMedicinesHistoryActivity
        val orders = app.rows(R.id.recyclerViewList)
        assertEquals(1, orders.size)
        // The single order shows the syrup at quantity 2 and the total of 191.
        assertTrue(orders[0], orders[0].contains("Paracetamol Syrup x 2") && orders[0].contains("191"))
    }
}
