// Stand-in backend (see StubBackend): the lab tests and medicines a clinic sells, lab bookings and medicine orders paid
// through a Razorpay order of AppointmentRoutes (the payment service itself isn't rebuilt: a payment id the app hands in
// for a known order is taken as paid) with the parent's delivery address, and the LiveHealth lab service's own paths
// (its test list and lab appointments, opened with its lab token).
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.livehealth.LiveHealthBookTestRequest
import com.soldarel.connect.model.livehealth.LiveHealthBookTestResponse
import com.soldarel.connect.model.livehealth.LiveHealthTest
import com.soldarel.connect.model.livehealth.LiveHealthTestListResponse
import com.soldarel.connect.model.livehealth.ReportDetails
import com.soldarel.connect.model.medicine.OrderHistory
import com.soldarel.connect.model.medicine.OrderHistoryResponse
import com.soldarel.connect.model.medicine.OrderMedicine
import com.soldarel.connect.model.medicine.OrderMedicineRequest
import com.soldarel.connect.model.medicine.OrderMedicineResponse
import com.soldarel.connect.model.test.OrderTest
import com.soldarel.connect.model.test.OrderTestRequest
import com.soldarel.connect.model.test.OrderTestResponse
import com.soldarel.connect.stub.StubBackend.Child
import java.time.Instant

/** What the backend keeps for lab tests and medicines, by clinic, child and order id. */
class OrderData {
    /** A paid lab booking or medicine order: its lines (tests or medicines), total, Razorpay order and delivery address. */
    class Order(val id: Int, val child: Child, val clinicId: String, val kind: String, val lines: List<Any>, val total: Float,
                val paymentOrder: Payments.Order, val address: String, val at: Instant)

    /** A booking with the LiveHealth lab: the patient and test ids. */
    class LabAppointment(val id: Int, val patientName: String, val mobile: String, val testIds: List<Int>, val total: String)

    val labTests = HashMap<String, MutableList<OrderTest>>()
    val medicines = HashMap<String, MutableList<OrderMedicine>>()
    val orders = ArrayList<Order>()
    /** LiveHealth: the token the app must send, its tests and its bookings. */
    var liveHealthToken = "placeholder-lab-token"
    val liveHealthTests = ArrayList<LiveHealthTest>()
    val labAppointments = ArrayList<LabAppointment>()
}

object OrderRoutes {

    fun register(backend: StubBackend) = with(backend) {

        route("GET", "clinics/{clinic_id}/lab_tests") { call ->
            val clinic = clinics.firstOrNull { it.id == call.params["clinic_id"] } ?: return@route error(404, "Clinic not found")
            ok(OrderTestResponse(ArrayList(orders.labTests[clinic.id].orEmpty())))
        }

        route("GET", "clinics/{clinic_id}/medicines") { call ->
            val clinic = clinics.firstOrNull { it.id == call.params["clinic_id"] } ?: return@route error(404, "Clinic not found")
            ok(OrderMedicineResponse(ArrayList(orders.medicines[clinic.id].orEmpty())))
        }

        route("POST", "appointments/lab_tests") { call ->
            val request = call.body(OrderTestRequest::class.java)
            val clinicId = request.appointment?.clinic_id?.toString() ?: ""
            val sold = orders.labTests[clinicId].orEmpty()
            val lines = request.invoice.orEmpty()
            if (lines.isEmpty() || lines.any { line -> sold.none { it.id == line.id } }) return@route error(422, "This lab test is not available")
            // At the clinic's own prices and discounts
            val total = lines.sumOf { line -> sold.first { it.id == line.id }.let { it.customer_amount * line.qty - it.customer_discount }.toDouble() }.toFloat()
            place(call, "lab_tests", request.appointment?.child_id, clinicId, lines, total, request.payment?.order_id,
                request.payment?.id, request.delivery_address, "Your lab test has been booked")
        }

        route("POST", "appointments/medicines") { call ->
            val request = call.body(OrderMedicineRequest::class.java)
            val clinicId = request.appointment?.clinic_id?.toString() ?: ""
            val sold = orders.medicines[clinicId].orEmpty()
            val lines = request.invoice.orEmpty()
            if (lines.isEmpty() || lines.any { line -> sold.none { it.id == line.id } }) return@route error(422, "This medicine is not available")
            if (lines.any { it.qty <= 0 }) return@route error(422, "Quantity must be at least one")
            val total = lines.sumOf { line ->
                sold.first { it.id == line.id }.let {
                    it.sell_price * line.qty - if (it.is_percentage) it.sell_price * line.qty * it.customer_discount / 100 else it.customer_discount
                }.toDouble()
            }.toFloat()
            place(call, "medicines", request.appointment?.child_id, clinicId, lines, total, request.payment?.order_id,
                request.payment?.id, request.delivery_address, "Your medicines have been ordered")
        }

        route("GET", "users/{user_id}/children/{child_id}/medicine_orders") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val child = account.children.firstOrNull { it.id == call.params["child_id"] } ?: return@route error(404, "Patient not found")
            ok(OrderHistoryResponse(ArrayList(orders.orders.filter { it.child == child && it.kind == "medicines" }.sortedByDescending { it.at }.map {
                @Suppress("UNCHECKED_CAST")
                OrderHistory(it.id, child.id.toInt(), it.id, serverTime(it.at), "Online", null, null, null, "paid", "Patient APP",
                    it.total, it.total, 0f, ArrayList(it.lines as List<OrderMedicine>), delivery_address = it.address)
            })))
        }

        // ---- LiveHealth's lab service (its own paths, opened with its lab token) ----

        route("GET", "lab_tests", open = true) { call ->
            if (call.query("token") != orders.liveHealthToken) return@route error(403, "Invalid token")
            ok(LiveHealthTestListResponse(200, ArrayList(orders.liveHealthTests)))
        }

        route("POST", "lab_appointments", open = true) { call ->
            if (call.query("token") != orders.liveHealthToken) return@route error(403, "Invalid token")
            val request = call.body(LiveHealthBookTestRequest::class.java)
            val tests = request.billDetails?.testList.orEmpty()
            if (request.fullName.isNullOrBlank() || request.mobile.isNullOrBlank()) return@route error(422, "Patient name and mobile are required")
            if (tests.isEmpty() || tests.any { t -> orders.liveHealthTests.none { it.testID == t.testID } })
                return@route error(422, "Unknown test")
            val booking = OrderData.LabAppointment(newId().toInt(), request.fullName!!, request.mobile!!, tests.map { it.testID!! },
                request.billDetails?.totalAmount ?: "")
            orders.labAppointments.add(booking)
            ok(LiveHealthBookTestResponse(request.age?.toString(), 200, booking.id, request.gender, "Appointment booked",
                booking.id, booking.id, ArrayList(tests.map { ReportDetails(it.testID, booking.id) })))
        }
    }

    /** Books a paid cart: the Razorpay order must be the child's, for this amount, and paid (a payment id handed in). */
    private fun StubBackend.place(call: StubBackend.Call, kind: String, childId: Int?, clinicId: String, lines: List<Any>,
                                  total: Float, orderId: String?, paymentId: String?, address: String?, message: String) =
        run {
            val child = call.session!!.account.children.firstOrNull { it.id == childId?.toString() }
                ?: return@run error(404, "Patient not found")
            val paymentOrder = payments.orders.firstOrNull { it.id == orderId && it.child == child && it.appointment == null }
                ?: return@run error(422, "Payment order not found")
            if (paymentId.isNullOrEmpty() || paymentOrder.paymentId != null) return@run error(422, "Payment not received")
            if (Math.abs(paymentOrder.amount - total) > 0.01f) return@run error(422, "The amount paid doesn't match the order")
            if (address.isNullOrBlank()) return@run error(422, "Delivery address is required")
            paymentOrder.paymentId = paymentId
            orders.orders.add(OrderData.Order(newId().toInt(), child, clinicId, kind, lines, total, paymentOrder, address, Instant.now()))
            ok(CommonResponse<Any>(null, message))
        }
}
