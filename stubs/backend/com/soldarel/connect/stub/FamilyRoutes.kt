// Stand-in backend (see StubBackend): a parent's family members and their profiles, the family's address, merging
// two records of one patient, patients' QR codes, and the regions and master data the profile screens list.
package com.soldarel.connect.stub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.common.CountriesResponse
import com.soldarel.connect.model.common.StatesResponse
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.AddPatientResponse
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.patient.ParentAddress
import com.soldarel.connect.model.patient.PatientParent
import com.soldarel.connect.model.patient.PatientParentData
import com.soldarel.connect.model.patient.UpdatePatient
import com.soldarel.connect.model.user.MergeChild
import com.soldarel.connect.model.user.QRCode
import com.soldarel.connect.model.user.SpeciesResponse
import com.soldarel.connect.model.user.VerifyMobileMerge
import com.soldarel.connect.stub.StubBackend.Child
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.random.Random

/** What the backend keeps for the family screens, by account and child id. */
class FamilyData {
    /** The family's address, by parent account id. */
    val addresses = HashMap<String, ParentAddress>()
    /** Each patient's UID (the code its QR code carries), by child id; issued when first asked for. */
    val uids = HashMap<String, String>()
    /** Countries by code: the name and the states (code -> name). */
    val countries = LinkedHashMap<String, Pair<String, Map<String, String>>>()
    /** Master data lists by type (e.g. "species"): key -> name. */
    val masterData = HashMap<String, Map<String, String>>()

    fun addCountry(code: String, name: String, states: Map<String, String>) {
        countries[code] = name to states
    }
}

object FamilyRoutes {

    /** Where the backend keeps the patients' QR code images, in the S3 stand-in. */
    private const val QR_BUCKET = "patient-qr-codes"

    fun register(backend: StubBackend) = with(backend) {

        route("GET", "users/{user_id}/children/{child_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            ok(childInfo(child))
        }

        route("PUT", "users/{user_id}/children/{child_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val update = call.body(AddPatientRequest::class.java)?.child ?: return@route error(422, "Patient details are required")
            val name = update.name?.trim()
            if (name.isNullOrEmpty()) return@route error(422, "Name is required")
            child.name = name
            update.gender?.takeIf { it.isNotBlank() }?.let { child.gender = it }
            update.dob?.takeIf { it.isNotBlank() }?.let { child.dob = it }
            update.relation?.takeIf { it.isNotBlank() }?.let { child.relation = it }
            update.child_mobile?.let { child.mobile = it }
            child.profileImage = update.profile_image ?: ""
            ok(AddPatientResponse("Patient updated successfully", with(DashboardRoutes) { childData(child) }))
        }

        route("DELETE", "users/{user_id}/children/{child_id}/profile_image") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            child.profileImage = ""
            ok(CommonResponse<Any>(null, "Profile picture deleted successfully"))
        }

        route("PUT", "users/{user_id}/children/{child_id}/remove") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            child.account.children.remove(child)
            ok(CommonResponse<Any>(null, "${child.name} has been removed from your family"))
        }

        route("GET", "users/{user_id}/children/{child_id}/qr_code") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            ok(QRCode(qrCodeUrl(uid(child)), "${child.name}-qr-code.png"))
        }

        // ---- The family's address (the parent's), saved through a child and read with the parent ----

        route("PUT", "users/{user_id}/children/{child_id}/address") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val address = call.body(UpdatePatient::class.java)?.child?.parent?.address_attributes
            if (address?.address.isNullOrBlank()) return@route error(422, "Address is required")
            family.addresses[child.account.id] = address!!
            ok(CommonResponse(address, "Address updated successfully"))
        }

        route("GET", "parents/{parent_id}") { call ->
            val account = call.session!!.account.takeIf { it.resourceId == call.params["parent_id"] }
                ?: return@route error(403, "Not allowed")
            ok(CommonResponse(PatientParentData(PatientParent(family.addresses[account.id])), "Parent details"))
        }

        // ---- Merging two records of one patient: an OTP to the number of the record merged in, then the merge ----

        route("PUT", "users/{user_id}/children/merge/otp") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val request = call.body(MergeChild::class.java)
            val mobile = request?.new_mobile_no
            if (mobile.isNullOrBlank()) return@route error(422, "Mobile number is required")
            if (account.children.none { it.name == request.child_name }) return@route error(404, "Patient not found")
            issueOtp(mobile)
            ok(CommonResponse<Any>(null, "OTP sent to $mobile"))
        }

        route("PUT", "children/merge") { call ->
            val account = call.session!!.account
            val request = call.body(VerifyMobileMerge::class.java) ?: return@route error(422, "Merge details are required")
            if (request.parent_id?.toString() != account.resourceId) return@route error(403, "Not allowed")
            val source = account.children.firstOrNull { it.id == request.source_child?.toString() }
            val merged = account.children.firstOrNull { it.id == request.child_to_be_merged?.toString() }
            if (source == null || merged == null) return@route error(404, "Patient not found")
            if (source == merged) return@route error(422, "Choose two different patients")
            if (!consumeOtp(request.mobile_no, request.otp?.toString())) return@route error(422, "The OTP you entered is incorrect")
            merged.doctors.forEach { assignDoctor(source, it) }
            if (source.profileImage.isEmpty()) source.profileImage = merged.profileImage
            if (source.mobile.isEmpty()) source.mobile = merged.mobile
            account.children.remove(merged)
            ok(CommonResponse<Any>(null, "${merged.name} has been merged into ${source.name}"))
        }

        // ---- Regions and master data ----

        route("GET", "regions/countries") {
            ok(CountriesResponse(HashMap(family.countries.mapValues { it.value.first })))
        }

        route("GET", "regions/countries/{country_code}/states") { call ->
            val country = family.countries[call.params["country_code"]] ?: return@route error(404, "Country not found")
            ok(StatesResponse(HashMap(country.second)))
        }

        route("GET", "master_data") { call ->
            val data = family.masterData[call.query("type")] ?: return@route error(404, "Unknown master data type")
            ok(SpeciesResponse(HashMap(data)))
        }
    }

    private fun StubBackend.uid(child: Child): String =
        family.uids.getOrPut(child.id) { "SC${child.id}${Random.nextInt(1000, 10000)}" }

    private fun StubBackend.childInfo(child: Child) = GetChildInfoResponse(
        dob = child.dob, gender = child.gender, id = child.id, name = child.name, child_mobile = child.mobile,
        profile_image = child.profileImage, uid = uid(child), child_parent = listOf(DashboardRoutes.parent(child)),
        parent_relation = child.relation, child_doctors = child.doctors.map { DashboardRoutes.childDoctor(child, it) },
        subscription_info = null, relevant_anthropometical_parameters = health.parameters(child),
        assigned_chart_type = health.chartName(child)
    )

    /** The URL of the QR code image (PNG) that carries [uid], drawn once and kept in the S3 stand-in. */
    private fun StubBackend.qrCodeUrl(uid: String): String {
        val path = "/$QR_BUCKET/$uid.png"
        if (s3.objects[path] == null) {
            val matrix = QRCodeWriter().encode(uid, BarcodeFormat.QR_CODE, 240, 240)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            s3.objects[path] = StubS3.S3Object(png, "image/png")
        }
        return s3.url + path
    }
}
