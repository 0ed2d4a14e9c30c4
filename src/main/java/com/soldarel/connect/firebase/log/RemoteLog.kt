/*
 * Holds one log entry's priority, tag, message, throwable text and time, all as strings.
 */
package com.soldarel.connect.firebase.log

data class RemoteLog(
    var priority: String,
    var tag: String?,
    var message: String,
    var throwable: String?,
    val time: String
)
