/*
 * Robolectric tests that start SplashActivity against the stub backend and check where it leads:
 * the version request, the move on to PreLoginActivity, the update dialog for a newer version, and
 * the server screen when no base URL is saved.
 */
package com.soldarel.connect

import android.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import com.soldarel.connect.activity.BaseUrlActivity
import com.soldarel.connect.activity.authentication.PreLoginActivity
import com.soldarel.connect.activity.authentication.SplashActivity
import com.soldarel.connect.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class StartTest : AppTest() {

    @Test
    fun splashChecksTheVersionWithTheBackendAndGoesOn() {
        app.start(SplashActivity::class.java)
        app.advance(1000)
        assertEquals("/app_versions/latest", backend.takeRequest().path)
        assertTrue(app.next() is PreLoginActivity)

        // An empty latest version from the backend must still let the splash go on to
        // PreLoginActivity.
        backend.latestVersion = ""
        app.start(SplashActivity::class.java)
        app.advance(1000)
        assertTrue(app.next() is PreLoginActivity)
    }

    @Test
    fun aNewerVersionOnTheBackendAsksForAnUpdate() {
        backend.latestVersion = "2.50"
        app.start(SplashActivity::class.java)
        app.advance(1000)
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // Null from next() means no other activity was started while the update dialog is showing.
        assertEquals(null, app.next())
    }

    @Test
    fun withoutAServerSettingTheSplashOpensTheServerScreenWhoseUrlTheAppThenCalls() {
        // An empty saved base URL is what sends the splash to BaseUrlActivity.
        SharedPreferenceManager.saveBaseUrl("")
        app.start(SplashActivity::class.java)
        app.advance(1000)
        val setting = app.next() as BaseUrlActivity
        setting.findViewById<EditText>(R.id.urlprefix).setText(backend.url)
        setting.findViewById<Button>(R.id.nextButton).performClick()
        assertEquals(backend.url, SharedPreferenceManager.getBaseUrl())
        assertTrue(app.next() is PreLoginActivity)
        // Restarting the splash shows that the saved URL is now used, because the version request
        // reaches the stub backend.
        app.start(SplashActivity::class.java)
        app.advance(1000)
        assertEquals("/app_versions/latest", backend.takeRequest().path)
    }
}
