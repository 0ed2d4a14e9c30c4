/*
 * Drives the app's screens against a stub backend to check how handouts, the activity feed and
 * push messages behave. Each test starts from `seedAndSignIn`, which seeds one family with dated
 * reminders, a prescription, an invoice and three shared handouts, then signs in and lands on
 * `MainActivity`. The helpers bind fresh cards straight from a list's adapter, click views inside
 * them and read the `Intent` each click starts. They also type into search fields and feed data
 * messages to the messaging service. Shared state is the `backend`, the `app` driver from
 * `AppTest`, and the notifications a test's pushes have posted so far.
 */
package com.soldarel.connect

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.DiscoverActivity
import com.soldarel.connect.activity.InvoicePrescriptionActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MyActivitiesActivity
import com.soldarel.connect.notification.NotificationMessagingService
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.stub.shareHandout
import com.soldarel.connect.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/** Handouts (a child's, the dashboard's, Discover), the activity feed page by page, and push messages. */
@Config(qualifiers = "w400dp-h800dp")
class HandoutsAndFeedTest : AppTest() {

    private lateinit var asha: StubBackend.Account
    private lateinit var meera: StubBackend.Child
    private lateinit var fever: StubBackend.Handout
    private lateinit var main: MainActivity

    /** The demo family; Meera's doctor shared three handouts with her; the feed holds a prescription, an invoice and reminders. */
    @Before
    fun seedAndSignIn() {
        asha = DemoFamily.seed(backend)
        meera = asha.children.first()
        val mehta = meera.doctors.first()
        // Reminder n is stamped one day plus n hours back, so "Reminder 1" is the newest reminder
        // and "Reminder 6" the oldest.
        val start = Instant.now().minusSeconds(86400)
        for (day in 1..6) backend.addActivity(asha, "Reminder", "Reminder $day: give Meera her vitamins", child = meera,
            at = start.minusSeconds(day * 3600L))
        backend.addActivity(asha, "Appointment Prescription", "Dr. Anil Mehta gave a prescription for Meera", child = meera,
            doctor = mehta, file = "https://files.example/rx/meera-1.pdf")
        backend.addActivity(asha, "Appointment Invoice", "Bill of Rs 500 for Meera's visit", child = meera, doctor = mehta,
            file = "https://files.example/invoices/meera-1.pdf")
        // The Fever handout is kept in a field because `myActivitiesPagesAndDeletesAnItem` takes
        // it off Meera's shelf; the other two handouts are only shared.
        fever = backend.addHandout("Fever in children", "What to do", "Fever", "https://files.example/h/fever.pdf", doctor = mehta)
        backend.shareHandout(meera, fever)
        backend.shareHandout(meera, backend.addHandout("Teething tips", "Sore gums", "Dental", "https://files.example/h/teeth.pdf", doctor = mehta))
        backend.shareHandout(meera, backend.addHandout("Healthy sleep", "Bedtime", "Sleep", "https://files.example/h/sleep.pdf", doctor = mehta))
        main = signIn(DemoFamily.MOBILE)
        // Drains the `Intent` that signing in started, so each later `started()` or
        // `nextStartedActivity` returns only what a test's own click launched.
        shadowOf(main).nextStartedActivity
    }

    /** A freshly bound card of a list on the current screen, as the list shows it at [position]. */
    private fun card(list: Int, position: Int): View {
        // A new holder is created and bound on every call, so the card shows the adapter's current
        // data even at positions that are off screen or not laid out.
        val view = app.view<RecyclerView>(list)
        @Suppress("UNCHECKED_CAST")
        val adapter = view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(view, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun clickIn(list: Int, position: Int, id: Int) {
        card(list, position).findViewById<View>(id).performClick()
        app.settle()
    }

    /**
     * Robolectric hands out started intents one at a time, so every call consumes one; a click
     * that starts nothing leaves it null, and the next `!!` or extra lookup fails.
     */
    private fun started() = shadowOf(app.current).nextStartedActivity

    /** The handouts card of Meera's medical history, opened from her row on the dashboard. */
    private fun openHandouts(): MedicalHistoryActivity {
        // Clicking Meera's row opens her medical history; the `!!` fails if the first row has not
        // been laid out yet.
        main.findViewById<RecyclerView>(R.id.recyclerViewChildren).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val history = app.next() as MedicalHistoryActivity
        app.advance(1000)
        app.click(R.id.llInstruct)
        app.advance(1000)
        return history
    }

    /** Types into the handout search; the screen searches once typing pauses. */
    private fun search(text: String) {
        app.type(R.id.editTextSearchHandout, text)
        // Real time passes here, not just the looper's clock, before `settle` runs whatever became
        // due, so the typing pause is long enough for the search to fire.
        Thread.sleep(1500)
        app.settle()
    }

    /**
     * Reads each title by binding every adapter position in turn, so the order returned is the
     * adapter's order, not what happens to be on screen.
     */
    private fun names(list: Int) = (0 until app.view<RecyclerView>(list).adapter!!.itemCount)
        .map { card(list, it).findViewById<TextView>(R.id.textViewHandoutTitle).text.toString() }

    @Test
    fun aChildsHandoutsAreSearchedLikedFavouredDeletedAndOpened() {
        openHandouts()
        // Trending keeps the order the handouts were shared: Fever, Teething, Sleep.
        assertEquals(listOf("Fever in children", "Teething tips", "Healthy sleep"), names(R.id.recyclerViewTrendingHandouts))
        search("fev")
        assertEquals(listOf("Fever in children"), names(R.id.recyclerViewSeparateHandouts))
        clickIn(R.id.recyclerViewSeparateHandouts, 0, R.id.checkboxLike)
        clickIn(R.id.recyclerViewSeparateHandouts, 0, R.id.checkboxFavourite)
        assertEquals("Handout added to favourites", app.latestToast())

        // Clearing the search between queries means "FEVER" runs as a new search; finding Fever
        // with it shows the match ignores case.
        search("")
        search("FEVER")
        val found = card(R.id.recyclerViewSeparateHandouts, 0)
        // The like and the favourite survive a new search, so both were stored and not just
        // toggled on the card that was clicked.
        assertTrue(found.findViewById<CheckBox>(R.id.checkboxLike).isChecked && found.findViewById<CheckBox>(R.id.checkboxFavourite).isChecked)

        clickIn(R.id.recyclerViewSeparateHandouts, 0, R.id.imageButtonDeleteCard)
        app.tapDialogButton()
        assertEquals("Handout deleted successfully", app.latestToast())
        search("")
        // After the delete, only the two remaining handouts are listed, still in shared order, so
        // position 1 below is Healthy sleep.
        assertEquals(listOf("Teething tips", "Healthy sleep"), names(R.id.recyclerViewTrendingHandouts))

        card(R.id.recyclerViewTrendingHandouts, 1).performClick()
        val viewer = app.next() as CustomViewActivity
        // The viewer does not load the PDF link directly; it URL-encodes the link and passes it as
        // the `url` parameter of the Google Docs viewer.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Ffiles.example%2Fh%2Fsleep.pdf",
            shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        openHandouts()
        search("measles")
        // A search with no match swaps the handout lists for the no-data text, so the trending
        // list is hidden as well.
        assertEquals(main.getString(R.string.no_data_available), app.view<TextView>(R.id.textViewNoInternet).text.toString())
        assertFalse(app.view<View>(R.id.recyclerViewTrendingHandouts).isShown)

        app.start(DiscoverActivity::class.java, DiscoverActivity.getIntent(main, "handouts"))
        app.type(R.id.editTextSearch, "measles")
        // Discover shows its own empty layout and a different string from the medical-history
        // search.
        assertEquals(View.VISIBLE, app.view<View>(R.id.layoutNoInternet).visibility)
        assertEquals(main.getString(R.string.hint_no_result_found), app.view<TextView>(R.id.textViewNoData).text.toString())
    }

    @Test
    fun theDashboardsHandoutCardsAndDiscoverOpenTheirFiles() {
        // Card 0 on the dashboard is Healthy sleep, the last handout shared, whereas trending puts
        // the first shared handout first.
        card(R.id.recyclerViewHandouts, 0).performClick()
        // From the dashboard the raw file link travels as `ARG_URL`; wrapping it in the viewer URL
        // happens in the screen that receives it.
        assertEquals("https://files.example/h/sleep.pdf", shadowOf(main).nextStartedActivity.getStringExtra("ARG_URL"))

        app.start(DiscoverActivity::class.java, DiscoverActivity.getIntent(main, "handouts"))
        app.type(R.id.editTextSearch, "teeth")
        assertTrue(app.rows(R.id.recyclerViewHandouts).single().contains("Teething tips"))
        card(R.id.recyclerViewHandouts, 0).performClick()
        val viewer = app.next() as CustomViewActivity
        assertTrue(shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("teeth.pdf"))
    }

    @Test
    fun theFeedPagesAsItScrollsAndEachKindOpensItsScreen() {
        // Switching tabs through the bottom bar loads the feed's first page.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_activities
        app.advance(100)
        val feed = R.id.recyclerViewNotification
        // The first page holds ten rows.
        assertEquals(10, app.rows(feed).size)
        // Scrolling far past the end reaches the last row, which asks for the next page; the later
        // assertion needs every activity of the account to be loaded.
        app.view<RecyclerView>(feed).scrollBy(0, 100000)
        app.advance(100)
        val rows = app.rows(feed)
        assertEquals(asha.activities.size, rows.size)

        // Rows are found by their text rather than a fixed index, so the test does not depend on
        // how the feed sorts activities.
        clickIn(feed, rows.indexOfFirst { "prescription" in it }, R.id.textViewViewPrescription)
        started().let {
            assertEquals(InvoicePrescriptionActivity::class.java.name, it.component!!.className)
            // The prescription file link is passed in the `MODEL` extra, the same key the invoice
            // click uses.
            assertEquals("https://files.example/rx/meera-1.pdf", it.getStringExtra("MODEL"))
        }
        clickIn(feed, rows.indexOfFirst { "Bill of Rs" in it }, R.id.textViewViewInvoice)
        assertEquals("https://files.example/invoices/meera-1.pdf", started().getStringExtra("MODEL"))
        clickIn(feed, rows.indexOfFirst { "Healthy sleep" in it }, R.id.cardViewHandout)
        assertEquals("https://files.example/h/sleep.pdf", started().getStringExtra("ARG_URL"))
        // The appointment row comes from the demo family seed; its edit link opens time-slot
        // booking for that appointment's id.
        clickIn(feed, rows.indexOfFirst { "Appointment for" in it }, R.id.textViewEdit)
        started().let {
            assertEquals(AppointmentTimeSlotActivity::class.java.name, it.component!!.className)
            assertEquals(backend.appointments.first().id, it.getStringExtra("ARG_APPOINTMENT_ID"))
        }

        clickIn(feed, rows.indexOfFirst { "Teething tips" in it }, R.id.checkboxFavourite)
        // Re-binding the card shows the favourite still checked, so the click changed the
        // adapter's data and not only that one view.
        assertTrue(card(feed, rows.indexOfFirst { "Teething tips" in it }).findViewById<CheckBox>(R.id.checkboxFavourite).isChecked)
    }

    @Test
    fun myActivitiesPagesAndDeletesAnItem() {
        backend.handoutShelf.of(meera).remove(fever) // deleted from Meera's handouts: its card offers delete, not share
        app.start(MyActivitiesActivity::class.java, MyActivitiesActivity.getIntent(main))
        val feed = R.id.rvMyActivities
        // Each name is paired with whether the handout was taken off Meera's shelf: Fever was,
        // Teething was not.
        for ((name, deleted) in mapOf("Fever in children" to true, "Teething tips" to false)) {
            val handout = card(feed, app.rows(feed).indexOfFirst { name in it })
            // The delete button and the share layout never show together on a handout card:
            // exactly one of them is visible.
            assertEquals(deleted, handout.findViewById<View>(R.id.imageButtonDeleteCard).visibility == View.VISIBLE)
            assertEquals(!deleted, handout.findViewById<View>(R.id.layoutShare).visibility == View.VISIBLE)
        }
        // Scrolls to the end so every page is loaded before counting and deleting.
        app.view<RecyclerView>(feed).scrollBy(0, 100000)
        app.advance(100)
        val before = app.rows(feed)
        assertEquals(asha.activities.size, before.size)
        val reminder = before.indexOfFirst { "Reminder 1:" in it }
        // Confirming the dialog deletes the reminder; the list loses one row in place, without a
        // reload.
        clickIn(feed, reminder, R.id.imageButtonDeleteForNotification)
        app.tapDialogButton()
        assertEquals(before.size - 1, app.rows(feed).size)
        assertFalse(asha.activities.any { it.description.startsWith("Reminder 1:") })

        // Opening the screen again loads fresh from the backend, so the deleted reminder does not
        // come back.
        app.start(MyActivitiesActivity::class.java, MyActivitiesActivity.getIntent(main))
        assertFalse(app.rows(feed).any { "Reminder 1:" in it })
    }

    /** Hands the service a data message as Firebase delivers it; the notifications shown so far. */
    private fun push(vararg data: Pair<String, String>): List<Notification> {
        // A new service is set up on each call, but they all post to the same notification
        // manager, so the returned list grows with every push in a test.
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("soldarel@fcm.googleapis.com").setData(mapOf(*data)).build())
        return shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    }

    @Test
    fun pushMessagesBecomeNotificationsThatOpenTheMainScreen() {
        push("count" to "records", "message" to "Dr. Anil Mehta: prescription given for Meera", "child_id" to meera.id,
            "notId" to "7", "appointment_id" to "12", "file" to "https://files.example/rx/meera-1.pdf")
        push("count" to "appointments", "message" to "Bill of Rs 500 for Meera", "child_id" to meera.id, "doctor_id" to "3",
            "notId" to "8", "doctor_name" to "Anil Mehta", "clinic_name" to "Lotus Clinic")
        // The third push returns all three notifications; they are keyed by title, so a duplicate
        // title would hide one of them.
        val shown = push("count" to "handouts", "message" to "Dr. Anil Mehta asks you to read this article")
            .associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        // The title follows `count`: "records" gives View Prescription, "appointments" gives View
        // Invoice, "handouts" gives Handouts.
        assertEquals(setOf("View Prescription", "View Invoice", "Handouts"), shown.keys)
        assertEquals("Bill of Rs 500 for Meera", shown["View Invoice"]!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Messages that carry `child_id` put it in the tap intent's `uid` extra as a Long; the
        // handouts message has no child, so `uid` is absent.
        for ((title, uid) in mapOf("View Prescription" to meera.id.toLong(), "View Invoice" to meera.id.toLong(), "Handouts" to null)) {
            val tap = shadowOf(shown[title]!!.contentIntent).savedIntents.last()
            assertEquals(MainActivity::class.java.name, tap.component!!.className)
            assertEquals(uid, tap.extras?.get("uid"))
        }

        Robolectric.setupService(NotificationMessagingService::class.java).onNewToken("fcm-token-2")
        // A new token is stored in the `sendbird` preferences under `push_token`.
        assertEquals("fcm-token-2", main.getSharedPreferences("sendbird", Context.MODE_PRIVATE).getString("push_token", null))
    }

    @Test
    fun aMessageOfAnotherKindOrAfterLogoutMakesNoNotification() {
        // A `count` of "chats" falls outside the kinds above, so nothing is posted.
        assertTrue(push("count" to "chats", "message" to "Dr. Anil Mehta sent you a message").isEmpty())
        SharedPreferenceManager.clearUserLoginFlag(main)
        // Once the login flag is cleared, even a handouts message, which posted a notification
        // before, posts nothing.
        assertTrue(push("count" to "handouts", "message" to "Dr. Anil Mehta asks you to read this article").isEmpty())
    }
}
