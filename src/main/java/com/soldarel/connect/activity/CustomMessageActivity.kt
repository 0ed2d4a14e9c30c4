package com.soldarel.connect.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity

/**
 * A message of the clinic with the two numbers to call for it; a tap on a number opens the dial pad.
 */
class CustomMessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_message)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        findViewById<TextView>(R.id.tv_message)?.text = getString(R.string.custom_message_lab_test)
        setUpPhoneNumber(findViewById(R.id.tv_phone_1), getString(R.string.custom_message_phone_1))
        setUpPhoneNumber(findViewById(R.id.tv_phone_2), getString(R.string.custom_message_phone_2))
    }

    private fun setUpPhoneNumber(textView: TextView?, number: String) {
        textView?.text = clickableContactNumber(number)
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
