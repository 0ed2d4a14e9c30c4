// Stand-in backend (see StubBackend): the app version, log-in with an OTP or a Google account, new accounts, logout.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.login.LoginResponse
import com.soldarel.connect.model.user.CreateAccountEmailRequest
import com.soldarel.connect.model.user.CreateAccountRequest
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.model.user.SignInEmailRequest
import com.soldarel.connect.model.user.SignInOtpRequest
import com.soldarel.connect.model.user.SignInOtpResponse
import com.soldarel.connect.model.user.Versions

object LoginRoutes {

    fun register(backend: StubBackend) = with(backend) {
        route("GET", "app_versions/latest", open = true) {
            ok(Versions("Latest version", latestVersion))
        }

        // Sends an OTP to a known number; an unknown number is not an account (401: the app offers a new one).
        route("POST", "sessions/otp", open = true) { call ->
            val mobile = call.query("mobile")
            if (mobile.isNullOrEmpty()) return@route error(422, "Mobile number is required")
            if (accounts[mobile] == null) return@route error(401, "No account for this mobile number")
            issueOtp(mobile)
            ok(LoginResponse("OTP sent to $mobile", null, false))
        }

        route("POST", "sessions", open = true) { call ->
            val session = call.body(SignInOtpRequest::class.java).session
            val account = accounts[session.login] ?: return@route error(401, "No account for this mobile number")
            if (!consumeOtp(session.login, session.otp)) return@route error(422, "The OTP you entered is incorrect")
            ok(signedIn(openSession(account)))
        }

        // Google sign-in: the ID token must be one the backend can verify; the e-mail must belong to an account.
        route("POST", "sessions/email", open = true) { call ->
            val session = call.body(SignInEmailRequest::class.java).session
            val email = verifiedGoogleEmail(session.idToken) ?: return@route error(404, "Invalid Google token")
            if (!email.equals(session.login, true)) return@route error(404, "Invalid Google token")
            val account = accountByEmail(email) ?: return@route error(401, "No account for this e-mail")
            ok(signedIn(openSession(account)))
        }

        route("POST", "users", open = true) { call ->
            val user = call.body(CreateAccountRequest::class.java).user
            if (user.name.isBlank() || user.mobile.length != 10) return@route error(422, "Name and mobile number are required")
            if (accounts[user.mobile] != null) return@route error(422, "An account with this mobile number exists")
            addAccount(user.mobile, user.name, user.email, user.gender, user.dob)
            issueOtp(user.mobile)
            ok(LoginResponse("Account created. OTP sent to ${user.mobile}", null, false))
        }

        route("POST", "users/email", open = true) { call ->
            val user = call.body(CreateAccountEmailRequest::class.java).user
            val email = verifiedGoogleEmail(user.idToken) ?: return@route error(404, "Invalid Google token")
            if (!email.equals(user.email, true) || user.name.isNullOrBlank()) return@route error(422, "Name and e-mail are required")
            if (accountByEmail(email) != null) return@route error(422, "An account with this e-mail exists")
            val account = addAccount(user.mobile ?: "", user.name ?: "", email, user.gender ?: "", user.dob ?: "")
            ok(signedIn(openSession(account)))
        }

        route("DELETE", "sessions") { call ->
            closeSession(call.session!!)
            ok(CommonResponse<Any>(null, "Logged out successfully"))
        }
    }

    private fun signedIn(session: StubBackend.Session): SignInOtpResponse {
        val account = session.account
        val data = Data(
            api_key = session.apiKey, auth_token = session.authToken, dob = account.dob, email = account.email,
            gender = account.gender, id = account.id, mobile = account.mobile, name = account.name,
            resource_id = account.resourceId, resource_type = "Parent", role_name = "parent",
            profile_image = account.profileImage, consent_form_agree = account.consentFormAgree
        )
        return SignInOtpResponse(data, "Signed in")
    }
}
