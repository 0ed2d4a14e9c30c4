/*
 * Turns failed Retrofit responses into readable error text. parseError converts the error body to
 * an APIError through the shared Retrofit converter, and uses app string resources for
 * server-down, rate-limit and I/O failures. getErrorMessage reads a "message" field from the raw
 * JSON body.
 */
package com.soldarel.connect.network

import android.util.Log
import com.soldarel.connect.R
import com.soldarel.connect.base.App
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import retrofit2.Response

object ErrorUtils {
    fun parseError(response: Response<*>): APIError {
        Log.d("requestUrl", "" + response.raw().request)
        val converter = RetrofitApiClient.retrofit()
            .responseBodyConverter<Any>(APIError::class.java, arrayOfNulls(0))
        var error = APIError()
        try {
            // A 503 returns before any body conversion, so the error carries only the server-down
            // text.
            if (response.code() == 503) {
                error.message = App.instance.getString(R.string.server_down)
                return error
            }
            error  =   converter!!.convert(response.errorBody()!!) as APIError
            // On 429 the server's error field, when present, replaces the message; otherwise the
            // rate-limit text is used.
            if (response.code() == 429) {
                if (error.error.isNullOrEmpty()) {
                    error.message =  App.instance.getString(R.string.api_limit_error)
                } else {
                    error.message = error.error
                }
            }
        } catch (e: IOException) {
            error.message = App.instance.getString(R.string.error_something_went_wrong)
        }
        return error
    }

    @Throws(IOException::class)
    fun <T> getErrorMessage(response: Response<T>?): String {
        val jsonObject =
            Gson().fromJson(response?.errorBody()!!.string(), JsonObject::class.java)
        // Without a "message" key, the HTTP status message is returned instead.
        return if (jsonObject.has("message")) {
            jsonObject.get("message").asString
        } else {
            response!!.message()
        }
    }
}
