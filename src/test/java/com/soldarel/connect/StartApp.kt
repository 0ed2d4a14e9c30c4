package com.soldarel.connect

import android.widget.Button
import android.widget.EditText
import com.sendbird.calls.SendBirdCall
import com.soldarel.connect.activity.authentication.SplashActivity
import com.soldarel.connect.sendbird.utils.setAppId
import com.soldarel.connect.sendbird.utils.setCallsServer
import com.soldarel.connect.stub.SendBirdServer
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The app's start (README): a fresh install launched from its launcher, SplashActivity, with the base URL setting
 * pointed at the stub backend (stubs/backend), which knows one demo family (DemoFamily, mobile 9876543210), and the
 * call server setting at SendBird's call server stand-in (stubs/calls), which knows the parent and the doctors. Prints
 * each screen the app reaches with its visible texts, then taps on into log-in and logs the parent in with the OTP
 * the backend issued, up to the main screen, which signs the parent in to the call server. Not part of the test run:
 * `mvn test -Dtest=StartApp`.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val asha = DemoFamily.seed(backend)
        println("Stub backend at ${backend.url}")
        val calls = SendBirdServer().start()
        // The call server knows only the ids added here; the parent's id is kept so the sign-in
        // check asks for the same one.
        val parentCallId = "${asha.name} ${asha.resourceId}-P"
        calls.addUser(parentCallId, asha.name)
        backend.doctors.forEach { calls.addUser("${it.name} ${it.id}-D", "Dr. ${it.name}") }
        setAppId(RuntimeEnvironment.getApplication(), calls.appId)
        setCallsServer(RuntimeEnvironment.getApplication(), calls.apiUrl, calls.wsUrl)
        println("Call server at ${calls.apiUrl}")
        app.start(SplashActivity::class.java)
        println(app.screen())
        // The splash moves on only after a delay; advancing the clock 1000 ms lets it through.
        app.advance(1000)
        app.awaitNext()
        println(app.screen())
        while (app.next() != null) println(app.screen())
        app.current?.findViewById<Button>(R.id.buttonLogin)?.let {
            it.performClick()
            app.settle()
            while (app.next() != null) println(app.screen())
        }
        // Without the mobile field log-in was not reached, so the run ends after printing what it
        // got to.
        if (app.current?.findViewById<EditText>(R.id.editTextMobileNo) == null) return
        app.type(R.id.editTextMobileNo, DemoFamily.MOBILE)
        app.click(R.id.buttonRequestOtp)
        app.awaitNext()
        println(app.screen())
        // Fails here if the backend issued no OTP for this mobile.
        val otp = backend.issuedOtp(DemoFamily.MOBILE)!!
        listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
            .forEachIndexed { i, id -> app.view<EditText>(id).setText(otp.substring(i, i + 1)) }
        app.click(R.id.buttonVerifyOtp)
        app.awaitNext()
        println(app.screen())
        while (app.next() != null) println(app.screen())
        app.await("the parent is on the call server") { calls.isConnected(parentCallId) }
        println("Call server: $parentCallId signed in, push tokens ${calls.user(parentCallId)!!.pushTokens}")
        SendBirdCall.deauthenticate(null)
        calls.shutdown()
    }
}
