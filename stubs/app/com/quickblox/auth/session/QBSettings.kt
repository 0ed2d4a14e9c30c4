// Stand-in for the QuickBlox SDK's QBSettings (SDK not served by any registry here): only the members this app calls; held in memory.
package com.quickblox.auth.session

import android.content.Context

class QBSettings private constructor() {
    var context: Context? = null
        private set
    var applicationId: String? = null
        private set
    var authorizationKey: String? = null
        private set
    var authorizationSecret: String? = null
        private set
    var accountKey: String? = null
    val apiEndpoint = "https://api.quickblox.com"

    fun init(context: Context, appId: String?, authKey: String?, authSecret: String?) {
        this.context = context.applicationContext
        applicationId = appId
        authorizationKey = authKey
        authorizationSecret = authSecret
    }

    fun init(context: Context, appId: String?) = init(context, appId, null, null)

    companion object {
        private val instance = QBSettings()

        @JvmStatic
        fun getInstance() = instance
    }
}
