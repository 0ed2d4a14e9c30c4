/*
 * Stores and clears the QuickBlox chat user's id, login, password and full name in a private
 * SharedPreferences file reached through the application context. Every access is a null-checked
 * call, so when no context is set both saveQbUser and removeQbUser silently do nothing.
 */
package com.soldarel.connect.chat.utils

import android.content.Context
import com.quickblox.users.model.QBUser
import com.soldarel.connect.base.App

/**
 * Keeps the QuickBlox chat user the app logged in with.
 */
object SharedPrefsHelper {
    private const val SHARED_PREFS_NAME = "qb"

    private const val QB_USER_ID = "qb_user_id"
    private const val QB_USER_LOGIN = "qb_user_login"
    private const val QB_USER_PASSWORD = "qb_user_password"
    private const val QB_USER_FULL_NAME = "qb_user_full_name"

    private val sharedPreferences
        get() = App.appContext?.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    fun saveQbUser(qbUser: QBUser) {
        sharedPreferences?.edit()?.apply {
            // putInt cannot take null, so a user with no id clears any stored id instead of
            // leaving a stale one behind.
            qbUser.id?.let { putInt(QB_USER_ID, it) } ?: remove(QB_USER_ID)
            putString(QB_USER_LOGIN, qbUser.login)
            putString(QB_USER_PASSWORD, qbUser.password)
            putString(QB_USER_FULL_NAME, qbUser.fullName)
        }?.apply()
    }

    fun removeQbUser() {
        sharedPreferences?.edit()
            ?.remove(QB_USER_ID)
            ?.remove(QB_USER_LOGIN)
            ?.remove(QB_USER_PASSWORD)
            ?.remove(QB_USER_FULL_NAME)
            ?.apply()
    }
}
