/*
 * Shared base for direct-call push messages received over FCM or the WebSocket; subclasses fix
 * command and type, while the ids come from the parsed message.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.model.DeliveryInfo
import com.google.gson.annotations.SerializedName

internal abstract class DirectCallPushCommand(
    internal val command: String,
    internal val type: String,
) : FcmPushCommand, WebSocketPushCommand {
    internal val version = 1
    @SerializedName("call_id") internal var callId: String = ""
    @SerializedName("message_id") override val messageId: String = ""
    /**
     * Null unless the message carries delivery_info; outside code can read it but not assign it.
     */
    @SerializedName("delivery_info") internal var deliveryInfo: DeliveryInfo? = null
        private set
}
