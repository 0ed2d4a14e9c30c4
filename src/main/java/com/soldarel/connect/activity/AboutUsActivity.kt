/*
 * Shows the about screen: it sets the toolbar title, writes the version label, and wires each
 * row's tap. Terms and privacy open CustomViewActivity with a URL that depends on the build
 * flavor. Share, feedback and rate are handed to AppAndroidUtils. Flavor checks at the end hide
 * the llPower row or swap the bottom logo. Back press finishes through the base class and then
 * plays the back transition.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils

class AboutUsActivity : BaseActivity() {

    companion object {
        /**
         * Builds a plain explicit intent with no extras, so the screen needs nothing from its
         * caller.
         */
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, AboutUsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        // Must follow setContentView, because every findViewById in the setup searches the layout
        // inflated there.
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        val aboutTitle = getString(R.string.hint_about_us)
        setUpActivityToolBar(aboutTitle)

        // Each lookup uses a safe call, so a view id absent from the layout skips that step
        // instead of throwing.
        findViewById<TextView>(R.id.textViewAppVersion)?.text = "${getString(R.string.hint_version)} ${BuildConfig.VERSION_NAME}"
        findViewById<TextView>(R.id.textViewTermsAndConditions)?.setOnClickListener {
            // Flavor checks are exact, case-sensitive string matches, and any flavor not listed
            // takes the default terms URL. For example, "sihhatClinick" loads
            // hint_app_terms_url_sihhat, while "soldarelConnect" falls through to
            // hint_app_terms_url.
            when {
                BuildConfig.FLAVOR == "sihhatClinick" -> {
                    val appTermsUrl = getString(R.string.hint_app_terms_url_sihhat)
                    val toolBarTitle = getString(R.string.hint_terms_amp_conditions)
                    startActivity(CustomViewActivity.getIntent(this, appTermsUrl, toolBarTitle))
                    // The forward transition is requested right after startActivity, so it applies
                    // to the screen just launched.
                    AppAndroidUtils.startFwdAnimation(this)
                }
                BuildConfig.FLAVOR == "spiritualhomeopathy" -> {
                    val appTermsUrl = getString(R.string.hint_app_terms_url_spiritual_homeopathy)
                    val toolBarTitle = getString(R.string.hint_terms_amp_conditions)
                    startActivity(CustomViewActivity.getIntent(this, appTermsUrl, toolBarTitle))
                    AppAndroidUtils.startFwdAnimation(this)
                }
                else -> {
                    val appTermsUrl = getString(R.string.hint_app_terms_url)
                    val toolBarTitle = getString(R.string.hint_terms_amp_conditions)
                    startActivity(CustomViewActivity.getIntent(this, appTermsUrl, toolBarTitle))
                    AppAndroidUtils.startFwdAnimation(this)
                }
            }
        }
        findViewById<TextView>(R.id.textViewPrivacyPolicy)?.setOnClickListener {
            // Only spiritualhomeopathy gets its own privacy URL. Unlike the terms row,
            // sihhatClinick uses the default here.
            if (BuildConfig.FLAVOR == "spiritualhomeopathy") {
                val appPrivacyUrl = getString(R.string.hint_app_privacy_policy_spiritual_homeopathy)
                val toolBarTitle = getString(R.string.hint_privacy_policy)
                startActivity(CustomViewActivity.getIntent(this, appPrivacyUrl, toolBarTitle))
                AppAndroidUtils.startFwdAnimation(this)
            } else {
                val appPrivacyUrl = getString(R.string.hint_app_privacy)
                val toolBarTitle = getString(R.string.hint_privacy_policy)
                startActivity(CustomViewActivity.getIntent(this, appPrivacyUrl, toolBarTitle))
                AppAndroidUtils.startFwdAnimation(this)
            }
        }
        findViewById<TextView>(R.id.textViewShareApp)?.setOnClickListener {
            AppAndroidUtils.shareApp(this)
        }
        findViewById<TextView>(R.id.textViewFeedback)?.setOnClickListener {
            AppAndroidUtils.sendFeedback(this)
        }
        findViewById<TextView>(R.id.textViewRateUs)?.setOnClickListener {
            AppAndroidUtils.rateApp(this)
        }

        // Two flavors hide llPower. GONE also removes its space from the layout rather than
        // leaving a blank area.
        if (BuildConfig.FLAVOR == "soldarelConnect") {
            findViewById<LinearLayout>(R.id.llPower)?.visibility = View.GONE
        }

        if (BuildConfig.FLAVOR == "spiritualhomeopathy") {
            findViewById<LinearLayout>(R.id.llPower)?.visibility = View.GONE
        }

        if (BuildConfig.FLAVOR == "sihhatClinick") {
            // Only sihhatClinick replaces the bottom logo; other flavors keep the drawable set in
            // the layout.
            findViewById<ImageView>(R.id.imageViewBottomLogo).setImageResource(R.drawable.icon_sihhat_clinic)
        }
    }

    override fun onBackPressed() {
        // super finishes the activity first, and the back transition then animates that exit.
        super.onBackPressed()
        startBackAnimation(this)
    }

}
