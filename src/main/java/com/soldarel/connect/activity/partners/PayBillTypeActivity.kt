/*
 * Offers a choice between paying online or in cash for one partner, then opens
 * PartnersDetailsActivity with the partner id and the mode string "ONLINE" or "OFFLINE". getIntent
 * stores the id under "resource_id", and onCreate reads it back before the card listeners are set,
 * so both cards forward the same id.
 */
package com.soldarel.connect.activity.partners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.cardview.widget.CardView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Pay online/offline option
 */
class PayBillTypeActivity : BaseActivity() {

    companion object {

        fun getIntent(activity: Activity, partnerId: Int?): Intent {
            val intent = Intent(activity, PayBillTypeActivity::class.java)
            intent.putExtra("resource_id", partnerId)
            return intent
        }
    }

    private var partnerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_bill_type)

        // Bundle.getInt returns 0 when the key is missing or holds null, so partnerId stays null
        // only when the intent has no extras at all.
        partnerId = intent.extras?.getInt("resource_id")

        setUpActivityToolBar(getString(R.string.select_pay_option))
        initListener()
    }

    private fun initListener() {
        findViewById<CardView>(R.id.cvPayOnline)?.setOnClickListener {
            startActivity(PartnersDetailsActivity.getIntent(this, partnerId, "ONLINE"))
            AppAndroidUtils.startFwdAnimation(this)
        }

        findViewById<CardView>(R.id.cvPayCash)?.setOnClickListener {
            startActivity(PartnersDetailsActivity.getIntent(this, partnerId, "OFFLINE"))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
