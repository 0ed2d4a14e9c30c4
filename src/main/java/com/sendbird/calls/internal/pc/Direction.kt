/*
 * Names four media directions with their SDP-style strings and maps each to WebRTC's transceiver
 * direction, where NONE becomes INACTIVE. It also answers whether a direction carries outgoing or
 * incoming media.
 */
package com.sendbird.calls.internal.pc

import org.webrtc.RtpTransceiver

enum class Direction(
    val asString: String
) {
    SEND_RECV("sendrecv"),
    SEND_ONLY("sendonly"),
    RECV_ONLY("recvonly"),
    NONE("none");

    fun toRtpTransceiverDirection(): RtpTransceiver.RtpTransceiverDirection {
        return when (this) {
            SEND_RECV -> RtpTransceiver.RtpTransceiverDirection.SEND_RECV
            SEND_ONLY -> RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
            RECV_ONLY -> RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
            NONE -> RtpTransceiver.RtpTransceiverDirection.INACTIVE
        }
    }

    fun isSendable(): Boolean {
        return this == SEND_RECV || this == SEND_ONLY
    }

    fun isReceivable(): Boolean {
        return this == SEND_RECV || this == RECV_ONLY
    }
}
