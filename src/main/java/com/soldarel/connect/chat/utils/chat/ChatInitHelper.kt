package com.soldarel.connect.chat.utils.chat

import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children

object ChatInitHelper {

    /**
     * Counts, for each patient of [childrenList], the chat messages from [doctor] that the patient has not read
     * yet, and hands the (patient id, unread count) pairs to [onResult].
     *
     * The chat service of this build (QBChatService) is in memory only: it holds the logged-in user and no
     * message history, so no message waits unread for any patient.
     */
    fun getPatientUnreadNotificationCount(
        childrenList: List<Children>,
        doctor: ChildDoctor,
        onResult: (ArrayList<Pair<String, Int>>) -> Unit
    ) {
        val unreadCounts = ArrayList<Pair<String, Int>>()
        for (child in childrenList) {
            unreadCounts.add(Pair(child.id ?: "", 0))
        }
        onResult(unreadCounts)
    }
}
