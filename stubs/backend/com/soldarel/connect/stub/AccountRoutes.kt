// Stand-in backend (see StubBackend): the parent's own account: profile, consent, and moving it to a new mobile number.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.dashboard.Child
import com.soldarel.connect.model.dashboard.UpdateUserProfile
import com.soldarel.connect.model.user.ChangeMobile
import com.soldarel.connect.model.user.ChangeMobileDataResponse
import com.soldarel.connect.model.user.ChangeMobileResponse
import com.soldarel.connect.model.user.VerifyMobile
import com.soldarel.connect.stub.StubBackend.Account

object AccountRoutes {

    fun register(backend: StubBackend) = with(backend) {
        route("PUT", "users/{user_id}") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val user = call.body(UpdateUserProfile::class.java)?.user ?: return@route error(422, "Profile is required")
            if (user.name.isNullOrBlank()) return@route error(422, "Name is required")
            account.name = user.name!!.trim()
            account.email = user.email ?: ""
            account.gender = user.gender ?: ""
            user.dob?.takeIf { it.isNotEmpty() }?.let { account.dob = it }
            account.profileImage = user.profile_image ?: ""
            ok(CommonResponse<Any>(null, "Profile updated"))
        }

        // The parent agrees to the teleconsultation consent (asked before a doctor's online consultation).
        route("PUT", "users/{user_id}/consent") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            account.consentFormAgree = true
            ok(CommonResponse<Any>(null, "Consent saved"))
        }

        // An OTP to the new number; the answer names the patients of the old number and those registered under the new one.
        route("PUT", "users/{user_id}/mobile/otp") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val request = call.body(ChangeMobile::class.java)
            val mobile = request.new_mobile_no?.toString() ?: ""
            refusal(account, mobile)?.let { return@route error(422, it) }
            issueOtp(mobile)
            ok(ChangeMobileResponse("OTP sent to $mobile", children(account, mobile)))
        }

        // The OTP the new number received moves the account to it: the new number logs in, the old one no longer.
        route("PUT", "users/{user_id}/mobile") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val request = call.body(VerifyMobile::class.java)
            val mobile = request.new_mobile_no?.toString() ?: ""
            refusal(account, mobile)?.let { return@route error(422, it) }
            if (!consumeOtp(mobile, request.otp?.toString())) return@route error(422, "The OTP you entered is incorrect")
            accounts.remove(account.mobile)
            account.mobile = mobile
            accounts[mobile] = account
            ok(children(account, mobile))
        }
    }

    /** Why the account can't move to [mobile], or null if it can. */
    private fun StubBackend.refusal(account: Account, mobile: String): String? = when {
        mobile.length != 10 -> "Please enter a valid 10 digit mobile number"
        mobile == account.mobile -> "This is already your mobile number"
        accounts[mobile] != null -> "This mobile number is already registered"
        else -> null
    }

    private fun StubBackend.children(account: Account, mobile: String) = ChangeMobileDataResponse(
        account.children.map { child(it) },
        accounts.values.flatMap { it.children }.filter { it.mobile == mobile }.map { child(it) }
    )

    private fun child(child: StubBackend.Child) =
        Child(child.dob, child.gender, child.name, child.profileImage, child.relation, child.mobile)
}
