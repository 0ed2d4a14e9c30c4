/*
 * Holds the local ICE candidate details of the selected transport and converts them either to an
 * IceConnection or to a JsonObject for stats reporting.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject

class TransportInfo constructor(
    val networkType: String?,
    val ip: String?,
    val port: Int?,
    val protocol: String?,
    val relayProtocol: String?,
    val candidateType: String?
) {
    /**
     * relayProtocol fills protocol and protocol fills transportProtocol. Nulls become an empty
     * string, or 0 for the port.
     */
    fun toIceConnection(): IceConnection {
        return IceConnection(
            connectionType = candidateType ?: "",
            protocol = relayProtocol ?: "",
            ip = ip ?: "",
            port = port ?: 0,
            transportProtocol = protocol ?: "",
        )
    }

    /**
     * Passes the nullable fields to addNullable as they are, without the defaults that
     * toIceConnection applies.
     */
    fun toJson(): JsonObject {
        return JsonObject().also {
            it.addNullable("network_type", networkType)
            it.addNullable("ip", ip)
            it.addNullable("port", port)
            it.addNullable("protocol", protocol)
            it.addNullable("relay_protocol", relayProtocol)
            it.addNullable("candidate_type", candidateType)
        }
    }
}
