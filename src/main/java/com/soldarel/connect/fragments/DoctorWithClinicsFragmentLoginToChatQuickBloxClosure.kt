/*
 * Receives the result of the asynchronous QuickBlox chat login started by loginToChatQuickBlox. On
 * success it stores the user, subscribes the device to push notifications and opens the doctor
 * chat. On error it logs the exception and calls logoutCurrentUser, whose callback logs in again.
 */
package com.soldarel.connect.fragments

import android.content.Context
import android.os.Bundle

import com.soldarel.connect.chat.utils.SharedPrefsHelper
import com.soldarel.connect.chat.utils.qb.QbUsersHolder
import com.soldarel.connect.util.AppCommonUtils
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.messages.services.SubscribeService
import com.quickblox.users.model.QBUser

class DoctorWithClinicsFragmentLoginToChatQuickBloxClosure(
    private val user: QBUser, private val context: Context,
    private val fragment: DoctorWithClinicsFragment
) : QBEntityCallback<Void?> {
    override fun onSuccess(aVoid: Void?, bundle: Bundle?) {
        // Save user
        SharedPrefsHelper.saveQbUser(user)
        // The user is stored in preferences and in the in-memory holder before the chat opens.
        QbUsersHolder.putUser(user)
        SubscribeService.subscribeToPushes(context, true)
        fragment.startChatWithDoctor()
    }

    override fun onError(e: QBResponseException?) {
        AppCommonUtils.logNonFatalException(
            e,
            "DoctorWithClinicsFragment loginToChatQuickBlox onError"
        )
        e?.printStackTrace()
        // After a failed login, this runs the logout-then-login sequence with the same user and
        // context.
        fragment.logoutCurrentUser(context, user)
    }
}
