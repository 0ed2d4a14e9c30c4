/*
 * Presents four category cards, and each one opens PartnersActivity with its own type string:
 * consultation, pharmacy, lab or health_care. onCreate sets the toolbar title, wires the card
 * listeners, and then runs setUpDataWithView to adjust labels and icons.
 */
package com.soldarel.connect.activity.partners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils

class PayBillActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_bill)
        setUpActivityToolBar(getString(R.string.pay_bills))
        initListener()
        setUpDataWithView()
    }

    /**
     * These type strings pass through PartnersActivity unchanged into the request filter, so each
     * must match a category the server accepts. Each tap also plays the forward transition after
     * launching.
     */
    private fun initListener() {
        findViewById<CardView>(R.id.cardViewConsultation)?.setOnClickListener {
            val mainIntent: Intent = PartnersActivity.getIntent(this, "consultation")
            startActivity(mainIntent)
            AppAndroidUtils.startFwdAnimation(this)
        }
        findViewById<CardView>(R.id.cardViewPharmacy)?.setOnClickListener{
            val mainIntent: Intent = PartnersActivity.getIntent(this, "pharmacy")
            startActivity(mainIntent)
            AppAndroidUtils.startFwdAnimation(this)
        }
        findViewById<CardView>(R.id.cardViewLab)?.setOnClickListener {
            val mainIntent: Intent = PartnersActivity.getIntent(this, "lab")
            startActivity(mainIntent)
            AppAndroidUtils.startFwdAnimation(this)
        }
        findViewById<CardView>(R.id.cardViewHealthCare)?.setOnClickListener {
            val mainIntent: Intent = PartnersActivity.getIntent(this, "health_care")
            startActivity(mainIntent)
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    companion object {
        /**
         * Carries no extras, because the category is chosen on this screen.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, PayBillActivity::class.java)
        }
    }
    override fun onBackPressed() {
        // The back transition runs after super so it applies to the finishing activity.
        super.onBackPressed()
        startBackAnimation(this)
    }

    /**
     * This branch swaps the four card labels and icons for another set of categories. The
     * listeners in initListener still send the same type strings.
     */
    private fun setUpDataWithView() {
        // Build-time flavour comparison; the alternate labels only apply to that flavour
        if ("clientAlpha" == "clientBeta") {
            findViewById<TextView>(R.id.tvConsultation).text = getString(R.string.dental)
            findViewById<TextView>(R.id.tvPharmacy).text = getString(R.string.aesthetic)
            findViewById<TextView>(R.id.tvLab).text = getString(R.string.hair_transplant)
            findViewById<TextView>(R.id.tvHealthCare).text = getString(R.string.trauma)
            findViewById<ImageView>(R.id.ivConsultation)?.setImageResource(R.drawable.ic_dental)
            findViewById<ImageView>(R.id.ivPharmacy)?.setImageResource(R.drawable.ic_aesthetics)
            findViewById<ImageView>(R.id.ivLab).setImageResource(R.drawable.ic_hair_transplant)
            findViewById<ImageView>(R.id.ivHealthCare)?.setImageResource(R.drawable.ic_report)
        }
    }
}
