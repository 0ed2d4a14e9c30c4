// Stand-in for the QuickBlox SDK's SubscribeService (SDK not served by any registry here): no push server here, so it only keeps the subscription state.
package com.quickblox.messages.services

import android.content.Context
import com.quickblox.core.helper.Lo

object SubscribeService {
    @JvmStatic
    var isSubscribed = false
        private set

    @JvmStatic
    fun subscribeToPushes(context: Context, requireRefreshToken: Boolean) {
        isSubscribed = true
        Lo.g("Subscribed to pushes")
    }

    @JvmStatic
    fun unSubscribeFromPushes(context: Context) {
        isSubscribed = false
        Lo.g("Unsubscribed from pushes")
    }
}
