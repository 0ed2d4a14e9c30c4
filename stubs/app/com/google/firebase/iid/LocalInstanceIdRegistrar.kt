// Stand-in for Google's push-token service (FCM registration needs Google Play services and Google's servers,
// which can't be had here): FirebaseMessaging takes its tokens from this FirebaseInstanceIdInternal, which issues
// one token per install and keeps it, as the service would. Registered in AndroidManifest.xml.
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

class LocalInstanceIdRegistrar : ComponentRegistrar {

    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { container -> LocalInstanceId(container.get(Context::class.java)) }
            .build()
    )

    private class LocalInstanceId(context: Context) : FirebaseInstanceIdInternal {
        private val preferences = context.getSharedPreferences("local_instance_id", Context.MODE_PRIVATE)
        private val listeners = ArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

        override fun getId(): String = value("id")

        override fun getToken(): String = value("token")

        override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

        // Ignores senderId and scope: the single stored token is dropped and a fresh one goes to
        // the listeners.
        override fun deleteToken(senderId: String, scope: String) {
            preferences.edit().remove("token").apply()
            val token = getToken()
            listeners.forEach { it.onNewToken(token) }
        }

        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
            listeners.add(listener)
        }

        @Synchronized
        private fun value(key: String): String {
            return preferences.getString(key, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(key, it).apply() }
        }
    }
}
