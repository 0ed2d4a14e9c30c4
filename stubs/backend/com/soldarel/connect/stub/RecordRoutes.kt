// Stand-in backend (see StubBackend): a child's medical history: records, prescriptions, certificates (each with its
// file, kept in the S3 stand-in and served back from there) and invoices, and the payment page of a consultation the
// doctor asked to be paid (its payment service can't be had: the page takes no payment).
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.medicalHistory.AddRecordRequest
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryRecords
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.model.patient.CreateInvoiceRequest
import com.soldarel.connect.model.patient.InvoiceResponse
import com.soldarel.connect.model.patient.InvoiceUpdateResponse
import com.soldarel.connect.model.patient.UpdateInvoiceRequest
import com.soldarel.connect.model.records.RecordUrl
import com.soldarel.connect.model.records.UploadRecordsRequest
import com.soldarel.connect.stub.StubBackend.Child
import okhttp3.mockwebserver.MockResponse
import java.time.Instant

/** The records and invoices the backend keeps, by child id. */
class RecordStore {

    /** [recordType] "Prescription", "Record", "Medical-certificate" or "Leave-certificate"; [fileType] "Image", "PDF" or "Video". */
    class Record(val id: String, val child: Child, val name: String, val recordType: String, val fileType: String,
                 val file: String, val testDate: Instant, val uploadedByUser: Boolean, val clinicId: String? = null)

    /** [billingStatus] "pending" or "paid". */
    class Invoice(val id: String, val child: Child, val appointmentId: String?, var invoiceDate: String, var paymentMode: String,
                  var billingStatus: String, var file: String, var amount: String = "", var splitAmount: Map<String, Float>? = null)

    val records = HashMap<String, MutableList<Record>>()
    val invoices = HashMap<String, MutableList<Invoice>>()

    fun recordsOf(child: Child): MutableList<Record> = records.getOrPut(child.id) { ArrayList() }
    fun invoicesOf(child: Child): MutableList<Invoice> = invoices.getOrPut(child.id) { ArrayList() }
    /** The invoice of a visit (the dashboard's appointment_invoice_no), if one was made. */
    fun invoiceOf(appointment: StubBackend.Appointment): Invoice? =
        invoicesOf(appointment.child).firstOrNull { it.appointmentId == appointment.id }
}

private val certificates = setOf("medical-certificate", "leave-certificate")

/** Keeps [bytes] in the S3 stand-in as the file of a record or invoice; its URL. */
fun StubBackend.storeFile(name: String, bytes: ByteArray, contentType: String): String {
    val path = "/clinic-records/${newId()}_$name"
    s3.objects[path] = StubS3.S3Object(bytes, contentType)
    return s3.url + path
}

/** A record the clinic (or, with [uploadedByUser], the parent) added for [child], its file kept in the S3 stand-in. */
fun StubBackend.addRecord(child: Child, name: String, recordType: String, fileType: String, bytes: ByteArray,
                          testDate: Instant = Instant.now(), uploadedByUser: Boolean = false): RecordStore.Record = synchronized(this) {
    val extension = when (fileType) { "PDF" -> "pdf"; "Video" -> "mp4"; else -> "jpg" }
    val contentType = when (fileType) { "PDF" -> "application/pdf"; "Video" -> "video/mp4"; else -> "image/jpeg" }
    val file = storeFile("${name.replace(' ', '_')}.$extension", bytes, contentType)
    RecordStore.Record(newId(), child, name, recordType, fileType, file, testDate, uploadedByUser)
        .also { records.recordsOf(child).add(it) }
}

/** An invoice of [child]'s visit, its PDF kept in the S3 stand-in. */
fun StubBackend.addInvoice(child: Child, date: Instant, bytes: ByteArray, amount: String = "", billingStatus: String = "pending",
                           appointmentId: String? = null): RecordStore.Invoice = synchronized(this) {
    val id = newId()
    val file = storeFile("invoice_$id.pdf", bytes, "application/pdf")
    RecordStore.Invoice(id, child, appointmentId, serverTime(date), "", billingStatus, file, amount)
        .also { records.invoicesOf(child).add(it) }
}

/** The doctor asks for [appointment]'s payment: its payment link (teleconsultation_payment_link) is this backend's payment page. */
fun StubBackend.requestPayment(appointment: StubBackend.Appointment): String = synchronized(this) {
    appointment.paymentLink = "${url}appointments/${appointment.id}/teleconsultation_payment"
    appointment.paymentLink
}

object RecordRoutes {

    fun register(backend: StubBackend) = with(backend) {

        // ---- Records, prescriptions and certificates ----

        route("GET", "users/{user_id}/children/{child_id}/records") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val (certs, data) = records.recordsOf(child).partition { it.recordType.lowercase() in certificates }
            ok(GetMedicalHistoryRecords(ArrayList(data.map { history(it) }), ArrayList(certs.map { history(it) })))
        }

        // The parent's own records, each a file already uploaded to storage.
        route("POST", "users/{user_id}/children/{child_id}/records") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val added = call.body(AddRecordRequest::class.java)?.records.orEmpty()
            if (added.isEmpty()) return@route error(422, "Records are required")
            if (added.any { it.file.isNullOrBlank() }) return@route error(422, "Each record needs its file")
            added.forEach {
                records.recordsOf(child).add(RecordStore.Record(newId(), child, it.name.orEmpty(), it.record_type ?: "Record",
                    it.file_type.orEmpty(), it.file!!, parseTime(it.test_date), uploadedByUser = true))
            }
            ok(CommonResponse<Any>(null, if (added.size == 1) "Record added successfully" else "${added.size} records added successfully"))
        }

        // A record sent to a clinic (e.g. a prescription for the pharmacy); its file type follows the file's extension.
        route("POST", "users/{user_id}/children/{child_id}/clinics/{clinic_id}/records") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val clinic = clinics.firstOrNull { it.id == call.params["clinic_id"] } ?: return@route error(404, "Clinic not found")
            val record = call.body(UploadRecordsRequest::class.java)?.record ?: return@route error(422, "Record is required")
            if (record.file.isBlank()) return@route error(422, "The record needs its file")
            val fileType = when (record.file.substringAfterLast('.').lowercase()) {
                "pdf" -> "PDF"; "mp4", "wav" -> "Video"; else -> "Image"
            }
            records.recordsOf(child).add(RecordStore.Record(newId(), child, record.name, record.record_type, fileType, record.file,
                parseTime(record.test_date), uploadedByUser = true, clinicId = clinic.id))
            ok(CommonResponse<Any>(null, "${record.record_type} shared with ${clinic.name}"))
        }

        route("DELETE", "users/{user_id}/children/{child_id}/records/{record_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val record = records.recordsOf(child).firstOrNull { it.id == call.params["record_id"] }
                ?: return@route error(404, "Record not found")
            if (!record.uploadedByUser) return@route error(403, "Only records you uploaded can be deleted")
            records.recordsOf(child).remove(record)
            ok(CommonResponse<Any>(null, "Record deleted successfully"))
        }

        route("GET", "users/{user_id}/children/{child_id}/records/{record_id}/file_url") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val record = records.recordsOf(child).firstOrNull { it.id == call.params["record_id"] }
                ?: return@route error(404, "Record not found")
            ok(RecordUrl(record.file))
        }

        // ---- Invoices ----

        route("GET", "users/{user_id}/children/{child_id}/invoices") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            ok(mapOf("data" to records.invoicesOf(child).sortedByDescending { it.invoiceDate }.map { invoice(it) }))
        }

        route("POST", "users/{user_id}/children/{child_id}/invoices") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val request = call.body(CreateInvoiceRequest::class.java)
            val details = request?.invoice ?: return@route error(422, "Invoice details are required")
            val appointmentId = request.appointment_id?.toString()
            val appointment = appointmentId?.let { id ->
                appointments.firstOrNull { it.id == id && it.child == child } ?: return@route error(404, "Appointment not found")
            }
            if (appointment != null && records.invoiceOf(appointment) != null) return@route error(422, "This appointment has an invoice")
            val created = RecordStore.Invoice(newId(), child, appointmentId, details.invoice_date ?: serverTime(Instant.now()),
                details.payment_mode.orEmpty(), details.billing_status ?: "pending", "", details.final_amount ?: details.amount_billed.orEmpty())
            records.invoicesOf(child).add(created)
            ok(InvoiceUpdateResponse(invoiceResponse(created), "Invoice created successfully"))
        }

        route("PUT", "users/{user_id}/children/{child_id}/invoices/{invoice_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val invoice = records.invoicesOf(child).firstOrNull { it.id == call.params["invoice_id"] }
                ?: return@route error(404, "Invoice not found")
            val update = call.body(UpdateInvoiceRequest::class.java)?.invoice ?: return@route error(422, "Invoice details are required")
            if (invoice.billingStatus == "paid" && update.billing_status != "paid") return@route error(422, "This invoice is already paid")
            update.invoice_date?.let { invoice.invoiceDate = it }
            update.payment_mode?.let { invoice.paymentMode = it }
            update.billing_status?.let { invoice.billingStatus = it }
            update.split_amount?.let { invoice.splitAmount = it }
            ok(InvoiceUpdateResponse(invoiceResponse(invoice), "Invoice updated successfully"))
        }

        route("GET", "users/{user_id}/children/{child_id}/invoices/{invoice_id}/file_url") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val invoice = records.invoicesOf(child).firstOrNull { it.id == call.params["invoice_id"] }
                ?: return@route error(404, "Invoice not found")
            if (invoice.file.isEmpty()) return@route error(404, "The invoice has no file yet")
            ok(RecordUrl(invoice.file))
        }

        // ---- A consultation's payment page (the app opens it in PayNowActivity's web view) ----

        // The payment service behind the page can't be had here: the page names the consultation and takes no payment.
        route("GET", "appointments/{appointment_id}/teleconsultation_payment", open = true) { call ->
            val appointment = appointments.firstOrNull { it.id == call.params["appointment_id"] && it.paymentLink.isNotEmpty() }
                ?: return@route error(404, "Payment link not found")
            MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody("<html><body><h3>Consultation Payment</h3>" +
                "<p>${appointment.child.name} with Dr. ${appointment.doctor.name} (${appointment.purpose})</p></body></html>")
        }
    }

    private fun parseTime(time: String?): Instant = try {
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).parse(time!!).toInstant()
    } catch (e: Exception) {
        Instant.now()
    }

    private fun StubBackend.history(record: RecordStore.Record) = HistoryData(record.id, record.name, record.file, record.fileType,
        record.recordType, serverTime(record.testDate), record.uploadedByUser)

    private fun invoice(invoice: RecordStore.Invoice) = mapOf(
        "id" to invoice.id.toInt(), "child_id" to invoice.child.id.toInt(), "appointment_id" to invoice.appointmentId?.toInt(),
        "file" to invoice.file, "invoice_date" to invoice.invoiceDate, "payment_mode" to invoice.paymentMode,
        "billing_status" to invoice.billingStatus, "amount" to invoice.amount
    )

    private fun invoiceResponse(invoice: RecordStore.Invoice) = InvoiceResponse(invoice.id.toInt(), invoice.child.id.toInt(),
        invoice.appointmentId?.toInt(), invoice.invoiceDate, invoice.paymentMode, null,
        invoice.splitAmount?.let { HashMap(it) }, invoice.billingStatus)
}
