// Stand-in for the QuickBlox SDK's QBChatService (SDK not served by any registry here): no chat server, so login/logout keep the state in memory and report through the callbacks.
package com.quickblox.chat

import android.os.Bundle
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser

class QBChatService private constructor() {
    var user: QBUser? = null
        private set

    val isLoggedIn: Boolean
        get() = user != null

    fun login(user: QBUser, callback: QBEntityCallback<Void?>) {
        if (isLoggedIn) {
            callback.onError(QBResponseException("You have already logged in chat"))
            return
        }
        // Takes any user, password unchecked; the SDK signs in to the chat server.
        this.user = user
        callback.onSuccess(null, Bundle())
    }

    fun logout(callback: QBEntityCallback<Void?>) {
        if (!isLoggedIn) {
            callback.onError(QBResponseException("You are not logged in chat"))
            return
        }
        user = null
        callback.onSuccess(null, Bundle())
    }

    fun destroy() {
        user = null
        synchronized(Companion) {
            if (instance === this) instance = null
        }
    }

    companion object {
        private var instance: QBChatService? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): QBChatService = instance ?: QBChatService().also { instance = it }
    }
}
