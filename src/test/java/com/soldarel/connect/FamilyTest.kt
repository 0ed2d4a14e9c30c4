/*
 * Drives the family and patient-profile screens end to end under Robolectric against the
 * in-process stub backend, and checks both what the screens show and what the backend then holds.
 * Every test starts from the same seeded account with two children and calls start() to sign in.
 * It then walks the screens with the shared app helper, which tracks the current activity and
 * hands over each newly started one. Uploaded files are checked by fetching them back over HTTP,
 * and the patient QR code is decoded with ZXing. start() must run before any helper that reads
 * main.
 */
package com.soldarel.connect

import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.soldarel.connect.activity.AddPatientActivity
import com.soldarel.connect.activity.AddressActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MergeFamilyMemberActivity
import com.soldarel.connect.activity.MyFamilyActivity
import com.soldarel.connect.activity.PatientDetailsActivity
import com.soldarel.connect.activity.PatientQRCodeActivity
import com.soldarel.connect.activity.SearchAddressActivity
import com.soldarel.connect.activity.medicine.OrderMedicinesPreviewActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.fragments.GrowthChartFragment
import com.soldarel.connect.fragments.MilestoneFragment
import com.soldarel.connect.fragments.PatientHistoryFragment
import com.soldarel.connect.fragments.VaccineFragment
import com.soldarel.connect.stub.StubBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.imageio.ImageIO

/** The family and patient profile screens, run from the main screen after log-in (on a tall screen). */
@Config(qualifiers = "w400dp-h2400dp")
class FamilyTest : AppTest() {

    /**
     * The number start() signs in with, and the one the account is seeded under in family().
     */
    private val mobile = "9822001100"
    /**
     * Set in family() before every test; the two children are kept so tests can reach their ids,
     * rows and stored fields.
     */
    private lateinit var parent: StubBackend.Account
    private lateinit var aarav: StubBackend.Child
    private lateinit var diya: StubBackend.Child
    /**
     * Set only by start(), so openAddPatient and the tests that use main need start() to have run
     * first.
     */
    private lateinit var main: MainActivity

    /**
     * Seeds one account whose two children share one doctor, plus a clinic and two countries with
     * their states. The children's order here is the order the lists show, which openCasePaper
     * relies on when it turns a child into a row index.
     */
    @Before
    fun family() {
        parent = backend.addAccount(mobile, "Nisha Kulkarni", "nisha@example.com", "female", "1988-02-20")
        backend.addClinic("Sunrise Clinic", city = "Nashik", address = "4 College Road", postalCode = "422005")
        val joshi = backend.addDoctor("Ravi Joshi", "male", "Paediatrician", listOf("MBBS", "DCH"))
        aarav = backend.addChild(parent, "Aarav Kulkarni", "2018-03-10", "male", "Son", doctors = listOf(joshi))
        diya = backend.addChild(parent, "Diya Kulkarni", "2020-11-05", "female", "Daughter", doctors = listOf(joshi))
        // Each state is given as code to name; the address test expects both the code and the name
        // to be saved.
        backend.family.addCountry("IN", "India", mapOf("MH" to "Maharashtra", "GJ" to "Gujarat"))
        backend.family.addCountry("NP", "Nepal", mapOf("BA" to "Bagmati"))
    }

    /** The parent logs in: the main screen (what it starts by itself is not under test here). */
    private fun start() {
        main = signIn(mobile)
        // Takes off the queue whatever the main screen started by itself, so the next app.next()
        // returns the screen the test opened.
        shadowOf(main).nextStartedActivity
    }

    /**
     * Row text joins its fields with " |", so the part before the first separator is the name; a
     * row with no separator, such as "Add patient", comes back whole.
     */
    private fun names(list: Int) = app.rows(list).map { it.substringBefore(" |") }

    /** The dashboard's "show all" opens My family. */
    private fun openMyFamily(): MyFamilyActivity {
        app.click(R.id.textViewShowAll)
        return app.next() as MyFamilyActivity
    }

    /** My family's row of [child] opens the patient's details on the case paper. */
    private fun openCasePaper(child: StubBackend.Child): PatientDetailsActivity {
        app.start(MyFamilyActivity::class.java) // as the drawer's and the dashboard's "My family" open it
        // The row position is the child's index in the parent's list, which holds because the list
        // shows the children in seeded order.
        app.tapRow(R.id.recyclerViewChildrenList, parent.children.indexOf(child))
        val details = app.next() as PatientDetailsActivity
        // Moves the test clock on 600 ms so work the details screen posts with a delay has run
        // before the caller reads its views.
        app.advance(600)
        return details
    }

    /**
     * Taps the last row of the dashboard's children list, the "Add patient" entry that follows the
     * real children in the expected lists below.
     */
    private fun openAddPatient(): AddPatientActivity {
        app.tapRow(R.id.recyclerViewChildren, main.findViewById<RecyclerView>(R.id.recyclerViewChildren).adapter!!.itemCount - 1)
        return app.next() as AddPatientActivity
    }

    /**
     * Fetches a stored file over real HTTP from the stub's storage URL; the call blocks, and
     * body!! fails the test if the response carries none.
     */
    private fun uploaded(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

    @Test
    fun theFamilyListsOpenAPatientAndItsQrCode() {
        start()
        // Selecting the family tab and settling shows the children list inside the main screen,
        // without a new activity.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_family
        app.settle()
        assertEquals(listOf("Aarav Kulkarni | Son | Qr code", "Diya Kulkarni | Daughter | Qr code"), app.rows(R.id.recyclerViewChildrenList))
        // The second row opens the second child's case paper, titled with her name.
        app.tapRow(R.id.recyclerViewChildrenList, 1)
        assertEquals("Diya Kulkarni", (app.next() as PatientDetailsActivity).findViewById<TextView>(R.id.casePaperTitle).text)

        app.start(MyFamilyActivity::class.java) // as the drawer's and the dashboard's "My family" open it
        assertEquals(listOf("Aarav Kulkarni | Son | Qr code", "Diya Kulkarni | Daughter | Qr code"), app.rows(R.id.recyclerViewChildrenList))
        // Tapping the row's QR-code text, not the row, opens the QR screen for the first child.
        app.tapRow(R.id.recyclerViewChildrenList, 0, R.id.textViewBarcode)
        val qr = app.next() as PatientQRCodeActivity
        assertEquals("Aarav Kulkarni", qr.findViewById<TextView>(R.id.textViewChildName).text)
        // The uid the backend assigned; the QR image is stored under patient-qr-codes with the uid
        // as its file name.
        val uid = backend.family.uids[aarav.id]!!
        val image = ImageIO.read(uploaded("${backend.s3.url}/patient-qr-codes/$uid.png").inputStream())
        // Reads every pixel as packed ARGB ints, row after row, which is the layout
        // RGBLuminanceSource takes.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // ZXing turns the pixels to luminance, binarizes them and decodes the symbol; decode
        // throws when it finds no code, which fails the test.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
        // The code holds exactly the uid.
        assertEquals(uid, code)
    }

    @Test
    fun aChildAddedWithAPhotoHasTheUploadedFileAsItsImage() {
        start()
        val screen = openAddPatient()
        // Byte i is i*31 mod 251, so byte 10 is 310 mod 251 = 59; a byte-for-byte match below
        // shows the file arrived unaltered.
        val photo = ByteArray(3000) { (it * 31 % 251).toByte() }
        app.click(R.id.imageViewProfilePic)
        app.pickFile("kabir.jpg", photo)
        // Waits until no dialog is showing, so the picked photo has been handled before the form
        // is filled in.
        app.settleUntil { app.latestDialog()?.isShowing != true }
        app.type(R.id.editTextFirstName, "Kabir")
        app.type(R.id.editTextLastName, "Kulkarni")
        screen.findViewById<RadioButton>(R.id.radioMale).isChecked = true
        // The date is typed day first.
        app.type(R.id.editTextDob, "15/08/2022")
        val relation = screen.findViewById<Spinner>(R.id.spinnerRelation)
        // Scans the spinner for the item equal to "Son"; first throws if there is none.
        relation.setSelection((0 until relation.count).first { relation.getItemAtPosition(it) == "Son" })
        // The request-OTP button submits the new child, and the checks below read the backend
        // straight after.
        app.click(R.id.buttonRequestOtp)

        // single fails if the child was stored twice or not at all.
        val kabir = parent.children.single { it.name == "Kabir Kulkarni" }
        // The image must be a URL under the stub storage's base; the assertion message shows the
        // URL otherwise.
        assertTrue(kabir.profileImage, kabir.profileImage.startsWith(backend.s3.url + "/"))
        assertArrayEquals(photo, backend.s3.bytesAt(kabir.profileImage))
        // The same bytes are in the backend's store and are served over HTTP.
        assertArrayEquals(photo, uploaded(kabir.profileImage))
        // Drops the screen the submit opened; the dashboard then lists the new child ahead of the
        // "Add patient" entry.
        app.next()
        assertEquals(listOf("Aarav Kulkarni", "Diya Kulkarni", "Kabir Kulkarni", "Add patient"), names(R.id.recyclerViewChildren))
        openMyFamily()
        assertEquals(listOf("Aarav Kulkarni", "Diya Kulkarni", "Kabir Kulkarni"), names(R.id.recyclerViewChildrenList))
    }

    @Test
    fun aChildWithoutAGenderIsNotSent() {
        start()
        val screen = openAddPatient()
        app.type(R.id.editTextFirstName, "Kabir")
        app.type(R.id.editTextLastName, "Kulkarni")
        app.type(R.id.editTextDob, "15/08/2022")
        // Taken just before the tap; an equal count afterwards shows the refused form sent no
        // request.
        val requests = backend.requestCount()
        app.click(R.id.buttonRequestOtp)
        assertEquals(screen.getString(R.string.error_valid_gender), app.latestToast())
        assertEquals(requests, backend.requestCount())
        // Only the two seeded children remain.
        assertEquals(2, parent.children.size)
    }

    @Test
    fun patientDetailsOpensOnTheChildWithItsCards() {
        start()
        app.tapRow(R.id.recyclerViewChildren, 0) // the dashboard's row: the growth, milestone and vaccine cards open
        val medical = app.next() as MedicalHistoryActivity
        app.advance(600)
        // Each header is tapped in turn and must place its own fragment class in its container;
        // the 600 ms advance lets the transaction and any delayed work finish.
        for ((header, container, fragment) in listOf(
            Triple(R.id.textViewDetails, R.id.containerDetailsFragment, GrowthChartFragment::class.java),
            Triple(R.id.textViewDiagnose, R.id.containerDiagnoseFragment, MilestoneFragment::class.java),
            Triple(R.id.textViewPrescribe, R.id.containerPrescribeFragment, VaccineFragment::class.java))) {
            app.click(header)
            app.advance(600)
            assertEquals(fragment, medical.supportFragmentManager.findFragmentById(container)?.javaClass)
        }

        val details = openCasePaper(aarav)
        assertEquals("Aarav Kulkarni", details.findViewById<TextView>(R.id.editTextName).text.toString())
        assertEquals("UID: ${backend.family.uids[aarav.id]}", details.findViewById<TextView>(R.id.textViewUID).text)
        // The stored date 2018-03-10 is shown day first, as 10/03/2018.
        assertEquals("10/03/2018", details.findViewById<TextView>(R.id.textViewDob).text)
        app.click(R.id.cardHistoryLabel)
        // Tapping the history card fills its container with the history fragment, whose view shows
        // the child's name.
        val history = details.supportFragmentManager.findFragmentById(R.id.containerHistoryFragment) as PatientHistoryFragment
        assertEquals("Aarav Kulkarni", history.requireView().findViewById<TextView>(R.id.textViewChildName).text)
    }

    /** The names the laid-out rows of [list] show (rows bound before a change keep their old text until the list is refreshed). */
    private fun shownNames(list: Int) = (0 until app.view<RecyclerView>(list).adapter!!.itemCount)
        .map { app.row(app.view(list), it).findViewById<TextView>(R.id.textViewChildName).text.toString() }

    @Test
    fun aCasePaperEditShowsInMyFamilyAndOnTheDashboardOnGoingBack() {
        start()
        val family = openMyFamily()
        // Binds the rows with the old names first, so the check after going back proves the rows
        // are rebound and not merely bound for the first time.
        shownNames(R.id.recyclerViewChildrenList)
        app.tapRow(R.id.recyclerViewChildrenList, 1)
        val details = app.next() as PatientDetailsActivity
        app.advance(600)
        app.type(R.id.editTextName, "Diya S Kulkarni")
        app.click(R.id.buttonSave)
        // Back from the case paper; returnTo then resumes My family.
        details.onBackPressed()
        app.returnTo(family)
        assertEquals(listOf("Aarav Kulkarni", "Diya S Kulkarni"), shownNames(R.id.recyclerViewChildrenList))
        family.onBackPressed()
        app.returnTo(main)
        // The dashboard, resumed after My family closes, shows the new name as well.
        assertEquals(listOf("Aarav Kulkarni", "Diya S Kulkarni", "Add patient"), shownNames(R.id.recyclerViewChildren))
    }

    @Test
    fun theCasePaperSavesTheEditedProfile() {
        start()
        val details = openCasePaper(diya)
        app.type(R.id.editTextName, "Diya S Kulkarni")
        app.click(R.id.buttonSave)
        assertEquals("Patient updated successfully", app.latestToast())
        assertEquals("Diya S Kulkarni", diya.name)
        // Saving only a new name leaves the relation as it was.
        assertEquals("Daughter", diya.relation)
        // A name of a single space is refused with the name error, and the stored name keeps its
        // last saved value.
        app.type(R.id.editTextName, " ")
        app.click(R.id.buttonSave)
        assertEquals(details.getString(R.string.error_name), app.latestToast())
        assertEquals("Diya S Kulkarni", diya.name)
    }

    @Test
    fun aNewPhotoIsUploadedAndBecomesTheChildsImage() {
        start()
        openCasePaper(aarav)
        // Byte i is i*17 mod 253.
        val photo = ByteArray(5000) { (it * 17 % 253).toByte() }
        app.click(R.id.imageViewProfilePic)
        app.pickFile("aarav-new.png", photo)
        // The upload finishes asynchronously; this waits until the backend holds an image URL for
        // the child.
        app.settleUntil { aarav.profileImage.isNotEmpty() }
        assertEquals("Patient updated successfully", app.latestToast())
        assertArrayEquals(photo, uploaded(aarav.profileImage))
        // Once the child has a photo, the delete-photo option is visible.
        assertEquals(android.view.View.VISIBLE, app.view<TextView>(R.id.textViewDeletePhoto).visibility)
    }

    @Test
    fun thePhotoIsDeletedAndTheMemberRemoved() {
        // Gives the child a stored photo before sign-in, so the case paper offers to delete it.
        diya.profileImage = backend.s3.url + "/photos/diya.jpg"
        start()
        openCasePaper(diya)
        app.click(R.id.textViewDeletePhoto)
        app.tapDialogButton()
        // Deleting clears the stored image to an empty string.
        assertEquals("", diya.profileImage)
        assertEquals("Profile picture deleted successfully", app.latestToast())

        // Removing the member also asks for confirmation first.
        app.click(R.id.buttonRemoveFamilyMember)
        app.tapDialogButton()
        assertEquals(listOf(aarav), parent.children)
        // After removal the screen closes to the dashboard, which lists only the first child.
        app.next()
        assertEquals(listOf("Aarav Kulkarni", "Add patient"), names(R.id.recyclerViewChildren))
    }

    @Test
    fun twoRecordsOfAPatientAreMergedWithTheOtpSentToTheOtherNumber() {
        // A second record of the same child, with no date of birth, another mobile number and a
        // different doctor; the merge must fold these into the original.
        val copy = backend.addChild(parent, "Diya K", "", "female", "Daughter", mobile = "9822003300",
            doctors = listOf(backend.addDoctor("Meena Shah", "female", "Dermatologist")))
        start()
        openMyFamily()
        app.click(R.id.buttonMergePatient)
        app.next() as MergeFamilyMemberActivity
        choosePatient(R.id.autoCompleteFirstPatient, "Diya Kulkarni")
        choosePatient(R.id.autoCompleteSecondPatient, "Diya K")
        assertEquals("", app.view<TextView>(R.id.textViewDobSP).text.toString()) // its date of birth was never entered
        app.click(R.id.buttonSendOTP)
        // The OTP goes to the copy's number, not the parent's.
        val otp = backend.issuedOtp("9822003300")!!
        assertEquals("OTP sent to 9822003300", app.latestToast())

        // Always enters a wrong code: if the stub issued 1111 it types 2222, and otherwise 1111.
        app.type(R.id.editTextOTP, if (otp == "1111") "2222" else "1111")
        app.click(R.id.buttonValidateMerge)
        app.tapDialogButton()
        assertEquals("The OTP you entered is incorrect", app.latestToast())
        // A refused code leaves all three records.
        assertEquals(3, parent.children.size)

        app.type(R.id.editTextOTP, otp)
        app.click(R.id.buttonValidateMerge)
        app.tapDialogButton()
        // The copy is gone and the original keeps its place.
        assertEquals(listOf(aarav, diya), parent.children)
        // The original keeps its doctor and gains the copy's, in that order.
        assertEquals(listOf("Ravi Joshi", "Meena Shah"), diya.doctors.map { it.name })
        // The merged record takes the copy's mobile number.
        assertEquals("9822003300", diya.mobile)
        assertTrue(copy !in parent.children)
        app.next()
        assertEquals(listOf("Aarav Kulkarni", "Diya Kulkarni", "Add patient"), names(R.id.recyclerViewChildren))
    }

    /** Types part of a name into a patient field of the merge screen and picks the patient from its drop-down. */
    private fun choosePatient(field: Int, name: String) {
        val view = app.view<AutoCompleteTextView>(field)
        // The first four characters are enough to make the field filter its drop-down.
        view.setText(name.take(4))
        app.settle()
        val adapter = view.adapter
        // Finds the entry whose full name matches; the cast fails if the adapter holds other
        // items, and first throws if none matches.
        val position = (0 until adapter.count).first { (adapter.getItem(it) as com.soldarel.connect.model.dashboard.Children).name == name }
        // Builds the row view for that position and clicks it, as a tap on the drop-down entry
        // would.
        adapter.getView(position, null, view.parent as ViewGroup).performClick()
        app.settle()
        assertEquals(name, view.text.toString())
    }

    @Test
    fun theAddressIsChosenFromTheBackendsRegionsSavedAndShownAgain() {
        start()
        // BaseFragment.childrenList is filled during sign-in; the child is found in it by id.
        val child = BaseFragment.childrenList.first { it.id == aarav.id }
        // Opens the medicines preview directly, with no doctor and an empty list, only to reach
        // the address form.
        val preview = app.start(OrderMedicinesPreviewActivity::class.java, OrderMedicinesPreviewActivity.getIntent(main, child, null, ArrayList()))
        app.click(R.id.imageViewEditAddress)
        val address = app.next() as AddressActivity
        // The empty form is refused on the first address line, and nothing is saved for the
        // parent.
        app.click(R.id.buttonPlaceOrder)
        assertEquals(address.getString(R.string.error_address_1), app.latestToast())
        assertNull(backend.family.addresses[parent.id])

        app.type(R.id.editTextAddress1, "21 Gangapur Road")
        app.type(R.id.editTextArea, "Anandwalli")
        app.type(R.id.editTextCity, "Nashik")
        app.type(R.id.editTextPinCode, "422013")
        // The country field opens the region search, listing the backend's countries.
        app.click(R.id.editTextCountry)
        app.next() as SearchAddressActivity
        assertEquals(listOf("India", "Nepal"), app.rows(R.id.recyclerViewRegion))
        app.tapRow(R.id.recyclerViewRegion, 0)
        app.returnTo(address)
        app.click(R.id.editTextStates)
        app.next() as SearchAddressActivity
        // States are listed by name although the seeded map puts Maharashtra first, so row 1 is
        // Maharashtra.
        assertEquals(listOf("Gujarat", "Maharashtra"), app.rows(R.id.recyclerViewRegion))
        app.tapRow(R.id.recyclerViewRegion, 1)
        app.returnTo(address)
        app.click(R.id.buttonPlaceOrder)
        // A complete form closes the address screen and is saved.
        assertTrue(address.isFinishing)
        val saved = backend.family.addresses[parent.id]!!
        // The state and the country are each saved as both code and name.
        assertEquals(listOf("21 Gangapur Road", "Anandwalli", "Nashik", "422013", "MH", "Maharashtra", "IN", "India"),
            listOf(saved.address, saved.area, saved.city, saved.postal_code, saved.state, saved.state_name, saved.country, saved.country_name))

        app.returnTo(preview)
        // The preview joins address, area, city, state code, pin code and country name, in that
        // order.
        assertEquals("21 Gangapur Road, Anandwalli, Nashik, MH, 422013, India", app.view<TextView>(R.id.etAddress).text.toString())
        app.click(R.id.imageViewEditAddress)
        app.next() as AddressActivity
        // Reopening the form fills it again, with the region fields showing names rather than
        // codes.
        assertEquals(listOf("21 Gangapur Road", "Anandwalli", "Nashik", "422013", "India", "Maharashtra"),
            listOf(R.id.editTextAddress1, R.id.editTextArea, R.id.editTextCity, R.id.editTextPinCode, R.id.editTextCountry,
                R.id.editTextStates).map { app.view<TextView>(it).text.toString() })
    }
}
