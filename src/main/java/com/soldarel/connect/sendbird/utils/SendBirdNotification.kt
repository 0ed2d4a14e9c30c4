package com.soldarel.connect.sendbird.utils

/** The "sendbird_call" payload of a SendBird Calls push message, e.g. {"command": {"type": "cancel", ...}, ...}. */
data class SendBirdNotification(
    var command: Command? = null
) {
    data class Command(
        var type: String? = null
    )
}
