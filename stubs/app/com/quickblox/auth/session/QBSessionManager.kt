// Stand-in for the QuickBlox SDK's QBSessionManager (SDK not served by any registry here): only the members this app calls; the session lives in memory.
package com.quickblox.auth.session

import java.util.Date

class QBSessionManager private constructor() {
    var activeSession: QBSession? = null
        private set
    var tokenExpirationDate: Date? = null
        private set
    var isManuallyCreated = false
        private set

    fun createActiveSession(token: String, expirationDate: Date) {
        setToken(token)
        tokenExpirationDate = expirationDate
        isManuallyCreated = true
    }

    fun setToken(token: String?) {
        activeSession = (activeSession ?: QBSession()).also { it.token = token }
    }

    fun isValidActiveSession(): Boolean {
        val expiration = tokenExpirationDate
        return !activeSession?.token.isNullOrEmpty() && expiration != null && expiration.after(Date())
    }

    companion object {
        private val instance = QBSessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
