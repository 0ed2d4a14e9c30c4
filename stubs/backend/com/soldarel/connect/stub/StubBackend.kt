// Stand-in for the clinic backend, which can't be had here: a small in-memory server on 127.0.0.1 (random port)
// serving ApiInterface's paths from the data it is given. The app reaches it through its base URL setting.
package com.soldarel.connect.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class StubBackend {

    /** A parent account and what the backend keeps for it. */
    class Account(
        val id: String,
        var mobile: String,
        var name: String,
        var email: String = "",
        var gender: String = "",
        var dob: String = ""
    ) {
        val resourceId: String get() = id
        /** The family members (patients) of this parent, and the activity feed the backend keeps for the parent. */
        val children = ArrayList<Child>()
        val activities = ArrayList<Activity>()
        /** Cashback amount and credit points of the parent's wallet at the clinic app's partners. */
        var cashback = 0f
        var points = 0f
        /** The parent's photo (the uploaded file's URL, or "") and whether the teleconsultation consent was accepted. */
        var profileImage = ""
        var consentFormAgree = false
    }

    /** A clinic (practice location) of the clinic app. */
    class Clinic(val id: String, val name: String, val city: String, val address: String, val postalCode: String,
                 val landline: String, val pharmacyContacts: List<String>)

    /** A doctor of the clinic app; [online] null: the doctor has no online-status feature. */
    class Doctor(val id: String, val name: String, val gender: String, val specialization: String,
                 val qualifications: List<String>, val clinic: Clinic?, val mobile: String, val email: String,
                 var online: Boolean?) {
        /** Among the clinic app's doctors; a doctor found by search (false) is listed once added to the family. */
        var listed = true
        /** The doctor's last pause of the token queue; an end before the start: paused now (none yet: both the same). */
        var queuePauseStart: Instant = Instant.EPOCH
        var queuePauseEnd: Instant = Instant.EPOCH
    }

    /** A family member (patient) of a parent; [dob] in the server's date-time form; [doctors] assigned to the child. */
    class Child(val id: String, val account: Account, var name: String, var dob: String, var gender: String,
                var relation: String, var mobile: String, val registeredOn: Instant) {
        val doctors = ArrayList<Doctor>()
        /** The child's photo: the URL of the uploaded file, or "". */
        var profileImage = ""
    }

    /** An appointment booked for a child; [status] "scheduled", "cancelled" or "complete"; [ongoing]: in the doctor's room now;
     *  [videoConsultationLink]: set once the doctor opens a tele- or video consultation (the app then offers the call);
     *  [paymentLink]: set once the doctor asks for the consultation's payment (the app then offers to pay, RecordRoutes). */
    class Appointment(val id: String, val account: Account, val child: Child, val doctor: Doctor, val clinic: Clinic,
                      var start: Instant, var end: Instant, var schedule: String, val purpose: String,
                      var status: String = "scheduled", var ongoing: Boolean = false, var videoConsultationLink: String = "",
                      var paymentLink: String = "") {
        /** The bill of the visit: amount billed and received, and cashback and points redeemed against it. */
        var billAmount = 0f; var billReceived = 0f; var cashback = 0f; var points = 0f
    }

    /** An entry of a parent's activity feed; [title] is its kind ("Child Added", "Doctor added", "Appointment Created", "Handout", ...). */
    class Activity(val id: String, val account: Account, val title: String, val description: String, val child: Child?,
                   val doctor: Doctor?, val appointment: Appointment?, val handout: Handout?, val file: String, val at: Instant)

    /** A handout: shown before log-in (and on the dashboard) if [preLogin]; among [doctor]'s trending handouts if given. */
    class Handout(val id: String, val name: String, val shortDescription: String, val category: String, val file: String,
                  val banner: String, val type: String, val doctor: Doctor?, val preLogin: Boolean)

    class Service(val id: String, val name: String, val clinic: Clinic?, val description: String, val banner: String,
                  val bookingType: String, val doctors: List<Doctor>, val fee: String)

    class Department(val id: String, val name: String, val clinic: Clinic?, val description: String, val banner: String,
                     val doctors: List<Doctor>, val services: List<Service>)

    /** A signed-in session: the tokens the app sends back as Authorization and X-Api-Key. */
    class Session(val account: Account, val authToken: String, val apiKey: String)

    private val server = MockWebServer()
    private val gson = Gson()
    private val inFlight = AtomicInteger()
    private val routes = ArrayList<Route>()
    private var nextId = 100

    /** The app version the backend announces; a version newer than the app's makes it ask for an update. */
    @Volatile
    var latestVersion = "2.41"

    val accounts = LinkedHashMap<String, Account>()
    private val issuedOtps = HashMap<String, String>()
    private val sessions = HashMap<String, Session>()
    /** Google accounts the backend knows: Google ID token -> e-mail (a token it doesn't know is rejected). */
    private val googleIdTokens = HashMap<String, String>()

    // ---- The clinic app the backend serves, known by its app id and its package name ----
    val appIds = mutableSetOf("soldarelConnect", "com.soldarel.connect")
    /** The app's feature flags: e-commerce (pay bills, cashback) and credit points. */
    var eCommerce = false
    var pointsEnabled = false
    /** Status messages the clinic app shows on the dashboard. */
    val appStatus = ArrayList<String>()
    val clinics = ArrayList<Clinic>()
    val doctors = ArrayList<Doctor>()
    val handouts = ArrayList<Handout>()
    val services = ArrayList<Service>()
    val departments = ArrayList<Department>()
    val appointments = ArrayList<Appointment>()
    /** The S3 stand-in the app uploads pictures and documents to (its storage address setting points here). */
    val s3 = StubS3()
    val handoutShelf = HandoutShelf()
    /** Addresses, patients' UIDs, regions and master data of the family screens (FamilyRoutes). */
    val family = FamilyData()
    /** Doctors' profiles, testimonials and consulting at clinics, purposes of visit (DoctorRoutes). */
    val practices = Practices()
    /** Razorpay orders and their payments (AppointmentRoutes). */
    val payments = Payments()
    /** Each child's records, prescriptions, certificates and invoices. */
    val records = RecordStore()
    /** The children's measurements, growth charts, milestones, vaccines and lab values (HealthRoutes). */
    val health = HealthData(this)
    /** Partners, bill payments, points and redemptions (PartnerRoutes); lab tests, medicines and their orders (OrderRoutes). */
    val partners = PartnerData()
    val orders = OrderData()

    val url: String get() = server.url("/").toString()

    /** Requests the backend had no route for (a path the stand-in doesn't serve). */
    val unrouted: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    init {
        LoginRoutes.register(this)
        DashboardRoutes.register(this)
        HandoutRoutes.register(this)
        FamilyRoutes.register(this)
        DoctorRoutes.register(this)
        AppointmentRoutes.register(this)
        AccountRoutes.register(this)
        RecordRoutes.register(this)
        HealthRoutes.register(this)
        PartnerRoutes.register(this)
        OrderRoutes.register(this)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                inFlight.incrementAndGet()
                try {
                    return handle(request)
                } finally {
                    inFlight.decrementAndGet()
                }
            }
        }
    }

    fun start(): StubBackend {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        s3.start()
        return this
    }

    fun shutdown() {
        server.shutdown()
        s3.shutdown()
    }

    fun inFlight(): Int = inFlight.get()

    /** The next request the app made, in order. */
    fun takeRequest(): RecordedRequest = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)
        ?: throw AssertionError("The app made no request")

    fun requestCount(): Int = server.requestCount

    // ---- Data the backend is given and keeps ----

    fun addAccount(mobile: String, name: String, email: String = "", gender: String = "", dob: String = ""): Account {
        val account = Account(newId(), mobile, name, email, gender, dob)
        accounts[mobile] = account
        return account
    }

    fun accountByEmail(email: String?): Account? = accounts.values.firstOrNull { it.email.equals(email, true) }

    fun newId(): String = (nextId++).toString()

    fun issueOtp(mobile: String): String {
        val otp = Random.nextInt(1000, 10000).toString()
        issuedOtps[mobile] = otp
        return otp
    }

    /** The OTP last issued for a number, as the SMS would carry it. */
    fun issuedOtp(mobile: String): String? = issuedOtps[mobile]

    fun consumeOtp(mobile: String?, otp: String?): Boolean {
        val issued = issuedOtps[mobile ?: return false] ?: return false
        if (issued != otp) return false
        issuedOtps.remove(mobile)
        return true
    }

    fun registerGoogleAccount(idToken: String, email: String) {
        googleIdTokens[idToken] = email
    }

    fun verifiedGoogleEmail(idToken: String?): String? = googleIdTokens[idToken]

    fun openSession(account: Account): Session {
        val session = Session(account, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        sessions[session.authToken] = session
        return session
    }

    fun closeSession(session: Session) {
        sessions.remove(session.authToken)
    }

    fun sessionCount(): Int = sessions.size

    /** Forgets every session, as a backend does when tokens are revoked. */
    fun closeAllSessions() = sessions.clear()

    /** The server's date-time form, e.g. 2024-05-01T10:30:00.000+0530. */
    fun serverTime(instant: Instant): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date.from(instant))

    @Synchronized
    fun addClinic(name: String, city: String = "", address: String = "", postalCode: String = "", landline: String = "",
                  pharmacyContacts: List<String> = emptyList()): Clinic =
        Clinic(newId(), name, city, address, postalCode, landline, pharmacyContacts).also { clinics.add(it) }

    @Synchronized
    fun addDoctor(name: String, gender: String = "male", specialization: String = "", qualifications: List<String> = emptyList(),
                  clinic: Clinic? = clinics.firstOrNull(), mobile: String = "", email: String = "", online: Boolean? = null): Doctor =
        Doctor(newId(), name, gender, specialization, qualifications, clinic, mobile, email, online).also { doctors.add(it) }

    /** Adds a family member ([dob] as yyyy-MM-dd or in the server's form) with its doctors; the feed gets "Child Added" and "Doctor added". */
    @Synchronized
    fun addChild(account: Account, name: String, dob: String, gender: String, relation: String = "", mobile: String = "",
                 doctors: List<Doctor> = emptyList()): Child {
        val serverDob = if (dob.length == 10) serverTime(LocalDate.parse(dob).atStartOfDay(ZoneId.systemDefault()).toInstant()) else dob
        val child = Child(newId(), account, name, serverDob, gender, relation, mobile, Instant.now())
        account.children.add(child)
        addActivity(account, "Child Added", "$name has been added to your family", child = child)
        doctors.forEach { assignDoctor(child, it) }
        return child
    }

    @Synchronized
    fun assignDoctor(child: Child, doctor: Doctor) {
        if (child.doctors.contains(doctor)) return
        child.doctors.add(doctor)
        addActivity(child.account, "Doctor added", "Dr. ${doctor.name} has been added as ${child.name}'s doctor",
            child = child, doctor = doctor)
    }

    /** Books an appointment for one of the account's children; the feed gets "Appointment Created". */
    @Synchronized
    fun addAppointment(child: Child, doctor: Doctor, start: Instant, minutes: Long = 15, purpose: String = "Walk In",
                       clinic: Clinic = doctor.clinic ?: error("Dr. ${doctor.name} has no clinic"), schedule: String = "morning"): Appointment {
        val appointment = Appointment(newId(), child.account, child, doctor, clinic, start, start.plusSeconds(minutes * 60),
            schedule, purpose)
        appointments.add(appointment)
        addActivity(child.account, "Appointment Created",
            "Appointment for ${child.name} with Dr. ${doctor.name} on ${SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(Date.from(start))}",
            child = child, doctor = doctor, appointment = appointment)
        return appointment
    }

    /** Adds an entry to a parent's feed, e.g. "Appointment Prescription" / "Appointment Invoice" with a [file], "Handout", or any notification. */
    @Synchronized
    fun addActivity(account: Account, title: String, description: String, child: Child? = null, doctor: Doctor? = null,
                    appointment: Appointment? = null, handout: Handout? = null, file: String = "", at: Instant = Instant.now()): Activity =
        Activity(newId(), account, title, description, child, doctor, appointment, handout, file, at).also { account.activities.add(it) }

    @Synchronized
    fun addHandout(name: String, shortDescription: String = "", category: String = "", file: String = "", banner: String = "",
                   type: String = "PDF", doctor: Doctor? = null, preLogin: Boolean = doctor == null): Handout =
        Handout(newId(), name, shortDescription, category, file, banner, type, doctor, preLogin).also { handouts.add(it) }

    @Synchronized
    fun addService(name: String, clinic: Clinic? = clinics.firstOrNull(), description: String = "", doctors: List<Doctor> = emptyList(),
                   fee: String = "", bookingType: String = "appointment", banner: String = ""): Service =
        Service(newId(), name, clinic, description, banner, bookingType, doctors, fee).also { services.add(it) }

    @Synchronized
    fun addDepartment(name: String, clinic: Clinic? = clinics.firstOrNull(), description: String = "",
                      doctors: List<Doctor> = emptyList(), services: List<Service> = emptyList(), banner: String = ""): Department =
        Department(newId(), name, clinic, description, banner, doctors, services).also { departments.add(it) }

    fun setWallet(account: Account, cashback: Float, points: Float) {
        account.cashback = cashback
        account.points = points
    }

    // ---- Routing ----

    class Call(val request: RecordedRequest, val params: Map<String, String>, val session: Session?, private val gson: Gson) {
        val body: String = request.body.readUtf8()
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun <T> body(type: Class<T>): T = gson.fromJson(body, type)
        fun json(): JsonObject = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
        /** The signed-in account, if the path's user_id is its own. */
        fun ownAccount(): Account? = session!!.account.takeIf { it.id == params["user_id"] }
        /** The path's child_id among the children of [ownAccount]. */
        fun ownChild(): Child? = ownAccount()?.children?.firstOrNull { it.id == params["child_id"] }
    }

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val open: Boolean,
                        val handler: (Call) -> MockResponse)

    /** Registers a handler for METHOD path; {name} segments are handed over as params. Closed routes need a session. */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex("^/" + path.replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
        routes.add(Route(method, pattern, names, open, handler))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(400, "Bad request")
        val session = sessions[request.getHeader("Authorization")]?.takeIf { it.apiKey == request.getHeader("X-Api-Key") }
        for (route in synchronized(routes) { routes.toList() }) {
            if (route.method != request.method) continue
            val match = route.pattern.find(path) ?: continue
            if (!route.open && session == null) return error(401, "Invalid token, please log in again")
            val params = route.names.zip(match.groupValues.drop(1)).toMap()
            return synchronized(this) { route.handler(Call(request, params, session, gson)) }
        }
        unrouted.add("${request.method} $path")
        return error(404, "No route for ${request.method} $path")
    }

    fun ok(body: Any?): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    fun error(code: Int, message: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(mapOf("message" to message, "error" to message)))
}
