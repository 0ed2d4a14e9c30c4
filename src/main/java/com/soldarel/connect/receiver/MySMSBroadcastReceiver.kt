package com.soldarel.connect.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the OTP SMS that the SMS Retriever API hands to this app and passes the OTP it holds to the
 * listener set with [initOTPListener].
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    private var otpReceiveListener: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        this.otpReceiveListener = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return

        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // Get SMS message contents
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            val otp = OTP_PATTERN.find(message)?.value ?: return
            otpReceiveListener?.onOTPReceived(otp)
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)
    }

    companion object {
        /** The 4-digit one-time password in the message. */
        private val OTP_PATTERN = Regex("(?<!\\d)\\d{4}(?!\\d)")
    }
}
