package com.soldarel.connect

import android.widget.Button
import android.widget.EditText
import com.soldarel.connect.activity.authentication.SplashActivity
import org.junit.Test

/**
 * The app's start (README): a fresh install launched from its launcher, SplashActivity, with the base URL setting
 * pointed at the stub backend (stubs/backend), which knows one demo family (DemoFamily, mobile 9876543210). Prints
 * each screen the app reaches with its visible texts, then taps on into log-in and logs the parent in with the OTP
 * the backend issued, up to the main screen. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        DemoFamily.seed(backend)
        println("Stub backend at ${backend.url}")
        app.start(SplashActivity::class.java)
        println(app.screen())
        app.advance(1000)
        while (app.next() != null) println(app.screen())
        app.current?.findViewById<Button>(R.id.buttonLogin)?.let {
            it.performClick()
            app.settle()
            while (app.next() != null) println(app.screen())
        }
        if (app.current?.findViewById<EditText>(R.id.editTextMobileNo) == null) return
        app.type(R.id.editTextMobileNo, DemoFamily.MOBILE)
        app.click(R.id.buttonRequestOtp)
        app.next()
        println(app.screen())
        val otp = backend.issuedOtp(DemoFamily.MOBILE)!!
        listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
            .forEachIndexed { i, id -> app.view<EditText>(id).setText(otp.substring(i, i + 1)) }
        app.click(R.id.buttonVerifyOtp)
        while (app.next() != null) println(app.screen())
    }
}
