/*
 * Carries one ICE candidate: Gson fills it from snake_case keys, and toJson writes the same three
 * keys back out.
 */
package com.sendbird.calls.internal.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class Candidate constructor(
    @SerializedName("sdp") internal val sdp: String,
    @SerializedName("sdp_mline_index") internal val sdpMLineIndex: Int,
    @SerializedName("sdp_mid") internal val sdpMid: String
) {
    /**
     * Builds the object by hand with the annotated key names, so the output matches what Gson
     * parses into this class.
     */
    internal fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("sdp", sdp)
        jsonObject.addProperty("sdp_mline_index", sdpMLineIndex)
        jsonObject.addProperty("sdp_mid", sdpMid)
        return jsonObject
    }
}
