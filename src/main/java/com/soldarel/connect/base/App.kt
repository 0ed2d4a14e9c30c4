/*
 * Sets up the app once per process. It stores itself and its context in companion fields,
 * initialises Firebase and QuickBlox with values from string resources, plants a debug Timber
 * tree, and loads the saved auth token and API key into static fields. Other code reads these
 * companion fields, which hold their values only after onCreate has run.
 */
package com.soldarel.connect.base

import android.app.Application
import android.content.Context
import com.quickblox.QBSDK
import com.soldarel.connect.R
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class App : Application() {

    companion object {
        lateinit var instance: App
        var appContext: Context? = null
        var authToken: String = ""
        var apiKey: String = ""
        var remoteConfig: FirebaseRemoteConfig? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        FirebaseApp.initializeApp(this)
        QBSDK.init(this, getString(R.string.quickblox_app_id), getString(R.string.quickblox_auth_key),
            getString(R.string.quickblox_auth_secret), getString(R.string.quickblox_account_key))
        Timber.plant(Timber.DebugTree())
        authToken = SharedPreferenceManager.getAuthorizationToken(this)
        apiKey = SharedPreferenceManager.getApiKey(this)
    }
}
