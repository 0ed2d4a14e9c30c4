// Stand-in for the SendBird Calls SDK's TurnCredential, written from its callers in this tree: the TURN servers handed out for a call.
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName

class TurnCredential(
    @SerializedName("turn_urls") val turnUrls: List<String> = emptyList(),
    @SerializedName("username") val userName: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("transport_policy") val transportPolicy: TransportPolicy = TransportPolicy.ALL,
)
