/*
 * Collects a new mobile number and an OTP, checking the length of each before acting on it; the
 * OTP section starts hidden.
 */
package com.soldarel.connect.activity

import android.os.Bundle
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import kotlinx.android.synthetic.main.activity_port_mobile_number.*

class PortMobileNumberActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_port_mobile_number)

        setUpDataWithView()

    }

    private fun setUpDataWithView() {
        layoutShowOTP.visibility = View.GONE
    }

    // These public handlers take a View, the form a layout's android:onClick attribute calls; the
    // view argument is not used.
    fun onCancelButtonClick(view: View) {
        onBackPressed()
    }

    fun onRequestOtpButtonClick(view: View) {

        // The trimmed text must be exactly 10 characters, and inner spaces count, so " 98765 43210
        // " trims to 11 characters and is rejected.
        if (editTextNewMobileNo.text.toString().trim().length != 10) {
            showToast(getString(R.string.error_invaild_mobile_no))
            return
        }

        showToast("Request OTP")

    }

    fun onValidateOtpButtonClick(view: View) {

        // The OTP must be exactly 4 characters after trimming; whether they are digits is not
        // checked.
        if (editTextOtp.text.toString().trim().length != 4) {
            showToast(getString(R.string.error_invaild_otp))
            return
        }

        showToast("Validate OTP")

    }

}
