/*
 * Persists session data and app settings in two private SharedPreferences files. USER_INFO holds
 * the signed-in user as Gson JSON plus the disclaimer flag, and USER_LOGIN holds the other flags
 * and values. The token, API key and id getters parse that JSON again on each call through
 * getUserInfo. Methods that take no Context go through App.appContext, so while it is null their
 * writes are dropped and their reads return the default. Writes use apply(), so a new value can be
 * read at once but reaches disk later.
 */
package com.soldarel.connect.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.soldarel.connect.base.App
import com.soldarel.connect.model.user.Data
import com.google.gson.Gson

object SharedPreferenceManager {
    /**
     * USER_INFO and USER_LOGIN name the two preference files; the remaining constants are keys
     * inside them, and the location methods use inline string keys in USER_LOGIN.
     */
    private const val USER_INFO = "USER_INFO"
    private const val KEY_USER_DATA = "KEY_USER_DATA"

    private const val USER_LOGIN = "USER_LOGIN"
    private const val KEY_IS_LOGGED_IN = "KEY_IS_LOGGED_IN"
    private const val KEY_CHILD_NAME = "KEY_CHILD_NAME"
    private const val KEY_CHILD_ID = "KEY_CHILD_ID"
    private const val KEY_APP_POP_UP_WINDOW = "KEY_APP_POP_UP_WINDOW"
    private const val KEY_REALM_DELETE = "KEY_REALM_DELETE"
    private const val KEY_PERSONAL_CLINIC_ID = "KEY_PERSONAL_CLINIC_ID"
    private const val KEY_SELECTED_CLINIC_APP_ID = "SELECTED_CLINIC_APP_ID"
    private const val SENDBIRD_DETAILS_STATUS = "send_bird_details_status"
    private const val STAGE_URL_PREFIX = "stage_url_prefix"
    private const val DISCLAIMER = "disclaimer"
    private const val S3_ENDPOINT = "s3_endpoint"
    private const val LIVE_HEALTH_URL = "live_health_url"

    fun setUserLoginFlag(context: Context, isLoggedIn: Boolean) {
        val sharedPreferences = context.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences.edit().also {
            it.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)
        }.apply()
    }

    /**
     * Reads false until setUserLoginFlag has stored true, and again after clearUserLoginFlag.
     */
    fun getUserLoginFlag(context: Context): Boolean {
        return context.getSharedPreferences(
            USER_LOGIN,
            Context.MODE_PRIVATE
        ).getBoolean(KEY_IS_LOGGED_IN, false) ?: false
    }

    /**
     * Clears the whole USER_LOGIN file, not just the login flag, so the child name and id, clinic
     * ids, location, base URL, storage and lab addresses and the other USER_LOGIN values are
     * removed as well.
     */
    fun clearUserLoginFlag(context: Context) {
        context.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * A null context skips the write. The whole stored Data is replaced, so a Data saved with a
     * null auth_token leaves no token behind.
     */
    fun setUserInfo(context: Context?, userData: Data) {
        context?.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_USER_DATA, Gson().toJson(userData))
            ?.apply()
    }

    /**
     * A missing or empty stored string yields a new Data(), so callers must expect its fields to
     * be null. Only NullPointerException is caught, so a Gson parse error on malformed JSON
     * reaches the caller.
     */
    fun getUserInfo(context: Context?): Data {
        return try {
            val sharedPreferences = context?.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE)
            val stringUser = sharedPreferences?.getString(KEY_USER_DATA, "")
            if (!TextUtils.isEmpty(stringUser)) {
                Gson().fromJson(stringUser, Data::class.java)
            } else {
                Data()
            }
        } catch (e: NullPointerException) {
            Data()
        }
    }

    /**
     * Parses the stored JSON twice; a null or empty auth_token returns "" on both paths.
     */
    fun getAuthorizationToken(context: Context): String {
        if (TextUtils.isEmpty(getUserInfo(context).auth_token)) {
            return ""
        }
        return getUserInfo(context).auth_token ?: ""
    }

    /**
     * Follows the same steps as getAuthorizationToken, using the api_key field.
     */
    fun getApiKey(context: Context): String {
        if (TextUtils.isEmpty(getUserInfo(context).api_key)) {
            return ""
        }
        return getUserInfo(context).api_key ?: ""
    }

    /**
     * Also drops the disclaimer flag, because it lives in the same USER_INFO file.
     */
    fun clearUserInfo(context: Context) {
        context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * Uses resource_id, while getUniqueId uses id; both return "" when no user is stored.
     */
    fun getUserId(context: Context?): String {
        return getUserInfo(context).resource_id ?: ""
    }

    fun getUniqueId(context: Context): String {
        return getUserInfo(context).id ?: ""
    }

    /**
     * Name and id are written in one edit, so both values are applied together.
     */
    fun setSelectedChildName(name: String, id: String) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString(KEY_CHILD_NAME, name)
            ?.putString(KEY_CHILD_ID, id)?.apply()
    }

    fun getSelectedChildName(): String {
        return App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
            ?.getString(KEY_CHILD_NAME, "") ?: ""
    }

    fun getSelectedChildID(): String {
        return App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
            ?.getString(KEY_CHILD_ID, "") ?: ""
    }

    /**
     * Defaults to false when never set or when App.appContext is null.
     */
    fun setAppPopUpWindow(status: Boolean) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean(KEY_APP_POP_UP_WINDOW, status)?.apply()
    }

    fun getAppPopUpWindow(): Boolean {
        return App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
            ?.getBoolean(KEY_APP_POP_UP_WINDOW, false) ?: false
    }

    /**
     * Stores the string as given; the getter returns "" until something is saved.
     */
    fun setRealmDelete(context: Context, token: String) {
        val sharedPreferences = context.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences.edit().also {
            it.putString(KEY_REALM_DELETE, token)
        }.apply()
    }

    fun getRealmDelete(context: Context): String {
        return context.getSharedPreferences(
            USER_LOGIN,
            Context.MODE_PRIVATE
        ).getString(KEY_REALM_DELETE, "") ?: ""
    }

    /**
     * A null value removes the key, because SharedPreferences treats putString with null as
     * remove, so getPersonalClinicId then returns "".
     */
    fun setPersonalClinicId(context: Context, token: String?) {
        val sharedPreferences = context.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences.edit().also {
            it.putString(KEY_PERSONAL_CLINIC_ID, token)
        }.apply()
    }

    fun getPersonalClinicId(context: Context): String {
        return context.getSharedPreferences(
            USER_LOGIN,
            Context.MODE_PRIVATE
        ).getString(KEY_PERSONAL_CLINIC_ID, "") ?: ""
    }

    fun setSelectedClinicAppId(context: Context, token: String?) {
        val sharedPreferences = context.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences.edit().also {
            it.putString(KEY_SELECTED_CLINIC_APP_ID, token)
        }.apply()
    }

    /**
     * Unlike most getters here it takes a nullable Context; a null context or an unset key both
     * give "".
     */
    fun getSelectedClinicAppId(context: Context?): String {
        return context?.getSharedPreferences(
            USER_LOGIN,
            Context.MODE_PRIVATE
        )?.getString(KEY_SELECTED_CLINIC_APP_ID, "") ?: ""
    }

    /**
     * Defaults to false until set, and the value is lost when clearUserLoginFlag runs.
     */
    fun setSendBirdDetailsStatus(status: Boolean) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean(SENDBIRD_DETAILS_STATUS, status)?.apply()
    }

    fun getSendBirdDetailsStatus(): Boolean {
        return App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
            ?.getBoolean(SENDBIRD_DETAILS_STATUS, false) ?: false
    }

    /**
     * Stored as a Float, so only about seven significant digits survive: 12.9715987 comes back as
     * roughly 12.971599.
     */
    fun saveUserLatitude(value: Double) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putFloat("latitude", value.toFloat())?.apply()
    }

    /**
     * Returns 0.0 when nothing was saved, the same as a saved 0.0, and returns null only when
     * App.appContext is null.
     */
    fun getUserLatitude(): Double? {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        return sharedPreferences?.getFloat("latitude", 0.0f)?.toDouble()
    }

    fun saveUserLongitude(value: Double) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putFloat("longitude", value.toFloat())?.apply()
    }

    fun getUserLongitude(): Double? {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        return sharedPreferences?.getFloat("longitude", 0.0f)?.toDouble()
    }

    /**
     * Saving null removes the key, so getUserLocality then returns "" rather than null.
     */
    fun saveUserLocality(value: String?) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("locality", value)?.apply()
    }

    /**
     * Returns "" when unset and null only when App.appContext is null; getUserPinCode behaves the
     * same way.
     */
    fun getUserLocality(): String? {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        return sharedPreferences?.getString("locality", "")
    }

    fun saveUserPinCode(value: String?) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString("pincode", value)?.apply()
    }

    fun getUserPinCode(): String? {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        return sharedPreferences?.getString("pincode", "")
    }

    fun saveBaseUrl(value: String?) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putString(STAGE_URL_PREFIX, value)?.apply()
    }

    /**
     * Returns "" when no prefix has been saved.
     */
    fun getBaseUrl(): String {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)
        return sharedPreferences?.getString(STAGE_URL_PREFIX, "").toString()
    }

    /** The storage (S3) address uploads go to; empty: Amazon S3 itself (AWSFileUtils). */
    fun saveS3Endpoint(value: String?) {
        App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)?.edit()?.putString(S3_ENDPOINT, value)?.apply()
    }

    /**
     * orEmpty turns both a missing context and an unset key into "".
     */
    fun getS3Endpoint(): String =
        App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)?.getString(S3_ENDPOINT, "").orEmpty()

    /** The LiveHealth lab service's address (LiveHealthApiClient); empty: LiveHealth itself. */
    fun saveLiveHealthUrl(value: String?) {
        App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)?.edit()?.putString(LIVE_HEALTH_URL, value)?.apply()
    }

    fun getLiveHealthUrl(): String =
        App.appContext?.getSharedPreferences(USER_LOGIN, Context.MODE_PRIVATE)?.getString(LIVE_HEALTH_URL, "").orEmpty()


    /**
     * Kept in USER_INFO rather than USER_LOGIN, so clearUserInfo resets it but clearUserLoginFlag
     * does not.
     */
    fun setDisclaimerStatus(status: Boolean) {
        val sharedPreferences =
            App.appContext?.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putBoolean(DISCLAIMER, status)?.apply()
    }

    fun getDisclaimerStatus(): Boolean {
        return App.appContext?.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE)
            ?.getBoolean(DISCLAIMER, false) ?: false
    }
}
