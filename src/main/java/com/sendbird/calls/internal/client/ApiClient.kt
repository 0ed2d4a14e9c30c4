/*
 * Sends API commands over HTTP with OkHttp and passes the parsed result back to a callback. send
 * keeps only ApiRequest commands and builds the headers, the session and short-lived tokens, the
 * method, body and URL. newCall then enqueues the request asynchronously. parseResponse turns the
 * body into a string, which send's lambda hands to CommandFactory.parseApiCommand. Each outcome
 * becomes a (command, exception) pair. The mutable sessionToken is read on every send, so it must
 * be set before sending commands that require it. Handlers run on OkHttp's callback thread, not
 * the caller's.
 */
package com.sendbird.calls.internal.client

import android.os.Build
import android.util.Log
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.ApiResponse
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.internal.command.ErrorResponse
import com.sendbird.calls.internal.util.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * clientId goes out as a header on every request, and baseUrl is prefixed to each command's
 * relative url.
 */
class ApiClient(private val baseUrl: String, internal val clientId: String) {

    /**
     * One client per ApiClient, so all requests from this instance share its connection pool and
     * dispatcher.
     */
    private val okHttpClient = OkHttpClient()
    /**
     * When not empty it is attached as the session header; commands with isSessionTokenRequired
     * fail before any network call while it is empty.
     */
    internal var sessionToken: String = ""
    /**
     * Media type for the JSON bodies of POST, PUT and DELETE requests.
     */
    private val mediaTypeJson = "application/json; charset=utf-8".toMediaTypeOrNull()

    init {
        Logger.v("[ApiClient] init(baseUrl: $baseUrl, clientId: $clientId)")
    }

    /**
     * The handler may be null. It gets (ApiResponse, null) on success, (ErrorResponse, exception)
     * for a parsed error and (null, exception) otherwise. Non-ApiRequest commands return without
     * calling it.
     */
    internal fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?) {
        Logger.v("[ApiClient] send(command: $command) baseUrl: $baseUrl, clientId: $clientId")

        if (command !is ApiRequest) {
            return
        }
        // Shadows the parameter so the rest of the method and the async lambda below see the
        // command as ApiRequest.
        val command = command as ApiRequest

        // Checked before building anything, so an empty url never reaches the network.
        if (command.url.isEmpty()) {
            Logger.e("[ApiClient] url is empty. ${command.javaClass.simpleName}")
            handler?.invoke(null, SendBirdException.getSendBirdException("HTTP URL"))
            return
        }

        // Despite its name this builder becomes the whole request. header() replaces any earlier
        // value with the same name.
        val httpHeaderBuilder = Request.Builder()
            .header("Content-Type", "application/json")
            .header("Connection", "Keep-Alive")
            .header("User-Agent", "calls-android/1.12.0")
            .header("SendBird", "android," + getOSVersion() + ",1.12.0")
            .header("SBCall-Client-Id", clientId)

        // A stored token is sent even to commands that don't require it; a command that doesn't
        // require one still goes out without it.
        if (sessionToken.isNotEmpty()) {
            httpHeaderBuilder.header("SBCall-Session-Token", sessionToken)
        } else if (command.isSessionTokenRequired) {
            Logger.e("[ApiClient] sessionToken is null.")
            handler?.invoke(null, SendBirdException.getSendBirdException(1800303))
            return
        }

        // The header is added only when the command supplies a short-lived token.
        command.shortLivedToken?.let { shortLivedToken ->
            httpHeaderBuilder.header("sbcall-short-lived-token", shortLivedToken)
        }

        Logger.v("[ApiClient] API request: ${command.method} ${command.url}")

        // GET sends its payload as a query string through getHttpUrl. For example, url "/calls"
        // with payload "limit=10" becomes baseUrl + "/calls?limit=10". The other methods send the
        // payload as a JSON body.
        when (command.method) {
            ApiRequest.HttpRequestMethod.GET -> {
                httpHeaderBuilder.get()
                httpHeaderBuilder.url(getHttpUrl(command))
            }
            ApiRequest.HttpRequestMethod.POST -> {
                httpHeaderBuilder.post(
                    RequestBody.create(
                        mediaTypeJson,
                        command.payload
                    )
                )
                httpHeaderBuilder.url(baseUrl + command.url)
            }
            ApiRequest.HttpRequestMethod.PUT -> {
                httpHeaderBuilder.put(
                    RequestBody.create(
                        mediaTypeJson,
                        command.payload
                    )
                )
                httpHeaderBuilder.url(baseUrl + command.url)
            }
            ApiRequest.HttpRequestMethod.DELETE -> {
                httpHeaderBuilder.delete(
                    RequestBody.create(
                        mediaTypeJson,
                        command.payload
                    )
                )
                httpHeaderBuilder.url(baseUrl + command.url)
            }
            else -> {
            }
        }
        val request = httpHeaderBuilder.build()

        // This lambda runs after send has returned, once OkHttp finishes the call.
        newCall(request) { response, exception ->
            if (response == null) {
                // newCall reports transport and body-read failures here as an exception with no
                // response string.
                if (exception != null) {
                    handler?.invoke(null, exception)
                }
                return@newCall
            }
            // The original command is passed so the parser can build the matching response type.
            val commandResponse = CommandFactory.parseApiCommand(command, response)
            Logger.v("[ApiClient] request: $command, response: $commandResponse")
            if (commandResponse == null) {
                // A DirectCallRequest that doesn't need a response treats an unparsable body as
                // success and gets (null, null).
                if (command is DirectCallRequest && !command.isResponseRequired) {
                    handler?.invoke(null, null)
                } else {
                    handler?.invoke(
                        null,
                        SendBirdException.getSendBirdExceptionWithMessage(
                            1800205,
                            "Failed to parse response"
                        )
                    )
                }
            } else if (commandResponse is ErrorResponse) {
                // The ErrorResponse is returned together with an exception built from its code and
                // message, so callers can inspect either.
                handler?.invoke(
                    commandResponse,
                    SendBirdException.getSendBirdExceptionWithMessage(commandResponse.code, commandResponse.message)
                )
            } else if (commandResponse is ApiResponse) {
                handler?.invoke(commandResponse, null)
            } else {
                // Any other parsed Command type is reported like a parse failure.
                handler?.invoke(
                    null,
                    SendBirdException.getSendBirdExceptionWithMessage(
                        1800205,
                        "Parsed command ${commandResponse.javaClass.simpleName} is not a ApiResponse."
                    )
                )
            }
        }
    }

    private fun newCall(request: Request, handler: ((String?, SendBirdException?) -> Unit)?) {
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e("[ApiClient] onFailure(). request = $request isCanceled = ${call.isCanceled()}, ${Log.getStackTraceString(e)}")
                // Cancelled calls are only logged; the handler is never invoked for them.
                if (!call.isCanceled()) {
                    handler?.invoke(
                        null,
                        SendBirdException.getSendBirdExceptionWithMessage(
                            1800200,
                            e.message
                        )
                    )
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The HTTP status is not checked here, only logged in parseResponse; the body
                    // string is passed on whatever the status.
                    val responseString = parseResponse(response)
                    handler?.invoke(responseString, null)
                } catch (e: SendBirdException) {
                    Logger.e("[ApiClient] Failed to parse response. $e")
                    handler?.invoke(null, e)
                }
            }
        })
    }

    @Throws(SendBirdException::class)
    private fun parseResponse(response: Response): String {
        // A missing body is turned into the same kind of exception as a failed read.
        val responseBody: ResponseBody = response.body
            ?: throw SendBirdException.getSendBirdExceptionWithMessage(1800200, "Response is null")
        try {
            // string() reads the whole body and closes it, so the body can be consumed only once.
            val responseString: String = responseBody.string()
            Logger.v("[ApiClient] API response: ${response.code} $responseString")
            return responseString
        } catch (e: Exception) {
            Logger.e("[ApiClient] Failed to get Response's body. " + e.message)
            throw SendBirdException.getSendBirdExceptionWithMessage(1800200, e.message)
        }
    }

    /**
     * Supplies the numeric Android API level placed in the SendBird header.
     */
    private fun getOSVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    /**
     * send calls this only from the GET branch, so the non-GET path that returns the bare relative
     * url is not reached from there.
     */
    private fun getHttpUrl(command: ApiRequest): String {
        return if (command.method == ApiRequest.HttpRequestMethod.GET) {
            var url = baseUrl + command.url
            if (command.payload.isNotEmpty()) {
                url += "?" + command.payload
            }
            url
        } else {
            command.url
        }
    }
}
