// Stand-in for the clinic backend, which can't be had here: a small in-memory server on 127.0.0.1 (random port)
// serving ApiInterface's paths from the data it is given. The app reaches it through its base URL setting.
package com.soldarel.connect.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class StubBackend {

    /** A parent account and what the backend keeps for it. */
    class Account(
        val id: String,
        val mobile: String,
        var name: String,
        var email: String = "",
        var gender: String = "",
        var dob: String = ""
    ) {
        val resourceId: String get() = id
    }

    /** A signed-in session: the tokens the app sends back as Authorization and X-Api-Key. */
    class Session(val account: Account, val authToken: String, val apiKey: String)

    private val server = MockWebServer()
    private val gson = Gson()
    private val inFlight = AtomicInteger()
    private val routes = ArrayList<Route>()
    private var nextId = 100

    /** The app version the backend announces; a version newer than the app's makes it ask for an update. */
    @Volatile
    var latestVersion = "2.41"

    val accounts = LinkedHashMap<String, Account>()
    private val issuedOtps = HashMap<String, String>()
    private val sessions = HashMap<String, Session>()
    /** Google accounts the backend knows: Google ID token -> e-mail (a token it doesn't know is rejected). */
    private val googleIdTokens = HashMap<String, String>()

    val url: String get() = server.url("/").toString()

    init {
        LoginRoutes.register(this)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                inFlight.incrementAndGet()
                try {
                    return handle(request)
                } finally {
                    inFlight.decrementAndGet()
                }
            }
        }
    }

    fun start(): StubBackend {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    fun inFlight(): Int = inFlight.get()

    /** The next request the app made, in order. */
    fun takeRequest(): RecordedRequest = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)
        ?: throw AssertionError("The app made no request")

    fun requestCount(): Int = server.requestCount

    // ---- Data the backend is given and keeps ----

    fun addAccount(mobile: String, name: String, email: String = "", gender: String = "", dob: String = ""): Account {
        val account = Account(newId(), mobile, name, email, gender, dob)
        accounts[mobile] = account
        return account
    }

    fun accountByEmail(email: String?): Account? = accounts.values.firstOrNull { it.email.equals(email, true) }

    fun newId(): String = (nextId++).toString()

    fun issueOtp(mobile: String): String {
        val otp = Random.nextInt(1000, 10000).toString()
        issuedOtps[mobile] = otp
        return otp
    }

    /** The OTP last issued for a number, as the SMS would carry it. */
    fun issuedOtp(mobile: String): String? = issuedOtps[mobile]

    fun consumeOtp(mobile: String?, otp: String?): Boolean {
        val issued = issuedOtps[mobile ?: return false] ?: return false
        if (issued != otp) return false
        issuedOtps.remove(mobile)
        return true
    }

    fun registerGoogleAccount(idToken: String, email: String) {
        googleIdTokens[idToken] = email
    }

    fun verifiedGoogleEmail(idToken: String?): String? = googleIdTokens[idToken]

    fun openSession(account: Account): Session {
        val session = Session(account, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        sessions[session.authToken] = session
        return session
    }

    fun closeSession(session: Session) {
        sessions.remove(session.authToken)
    }

    fun sessionCount(): Int = sessions.size

    // ---- Routing ----

    class Call(val request: RecordedRequest, val params: Map<String, String>, val session: Session?, private val gson: Gson) {
        val body: String = request.body.readUtf8()
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun <T> body(type: Class<T>): T = gson.fromJson(body, type)
        fun json(): JsonObject = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
    }

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val open: Boolean,
                        val handler: (Call) -> MockResponse)

    /** Registers a handler for METHOD path; {name} segments are handed over as params. Closed routes need a session. */
    fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex("^/" + path.replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
        routes.add(Route(method, pattern, names, open, handler))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(400, "Bad request")
        val session = sessions[request.getHeader("Authorization")]?.takeIf { it.apiKey == request.getHeader("X-Api-Key") }
        for (route in synchronized(routes) { routes.toList() }) {
            if (route.method != request.method) continue
            val match = route.pattern.find(path) ?: continue
            if (!route.open && session == null) return error(401, "Invalid token, please log in again")
            val params = route.names.zip(match.groupValues.drop(1)).toMap()
            return synchronized(this) { route.handler(Call(request, params, session, gson)) }
        }
        return error(404, "No route for ${request.method} $path")
    }

    fun ok(body: Any?): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    fun error(code: Int, message: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(mapOf("message" to message, "error" to message)))
}
