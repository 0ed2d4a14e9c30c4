package com.soldarel.connect.util

import android.content.Context
import com.soldarel.connect.base.App

/**
 * Plain key/value settings of the app (e.g. the clinic's pharmacy numbers), kept in the app's preferences.
 */
object Preferences {
    private const val PREFERENCES_NAME = "APP_PREFERENCES"

    private val preferences
        get() = App.appContext?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun setValue(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    fun getValue(key: String, defaultValue: String): String =
        preferences?.getString(key, defaultValue) ?: defaultValue
}
