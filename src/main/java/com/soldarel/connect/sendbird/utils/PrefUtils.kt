package com.soldarel.connect.sendbird.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.soldarel.connect.R
import com.sendbird.calls.internal.SendBirdCallMain

// The SendBird Calls state the app keeps between launches: the application id SendBirdCall is initialised with,
// the call server's address, the FCM push token and the last callee dialled.
private const val PREF_NAME = SendBirdCallMain.SERVER_SETTINGS
private const val PREF_KEY_APP_ID = "app_id"
private const val PREF_KEY_PUSH_TOKEN = "push_token"
private const val PREF_KEY_CALLEE_ID = "callee_id"
private const val PREF_KEY_CALLEE_NAME = "callee_name"

private fun getSharedPreferences(context: Context) =
    context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

fun setAppId(context: Context, appId: String?) {
    getSharedPreferences(context).edit().putString(PREF_KEY_APP_ID, appId).apply()
}

fun getAppId(context: Context): String =
    getSharedPreferences(context).getString(PREF_KEY_APP_ID, null) ?: context.getString(R.string.sendbird_app_id)

/** Points SendBirdCall at another call server ([apiHost] for HTTP, [wsHost] for the websocket); null: SendBird's own. */
fun setCallsServer(context: Context, apiHost: String?, wsHost: String?) {
    getSharedPreferences(context).edit().putString(SendBirdCallMain.SERVER_SETTING_API_HOST, apiHost)
        .putString(SendBirdCallMain.SERVER_SETTING_WS_HOST, wsHost).apply()
}

fun setPushToken(context: Context, pushToken: String?) {
    getSharedPreferences(context).edit().putString(PREF_KEY_PUSH_TOKEN, pushToken).apply()
}

fun setCalleeId(context: Context, calleeId: String?) {
    getSharedPreferences(context).edit().putString(PREF_KEY_CALLEE_ID, calleeId).apply()
}

fun setCalleeId(fragment: Fragment, calleeId: String?) = setCalleeId(fragment.requireContext(), calleeId)

fun setCalleeName(context: Context, calleeName: String?) {
    getSharedPreferences(context).edit().putString(PREF_KEY_CALLEE_NAME, calleeName).apply()
}

fun setCalleeName(fragment: Fragment, calleeName: String?) = setCalleeName(fragment.requireContext(), calleeName)

fun getCalleeName(context: Context): String? = getSharedPreferences(context).getString(PREF_KEY_CALLEE_NAME, null)
