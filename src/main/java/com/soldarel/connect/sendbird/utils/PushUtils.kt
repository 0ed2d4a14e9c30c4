package com.soldarel.connect.sendbird.utils

import android.content.Context
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import timber.log.Timber

/** Registers the FCM [pushToken] for the authenticated SendBird user and keeps it once SendBird has it. */
fun registerPushToken(context: Context, pushToken: String, handler: (SendBirdException?) -> Unit) {
    SendBirdCall.registerPushToken(pushToken, true) { e ->
        if (e != null) {
            Timber.e("SendBird registerPushToken failed: ${e.message}")
        } else {
            setPushToken(context, pushToken)
        }
        handler(e)
    }
}
