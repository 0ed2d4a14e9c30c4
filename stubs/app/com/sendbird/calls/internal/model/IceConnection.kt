// Stand-in for the SendBird Calls SDK's IceConnection, written from its callers in this tree: the selected ICE candidate pair reported once connected.
package com.sendbird.calls.internal.model

import com.google.gson.JsonObject

class IceConnection(
    val connectionType: String,
    val protocol: String,
    val ip: String,
    val port: Int,
    val transportProtocol: String,
) {
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("connection_type", connectionType)
        addProperty("protocol", protocol)
        addProperty("ip", ip)
        addProperty("port", port)
        addProperty("transport_protocol", transportProtocol)
    }
}
