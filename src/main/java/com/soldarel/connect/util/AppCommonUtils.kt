/*
 * Gathers app-wide helpers for toasts, Crashlytics non-fatal reporting, lenient string-to-float
 * conversion and opening a WhatsApp chat. Both logNonFatalException overloads run the same
 * sequence: log the message, attach user and optional child details as custom keys, then record
 * the error.
 */
package com.soldarel.connect.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.soldarel.connect.R
import com.soldarel.connect.base.App
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.network.ErrorUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response

object AppCommonUtils {
    /**
     * Uses the application context, so it can be called from code that holds no Activity.
     */
    fun showToast(message: String?) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(message: String?) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_LONG).show()
    }

    fun showLimitErrorRetrofit(response: Response<*>) {
        var error = ErrorUtils.parseError(response).error
        // A missing or empty server message falls back to the localized api_limit_error text.
        if (error == null || error.isEmpty()) error =
            App.appContext?.getString(R.string.api_limit_error)
        showToastLong(error)
    }


    fun logNonFatalException(
        exception: Exception?,
        message: String?,
        selectedChild: Children? = null
    ) {
        // Logged before the exception is recorded, so the message is attached to that report.
        logFirebaseMessage(message)
        val user = SharedPreferenceManager.getUserInfo(App.appContext)

        // Keys are set only when a stored user id exists; child keys also need a non-empty child
        // id.
        if (!TextUtils.isEmpty(user.id)) {
            val map = HashMap<String, String>()
            map.put("Id", "${user.id}")
            if (selectedChild != null && !TextUtils.isEmpty(selectedChild?.id)) {
                // String templates turn a null field into the literal text "null".
                map.put("Child ID", "${selectedChild?.id}")
                map.put("Child Mobile", "${selectedChild?.child_mobile}")
                map.put("Child Name", "${selectedChild?.name}")
            }
            for ((key, value) in map.entries) { setFirebaseCustomKey(key, value) }
        }
        // A null exception still leaves the message and keys in place.
        if (exception != null) FirebaseCrashlytics.getInstance().recordException(exception)
    }

    /**
     * Same steps as the Exception overload, for any Throwable.
     */
    fun logNonFatalException(
        throwable: Throwable?,
        message: String?,
        selectedChild: Children? = null
    ) {
        logFirebaseMessage(message)
        val user = SharedPreferenceManager.getUserInfo(App.appContext)

        if (!TextUtils.isEmpty(user.id)) {
            val map = HashMap<String, String>()
            map.put("Id", "${user.id}")
            if (selectedChild != null && !TextUtils.isEmpty(selectedChild?.id)) {
                map.put("Child ID", "${selectedChild?.id}")
                map.put("Child Mobile", "${selectedChild?.child_mobile}")
                map.put("Child Name", "${selectedChild?.name}")
            }
            for ((key, value) in map.entries) { setFirebaseCustomKey(key, value) }
        }
        if (throwable != null) FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private fun setFirebaseCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    private fun logFirebaseMessage(message: String?) {
        FirebaseCrashlytics.getInstance().log("$message")
    }

    fun getStringToFloat(value: String?): Float {
        // "12.5" gives 12.5f, while null, "" or "null" give 0.0f.
        return if (TextUtils.isEmpty(value) || value.equals("null") || (value == null))
            0.0f else value.toFloat()
    }

    //Open chat with another WhatsApp ID.
    fun openWhatsAppChat(context: Context, phone: String) {
        // The phone text is placed into the link as given, with no encoding.
        val url = "https://wa.me/$phone"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        // Checking for a handling activity first lets a missing app produce a toast instead of a
        // failed startActivity.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            showToast(context.getString(R.string.whatsapp_not_installed))
        }
    }
}
