package com.soldarel.connect.sendbird.utils

import android.content.Context
import com.sendbird.calls.AuthenticateParams
import com.sendbird.calls.SendBirdCall
import timber.log.Timber

object AuthenticationUtils {

    /**
     * Initialises SendBirdCall with the stored application id and signs [userId] in to SendBird Calls.
     * [handler] gets true once the user is authenticated, false if init or authentication failed.
     */
    fun authenticate(context: Context, userId: String?, accessToken: String?, handler: (Boolean) -> Unit) {
        if (userId.isNullOrEmpty()) {
            handler(false)
            return
        }
        if (!SendBirdCall.init(context.applicationContext, getAppId(context))) {
            Timber.e("SendBirdCall init failed")
            handler(false)
            return
        }
        SendBirdCall.authenticate(AuthenticateParams(userId).setAccessToken(accessToken)) { user, e ->
            if (user == null || e != null) {
                Timber.e("SendBird authenticate failed: ${e?.message}")
                handler(false)
            } else {
                handler(true)
            }
        }
    }
}
