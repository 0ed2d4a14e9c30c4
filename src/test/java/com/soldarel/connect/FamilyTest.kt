package com.soldarel.connect

import android.widget.RadioButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.activity.AddPatientActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.stub.StubBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

/** Issue 8: the family and patient profile screens, run from the main screen after log-in (on a tall screen). */
@Config(qualifiers = "w400dp-h2400dp")
class FamilyTest : AppTest() {

    private val mobile = "9822001100"
    private lateinit var parent: StubBackend.Account
    private lateinit var main: MainActivity

    @Before
    fun family() {
        parent = backend.addAccount(mobile, "Nisha Kulkarni", "nisha@example.com", "female", "1988-02-20")
        backend.addClinic("Sunrise Clinic", city = "Nashik", address = "4 College Road", postalCode = "422005")
        val joshi = backend.addDoctor("Ravi Joshi", "male", "Paediatrician", listOf("MBBS", "DCH"))
        backend.addChild(parent, "Aarav Kulkarni", "2018-03-10", "male", "Son", doctors = listOf(joshi))
        backend.addChild(parent, "Diya Kulkarni", "2020-11-05", "female", "Daughter", doctors = listOf(joshi))
        main = signIn(mobile)
    }

    /** The dashboard's last row, "Add patient", opens the screen. */
    private fun openAddPatient(): AddPatientActivity {
        app.tapRow(R.id.recyclerViewChildren, main.findViewById<RecyclerView>(R.id.recyclerViewChildren).adapter!!.itemCount - 1)
        return app.next() as AddPatientActivity
    }

    @Test
    fun aChildAddedWithAPhotoHasTheUploadedFileAsItsImage() {
        val screen = openAddPatient()
        val photo = ByteArray(3000) { (it * 31 % 251).toByte() }
        app.click(R.id.imageViewProfilePic)
        app.pickFile("kabir.jpg", photo)
        app.settleUntil { app.latestDialog()?.isShowing != true }
        app.type(R.id.editTextFirstName, "Kabir")
        app.type(R.id.editTextLastName, "Kulkarni")
        screen.findViewById<RadioButton>(R.id.radioMale).isChecked = true
        app.type(R.id.editTextDob, "15/08/2022")
        val relation = screen.findViewById<Spinner>(R.id.spinnerRelation)
        relation.setSelection((0 until relation.count).first { relation.getItemAtPosition(it) == "Son" })
        app.click(R.id.buttonRequestOtp)

        val kabir = parent.children.single { it.name == "Kabir Kulkarni" }
        assertTrue(kabir.profileImage, kabir.profileImage.startsWith(backend.s3.url + "/"))
        assertArrayEquals(photo, backend.s3.bytesAt(kabir.profileImage))
        val served = OkHttpClient().newCall(Request.Builder().url(kabir.profileImage).build()).execute()
        assertArrayEquals(photo, served.body!!.bytes())
        app.next()
        assertEquals(listOf("Aarav Kulkarni", "Diya Kulkarni", "Kabir Kulkarni", "Add patient"),
            app.rows(R.id.recyclerViewChildren).map { it.substringBefore(" |") })
    }
}
