// Stand-in for the SendBird Calls SDK's peer connection helpers (default resolution, field trials, codec preference, constraints), written from their caller PeerConnection after AppRTC's PeerConnectionClient.
package com.sendbird.calls.internal.pc

import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription

internal val DEFAULT_RESOLUTION: Resolution = Resolution.RESOLUTION_720P

private const val VIDEO_CODEC_VP8 = "VP8"
private const val VIDEO_CODEC_VP9 = "VP9"
private const val VIDEO_CODEC_H264 = "H264"
private const val VIDEO_CODEC_H264_BASELINE = "H264 Baseline"
private const val VIDEO_CODEC_H264_HIGH = "H264 High"
private const val VIDEO_CODEC_AV1 = "AV1"

private const val VIDEO_FLEXFEC_FIELDTRIAL = "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/"
private const val VIDEO_VP8_INTEL_HW_ENCODER_FIELDTRIAL = "WebRTC-IntelVP8/Enabled/"
private const val DISABLE_WEBRTC_AGC_FIELDTRIAL = "WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/"

internal fun getFieldTrials(parameters: PeerConnectionParameters): String {
    var fieldTrials = ""
    if (parameters.videoFlexfecEnabled) {
        fieldTrials += VIDEO_FLEXFEC_FIELDTRIAL
    }
    fieldTrials += VIDEO_VP8_INTEL_HW_ENCODER_FIELDTRIAL
    if (parameters.disableWebRtcAGCAndHPF) {
        fieldTrials += DISABLE_WEBRTC_AGC_FIELDTRIAL
    }
    return fieldTrials
}

/** The codec name as it appears in SDP rtpmap lines. */
internal fun getSdpVideoCodecName(parameters: PeerConnectionParameters): String = when (parameters.videoCodec) {
    VIDEO_CODEC_VP9 -> VIDEO_CODEC_VP9
    VIDEO_CODEC_AV1 -> VIDEO_CODEC_AV1
    VIDEO_CODEC_H264_HIGH, VIDEO_CODEC_H264_BASELINE -> VIDEO_CODEC_H264
    else -> VIDEO_CODEC_VP8
}

internal fun createSessionDescription(type: SessionDescription.Type, sdp: String): SessionDescription =
    SessionDescription(type, sdp)

internal fun getMediaConstraints(isIceRestart: Boolean): MediaConstraints = MediaConstraints().apply {
    if (isIceRestart) {
        mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
    }
}

/** Moves the payload types of [codec] to the front of the audio or video m-line of [sdp]. */
internal fun preferCodec(sdp: String, codec: String, isAudio: Boolean): String {
    val lines = sdp.split("\r\n").dropLastWhile { it.isEmpty() }.toMutableList()
    val mediaDescription = if (isAudio) "m=audio " else "m=video "
    val mLineIndex = lines.indexOfFirst { it.startsWith(mediaDescription) }
    if (mLineIndex == -1) return sdp

    val codecPattern = Regex("^a=rtpmap:(\\d+) ${Regex.escape(codec)}(/\\d+)+\\r?$")
    val codecPayloadTypes = lines.mapNotNull { codecPattern.find(it)?.groupValues?.get(1) }
    if (codecPayloadTypes.isEmpty()) return sdp

    val mLineParts = lines[mLineIndex].split(" ")
    if (mLineParts.size <= 3) return sdp
    val header = mLineParts.subList(0, 3)
    val unpreferredPayloadTypes = mLineParts.drop(3).filterNot { it in codecPayloadTypes }
    lines[mLineIndex] = (header + codecPayloadTypes + unpreferredPayloadTypes).joinToString(" ")
    return lines.joinToString("\r\n", postfix = "\r\n")
}
