// Stand-in backend (see StubBackend): the clinic app's partners (pharmacies, labs, clinics) near the parent, their
// offers, bills paid to them online (through Razorpay, which isn't rebuilt: the payment id the app hands in is taken as
// paid) or in cash for credit points, and cashback and points redeemed against a visit's bill, each confirmed by an OTP.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.partners.CreditPointData
import com.soldarel.connect.model.partners.InitiateCashback
import com.soldarel.connect.model.partners.InitiateCashbackData
import com.soldarel.connect.model.partners.InitiateCashbackResponse
import com.soldarel.connect.model.partners.InitiatePoints
import com.soldarel.connect.model.partners.InitiatePointsDetails
import com.soldarel.connect.model.partners.InitiatePointsResponse
import com.soldarel.connect.model.partners.OffersData
import com.soldarel.connect.model.partners.OrdersDetails
import com.soldarel.connect.model.partners.OrdersRequest
import com.soldarel.connect.model.partners.OrdersResponse
import com.soldarel.connect.model.partners.OrdersTransfer
import com.soldarel.connect.model.partners.OrdersTransferRequest
import com.soldarel.connect.model.partners.OrdersTransferResponse
import com.soldarel.connect.model.partners.Partners
import com.soldarel.connect.model.partners.PartnersData
import com.soldarel.connect.model.partners.PartnersRequest
import com.soldarel.connect.model.partners.RedeemCashback
import com.soldarel.connect.model.partners.RedeemCreditPoint
import com.soldarel.connect.model.partners.UpdateAppointmentCashback
import com.soldarel.connect.model.partners.VerifyInitiatePoints
import com.soldarel.connect.model.partners.VerifyInitiatePointsResponse
import com.soldarel.connect.stub.StubBackend.Account
import com.soldarel.connect.stub.StubBackend.Appointment
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** What the backend keeps for partners and the parents' bills with them, by id. */
class PartnerData {
    /** A partner of the clinic app; [type] "pharmacy", "lab", "consultation" or "health_care"; percentages of a bill. */
    class Partner(val id: Int, val name: String, val type: String, val contactPerson: String, val mobile: String,
                  val address: String, val area: String, val city: String, val pincode: String, val lat: Double,
                  val lng: Double, val discount: Float, val cashback: Float, val soldarelShare: Float, val internal: Boolean)

    /** A bill paid to a partner online: the Razorpay order it is paid through and the cashback it earns. */
    class Order(val txnId: String, val account: Account, val partner: Partner, val total: Int, val payable: Float,
                val cashback: Float, val razorpayOrderId: String) {
        var paymentId: String? = null
    }

    /** A bill paid to a partner in cash, for credit points once the partner's OTP confirms it. */
    class PointsTxn(val txnId: String, val account: Account, val partner: Partner, val total: Float, val points: Float) {
        var verified = false
    }

    /** Cashback or points redeemed against a visit's invoice (one of the child's, RecordRoutes'), once the parent's OTP confirms it. */
    class Redemption(val txnId: String, val account: Account, val appointment: Appointment, val invoice: RecordStore.Invoice,
                     val amount: Float, val points: Boolean) {
        var done = false
    }

    val partners = ArrayList<Partner>()
    val orders = ArrayList<Order>()
    val pointsTxns = ArrayList<PointsTxn>()
    val redemptions = ArrayList<Redemption>()
}

object PartnerRoutes {

    /** How far from the parent a partner counts as near, in km. */
    private const val NEAR_KM = 15.0

    fun register(backend: StubBackend) = with(backend) {

        // ---- Partners near the parent, and a partner's offers ----

        route("POST", "partners/search") { call ->
            val request = call.body(PartnersRequest::class.java)
            if (request?.appId !in appIds) return@route error(404, "Clinic app not found")
            val filters = request.filters
            val at = filters?.userLocation?.takeIf { it.lat != null && it.lng != null }
            val near = partners.partners
                .filter { filters?.type.isNullOrEmpty() || it.type == filters?.type }
                .filter { filters?.pincode.isNullOrEmpty() || it.pincode == filters?.pincode }
                .map { it to (at?.let { here -> km(here.lat!!, here.lng!!, it.lat, it.lng) } ?: 0.0) }
                .filter { it.second <= NEAR_KM }
                .sortedBy { it.second }
            ok(PartnersData(near.map { partner(it.first, it.second) }))
        }

        route("POST", "partners/{partner_id}/offers") { call ->
            if (call.query("app_id") !in appIds) return@route error(404, "Clinic app not found")
            val partner = partnerById(call.params["partner_id"]) ?: return@route error(404, "Partner not found")
            ok(OffersData(partner(partner, 0.0)))
        }

        // ---- A bill paid to a partner online: its Razorpay order, then the payment handed over to the partner ----

        route("POST", "partners/orders") { call ->
            val request = call.body(OrdersRequest::class.java)
            if (request.appId !in appIds) return@route error(404, "Clinic app not found")
            val partner = partnerById(request.partnerId?.toString()) ?: return@route error(404, "Partner not found")
            val total = request.totalAmount ?: 0
            if (total <= 0) return@route error(422, "Please enter the bill amount")
            val payable = total - total * partner.discount / 100
            val cashback = total * (partner.cashback - partner.soldarelShare) / 100
            val order = PartnerData.Order("ECOM" + newId(), call.session!!.account, partner, total, payable, cashback,
                "order_" + newId() + java.util.UUID.randomUUID().toString().take(8))
            partners.orders.add(order)
            ok(OrdersResponse(OrdersDetails(order.razorpayOrderId, total * partner.discount / 100, total, cashback, payable,
                order.txnId)))
        }

        route("POST", "partners/orders/transfer") { call ->
            val request = call.body(OrdersTransferRequest::class.java)
            val order = partners.orders.firstOrNull { it.txnId == request.ecommTxnId && it.account == call.session!!.account }
                ?: return@route error(404, "Order not found")
            if (request.paymentId.isNullOrEmpty()) return@route error(422, "Payment not received")
            if (order.paymentId != null) return@route error(422, "This order is paid already")
            order.paymentId = request.paymentId
            order.account.cashback += order.cashback
            ok(OrdersTransferResponse(OrdersTransfer(order.cashback, order.txnId)))
        }

        // ---- A bill paid to a partner in cash: credit points, once the OTP sent to the partner is entered ----

        route("POST", "partners/points") { call ->
            val request = call.body(InitiatePoints::class.java)
            val account = call.session!!.account.takeIf { it.id == request.userId } ?: return@route error(403, "Not allowed")
            if (request.appId !in appIds) return@route error(404, "Clinic app not found")
            val partner = partnerById(request.partnerId?.toString()) ?: return@route error(404, "Partner not found")
            val total = request.totalAmount ?: 0f
            if (total <= 0f) return@route error(422, "Please enter the bill amount")
            val txn = PartnerData.PointsTxn("PTS" + newId(), account, partner, total, total * partner.cashback / 100)
            partners.pointsTxns.add(txn)
            issueOtp(txn.txnId)
            ok(InitiatePointsResponse(InitiatePointsDetails(txn.txnId, null)))
        }

        route("PUT", "partners/points/verify") { call ->
            val request = call.body(InitiatePointsDetails::class.java)
            val txn = partners.pointsTxns.firstOrNull { it.txnId == request.txnId && it.account == call.session!!.account }
                ?: return@route error(404, "Transaction not found")
            if (txn.verified) return@route error(422, "This bill has been verified already")
            if (!consumeOtp(txn.txnId, request.otp)) return@route error(422, "The OTP you entered is incorrect")
            txn.verified = true
            txn.account.points += txn.points
            ok(VerifyInitiatePointsResponse(VerifyInitiatePoints(txn.points, txn.txnId, txn.account.points)))
        }

        // ---- Cashback or points redeemed against a visit's invoice, confirmed by an OTP sent to the parent ----

        route("POST", "partners/redeem") { call ->
            val request = call.body(InitiateCashback::class.java)
            val account = call.session!!.account.takeIf { it.id == request.user_id?.toString() } ?: return@route error(403, "Not allowed")
            if (request.app_id !in appIds) return@route error(404, "Clinic app not found")
            val appointment = appointments.firstOrNull { it.id == request.appointment_id?.toString() && it.account == account }
                ?: return@route error(404, "Appointment not found")
            val invoice = records.invoiceOf(appointment)?.takeIf { it.id == request.invoice_id?.toString() }
                ?: return@route error(404, "Invoice not found")
            val points = request.redeem_amount == null
            val amount = (if (points) request.points_redeemed else request.redeem_amount) ?: 0f
            if (amount <= 0f) return@route error(422, "Enter a valid amount to redeem")
            if (amount > (if (points) account.points else account.cashback))
                return@route error(422, if (points) "You don't have enough credit points" else "You don't have enough cashback")
            if (amount > appointment.billAmount - appointment.billReceived) return@route error(422, "More than the bill to pay")
            val redemption = PartnerData.Redemption((if (points) "RPT" else "RCB") + newId(), account, appointment, invoice, amount, points)
            partners.redemptions.add(redemption)
            issueOtp(redemption.txnId)
            ok(InitiateCashbackResponse(
                if (points) InitiateCashbackData(point_txn_id = redemption.txnId) else InitiateCashbackData(cashback_txn_id = redemption.txnId)))
        }

        route("PUT", "partners/redeem/cashback") { call ->
            val request = call.body(RedeemCashback::class.java)
            val redemption = redeem(call.session!!.account, request.cashback_txn_id, request.otp, points = false)
            if (redemption is String) return@route error(422, redemption)
            ok(CommonResponse<Any>(null, "Cashback redeemed successfully"))
        }

        route("PUT", "partners/redeem/points") { call ->
            val request = call.body(RedeemCreditPoint::class.java)
            val redemption = redeem(call.session!!.account, request.point_txn_id, request.otp, points = true)
            if (redemption is String) return@route error(422, redemption)
            ok(CommonResponse(CreditPointData(request.point_txn_id, "redeemed"), "Credit points redeemed successfully"))
        }

        // ---- The visit's bill: what was redeemed against it (its invoice is RecordRoutes') ----

        route("PUT", "appointments/{appointment_id}/cashback") { call ->
            val appointment = appointments.firstOrNull { it.id == call.params["appointment_id"] && it.account == call.session!!.account }
                ?: return@route error(404, "Appointment not found")
            val sent = call.body(UpdateAppointmentCashback::class.java)?.appointment ?: return@route error(422, "Appointment is required")
            val redeemed = partners.redemptions.filter { it.appointment == appointment && it.done }
            val cashback = redeemed.filter { !it.points }.sumOf { it.amount.toDouble() }.toFloat()
            val points = redeemed.filter { it.points }.sumOf { it.amount.toDouble() }.toFloat()
            if ((sent.cashback ?: 0f) > cashback || (sent.points ?: 0f) > points) return@route error(422, "Not redeemed")
            appointment.cashback = sent.cashback ?: 0f
            appointment.points = sent.points ?: 0f
            appointment.billReceived = sent.bill_amount_received ?: appointment.billReceived
            ok(CommonResponse<Any>(null, "Appointment updated successfully"))
        }
    }

    /** Confirms a redemption with its OTP and takes the amount from the wallet; a String is why it was refused. */
    private fun StubBackend.redeem(account: Account, txnId: String?, otp: String?, points: Boolean): Any {
        val redemption = partners.redemptions.firstOrNull { it.txnId == txnId && it.account == account && it.points == points }
            ?: return "Transaction not found"
        if (redemption.done) return "This amount has been redeemed already"
        if (!consumeOtp(redemption.txnId, otp)) return "The OTP you entered is incorrect"
        val balance = if (points) account.points else account.cashback
        if (redemption.amount > balance) return if (points) "You don't have enough credit points" else "You don't have enough cashback"
        if (points) account.points -= redemption.amount else account.cashback -= redemption.amount
        redemption.done = true
        return redemption
    }

    private fun StubBackend.partnerById(id: String?): PartnerData.Partner? = partners.partners.firstOrNull { it.id.toString() == id }

    private fun partner(p: PartnerData.Partner, distance: Double) = Partners(
        p.id, p.name, p.contactPerson, p.mobile, arrayListOf(p.mobile), arrayListOf(), p.address, p.pincode.toIntOrNull() ?: 0,
        p.area, p.city, "", "India", true, p.internal, p.type, p.soldarelShare, p.discount, p.cashback, "", p.lat, p.lng,
        "", "", Math.round(distance * 10) / 10.0
    )

    /** Great-circle distance in km. */
    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math::toRadians
        val a = sin((r(lat2) - r(lat1)) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin((r(lng2) - r(lng1)) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
