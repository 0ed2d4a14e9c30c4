/*
 * Base for direct-call replies; subclasses fix command and type, and the parsed body supplies
 * request_id and optional delivery info.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.model.DeliveryInfo
import com.google.gson.annotations.SerializedName

internal abstract class DirectCallResponse(
    internal val command: String,
    internal val type: String,
) : ApiResponse, WebSocketResponse {
    internal val version = 1
    @SerializedName("request_id") override val requestId: String = ""
    /**
     * Null unless the reply carries delivery_info; outside code can read it but not assign it.
     */
    @SerializedName("delivery_info") internal var deliveryInfo: DeliveryInfo? = null
        private set
}
