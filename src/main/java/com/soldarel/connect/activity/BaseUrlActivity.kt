/*
 * Lets the user choose the server base URL before entering the app, then routes onward. onCreate
 * shows the app version and pre-fills the URL field with the stored URL, or with a default when
 * none is stored. The Next button saves whatever the field holds and calls openNextActivity. That
 * method sends a logged-in user through openDashboardActivity and anyone else to PreLoginActivity,
 * then finishes this screen.
 */
package com.soldarel.connect.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.activity.authentication.PreLoginActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

class BaseUrlActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_url)
        findViewById<TextView>(R.id.appVersionTextView).setText(
            AppAndroidUtils.getAppVersion(
                this,
                true
            )
        )
        // TextUtils.isEmpty treats null and "" alike, so a URL saved from an empty field shows the
        // default again on the next visit.
        if (TextUtils.isEmpty(SharedPreferenceManager.getBaseUrl())) {
            findViewById<EditText>(R.id.urlprefix).setText("https://api.healthapp.example")
        } else {
            findViewById<EditText>(R.id.urlprefix).setText(SharedPreferenceManager.getBaseUrl())
        }
        findViewById<Button>(R.id.nextButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is saved exactly as typed, with no trimming or format check. The save
                // happens before openNextActivity, so it is stored before any next screen starts.
                SharedPreferenceManager.saveBaseUrl(
                    findViewById<EditText>(R.id.urlprefix).text.toString()
                )
                openNextActivity()
            }

        })
    }

    private fun openNextActivity() {
        if (SharedPreferenceManager.getUserLoginFlag(this@BaseUrlActivity)) {
            openDashboardActivity()
        } else {
            startActivity(Intent(this@BaseUrlActivity, PreLoginActivity::class.java))
        }
        // finish removes this screen so Back from the next one does not return here. On the
        // dashboard path the task-clearing flags drop it as well.
        finish()
        AppAndroidUtils.startFwdAnimation(this@BaseUrlActivity)
    }

    // The app code is fixed per build; only multi-clinic builds open the location picker
    private fun openDashboardActivity() {
        // Each branch compares two fixed literals, and "clinicMain" equals none of the listed
        // names. As written, control always reaches the final else and opens MainActivity.
        if ("clinicMain" == "clinicOne") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task before the new activity
            // starts, so no earlier screen remains beneath it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicTwo") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicThree") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicFour") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicFive") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicSix") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("clinicMain" == "clinicSeven") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        }
    }
}
