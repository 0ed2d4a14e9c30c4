/*
 * Receives the result of the logout started by logoutCurrentUser, and both outcomes call
 * loginToChatQuickBlox again with the same user. On success it first clears the stored user,
 * unsubscribes from pushes and destroys the chat service. On error it goes straight to login and
 * then logs the exception.
 */
package com.soldarel.connect.fragments

import android.content.Context
import android.os.Bundle

import com.soldarel.connect.chat.utils.SharedPrefsHelper
import com.soldarel.connect.util.AppCommonUtils
import com.quickblox.chat.QBChatService
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.messages.services.SubscribeService
import com.quickblox.users.model.QBUser

class DoctorWithClinicsFragmentLogoutCurrentUserClosure(
    private val context: Context,
    private val fragment: DoctorWithClinicsFragment, private val user: QBUser
) : QBEntityCallback<Void?> {
    override fun onSuccess(aVoid: Void?, bundle: Bundle?) {
        // If any cleanup step throws, the steps after it, including the new login, are skipped,
        // and the exception is only logged.
        try {
            SharedPrefsHelper.removeQbUser()
            SubscribeService.unSubscribeFromPushes(context)
            val service = QBChatService.getInstance()
            service.destroy()
            fragment.loginToChatQuickBlox(context, user)
        } catch (e: Exception) {
            AppCommonUtils.logNonFatalException(
                e,
                "DoctorWithClinicsFragment logoutCurrentUser onSuccess catch"
            )
            e.printStackTrace()
        }
    }

    override fun onError(e: QBResponseException?) {
        // The login retry starts before the logout error is logged.
        fragment.loginToChatQuickBlox(context, user)
        AppCommonUtils.logNonFatalException(
            e,
            "DoctorWithClinicsFragment logoutCurrentUser onError"
        )
        e?.printStackTrace()
    }

}
