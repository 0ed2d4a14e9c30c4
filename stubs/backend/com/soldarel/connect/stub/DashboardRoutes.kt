// Stand-in backend (see StubBackend): the family, its doctors and the dashboard of a signed-in parent.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.clinic.ClinicsDepartment
import com.soldarel.connect.model.clinic.ClinicsDepartmentResponse
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.model.clinic.ClinicsServicesResponse
import com.soldarel.connect.model.clinic.Departments
import com.soldarel.connect.model.clinic.PersonalClinic
import com.soldarel.connect.model.clinic.ServicesDoctorDetails
import com.soldarel.connect.model.clinic.ServicesDoctors
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.AddPatientResponse
import com.soldarel.connect.model.dashboard.ChildData
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.ChildParent
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboard.ChildrenData
import com.soldarel.connect.model.dashboard.ClinicDoctor
import com.soldarel.connect.model.dashboard.ClinicDoctorResponse
import com.soldarel.connect.model.dashboard.DoctorResource
import com.soldarel.connect.model.dashboard.GetChildrenDetailsResponse
import com.soldarel.connect.model.dashboard.PatientQueue
import com.soldarel.connect.model.dashboard.QueueAppointments
import com.soldarel.connect.model.dashboard.QueueClinicsDoctor
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.dashboardNotifications.AddressAttributes
import com.soldarel.connect.model.dashboardNotifications.AppointmentDashboard
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.model.dashboardNotifications.ChildDashboard
import com.soldarel.connect.model.dashboardNotifications.ClinicDashboard
import com.soldarel.connect.model.dashboardNotifications.Content
import com.soldarel.connect.model.dashboardNotifications.DashboardNotificationResponse
import com.soldarel.connect.model.dashboardNotifications.DoctorDashboard
import com.soldarel.connect.model.feature.FeatureData
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutsResponse
import com.soldarel.connect.model.partners.Cashback
import com.soldarel.connect.model.partners.CashbackData
import com.soldarel.connect.model.partners.Points
import com.soldarel.connect.model.partners.PointsData
import com.soldarel.connect.stub.StubBackend.Account
import com.soldarel.connect.stub.StubBackend.Activity
import com.soldarel.connect.stub.StubBackend.Child
import com.soldarel.connect.stub.StubBackend.Clinic
import com.soldarel.connect.stub.StubBackend.Doctor
import com.soldarel.connect.stub.StubBackend.Handout
import java.time.Instant
import java.time.ZoneId

object DashboardRoutes {

    /** Activities per page of the feed. */
    private const val PAGE_SIZE = 10

    fun register(backend: StubBackend) = with(backend) {

        // ---- The parent's family ----

        route("GET", "users/{user_id}/children") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            ok(GetChildrenDetailsResponse("Children", ChildrenData(ArrayList(account.children.map { children(it) }))))
        }

        route("POST", "users/{user_id}/children") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val child = call.body(AddPatientRequest::class.java)?.child
                ?: return@route error(422, "Patient details are required")
            val name = child.name?.trim()
            if (name.isNullOrEmpty()) return@route error(422, "Name is required")
            val added = addChild(account, name, child.dob ?: "", child.gender ?: "", child.relation ?: "",
                child.child_mobile ?: "")
            added.profileImage = child.profile_image ?: ""
            ok(AddPatientResponse("Patient added successfully", childData(added)))
        }

        // ---- The parent's activity feed, newest first, in pages ----

        route("GET", "users/{user_id}/activities") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val page = call.query("page")?.toIntOrNull() ?: 1
            if (page < 1) return@route error(422, "Invalid page")
            val feed = account.activities
                .filter { !(it.appointment?.status == "cancelled" && (it.title == "Appointment Created" || it.title == "Appointment Updated")) }
                .sortedWith(compareByDescending<Activity> { it.at }.thenByDescending { it.id.toLong() })
            val activities = feed.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { activity(it) }
            ok(DashboardNotificationResponse(activities.toMutableList(), account.children.map { children(it) }.toMutableList()))
        }

        route("DELETE", "users/{user_id}/activities/{activity_id}") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val activity = account.activities.firstOrNull { it.id == call.params["activity_id"] }
                ?: return@route error(404, "Activity not found")
            account.activities.remove(activity)
            ok(CommonResponse<Any>(null, "Activity deleted successfully"))
        }

        route("PUT", "appointments/{appointment_id}/cancel") { call ->
            val account = call.session!!.account
            val appointment = appointments.firstOrNull { it.id == call.params["appointment_id"] && it.account == account }
                ?: return@route error(404, "Appointment not found")
            if (appointment.status != "scheduled") return@route error(422, "This appointment is ${appointment.status}")
            appointment.status = "cancelled"
            addActivity(account, "Appointment Cancelled",
                "Appointment for ${appointment.child.name} with Dr. ${appointment.doctor.name} has been cancelled",
                child = appointment.child, doctor = appointment.doctor, appointment = appointment)
            ok(CommonResponse<Any>(null, "Appointment cancelled successfully"))
        }

        // The clinic's token queue for a doctor on the day (and schedule) of an appointment.
        route("GET", "clinics/{clinic_id}/patient_queue") { call ->
            val clinic = clinics.firstOrNull { it.id == call.params["clinic_id"] } ?: return@route error(404, "Clinic not found")
            val day = call.query("start_time")?.take(10) ?: return@route error(422, "start_time is required")
            val doctorId = call.query("doctor_id")
            val schedule = call.query("schedule")
            val queue = appointments.filter {
                it.clinic == clinic && it.status != "cancelled" && localDay(it.start) == day &&
                        (doctorId == null || it.doctor.id == doctorId) && (schedule.isNullOrEmpty() || it.schedule == schedule)
            }.sortedBy { it.start }
            ok(CommonResponse(PatientQueue(
                ArrayList(queue.mapIndexed { i, it -> QueueAppointments(it.id.toLong(), i + 1, it.ongoing) }),
                doctors.firstOrNull { it.id == doctorId }?.let { QueueClinicsDoctor(serverTime(it.queuePauseStart), serverTime(it.queuePauseEnd)) },
                queue.any { it.ongoing || it.status == "complete" })))
        }

        // ---- The clinic app: doctors, departments, services, features, handouts ----

        route("GET", "clinic_apps/doctors") { call ->
            val ids = call.query("clinic_app_ids").orEmpty().split(",")
            if (ids.none { it in appIds }) return@route error(404, "Clinic app not found")
            val personal = clinics.firstOrNull()
            val family = call.session!!.account.children.flatMap { it.doctors }
            ok(ClinicDoctorResponse(doctors.filter { it.listed || it in family }.map { clinicDoctor(it) },
                personal?.let { PersonalClinic(it.id, it.pharmacyContacts.getOrElse(0) { "" }, it.pharmacyContacts.getOrElse(1) { "" }) },
                ArrayList(appStatus)))
        }

        route("GET", "clinic_apps/{app_id}/departments") { call ->
            if (call.params["app_id"] !in appIds) return@route error(404, "Clinic app not found")
            ok(ClinicsDepartmentResponse(departments.map { department ->
                ClinicsDepartment(department.id.toLong(), department.clinic?.id?.toLong(), department.id.toLong(),
                    department.banner, department.description, department.name, department.doctors.map { clinicDoctor(it) },
                    Departments(department.id.toLong(), department.name), department.services.map { service(it) })
            }.toMutableList()))
        }

        route("GET", "clinic_apps/{app_id}/services") { call ->
            if (call.params["app_id"] !in appIds) return@route error(404, "Clinic app not found")
            ok(ClinicsServicesResponse(services.map { service(it) }.toMutableList()))
        }

        route("GET", "clinic_apps/{app_id}/features") { call ->
            if (call.params["app_id"] !in appIds) return@route error(404, "Clinic app not found")
            ok(CommonResponse(FeatureData(eCommerce, pointsEnabled), "Features"))
        }

        route("GET", "handouts/pre_login", open = true) {
            ok(HandoutsResponse(handouts.filter { it.preLogin }.map { handout(it) }))
        }

        route("GET", "doctors/{doctor_id}/trending_handouts") { call ->
            val doctor = doctors.firstOrNull { it.id == call.params["doctor_id"] } ?: return@route error(404, "Doctor not found")
            ok(HandoutsResponse(handouts.filter { it.doctor == doctor }.map { handout(it) }))
        }

        // ---- The parent's wallet at the clinic app's partners ----

        route("GET", "partners/cashback") { call ->
            val account = call.session!!.account.takeIf { it.id == call.query("user_id") } ?: return@route error(403, "Not allowed")
            if (call.query("app_id") !in appIds) return@route error(404, "Clinic app not found")
            ok(CashbackData(Cashback(account.cashback)))
        }

        route("GET", "partners/points") { call ->
            val account = call.session!!.account.takeIf { it.id == call.query("user_id") } ?: return@route error(403, "Not allowed")
            if (call.query("app_id") !in appIds) return@route error(404, "Clinic app not found")
            ok(PointsData(Points(account.points)))
        }
    }

    /** The signed-in account, if the path's user_id is its own. */
    private fun localDay(instant: Instant): String = instant.atZone(ZoneId.systemDefault()).toLocalDate().toString()

    private fun address(clinic: Clinic?): AddressAttributes = AddressAttributes(
        address = clinic?.address ?: "", city = clinic?.city ?: "", postal_code = clinic?.postalCode ?: "",
        id = clinic?.id ?: "", addressable_type = "Clinic", country = "IN", country_name = "India"
    )

    private fun StubBackend.children(child: Child): Children {
        val doctors = child.doctors.map { childDoctor(child, it) }
        return Children(
            aadhaar_no = "", child_doctors = doctors, assigned_child_doctors = doctors,
            child_parent = listOf(parent(child)), dob = child.dob, child_mobile = child.mobile, gender = child.gender,
            id = child.id, is_active = true, name = child.name, profile_image = child.profileImage, registered_on = serverTime(child.registeredOn),
            relevant_anthropometical_parameters = health.parameters(child), assigned_chart_type = health.chartName(child)
        )
    }

    internal fun StubBackend.childData(child: Child): ChildData = ChildData(
        aadhaar_no = "", child_doctors = child.doctors.map { childDoctor(child, it) }, child_parent = listOf(parent(child)),
        dob = child.dob, gender = child.gender, id = child.id, is_active = true, name = child.name, profile_image = child.profileImage,
        registered_on = serverTime(child.registeredOn)
    )

    internal fun parent(child: Child): ChildParent = ChildParent(
        child_id = child.id, parent_id = child.account.id, relation = child.relation, name = child.account.name,
        mobile = child.account.mobile, email = child.account.email, profile_image = ""
    )

    internal fun childDoctor(child: Child, doctor: Doctor): ChildDoctor = ChildDoctor(
        child.id, doctor.id, doctor.name, "", doctor.specialization, doctor.gender, doctor.qualifications,
        address(doctor.clinic), doctor.clinic?.id ?: "", doctor.clinic?.name ?: "", "",
        doctor.online != null, doctor.online == true
    )

    private fun resource(doctor: Doctor): DoctorResource = DoctorResource(
        doctor.id.toLong(), "", doctor.specialization, doctor.online != null, doctor.online == true,
        doctor.qualifications, doctor.qualifications
    )

    private fun clinicDoctor(doctor: Doctor): ClinicDoctor = ClinicDoctor(
        doctor.id, doctor.gender, "", doctor.id, doctor.name, doctor.mobile, doctor.email, address(doctor.clinic), resource(doctor)
    )

    private fun StubBackend.service(service: StubBackend.Service): ClinicsServices {
        val departmentId = departments.firstOrNull { service in it.services }?.id?.toInt()
        return ClinicsServices(
            service.id.toInt(), service.clinic?.id?.toInt(), service.clinic?.name ?: "", service.name, service.description,
            service.banner, service.bookingType, null,
            service.doctors.map { doctor ->
                ServicesDoctors(service.id.toInt(), departmentId, doctor.id.toInt(), service.fee,
                    ServicesDoctorDetails(doctor.id.toInt(), doctor.mobile, doctor.email, doctor.gender, "", doctor.name,
                        address(doctor.clinic), resource(doctor)))
            }
        )
    }

    private fun handout(handout: Handout): HandoutData = HandoutData(
        handout.id, handout.banner, handout.file, handout.type, handout.name, handout.file, handout.shortDescription,
        slug(handout.name), handout.category, false, false
    )

    private fun slug(name: String) = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun StubBackend.activity(activity: Activity): ActivitiesDashboard {
        val child = activity.child
        val doctor = activity.doctor
        val appointment = activity.appointment
        val handout = activity.handout
        val clinic = appointment?.clinic
        val content = Content(
            appointment = appointment?.let {
                AppointmentTimeslot(clinic?.id ?: "", serverTime(it.start), serverTime(it.end), it.schedule)
            },
            child = child?.let {
                ChildDashboard(it.id, it.name, "", it.doctors.map { d -> childDoctor(it, d) }, it.dob, it.mobile,
                    gender = it.gender, relationship = it.relation)
            },
            clinic = clinic?.let { ClinicDashboard(address(it), it.id, it.landline, "", it.name) },
            doctor = doctor?.let {
                DoctorDashboard(it.id, it.name, "", it.qualifications, it.specialization, it.gender, "")
            },
            handout = handout?.let { handout(it) },
            id = handout?.id ?: child?.id ?: "",
            name = handout?.name ?: child?.name ?: "",
            file = handout?.file ?: activity.file,
            invoice_file = activity.file,
            slug = handout?.let { slug(it.name) } ?: "",
            handout_type = handout?.type ?: "",
            shareable_link = handout?.file ?: "",
            banner = handout?.banner ?: "",
            handout_id = handout?.id ?: "",
            gender = child?.gender ?: "",
            relationship = child?.relation ?: "",
            profile_image = ""
        )
        val (resourceId, resourceType) = when {
            appointment != null -> appointment.id to "Appointment"
            handout != null -> handout.id to "Handout"
            activity.title.equals("Doctor added", true) && doctor != null -> doctor.id to "Doctor"
            child != null -> child.id to "Child"
            else -> activity.id to "Notification"
        }
        val at = serverTime(activity.at)
        return ActivitiesDashboard(
            appointment = appointment?.let {
                AppointmentDashboard(it.id.toLong(), it.purpose, serverTime(it.start), it.status, it.videoConsultationLink, it.paymentLink,
                    appointment_invoice_no = records.invoiceOf(it)?.id?.toInt(), bill_amount = it.billAmount.toString(),
                    bill_amount_received = it.billReceived.toString(), cashback = it.cashback.toString(), points = it.points.toString())
            },
            child_id = child?.id ?: "", content = content, created_at = at, description = activity.description,
            id = activity.id, parent_id = activity.account.id, resource_id = resourceId, resource_type = resourceType,
            title = activity.title, updated_at = at, assigned_doctors_count = child?.doctors?.size ?: 0,
            deleted_handout = handoutShelf.deleted(child, handout), handout = handoutShelf.flags(child, handout)
        )
    }
}
