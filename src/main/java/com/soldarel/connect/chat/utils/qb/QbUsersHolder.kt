package com.soldarel.connect.chat.utils.qb

import android.util.SparseArray
import com.quickblox.users.model.QBUser

/**
 * In-memory cache of the QuickBlox users met in this session, by user id.
 */
object QbUsersHolder {
    private val qbUserSparseArray = SparseArray<QBUser>()

    fun putUser(user: QBUser) {
        val id = user.id ?: return
        qbUserSparseArray.put(id, user)
    }
}
