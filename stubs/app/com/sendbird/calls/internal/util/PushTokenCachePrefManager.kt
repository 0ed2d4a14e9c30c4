// Stand-in for the SendBird Calls SDK's PushTokenCachePrefManager, written from its caller SendBirdCallMain: keeps the registered push token and device info in SharedPreferences.
package com.sendbird.calls.internal.util

import android.content.Context
import com.google.gson.Gson
import com.sendbird.calls.internal.model.PushData
import com.sendbird.calls.internal.model.PushDeviceInfo

internal class PushTokenCachePrefManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun putPushData(pushData: PushData) {
        preferences.edit().putString(KEY_PUSH_DATA, gson.toJson(pushData)).apply()
    }

    fun getPushData(): PushData? = read(KEY_PUSH_DATA, PushData::class.java)

    fun removePushData() {
        preferences.edit().remove(KEY_PUSH_DATA).apply()
    }

    fun putPushDeviceInfo(pushDeviceInfo: PushDeviceInfo) {
        preferences.edit().putString(KEY_PUSH_DEVICE_INFO, gson.toJson(pushDeviceInfo)).apply()
    }

    val pushDeviceInfo: PushDeviceInfo?
        get() = read(KEY_PUSH_DEVICE_INFO, PushDeviceInfo::class.java)

    fun removePushDeviceInfo() {
        preferences.edit().remove(KEY_PUSH_DEVICE_INFO).apply()
    }

    private fun <T> read(key: String, clazz: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            Logger.w("[PushTokenCachePrefManager] failed to read $key: ${e.message}")
            null
        }
    }

    private companion object {
        const val PREFERENCE_NAME = "com.sendbird.calls.push_token_cache"
        const val KEY_PUSH_DATA = "push_data"
        const val KEY_PUSH_DEVICE_INFO = "push_device_info"
    }
}
