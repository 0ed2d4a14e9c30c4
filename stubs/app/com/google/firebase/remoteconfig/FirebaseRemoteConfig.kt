// Stand-in for Firebase Remote Config (firebase-config is not served by any registry here): only the members the
// app calls. Values come from the defaults the app sets; a fetch fails as an offline fetch does (no server here).
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    val configSettings: FirebaseRemoteConfigSettings
        get() = settings

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a defaults XML resource: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        // Entries here are added to the defaults already held, while Firebase replaces the whole
        // defaults set.
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) defaults[key!!] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseException("The client is offline: no Remote Config server can be reached."))

    fun getString(key: String): String = defaults[key] ?: ""

    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    /**
     * Only "true", in any case, gives true here; Firebase also reads values such as "1" or "yes"
     * as true.
     */
    fun getBoolean(key: String): Boolean = defaults[key]?.toBoolean() ?: false

    companion object {
        private val instances = java.util.WeakHashMap<FirebaseApp, FirebaseRemoteConfig>()

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instances.getOrPut(app) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
