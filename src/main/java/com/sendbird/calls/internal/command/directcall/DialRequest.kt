/*
 * Builds the dial command that starts an outgoing direct call and asks for an ack. The body
 * carries the callee, the video flag and the media constraints. It also takes optional custom
 * items, the capability list and a chat channel link, all from the constructor arguments.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.SendBirdChatOptions
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.internal.model.Capability
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class DialRequest(
    private val calleeId: String,
    private val isVideoCall: Boolean,
    private val audioConstraints: Boolean,
    private val videoConstraints: Boolean,
    private val customItems: Map<String, String>?,
    private val capabilities: List<Capability>,
    private val sendBirdChatOptions: SendBirdChatOptions?
) : DirectCallRequest(Constants.CALL, Constants.TYPE_DIAL) {
    override val isAckRequired: Boolean get() {
        return true
    }

    /**
     * Rebuilt on each read, so it always reflects the constructor arguments.
     */
    override val dataObject: JsonObject get() {
        return JsonObject().apply {
            addProperty("callee_id", calleeId)
            addProperty("is_video_call", isVideoCall)
            val constraints = JsonObject().apply {
                addProperty("audio", audioConstraints)
                addProperty("video", videoConstraints)
            }
            add("constraints", constraints)
            // Custom items go in only when present and non-empty, so {k:v} becomes
            // custom_items:{k:v}; a null or empty map leaves the field out.
            if (!customItems.isNullOrEmpty()) {
                val itemsObject = JsonObject()
                for ((key, value) in customItems) {
                    itemsObject.addProperty(key, value)
                }
                add("custom_items", itemsObject)
            }
            // Capabilities are always sent as their toString names, so an empty list still gives
            // capabilities:[].
            val capabilitiesArray = JsonArray()
            for (capability in capabilities) {
                capabilitiesArray.add(capability.toString())
            }
            add("capabilities", capabilitiesArray)
            // sb_chat is added only when both the options and their channelUrl are non-null, as
            // {channel_url:...}.
            sendBirdChatOptions?.channelUrl?.let {
                val sbChat = JsonObject()
                sbChat.addProperty("channel_url", it)
                add("sb_chat", sbChat)
            }
        }
    }
}
