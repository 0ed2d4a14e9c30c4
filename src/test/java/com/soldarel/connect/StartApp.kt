package com.soldarel.connect

import android.widget.Button
import com.soldarel.connect.activity.authentication.SplashActivity
import org.junit.Test

/**
 * The app's start (README): a fresh install launched from its launcher, SplashActivity, with the base URL setting
 * pointed at the stub backend (stubs/backend), which knows one demo parent (mobile 9876543210). Prints each screen
 * the app reaches with its visible texts, then taps on into log-in. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        backend.addAccount("9876543210", "Asha Rao", "asha.rao@example.com", "female", "1990-04-12")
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
    }
}
