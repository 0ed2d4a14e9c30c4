// Stand-in for the SendBird Calls SDK's PeerConnectionParameters, written from its callers PeerConnectionClient and PeerConnection (after AppRTC's class of that name).
package com.sendbird.calls.internal.pc

internal class PeerConnectionParameters(
    val videoCallEnabled: Boolean,
    val videoMaxBitrate: Int,
    val videoCodec: String,
    val videoCodecHwAcceleration: Boolean,
    val videoFlexfecEnabled: Boolean,
    val audioStartBitrate: Int,
    val audioCodec: String,
    val noAudioProcessing: Boolean,
    val useOpenSLES: Boolean,
    val disableBuiltInAEC: Boolean,
    val disableBuiltInAGC: Boolean,
    val disableBuiltInNS: Boolean,
    val disableWebRtcAGCAndHPF: Boolean,
    val audioDirection: Direction,
    val videoDirection: Direction
)
