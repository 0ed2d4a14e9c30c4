/*
 * Robolectric tests that drive the family's records, prescriptions, certificates, invoices and
 * payment screens against a backend seeded in `family()`, which runs before each test and ends
 * signed in on the main screen. Each test moves through screens with the `app` helpers (tap, next,
 * advance, settle) and checks the rows shown and the bytes that reach views, intents, shares and
 * print output against what the backend holds. `deviceFiles()` prepares storage and the file
 * provider before sign-in, because screens later write downloads and share them through content
 * URIs that `read` maps back to files. `Documents.files` and `PrintSystem.output` live in
 * companion objects, so their values persist for the whole JVM rather than per test.
 */
package com.soldarel.connect

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintJobInfo
import android.print.PrintManager
import android.provider.OpenableColumns
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldarel.connect.activity.AddRecordsActivity
import com.soldarel.connect.activity.InvoiceDetailActivity
import com.soldarel.connect.activity.InvoicePrescriptionActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MedicalHistoryDetailActivity
import com.soldarel.connect.activity.PayNowActivity
import com.soldarel.connect.activity.records.FullScreenRecordActivity
import com.soldarel.connect.custom.TouchImageView
import com.soldarel.connect.fragments.InvoiceDetailFragment
import com.soldarel.connect.fragments.MedicalHistoryDetailFragment
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.model.records.Invoices
import com.soldarel.connect.model.records.Records
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.stub.addInvoice
import com.soldarel.connect.stub.addRecord
import com.soldarel.connect.stub.requestPayment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** A family's records, prescriptions, certificates and invoices, from the main screen after log-in. */
@Config(qualifiers = "w400dp-h2400dp")
class RecordsTest : AppTest() {

    /**
     * The same number both creates the account in `family()` and signs in with it, so the two must
     * match.
     */
    private val mobile = "9811002200"
    private lateinit var parent: StubBackend.Account
    private lateinit var ishaan: StubBackend.Child
    private lateinit var tara: StubBackend.Child
    private lateinit var main: MainActivity

    /**
     * Built once per test instance and shared by every image record, so comparisons against it
     * check that the stored image's bytes came through unchanged.
     */
    private val png = png()
    /**
     * One minimal PDF is reused for every PDF record and invoice, so a byte comparison shows that
     * a download delivered a PDF from the backend but cannot tell which record it was.
     */
    private val pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".toByteArray()

    @Before
    fun family() {
        // The parent account that owns both children; its id goes into every full-screen intent
        // built by `fullScreen`.
        parent = backend.addAccount(mobile, "Kavita Shah", "kavita@example.com", "female", "1987-07-14")
        backend.addClinic("Lotus Clinic", city = "Pune", address = "12 MG Road", postalCode = "411001")
        // The only doctor added, which the payment test relies on when it calls
        // `backend.doctors.single()`.
        val mehta = backend.addDoctor("Anil Mehta", "male", "Paediatrician", listOf("MBBS", "MD"))
        // The first child, linked to the same doctor as the second; `openHistory(0)` and the list
        // screens show this child's items.
        ishaan = backend.addChild(parent, "Ishaan Shah", "2017-01-20", "male", "Son", doctors = listOf(mehta))
        tara = backend.addChild(parent, "Tara Shah", "2021-09-02", "female", "Daughter", doctors = listOf(mehta))
        with(backend) {
            // The first child gets two prescriptions, two records and one medical certificate, all
            // dated through `day`, which fixes the dates shown in rows such as "05 Mar 2024".
            addRecord(ishaan, "Fever Rx", "Prescription", "Image", png, day("2024-03-05"))
            addRecord(ishaan, "Cough Rx", "Prescription", "PDF", pdf, day("2024-03-09"))
            // The only seeded record marked as uploaded by the user; the tests open it both from
            // the records list and full screen with a delete button.
            addRecord(ishaan, "Blood test", "Record", "PDF", pdf, day("2024-02-11"), uploadedByUser = true)
            addRecord(ishaan, "X-ray", "Record", "Image", png, day("2024-02-15"))
            addRecord(ishaan, "Fitness", "Medical-certificate", "PDF", pdf, day("2024-01-30"))
            // The second child's records include a leave certificate, yet the certificates list
            // expects only "Fitness", so that list shows only the first child's certificates.
            addRecord(tara, "Rash Rx", "Prescription", "Image", png, day("2024-04-02"))
            addRecord(tara, "Allergy test", "Record", "PDF", pdf, day("2024-04-03"))
            addRecord(tara, "Leave", "Leave-certificate", "PDF", pdf, day("2024-04-04"))
            // one PDF for all: the invoice pages save their downloads as "<now in ms>.pdf", and the host's clock
            // stands still, so the pages the pager loads together write the same file
            addInvoice(ishaan, day("2024-03-05"), pdf, "500")
            // The first child's two invoices are dated 05 and 09 Mar, so the invoice list can be
            // checked by date alone.
            addInvoice(ishaan, day("2024-03-09"), pdf, "700")
            // The returned invoice is kept so its file address can be attached to the
            // activity-feed entry below.
            val taraInvoice = addInvoice(tara, day("2024-04-02"), pdf, "400")
            // The activity-feed entry the invoice test opens as row 0; its file is the second
            // child's invoice.
            addActivity(parent, "Appointment Invoice", "Invoice for Tara Shah's visit", child = tara, doctor = mehta,
                file = taraInvoice.file)
        }
        // Prepared before sign-in, because screens opened after it write downloads and share them
        // through the file provider.
        deviceFiles()
        // Signs in with `mobile` and returns the main screen that the list tests call into
        // directly.
        main = signIn(mobile)
        shadowOf(main).nextStartedActivity // what the main screen started by itself is not under test here
    }

    @Test
    fun aChildsHistoryShowsItsPrescriptionsRecordsAndInvoicesAndItsBills() {
        // Row 1 of the dashboard's children is the second child, as the title asserted next shows.
        val history = openHistory(1)
        assertEquals("Tara Shah's medical history", history.findViewById<TextView>(R.id.textViewHistory).text.toString())
        val pager = pagerIn(history, R.id.containerHistoryFragment)
        // The history pager has exactly three tabs, in the order prescriptions, records, invoices.
        assertEquals(listOf("Prescriptions", "Records", "Invoices"), (0 until 3).map { pager.adapter!!.getPageTitle(it) })
        // Prescription and record rows read "name | dd MMM yyyy"; invoice rows show only the date.
        assertEquals(listOf("Rash Rx | 02 Apr 2024"), tab(pager, 0, R.id.recyclerViewPrescriptions))
        assertEquals(listOf("Allergy test | 03 Apr 2024"), tab(pager, 1, R.id.recyclerViewRecords))
        assertEquals(listOf("02 Apr 2024"), tab(pager, 2, R.id.recyclerViewInvoices))

        // The summary card opens a second pager in its own container that starts on the invoices
        // tab, index 2.
        app.click(R.id.rlSummary)
        app.advance(1000)
        val bills = pagerIn(history, R.id.containerSummariseBillFragment)
        assertEquals(2, bills.currentItem)
        assertEquals(listOf("02 Apr 2024"), app.rowsOf(bills.findViewById(R.id.recyclerViewInvoices)))
        // `unrouted` collects requests the backend could not answer; it is passed as the failure
        // message so any records or invoices request it lists is shown.
        assertTrue(backend.unrouted.toString(), backend.unrouted.none { it.contains("records") || it.contains("invoices") })
    }

    @Test
    fun theListsShowTheirItemsAndOpenOne() {
        main.openMyPrescriptionsActivity()
        app.next()
        // Only the first child's prescriptions appear, in date order: 05 Mar before 09 Mar.
        assertEquals(listOf("Fever Rx | 05 Mar 2024", "Cough Rx | 09 Mar 2024"), app.rows(R.id.recyclerViewMyPrescriptions))
        main.openMyCertificatesActivity()
        app.next()
        assertEquals(listOf("Fitness | 30 Jan 2024"), app.rows(R.id.recyclerViewCertificate))
        main.openViewPrescriptionsActivity("home", "home")
        // The pager gives each child a page, titled with the child's name.
        val perChild = app.next()!!.findViewById<ViewPager>(R.id.viewPager)
        // Lets the pager create its pages before their titles and rows are read.
        app.advance(100)
        assertEquals(listOf("Ishaan Shah", "Tara Shah"), (0 until 2).map { perChild.adapter!!.getPageTitle(it) })
        // Page 1 is the second child, whose only prescription is "Rash Rx".
        assertEquals(listOf("Rash Rx | 02 Apr 2024"), tab(perChild, 1, R.id.recyclerViewMyPrescriptions))

        main.openMyRecordsActivity()
        app.next()
        // Only the first child's two records, dated 11 and 15 Feb, are listed; tapping row 1 opens
        // the X-ray.
        assertEquals(listOf("Blood test | 11 Feb 2024", "X-ray | 15 Feb 2024"), app.rows(R.id.recyclerViewRecords))
        app.tapRow(R.id.recyclerViewRecords, 1)
        val detail = app.next() as MedicalHistoryDetailActivity
        // The counter shows the opened position out of the list's size, here the second of two
        // records.
        assertEquals("2 / 2", app.view<TextView>(R.id.textViewCount).text.toString())
        assertEquals("15 Feb 2024", app.view<TextView>(R.id.textViewDate).text.toString())
        // The detail pager holds more than one page at a time, so the page is picked by the record
        // named in its "MODEL" argument; `single` fails if none or several match.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<MedicalHistoryDetailFragment>()
            .single { it.requireArguments().getParcelable<HistoryData>("MODEL")!!.name == "X-ray" }
        val image = page.requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)
        // The image loads asynchronously, so the test waits until a drawable is set.
        app.settleUntil { image.drawable != null }
        assertTrue(image.drawable != null)
    }

    @Test
    fun anImageAndAPdfUploadedFromTheScreenAreAddedAndDeletingOneRemovesIt() {
        val history = openHistory(0)
        // The first child's history, switched to the records tab before its add button is used.
        val records = pagerIn(history, R.id.containerHistoryFragment)
        tab(records, 1, R.id.recyclerViewRecords)
        // A fresh array with the same content as `png`, compared by content against the stored
        // file.
        val scan = png()
        // Kind 0 picks an image and kind 2 a document from the upload dialog.
        addRecords(history, records, listOf(0 to Triple("scan.png", "image/png", scan), 2 to Triple("report.pdf", "application/pdf", pdf)))

        // Uploaded records carry an empty name, which sets them apart from the seeded ones (all
        // named), including the user-uploaded "Blood test".
        val added = backend.records.recordsOf(ishaan).filter { it.uploadedByUser && it.name.isEmpty() }
        // Checks that the upload order is kept: the image first, then the PDF.
        assertEquals(listOf("Image", "PDF"), added.map { it.fileType })
        assertArrayEquals(scan, backend.s3.bytesAt(added[0].file))
        assertArrayEquals(pdf, backend.s3.bytesAt(added[1].file))
        // The stored address keeps the picked file's name.
        assertTrue(added[1].file.endsWith("report.pdf"))
        val rows = tab(pagerIn(history, R.id.containerHistoryFragment), 1, R.id.recyclerViewRecords)
        // 4 rows: the two seeded records plus the two uploaded.
        assertEquals(4, rows.size)

        // the uploaded PDF, last in the list, is the parent's own: it can be deleted
        app.tapRow(R.id.recyclerViewRecords, 3)
        val detail = app.next() as MedicalHistoryDetailActivity
        // Confirms the delete dialog for the record shown in the detail screen.
        deleteShownRecord()
        assertEquals("Record deleted successfully", app.latestToast())
        assertTrue(detail.isFinishing)
        // Only the image upload remains after the PDF is deleted.
        assertEquals(listOf(added[0].id), backend.records.recordsOf(ishaan).filter { it.uploadedByUser && it.name.isEmpty() }.map { it.id })
    }

    @Test
    fun deletingARecordThatIsAlreadyGoneShowsTheBackendsMessage() {
        // Row 0 of the records list is "Blood test", the record removed from the backend below.
        main.openMyRecordsActivity()
        app.next()
        app.tapRow(R.id.recyclerViewRecords, 0)
        val detail = app.next() as MedicalHistoryDetailActivity
        backend.records.recordsOf(ishaan).removeIf { it.name == "Blood test" } // deleted meanwhile on another phone
        deleteShownRecord()
        // The backend's "not found" message reaches the screen, and the detail screen stays open.
        assertTrue(app.screen(), app.screen().contains("Record not found"))
        assertFalse(detail.isFinishing)
    }

    @Test
    @Config(shadows = [PrintSystem::class])
    fun aRecordShowsFullScreenAndIsDownloadedSharedAndPrinted() {
        val blood = backend.records.recordsOf(ishaan).first { it.name == "Blood test" }
        // The record is built by hand with an empty test date and the delete button shown; the
        // null second argument opens it as a record rather than an invoice.
        val screen = fullScreen(Records(id = blood.id.toInt(), child_id = ishaan.id.toInt(), name = blood.name, test_date = "",
            record_type = blood.recordType, file_type = blood.fileType, show_delete_button = true), null)
        // `filePath` is set once the download has finished, so the test waits for it.
        app.settleUntil { screen.filePath != null }
        assertArrayEquals(pdf, screen.filePath!!.readBytes())
        // A PDF record is shown in the PDF view.
        assertEquals(View.VISIBLE, app.view<PDFView>(R.id.pdfView).visibility)

        app.click(R.id.ivDownload)
        // The download starts a chooser, so the viewing intent is read from its `EXTRA_INTENT`.
        val opened = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        // The intent's content URI is mapped back to the file it stands for and compared with the
        // backend's bytes.
        assertArrayEquals(pdf, read(opened.data!!))

        app.click(R.id.ivShare)
        // Sharing starts asynchronously, so the test waits for the started activity.
        app.settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertArrayEquals(pdf, read(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!))

        // Set before the click, since `PrintSystem.print` writes to whatever `output` holds at
        // that moment.
        PrintSystem.output = File(screen.cacheDir, "printed.pdf")
        app.click(R.id.ivPrint)
        assertArrayEquals(pdf, PrintSystem.output!!.readBytes())

        val xray = backend.records.recordsOf(ishaan).first { it.name == "X-ray" }
        // An image record opened with no child id; it should show in the image view instead of the
        // PDF view.
        val image = fullScreen(Records(id = xray.id.toInt(), name = xray.name, record_type = xray.recordType, file_type = "Image"), null)
        val view = image.findViewById<TouchImageView>(R.id.ivRecord)
        // Waits for both the decoded drawable and the saved file.
        app.settleUntil { view.drawable != null && image.filePath != null }
        assertEquals(View.VISIBLE, view.visibility)
        assertArrayEquals(png, image.filePath!!.readBytes())
    }

    @Test
    fun anInvoiceIsListedOpenedDownloadedAndShared() {
        // Granted before any invoice download is attempted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the invoice of the activities feed opens in the invoice viewer
        app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_activities
        // Lets the activities tab load its feed.
        app.settle()
        val feed = app.view<RecyclerView>(R.id.recyclerViewNotification)
        app.tapRow(R.id.recyclerViewNotification, 0) // lays the list out
        // Row 0 is the activity seeded with the second child's invoice file.
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.textViewViewInvoice).performClick()
        val viewer = app.next() as InvoicePrescriptionActivity
        app.settleUntil { viewer.filePath != null }
        assertArrayEquals(pdf, viewer.filePath!!.readBytes())

        main.openMyInvoicesActivity()
        app.next()
        // Sorted, because the test does not fix the order in which the list shows the two
        // invoices.
        assertEquals(listOf("05 Mar 2024", "09 Mar 2024"), app.rows(R.id.recyclerViewInvoices).sorted())
        // Finds the 09 Mar invoice wherever it sits; if it is at index 1, the counter below must
        // read "2 / 2".
        val second = app.rows(R.id.recyclerViewInvoices).indexOf("09 Mar 2024")
        app.tapRow(R.id.recyclerViewInvoices, second)
        val detail = app.next() as InvoiceDetailActivity
        assertEquals("${second + 1} / 2", app.view<TextView>(R.id.textViewCount).text.toString())
        val page = detail.supportFragmentManager.fragments.filterIsInstance<InvoiceDetailFragment>()
            .single { it.requireArguments().getParcelable<Invoice>("MODEL")!!.invoice_date!!.startsWith("2024-03-09") }
        app.settleUntil { page.filePath != null }
        val invoice = backend.records.invoicesOf(ishaan).first { it.invoiceDate.startsWith("2024-03-09") }
        val bytes = backend.s3.bytesAt(invoice.file)!!
        assertArrayEquals(bytes, page.filePath!!.readBytes())

        // The invoice download opens a viewing intent directly rather than through a chooser.
        app.click(R.id.imageViewDownload)
        app.settleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals("application/pdf", opened.type)
        assertArrayEquals(bytes, read(opened.data!!))

        // the invoice by its id: the backend gives its file's address, and it is shared as a PDF
        val screen = fullScreen(null, Invoices(id = invoice.id.toInt(), child_id = ishaan.id.toInt(), invoice_date = invoice.invoiceDate))
        app.settleUntil { screen.filePath != null }
        assertArrayEquals(bytes, screen.filePath!!.readBytes())
        app.click(R.id.ivShare)
        app.settleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", shared.type)
        assertArrayEquals(bytes, read(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    @Test
    fun aConsultationsPaymentLinkOpensInThePaymentScreenWhichOpensTheDashboardAfterTheCompletedRedirect() {
        // `single` holds because `family()` adds exactly one doctor.
        val mehta = backend.doctors.single()
        // One day (86400 s) ahead, so both appointments are upcoming.
        val tomorrow = Instant.now().plusSeconds(86400)
        // The first child's appointment gets no payment request, so its feed row shows no pay
        // button.
        backend.addAppointment(ishaan, mehta, tomorrow, purpose = "Tele-consultation")
        // `requestPayment` returns the payment link that the payment screen must load.
        val link = backend.requestPayment(backend.addAppointment(tara, mehta, tomorrow, purpose = "Tele-consultation"))
        app.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_activities
        app.settle()
        val feed = app.view<RecyclerView>(R.id.recyclerViewNotification)
        // The second child's appointment, the one with a payment request, is row 0 of the feed.
        assertEquals("Tara Shah", app.row(feed, 0).findViewById<TextView>(R.id.textViewPatientName).text.toString())
        assertEquals(View.GONE, app.row(feed, 1).findViewById<View>(R.id.textViewPayNow).visibility) // no payment asked for
        // Kept for the rest of the test and clicked twice: once to cancel and once to pay.
        val payNow = app.row(feed, 0).findViewById<View>(R.id.textViewPayNow)
        assertEquals(View.VISIBLE, payNow.visibility)

        payNow.performClick()
        val cancelled = app.next() as PayNowActivity
        // The payment screen loads exactly the link the backend gave.
        assertEquals(link, shadowOf(app.view<WebView>(R.id.webView)).lastLoadedUrl)
        app.click(R.id.textViewCancel)
        assertTrue(app.screen(), app.screen().contains("Do you really want to cancel this transaction"))
        // Confirming the cancel dialog closes the payment screen.
        app.tapDialogButton()
        assertTrue(cancelled.isFinishing)

        payNow.performClick()
        val pay = app.next() as PayNowActivity
        val page = app.view<WebView>(R.id.webView)
        assertEquals(link, shadowOf(page).lastLoadedUrl)
        // the page's own steps stay in the web view; its redirect to the completed page opens the dashboard 3 s later
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page, navigation("$link?method=upi")))
        // The completed-payment URL also returns false, yet it is what schedules the dashboard.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page, navigation("${backend.url}tele-consultation-payment-completed")))
        // After 2900 ms nothing has started; 100 ms more reaches 3000 ms, and the dashboard
        // starts.
        app.advance(2900)
        assertEquals(null, shadowOf(pay).peekNextStartedActivity())
        app.advance(100)
        val dashboard = shadowOf(pay).peekNextStartedActivity()!!
        // The dashboard starts in a fresh task with the earlier screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, dashboard.flags)
        assertTrue(app.next() is MainActivity)
    }

    // ---- Steps through the screens ----

    /**
     * The device's files as on a phone: the Downloads folder is in its external storage (Robolectric puts the two
     * apart), and the app's file provider serves this install's folders (FileProvider keeps the folders it serves in
     * a static cache, which holds those of the test that ran before in this JVM).
     */
    private fun deviceFiles() {
        // Points the public Downloads folder under the external storage directory.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // The provider authority; it must match the one the app's file provider is registered
        // under.
        val authority = "com.soldarel.connect.rxhpathy.fileprovider"
        val context = RuntimeEnvironment.getApplication()
        // Attaches the provider with its meta-data, so it reads the folders it serves for this
        // install.
        ShadowContentResolver.getProvider(Uri.parse("content://$authority"))
            .attachInfo(context, context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA))
    }

    /**
     * Example: "2024-03-05" becomes 10:00 on 5 Mar 2024 in the host's default zone, as an Instant.
     */
    private fun day(date: String): Instant = LocalDate.parse(date).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant()

    /** Taps a child on the dashboard: its medical history opens on the history card. */
    private fun openHistory(row: Int): MedicalHistoryActivity {
        app.tapRow(R.id.recyclerViewChildren, row)
        val history = app.next() as MedicalHistoryActivity
        // Gives the history screen time to load its tabs.
        app.advance(1000)
        return history
    }

    /**
     * Both history pagers use the same pager id, so the search is scoped to the given container.
     */
    private fun pagerIn(history: Activity, container: Int): ViewPager =
        history.findViewById<View>(container).findViewById(R.id.viewPagerPatientHistory)

    /** The rows of tab [position] of [pager]. */
    private fun tab(pager: ViewPager, position: Int, list: Int): List<String> {
        // Switches to the tab and lets the pager create it before its view is read.
        pager.currentItem = position
        app.advance(100)
        // `instantiateItem` hands back the fragment the adapter already holds for the position, so
        // its view is the one on screen.
        val page = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, position) as Fragment
        return app.rowsOf(page.requireView().findViewById(list))
    }

    /** Adds files (name, type, bytes) as records from one visit of the records tab's add button; kind 0 picks an image, 2 a document. */
    private fun addRecords(history: MedicalHistoryActivity, pager: ViewPager, files: List<Pair<Int, Triple<String, String, ByteArray>>>) {
        // The add button sits in the records tab, index 1.
        pager.currentItem = 1
        app.advance(100)
        pager.findViewById<View>(R.id.fabAddRecord).performClick()
        val add = app.next() as AddRecordsActivity
        // Each file takes one pass through the upload dialog and the picker.
        files.forEachIndexed { i, (kind, file) ->
            app.click(R.id.buttonUploadFile)
            // Picks the dialog item matching the file's kind.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind)
            app.settle()
            pickDocument(add, file.first, file.second, file.third)
            // Waits until the list holds this file and no dialog is showing; after the second
            // file, for example, `itemCount` must be 2.
            app.settleUntil { add.findViewById<RecyclerView>(R.id.recyclerViewRecords).adapter!!.itemCount == i + 1 && app.latestDialog()?.isShowing != true }
        }
        app.click(R.id.buttonSave)
        // Saving closes the add screen before the test returns to the history.
        assertTrue(add.isFinishing)
        app.returnTo(history)
    }

    /** Plays the system's document picker: the file asked for is [name] of [type], holding [bytes]. */
    private fun pickDocument(activity: Activity, name: String, type: String, bytes: ByteArray) {
        // The picker request the screen started for a result; without one the test fails here.
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("The screen asked for no file")
        // A document URI whose last segment carries the picked file's name.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$name")
        // Registers `Documents` under the URI's authority, so name and type lookups resolve.
        Robolectric.setupContentProvider(Documents::class.java, uri.authority)
        // The map is static, so an entry stays for later tests in the same JVM.
        Documents.files[uri] = Triple(name, type, bytes)
        // Supplies the bytes whenever the screen opens an input stream on the URI.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        // Delivers the chosen URI back as a successful result of the screen's own request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        app.settle()
    }

    /** The shown record's delete button, confirmed. */
    private fun deleteShownRecord() {
        // Tapping delete opens a confirmation dialog, which the next line confirms.
        app.click(R.id.imageViewDeleteRecord)
        app.tapDialogButton()
    }

    /**
     * Every full-screen view is opened as the parent and the first child, whatever record or
     * invoice is passed.
     */
    private fun fullScreen(record: Records?, invoice: Invoices?): FullScreenRecordActivity =
        app.start(FullScreenRecordActivity::class.java,
            FullScreenRecordActivity.getIntent(main, record, invoice, parent.id.toInt(), ishaan.id.toInt()))

    /** A navigation of the web view's page to [url], as the WebView hands it to its client. */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        // Marked as a redirect from the main frame, which is how the payment page reaches its
        // completed URL.
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The bytes of the file behind a content URI of the app's file provider, as the provider maps it. */
    private fun read(uri: Uri): ByteArray {
        // `mStrategy` is the provider's private URI-to-file mapper; `getFileForUri` turns the
        // content URI back into a file path.
        val strategy = ReflectionHelpers.getField<Any>(ShadowContentResolver.getProvider(uri), "mStrategy")
        return ReflectionHelpers.callInstanceMethod<File>(strategy, "getFileForUri", ClassParameter.from(Uri::class.java, uri)).readBytes()
    }


    private fun png(): ByteArray {
        // An 8x6 RGB image encoded as PNG, which the app can decode into a drawable.
        val image = java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // One pixel is coloured, so the image is not uniform.
        image.setRGB(2, 3, 0x336699)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A documents provider: the name and type of each picked file (its bytes come through the resolver). */
    class Documents : ContentProvider() {
        companion object {
            /**
             * Keyed by document URI; filled by `pickDocument` and read by `getType` and `query`.
             */
            val files = HashMap<Uri, Triple<String, String, ByteArray>>()
        }

        override fun onCreate() = true
        /**
         * The MIME type stored for the URI, or null for a URI it does not know.
         */
        override fun getType(uri: Uri) = files[uri]?.second
        /**
         * Returns one row holding only the display name; for an unknown URI the cursor is empty.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { files[uri]?.let { addRow(arrayOf(it.first)) } }
        /**
         * Documents here are read-only: inserts return null, and updates and deletes change 0
         * rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /** The device's print system (a phone has one, Robolectric's device doesn't): lays the document out and writes it to [output]. */
    @Implements(PrintManager::class)
    class PrintSystem {
        companion object {
            /**
             * Must be set before printing starts; `print` writes the document there.
             */
            var output: File? = null
        }

        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob {
            adapter.onStart()
            // Passes no old attributes, no cancellation signal and no extras, with a callback that
            // ignores the result.
            adapter.onLayout(null, attributes, null, object : PrintDocumentAdapter.LayoutResultCallback() {}, null)
            // the adapter closes the descriptor it writes to
            val destination = ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
            // Asks the adapter for every page.
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, null, object : PrintDocumentAdapter.WriteResultCallback() {})
            adapter.onFinish()
            // A job info already marked completed, labelled with the document's name.
            val info = PrintJobInfo().apply { label = name; state = PrintJobInfo.STATE_COMPLETED }
            // The `PrintJob` is built by reflection from that info, with no print manager.
            return ReflectionHelpers.callConstructor(PrintJob::class.java, ClassParameter.from(PrintJobInfo::class.java, info),
                ClassParameter.from(PrintManager::class.java, null))
        }
    }
}
