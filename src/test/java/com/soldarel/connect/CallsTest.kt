/*
 * Tests video and voice calls end to end: the app signs in to a local SendBird server started for
 * each test, and the test plays the doctor through DoctorSide, a separate HTTP login and websocket
 * to the same server that answers with a peer connection of its own. Setup seeds a family, a
 * doctor and two consultations, and registers parent and doctor users on the server. The SendBird
 * and OkHttp code runs on threads of its own, so each step waits with app.await, which idles the
 * main looper, rather than asserting at once. Teardown signs the app out, closes every doctor side
 * and shuts the server.
 */
package com.soldarel.connect

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.calls.SendBirdCall
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MyActivitiesActivity
import com.soldarel.connect.sendbird.CallService
import com.soldarel.connect.sendbird.utils.setAppId
import com.soldarel.connect.sendbird.utils.setCallsServer
import com.soldarel.connect.stub.SendBirdServer
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.util.SharedPreferenceManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.io.ByteArrayInputStream
import java.time.Instant
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.UUID
import java.util.zip.GZIPInputStream

/**
 * Video and voice calls with the doctor through the SendBird Calls code, against the SendBird server stand-in
 * (stubs/calls). The doctor's side is a second SendBird connection to that server, driven by the test.
 */
@Config(qualifiers = "w400dp-h2400dp")
class CallsTest : AppTest() {

    private lateinit var calls: SendBirdServer
    private lateinit var asha: StubBackend.Account
    private lateinit var mehta: StubBackend.Doctor
    private lateinit var parentId: String
    private lateinit var doctorId: String
    /**
     * Each DoctorSide a test creates is kept here so that teardown closes its socket and peer
     * connection.
     */
    private val doctors = ArrayList<DoctorSide>()

    @Before
    fun callServerAndFamily() {
        calls = SendBirdServer().start()
        val context = RuntimeEnvironment.getApplication()
        // Set before any test signs in, so that the app's SendBird code talks to this server.
        setAppId(context, calls.appId)
        setCallsServer(context, calls.apiUrl, calls.wsUrl)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        asha = DemoFamily.seed(backend)
        mehta = backend.doctors.first { it.name == "Anil Mehta" }
        val meera = asha.children.first { it.name == "Meera Rao" }
        // Consultations Dr. Mehta has opened: a video one on the dashboard's upcoming list, a tele-consultation in the feed.
        backend.addAppointment(meera, mehta, Instant.now(), purpose = "Video-consultation").videoConsultationLink = "https://meet.example/v1"
        backend.addAppointment(meera, mehta, Instant.now().minusSeconds(60), purpose = "Tele-consultation").videoConsultationLink = "https://meet.example/t1"
        // Ids are the name, the backend id and a -P or -D suffix; they must match the ids the app
        // uses, or isConnected and callsOf find nothing.
        parentId = "Asha Rao ${asha.resourceId}-P"
        doctorId = "Anil Mehta ${mehta.id}-D"
        calls.addUser(parentId, "Asha Rao")
        calls.addUser(doctorId, "Dr. Anil Mehta")
    }

    @After
    fun signOutOfCalls() {
        var done = false
        try {
            // The callback only sets a flag; await polls it while idling the main looper.
            SendBirdCall.deauthenticate { done = true }
            app.await("SendBirdCall signed out", 15000) { done }
        } catch (e: RuntimeException) {
            // SendBirdCall was never initialised in this test
        }
        // Doctor sides are closed only after the app has signed out.
        doctors.forEach { it.close() }
        calls.shutdown()
    }

    private fun signedIn(): MainActivity {
        val main = signIn(DemoFamily.MOBILE)
        // signIn returns once MainActivity opens, but the connection to the call server comes
        // later, so the test waits for the server to see it.
        app.await("the parent is on the call server") { calls.isConnected(parentId) }
        return main
    }

    private fun doctor(): DoctorSide = DoctorSide(calls, doctorId).also { doctors.add(it) }

    /** Taps the call button of the row of [listId] that shows [rowText], then "Yes" on the confirmation. */
    private fun callFromRow(listId: Int, rowText: String) {
        val list = app.view<RecyclerView>(listId)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each row gets a freshly created and bound view holder, so rows off screen are found too;
        // first throws if no row contains rowText.
        val button = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }.first { textOf(it).contains(rowText) }.findViewById<View>(R.id.textViewConsultNow)
        assertTrue("the call button is shown and enabled", button.visibility == View.VISIBLE && button.isEnabled)
        button.performClick()
        app.settle()
        // Confirms with the positive button, the default of tapDialogButton.
        app.tapDialogButton()
    }

    /**
     * Joins the text of every TextView below view, hidden or not, with spaces.
     */
    private fun textOf(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { textOf(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Null while CallService isn't running; otherwise the text of its latest foreground
     * notification.
     */
    private fun callNotification(): String? {
        val service = app.service(CallService::class.java) ?: return null
        return shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    @Test
    fun theMainScreenSignsTheParentInToTheCallServerWithThePushToken() {
        signedIn()
        // The push token reaches the server after sign-in, so its registration is awaited under
        // the "gcm" key.
        app.await("the push token is registered") { calls.user(parentId)!!.pushTokens["gcm"]?.isNotEmpty() == true }
        assertTrue(SharedPreferenceManager.getSendBirdDetailsStatus())
        // No DoctorSide was created, so the doctor's user must not be connected.
        assertFalse(calls.isConnected(doctorId))
    }

    @Test
    fun aVideoCallFromTheDashboardRingsTheDoctorConnectsAndEndsFromTheNotification() {
        val main = signedIn()
        val doctor = doctor()
        callFromRow(R.id.rvUpcomingAppointment, "Video-consultation")
        app.await("the notification shows the call") { callNotification() == "Calling Dr. Anil Mehta" }
        // The dial push names the caller and whether the call is video.
        val dial = doctor.awaitPush("dial")
        assertEquals(parentId, dial["caller"].asJsonObject["user_id"].asString)
        assertTrue(dial["is_video_call"].asBoolean)
        doctor.answer(dial["call_id"].asString)
        app.await("the call is connected") { callNotification() == "On call with Dr. Anil Mehta" && doctor.isConnected() }
        // connectedAt stays 0 until the app tells the server the call connected.
        app.await("the app reports the connection to the server") { calls.callsOf(parentId).single().connectedAt > 0 }

        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        // single() also checks that the call service shows exactly one notification.
        val notification = notifications.allNotifications.single()
        assertEquals("End call", notification.actions.single().title.toString())
        // Sending the action's PendingIntent does what tapping "End call" does.
        notification.actions.single().actionIntent.send()
        app.await("the call service has stopped") { app.service(CallService::class.java) == null }
        assertTrue(notifications.allNotifications.isEmpty())
        // The server tells the doctor the call ended and that the parent ended it.
        val ended = doctor.awaitPush("end")
        assertEquals(parentId, ended["ended_call"].asJsonObject["ended_by"].asString)
        assertEquals("completed", calls.callsOf(parentId).single().endResult)
    }

    @Test
    fun aVoiceCallFromTheFeedRingsTheDoctorAndEndsWhenTheDoctorHangsUp() {
        val main = signedIn()
        // Relies on row 6 of the feed being laid out already; the next line checks that it opens
        // MyActivitiesActivity.
        main.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        app.settle()
        assertTrue(app.next() is MyActivitiesActivity)
        val doctor = doctor()
        callFromRow(R.id.rvMyActivities, "Tele-consultation")
        val dial = doctor.awaitPush("dial")
        assertFalse(dial["is_video_call"].asBoolean)
        val callId = dial["call_id"].asString
        doctor.answer(callId)
        app.await("the call is connected") { callNotification() == "On call with Dr. Anil Mehta" }
        // The doctor ends this call, so the app's service must stop without any tap.
        doctor.hangUp(callId)
        app.await("the call service has stopped") { app.service(CallService::class.java) == null }
        assertEquals(doctorId, calls.callsOf(doctorId).single().endedBy!!.userId)
    }

    @Test
    fun aCallToADoctorTheCallServerDoesNotKnowFailsWithTheAppsMessage() {
        // This doctor was never added to the call server, so the app's dial must fail.
        val iyer = backend.doctors.first { it.name == "Kavya Iyer" }
        // This local is a child named Asha Rao, not the account held in the asha field.
        val asha = asha.children.first { it.name == "Asha Rao" }
        backend.addAppointment(asha, iyer, Instant.now(), purpose = "Video-consultation").videoConsultationLink = "https://meet.example/v2"
        val main = signedIn()
        callFromRow(R.id.rvUpcomingAppointment, "Kavya Iyer")
        app.await("the call has failed") { app.latestToast() == main.getString(R.string.hint_unable_to_initiate_the_call) }
        app.await("the call service has stopped") { app.service(CallService::class.java) == null }
        // The failed dial leaves no call on the server.
        assertTrue(calls.callsOf(parentId).isEmpty())
    }

    /**
     * The doctor's side of a call: signs in to the call server as [userId] over HTTP, keeps a websocket open to it, and
     * answers a call with a peer connection of its own (the org.webrtc stand-in), as the doctor's SendBird app would.
     */
    private inner class DoctorSide(private val server: SendBirdServer, private val userId: String) {
        private val http = OkHttpClient()
        private val pushes = CopyOnWriteArrayList<JsonObject>()
        private val socket: WebSocket
        private var peerConnection: PeerConnection? = null
        /**
         * Set on a peer-connection callback thread and read from the test thread, hence volatile.
         */
        @Volatile private var connected = false

        init {
            // Spaces in the user id are percent-encoded for the URL path.
            val login = http.newCall(Request.Builder().url("${server.apiUrl}/v1/users/${userId.replace(" ", "%20")}/login")
                .post("""{"app_id":"${server.appId}"}""".toRequestBody("application/json".toMediaType())).build()).execute()
            val token = JsonParser.parseString(login.body!!.string()).asJsonObject["session_token"].asString
            socket = http.newWebSocket(Request.Builder().url(server.wsUrl).header("SBCall-Session-Token", token).build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        val message = JsonParser.parseString(text).asJsonObject
                        pushes.add(message)
                        // A candidate that arrives before answer() creates the peer connection is
                        // only stored; answer() applies it later.
                        if (message["type"]?.asString == "candidate") addCandidate(message["payload"].asJsonObject)
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = t.printStackTrace()
                })
            // The server must register the socket before any call, or the doctor would miss the
            // dial push.
            app.await("the doctor's websocket is open") { server.isConnected(userId) }
        }

        fun isConnected() = connected

        /** The payload of the next push of [type] the doctor got. */
        fun awaitPush(type: String): JsonObject {
            app.await("the doctor gets a $type push") { pushes.any { it["type"]?.asString == type } }
            // The first push of that type is returned and not removed, so a second wait for the
            // same type returns the same payload.
            return pushes.first { it["type"]?.asString == type }["payload"].asJsonObject
        }

        /** Accepts the ringing call, then answers the caller's offer and trades candidates with it. */
        fun answer(callId: String) {
            // The offer is awaited only after the accept has been sent.
            send("CALL", "accept", JsonObject().apply {
                addProperty("call_id", callId)
                add("constraints", JsonParser.parseString("""{"audio":true,"video":true}"""))
            })
            val offer = uncompress(awaitPush("offer")["sdp"].asString)
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(RuntimeEnvironment.getApplication()).createInitializationOptions())
            val factory = PeerConnectionFactory.builder().createPeerConnectionFactory()
            // No ICE servers are given; candidates are traded only over the call server's
            // websocket.
            val pc = factory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {
                override fun onIceCandidate(candidate: IceCandidate) = send("SGNL", "candidate", JsonObject().apply {
                    addProperty("call_id", callId)
                    add("candidate", JsonObject().apply {
                        addProperty("sdp", candidate.sdp)
                        addProperty("sdp_mline_index", candidate.sdpMLineIndex)
                        addProperty("sdp_mid", candidate.sdpMid)
                    })
                })

                override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) connected = true
                }
            })
            // The remote offer is set before createAnswer, and the answer is sent once it has been
            // created.
            pc.setRemoteDescription(Sdp(), SessionDescription(SessionDescription.Type.OFFER, offer))
            pc.createAnswer(object : Sdp() {
                override fun onCreateSuccess(sdp: SessionDescription) {
                    pc.setLocalDescription(Sdp(), sdp)
                    send("SGNL", "answer", JsonObject().apply {
                        addProperty("call_id", callId)
                        addProperty("sdp", sdp.description)
                    })
                }
            }, MediaConstraints())
            // addCandidate locks the same object, so a candidate from the socket thread is either
            // replayed here or added to the new connection, never lost.
            synchronized(this) {
                peerConnection = pc
                pushes.filter { it["type"]?.asString == "candidate" }.forEach { addCandidate(it["payload"].asJsonObject) }
            }
        }

        @Synchronized
        private fun addCandidate(payload: JsonObject) {
            val candidate = payload["candidate"].asJsonObject
            peerConnection?.addIceCandidate(IceCandidate(candidate["sdp_mid"].asString, candidate["sdp_mline_index"].asInt, candidate["sdp"].asString))
        }

        fun hangUp(callId: String) = send("CALL", "end", JsonObject().apply { addProperty("call_id", callId) })

        fun close() {
            peerConnection?.dispose()
            socket.close(1000, null)
        }

        /**
         * Every message carries the same envelope: version, a fresh request id, a command, a type
         * and the payload.
         */
        private fun send(cmd: String, type: String, payload: JsonObject) {
            socket.send(JsonObject().apply {
                addProperty("version", 1)
                addProperty("request_id", UUID.randomUUID().toString())
                addProperty("cmd", cmd)
                addProperty("type", type)
                add("payload", payload)
            }.toString())
        }

        /** The caller's SDP arrives gzipped and base64-encoded, as the SendBird code sends it. */
        private fun uncompress(sdp: String): String =
            GZIPInputStream(ByteArrayInputStream(Base64.getDecoder().decode(sdp))).use { it.readBytes() }.toString(Charsets.UTF_8)
    }

    /** What the doctor's peer connection reports of its descriptions (a failure is printed; the test's wait then times out). */
    private open class Sdp : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {}
        override fun onSetSuccess() {}
        /**
         * Failures are only printed; the test's await then fails with its timeout message.
         */
        override fun onCreateFailure(error: String) = System.err.println("The doctor's answer failed: $error")
        override fun onSetFailure(error: String) = System.err.println("The doctor's description failed: $error")
    }
}
