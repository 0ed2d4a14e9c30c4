// Stand-in backend (see StubBackend): a doctor's free slots at a clinic, booking, verifying and rescheduling
// appointments, paid consultations, and the Razorpay orders they and a child's lab tests and medicines are paid through.
// Razorpay's payment service can't be had: the backend takes the payment id the app reports for one of its orders (the
// checkout's result reaches the app, not the backend).
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.AppointmentPaidRequest
import com.soldarel.connect.model.appointment.AppointmentTimeSlotResponse
import com.soldarel.connect.model.appointment.CreateAppointment
import com.soldarel.connect.model.appointment.CreateAppointmentRequest
import com.soldarel.connect.model.appointment.CreateAppointmentResponse
import com.soldarel.connect.model.appointment.DoctorCurrentStatus
import com.soldarel.connect.model.appointment.MorningEveningSlots
import com.soldarel.connect.model.appointment.OnlineAppointmentSlots
import com.soldarel.connect.model.appointment.OrderAppointment
import com.soldarel.connect.model.appointment.ParentBuyConsultationRequest
import com.soldarel.connect.model.appointment.PaymentRequest
import com.soldarel.connect.model.appointment.Slot
import com.soldarel.connect.model.appointment.TeleVideoAppointment
import com.soldarel.connect.model.appointment.TeleVideoAppointmentRequest
import com.soldarel.connect.model.appointment.UpdateAppointmentRequest
import com.soldarel.connect.model.medicine.CreateRazorPayOrder
import com.soldarel.connect.stub.StubBackend.Account
import com.soldarel.connect.stub.StubBackend.Appointment
import com.soldarel.connect.stub.StubBackend.Child
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/** Razorpay orders the backend made (for an appointment, or for a child's lab tests or medicines). */
class Payments {

    /** An order of [amount] rupees for [child]; [paymentId] is set once the app reports the payment made for it. */
    class Order(val id: String, val amount: Float, val appointment: Appointment?, val child: Child? = appointment?.child) {
        var paymentId: String? = null
    }

    val orders = ArrayList<Order>()

    fun of(appointment: Appointment): Order? = orders.lastOrNull { it.appointment == appointment }
}

object AppointmentRoutes {

    /** A request the backend refuses: [code] and the message the app shows. */
    private class Refused(val code: Int, message: String) : Exception(message)

    private class Booking(val child: Child, val practice: Practices.Practice, val start: Instant, val end: Instant,
                          val schedule: String)

    fun register(backend: StubBackend) = with(backend) {

        route("GET", "doctors/{doctor_id}/clinics/{clinic_id}/time_slots") { call ->
            val practice = practices.at(call.params["doctor_id"], call.params["clinic_id"])
                ?: return@route error(404, "The doctor does not consult at this clinic")
            val day = DoctorRoutes.localDay(call.query("date")) ?: return@route error(422, "A valid date is required")
            val schedule = call.query("schedule").orEmpty()
            val online = if (practice.videoFee > 0) OnlineAppointmentSlots(
                MorningEveningSlots(slots(practice, day, "Morning")), MorningEveningSlots(slots(practice, day, "Evening"))
            ) else OnlineAppointmentSlots()
            ok(AppointmentTimeSlotResponse(
                com.soldarel.connect.model.appointment.AppointmentClinic(status(this, practice, day), ""),
                MorningEveningSlots(if (schedule.isEmpty()) emptyList() else slots(practice, day, schedule)), online))
        }

        route("POST", "appointments/verify_slot") { call ->
            refusing {
                val appointment = call.body(CreateAppointmentRequest::class.java).appointment ?: throw Refused(422, "Appointment details are required")
                book(call.session!!.account, appointment.child_id, appointment.doctor_id, appointment.clinic_id,
                    appointment.appointment_date, appointment.start_time, appointment.end_time, appointment.schedule)
                ok(CommonResponse<Any>(null, "The slot is available"))
            }
        }

        route("POST", "appointments") { call ->
            refusing {
                val appointment = call.body(CreateAppointmentRequest::class.java).appointment ?: throw Refused(422, "Appointment details are required")
                val booking = book(call.session!!.account, appointment.child_id, appointment.doctor_id, appointment.clinic_id,
                    appointment.appointment_date, appointment.start_time, appointment.end_time, appointment.schedule)
                val booked = addAppointment(booking.child, booking.practice.doctor, booking.start, booking.practice.slotMinutes,
                    appointment.purpose_of_visit.takeUnless { it.isNullOrBlank() } ?: "Consultation", booking.practice.clinic, booking.schedule)
                ok(created("Appointment created successfully", booked))
            }
        }

        // Rescheduling: the appointment moves to another free slot of the same doctor and clinic.
        route("PUT", "appointments/{appointment_id}") { call ->
            refusing {
                val account = call.session!!.account
                val appointment = appointments.firstOrNull { it.id == call.params["appointment_id"] && it.account == account }
                    ?: throw Refused(404, "Appointment not found")
                if (appointment.status != "scheduled") throw Refused(422, "This appointment is ${appointment.status}")
                val slot = call.body(UpdateAppointmentRequest::class.java).appointment ?: throw Refused(422, "A time slot is required")
                val booking = book(account, appointment.child.id, appointment.doctor.id, appointment.clinic.id, null,
                    slot.start_time, slot.end_time, slot.schedule, except = appointment)
                appointment.start = booking.start
                appointment.end = booking.end
                appointment.schedule = booking.schedule
                addActivity(account, "Appointment Updated", "Appointment for ${appointment.child.name} with Dr. " +
                        "${appointment.doctor.name} moved to ${shown(appointment.start)}", child = appointment.child,
                    doctor = appointment.doctor, appointment = appointment)
                ok(CommonResponse<Any>(null, "Appointment updated successfully"))
            }
        }

        // ---- Paid consultations ----

        route("POST", "appointments/consultation_availability") { call ->
            refusing {
                val request = call.body(TeleVideoAppointmentRequest::class.java)
                val booking = paidBooking(call.session!!.account, request.appointment)
                fee(booking.practice, request.appointment?.purpose_of_visit)
                ok(CommonResponse<Any>(null, "The consultation is available"))
            }
        }

        route("POST", "appointments/before_payment") { call ->
            refusing {
                val request = call.body(TeleVideoAppointmentRequest::class.java)
                ordered(call.session!!.account, request.appointment, request.amount)
            }
        }

        route("POST", "appointments/buy_consultation") { call ->
            refusing {
                val request = call.body(ParentBuyConsultationRequest::class.java)
                ordered(call.session!!.account, request.appointment, request.amount)
            }
        }

        route("PUT", "appointments/{appointment_id}/payment") { call ->
            refusing {
                val payment = call.body(PaymentRequest::class.java).payment ?: throw Refused(422, "Payment details are required")
                paid(call, payment.order_id, payment.id, payment.amount)
            }
        }

        route("PUT", "appointments/{appointment_id}/paid") { call ->
            refusing {
                val payment = call.body(AppointmentPaidRequest::class.java).payment ?: throw Refused(422, "Payment details are required")
                paid(call, payment.order_id, payment.id, payment.amount)
            }
        }

        route("POST", "payments/razorpay_orders") { call ->
            refusing {
                val request = call.body(CreateRazorPayOrder::class.java)
                val child = call.session!!.account.children.firstOrNull { it.id == request.appointment.child_id.toString() }
                    ?: throw Refused(404, "Patient not found")
                if (request.amount <= 0f) throw Refused(422, "The amount must be more than zero")
                // The order is only added to this backend's own list and Razorpay never receives
                // it, unlike an order made through Razorpay's Orders API. Its amount also stays in
                // rupees, so 500f goes out as "500" through amount(), while a Razorpay order
                // carries its amount in paise.
                val order = Payments.Order("order_" + newId(), request.amount, null, child).also { payments.orders.add(it) }
                ok(CommonResponse(OrderAppointment(order.id, amount(order.amount), "INR", "created"), "Order created"))
            }
        }
    }

    /** The doctor's availability at the practice's clinic on [day], as the clinic list and the slots carry it. */
    fun status(backend: StubBackend, practice: Practices.Practice, day: LocalDate): DoctorCurrentStatus {
        fun message(schedule: String): String {
            // The app shows the first sentence and the detail on two lines (split at the first ".")
            val name = "Dr ${practice.doctor.name}"
            return if (practice.session(schedule) == null || day.dayOfWeek !in practice.days)
                "Not available in the ${schedule.lowercase()}. $name does not consult in the ${schedule.lowercase()} on ${day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)}s"
            else "Fully booked in the ${schedule.lowercase()}. $name has no free slot left in the ${schedule.lowercase()} on $day"
        }
        fun booked(schedule: String) = backend.appointments.filter {
            it.doctor == practice.doctor && it.clinic == practice.clinic && it.status != "cancelled" &&
                    it.schedule.equals(schedule, true) && it.start.atZone(ZoneId.systemDefault()).toLocalDate() == day
        }
        val morning = backend.slots(practice, day, "Morning").isNotEmpty()
        val evening = backend.slots(practice, day, "Evening").isNotEmpty()
        return DoctorCurrentStatus(
            is_available_in_morning = morning, is_available_in_evening = evening,
            morning_availibility_msg = if (morning) "" else message("Morning"),
            evening_availibility_msg = if (evening) "" else message("Evening"),
            morning_total_appointment = booked("Morning").size,
            morning_completed_appointment = booked("Morning").count { it.status == "complete" },
            evening_total_appointment = booked("Evening").size,
            evening_completed_appointment = booked("Evening").count { it.status == "complete" },
            tele_consultation_fee = practice.teleFee, video_consultation_fee = practice.videoFee,
            minimum_amt_to_pay_before_appt = practice.advance, pay_now = practice.payNow, pay_at_clinic = practice.payAtClinic
        )
    }

    /** The free slots of a session on [day]: not started yet and not overlapping another appointment of the doctor. */
    private fun StubBackend.slots(practice: Practices.Practice, day: LocalDate, schedule: String, except: Appointment? = null): List<Slot> {
        val session = practice.session(schedule) ?: return emptyList()
        if (day.dayOfWeek !in practice.days) return emptyList()
        val now = Instant.now()
        val slots = ArrayList<Slot>()
        var start = DoctorRoutes.at(day, session.start)
        val close = DoctorRoutes.at(day, session.end)
        while (!start.plusSeconds(practice.slotMinutes * 60).isAfter(close)) {
            val end = start.plusSeconds(practice.slotMinutes * 60)
            if (!start.isBefore(now) && taken(practice, start, end, except) == null)
                slots.add(Slot(true, serverTime(end), schedule.replaceFirstChar { it.uppercase() }, serverTime(start)))
            start = end
        }
        return slots
    }

    private fun StubBackend.taken(practice: Practices.Practice, start: Instant, end: Instant, except: Appointment?): Appointment? =
        appointments.firstOrNull {
            it !== except && it.doctor == practice.doctor && it.status != "cancelled" && it.start.isBefore(end) && start.isBefore(it.end)
        }

    private fun instant(time: String?): Instant? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(time ?: "").toInstant()
    } catch (e: Exception) {
        null
    }

    /** Checks a booking of a slot for one of the account's children; refuses a slot that isn't free. */
    private fun StubBackend.book(account: Account, childId: String?, doctorId: String?, clinicId: String?, date: String?,
                                 startTime: String?, endTime: String?, schedule: String?, except: Appointment? = null): Booking {
        val child = account.children.firstOrNull { it.id == childId } ?: throw Refused(404, "Patient not found")
        val practice = practices.at(doctorId, clinicId) ?: throw Refused(404, "The doctor does not consult at this clinic")
        val start = instant(startTime) ?: throw Refused(422, "Select a time slot")
        val end = instant(endTime) ?: throw Refused(422, "Select a time slot")
        val day = start.atZone(ZoneId.systemDefault()).toLocalDate()
        if (date != null && DoctorRoutes.localDay(date) != day) throw Refused(422, "The slot is not on the appointment's day")
        val session = schedule.orEmpty()
        taken(practice, start, end, except)?.let { throw Refused(422, "This slot is already booked. Please choose another slot.") }
        if (slots(practice, day, session, except).none { instant(it.start_time) == start && instant(it.end_time) == end })
            throw Refused(422, "This slot is not available. Please choose another slot.")
        return Booking(child, practice, start, end, session.replaceFirstChar { it.uppercase() })
    }

    /** A paid consultation's booking: its slot if it has one, else the rest of the day from now (or from the day's start). */
    private fun StubBackend.paidBooking(account: Account, appointment: TeleVideoAppointment?): Booking {
        appointment ?: throw Refused(422, "Appointment details are required")
        if (!appointment.start_time.isNullOrEmpty())
            return book(account, appointment.child_id, appointment.doctor_id, appointment.clinic_id,
                appointment.appointment_date, appointment.start_time, appointment.end_time, appointment.schedule)
        val child = account.children.firstOrNull { it.id == appointment.child_id } ?: throw Refused(404, "Patient not found")
        val practice = practices.at(appointment.doctor_id, appointment.clinic_id)
            ?: throw Refused(404, "The doctor does not consult at this clinic")
        val day = DoctorRoutes.localDay(appointment.appointment_date) ?: throw Refused(422, "A valid date is required")
        if (day.isBefore(LocalDate.now())) throw Refused(422, "Choose today or a later day")
        val start = if (day == LocalDate.now()) Instant.now() else day.atStartOfDay(ZoneId.systemDefault()).toInstant()
        return Booking(child, practice, start, start.plusSeconds(practice.slotMinutes * 60), "")
    }

    /** What the doctor takes for [purpose] at the practice; refuses a consultation the doctor doesn't offer. */
    private fun fee(practice: Practices.Practice, purpose: String?): Float {
        val fee = when (purpose) {
            "Video-consultation" -> practice.videoFee.toFloat()
            "Tele-consultation" -> practice.teleFee.toFloat()
            else -> practice.advance
        }
        if (fee <= 0f) throw Refused(422, "Dr. ${practice.doctor.name} does not offer ${purpose ?: "this"} at ${practice.clinic.name}")
        return fee
    }

    /** Books a paid consultation, pending until paid, with its Razorpay order. */
    private fun StubBackend.ordered(account: Account, appointment: TeleVideoAppointment?, amount: String?): MockResponse {
        val booking = paidBooking(account, appointment)
        val fee = fee(booking.practice, appointment?.purpose_of_visit)
        if (amount?.toFloatOrNull() != fee) throw Refused(422, "The amount does not match the fee of INR ${amount(fee)}")
        val pending = Appointment(newId(), account, booking.child, booking.practice.doctor, booking.practice.clinic,
            booking.start, booking.end, booking.schedule, appointment?.purpose_of_visit ?: "", status = "pending")
        appointments.add(pending)
        val order = Payments.Order("order_" + newId(), fee, pending).also { payments.orders.add(it) }
        return ok(created("Complete the payment to confirm the appointment", pending)
            .copy(order = OrderAppointment(order.id, amount(fee), "INR", "created")))
    }

    /** The app reports the payment of an appointment's order: the appointment is confirmed and joins the feed. */
    private fun StubBackend.paid(call: StubBackend.Call, orderId: String?, paymentId: String?, amount: String?): MockResponse {
        val account = call.session!!.account
        val appointment = appointments.firstOrNull { it.id == call.params["appointment_id"] && it.account == account }
            ?: throw Refused(404, "Appointment not found")
        val order = payments.orders.firstOrNull { it.id == orderId && it.appointment == appointment }
            ?: throw Refused(422, "No such order for this appointment")
        if (order.paymentId != null) throw Refused(422, "This appointment is already paid")
        if (paymentId.isNullOrBlank()) throw Refused(422, "The payment id is missing")
        if (amount?.toFloatOrNull() != order.amount) throw Refused(422, "The amount paid does not match the order")
        order.paymentId = paymentId
        appointment.status = "scheduled"
        addActivity(account, "Appointment Created",
            "Appointment for ${appointment.child.name} with Dr. ${appointment.doctor.name} on ${shown(appointment.start)}",
            child = appointment.child, doctor = appointment.doctor, appointment = appointment)
        return ok(CommonResponse<Any>(null, "Payment received. The appointment is confirmed"))
    }

    private fun created(message: String, appointment: Appointment) = CreateAppointmentResponse(message,
        CreateAppointment(appointment.id.toInt(), appointment.clinic.id.toInt(), appointment.doctor.id.toInt()))

    private fun amount(value: Float): String = if (value % 1f == 0f) value.toLong().toString() else value.toString()

    private fun shown(instant: Instant): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Date.from(instant))

    private fun StubBackend.refusing(handler: () -> MockResponse): MockResponse = try {
        handler()
    } catch (e: Refused) {
        error(e.code, e.message ?: "Refused")
    }
}
