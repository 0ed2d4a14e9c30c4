/*
 * Turns one WebRTC stats report into a flat set of video metrics, folds such snapshots together,
 * and writes them out as JSON. The constructor reads each field from the report by stats object
 * type and member name. It keeps cumulative counters as totals and subtracts the previous
 * snapshot's totals to get per-interval values, each paired with a count of 1 when present or 0
 * when absent. append and merge both go through update, which folds another snapshot into this
 * one: totals are summed or maxed, while interval values and point-in-time readings become
 * count-weighted means. toJson then emits the non-null fields plus three derived figures under
 * snake_case keys.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.util.addIfNotNull
import com.sendbird.calls.internal.util.safeDivide
import com.sendbird.calls.internal.util.safeMax
import com.sendbird.calls.internal.util.safeMinus
import com.sendbird.calls.internal.util.safePlus
import com.sendbird.calls.internal.util.safeTimes
import com.sendbird.calls.internal.util.toJsonObject
import com.google.gson.JsonObject
import org.webrtc.RTCStats
import java.math.BigInteger

/**
 * Build one instance per stats poll and pass the snapshot from the prior poll as previousVideoStat
 * so the interval fields hold differences. The reference is kept for the object's whole life,
 * because packetsLostRate reads the previous totals each time it is evaluated, not only during
 * init. If that earlier snapshot is later changed by append or merge, the rate changes with it.
 */
class VideoStat(stats: Map<String, RTCStats>, private val previousVideoStat: VideoStat?) {

    // OBJECT-TYPE: codec
    var codec: String? = null

    // OBJECT-TYPE: outbound-rtp
    var totalPacketsSent: BigInteger? = null
    /**
     * Difference between the current totalPacketsSent and the previous snapshot's. After update it
     * is no longer a sum but the weighted mean of every interval folded in.
     */
    var packetsSent: BigInteger? = null
    /**
     * Weight for packetsSent: init sets 1 when packetsSent is non-null and 0 otherwise, and update
     * adds the other side's count. After three snapshots are appended, the count is 3 and
     * packetsSent is their mean. Every other *Count field follows this same rule for the value it
     * sits next to.
     */
    var packetsSentCount: Int = 0

    var totalBytesSent: BigInteger? = null
    var bytesSent: BigInteger? = null
    var bytesSentCount: Int = 0

    var totalRetransmittedPacketsSent: BigInteger? = null
    var retransmittedPacketsSent: BigInteger? = null
    var retransmittedPacketsSentCount: Int = 0

    var totalRetransmittedBytesSent: BigInteger? = null
    var retransmittedBytesSent: BigInteger? = null
    var retransmittedBytesSentCount: Int = 0

    /**
     * Point-in-time reading with no total and no subtraction; update averages it by
     * targetBitrateCount, whether it is called from append or merge.
     */
    var targetBitrate: Double? = null
    var targetBitrateCount: Int = 0

    /**
     * Cumulative with no interval counterpart: update sums it on append and keeps the larger value
     * on merge.
     */
    var outboundNackCount: Long? = null

    var totalFramesEncoded: Long? = null
    var framesEncoded: Long? = null
    var framesEncodedCount: Int = 0

    var totalKeyFramesEncoded: Long? = null
    var keyFramesEncoded: Long? = null
    var keyFramesEncodedCount: Int = 0

    /**
     * Reading from the outbound-rtp entry, kept apart from receivedFrameWidth. Averaged on update,
     * e.g. 640 with count 1 and 320 with count 1 give 480 with count 2.
     */
    var sentFrameWidth: Long? = null
    var sentFrameWidthCount: Int = 0

    var sentFrameHeight: Long? = null
    var sentFrameHeightCount: Int = 0

    var totalFramesSent: Long? = null
    var framesSent: Long? = null

    var framesSentCount: Int = 0

    /**
     * Cumulative only; combined by sum or max in update like the other totals.
     */
    var hugeFramesSent: Long? = null

    /**
     * Not averaged: update keeps the other snapshot's reason when it is non-null and keeps this
     * one otherwise.
     */
    var qualityLimitationReason: String? = null
    /**
     * Replaced in update only by a non-null, non-empty map from the other snapshot; an empty map
     * never clears an existing one.
     */
    var qualityLimitationDurations: Map<String, Double>? = null
    /**
     * Last non-null value wins in update, the same rule as qualityLimitationReason.
     */
    var qualityLimitationResolutionChanges: Long? = null

    /**
     * Both FIR and PLI counts are cumulative and are summed or maxed in update, with no interval
     * values.
     */
    var outboundFirCount: Long? = null
    var outboundPliCount: Long? = null

    // OBJECT-TYPE: inbound-rtp
    var inboundJitter: Double? = null
    var inboundJitterCount: Int = 0

    /**
     * Typed Int, unlike the Long and BigInteger counters around it. The cast in init therefore
     * needs the report to hold an Int here, and packetsLostRate does Int arithmetic on it.
     */
    var totalPacketsLost: Int? = null
    var packetsLost: Int? = null
    var packetsLostCount: Int = 0


    /**
     * Cumulative packets received. packetsLostRate uses it together with totalPacketsLost, so both
     * need the same previous snapshot to give a matching interval.
     */
    var totalPacketsReceived: Long? = null
    var packetsReceived: Long? = null
    var packetsReceivedCount: Int = 0

    var totalBytesReceived: BigInteger? = null
    var bytesReceived: BigInteger? = null
    var bytesReceivedCount: Int = 0

    /**
     * Carried as a running value with no count: update sums it on append and takes the maximum on
     * merge, like a counter.
     */
    var jitterBufferDelay: Double? = null

    var jitterBufferTargetDelay: Double? = null
    /**
     * BigInteger total, combined by sum or max in update.
     */
    var jitterBufferEmittedCount: BigInteger? = null

    /**
     * Total frames received; framesReceived below is its difference from the previous snapshot.
     */
    var totalFramesReceived: Long? = null

    var framesReceived: Long? = null

    var framesReceivedCount: Int = 0
    /**
     * Frame width from the inbound-rtp entry, averaged on update by receivedFrameWidthCount.
     */
    var receivedFrameWidth: Long? = null
    var receivedFrameWidthCount: Int = 0

    var receivedFrameHeight: Long? = null
    var receivedFrameHeightCount: Int = 0
    /**
     * Also the denominator of averageInterFrameDelay, so changes to how it is combined in update
     * change that average too.
     */
    var totalFramesDecoded: Long? = null

    var framesDecoded: Long? = null
    var framesDecodedCount: Int = 0

    var totalKeyFramesDecoded: Long? = null
    var keyFramesDecoded: Long? = null
    var keyFramesDecodedCount: Int = 0

    /**
     * Cumulative only; there is no per-interval dropped-frame field.
     */
    var totalFramesDropped: Long? = null

    /**
     * Numerator of averageInterFrameDelay. It is summed on append, so after appending, the average
     * is a pooled ratio of summed delay over summed frames, not a mean of per-snapshot averages.
     */
    var totalInterFrameDelay: Double? = null

    /**
     * Computed on each read from two totals. For example, 10.0 total delay over 400 decoded frames
     * gives 0.025.
     */
    val averageInterFrameDelay: Double?
        get() = safeDivide(totalInterFrameDelay, totalFramesDecoded)

    /**
     * Cumulative, combined by sum or max in update; no average is derived from it here.
     */
    var totalSquaredInterFrameDelay: Double? = null

    /**
     * Pause and freeze counts and durations are all cumulative and are combined by sum or max in
     * update.
     */
    var pauseCount: Long? = null
    var totalPausesDuration: Double? = null
    var freezeCount: Long? = null
    var totalFreezesDuration: Double? = null

    var inboundFirCount: Long? = null
    var inboundPliCount: Long? = null
    var inboundNackCount: Long? = null

    /**
     * Cumulative decode time; no per-frame average is derived from it here.
     */
    var totalDecodeTime: Double? = null


    // OBJECT-TYPE: remote-inbound-rtp
    var remoteJitter: Double? = null
    var remoteJitterCount: Int = 0
    /**
     * Remote-side lost-packet total, typed Int and kept separate from the locally observed
     * totalPacketsLost.
     */
    var remoteTotalPacketsLost: Int? = null

    var remotePacketsLost: Int? = null
    var remotePacketsLostCount: Int = 0
    /**
     * Percentage of remotePacketsLost over packetsSent, falling back to 0.0 whenever safeDivide
     * yields null. For example, 3 lost against 300 sent gives 100 × 0.01 = 1.0. The property is
     * non-nullable, so it is never missing from toJson.
     */
    val remotePacketsLostRate: Double
        get() = 100 * (safeDivide(remotePacketsLost?.toDouble(), packetsSent) ?: 0.0)

    /**
     * Round-trip time in whole milliseconds; the conversion truncates, so 0.0456 s becomes 45. It
     * is averaged by remoteRttCount, which is declared further down.
     */
    var remoteRtt: Int? = null
    /**
     * Read from remote-inbound-rtp and averaged by remoteFractionLostCount.
     */
    var remoteFractionLost: Double? = null
    var remoteFractionLostCount: Int = 0

    // OBJECT-TYPE: media-source
    var videoSourceWidth: Long? = null
    var videoSourceWidthCount: Int = 0

    var videoSourceHeight: Long? = null
    var videoSourceHeightCount: Int = 0

    /**
     * Frame rate of the capture source, averaged on update the same way as the source width and
     * height.
     */
    var videoSourceFramesPerSecond: Double? = null
    var videoSourceFramesPerSecondCount: Int = 0

    /**
     * Weight for remoteRtt, despite sitting among the media-source fields. init sets it from
     * remoteRtt only after all media-source reads.
     */
    var remoteRttCount: Int = 0

    // OBJECT-TYPE: candidate-pair
    var availableOutgoingBitrate: Double? = null
    var availableOutgoingBitrateCount: Int = 0

    /**
     * Same lookup and averaging rule as availableOutgoingBitrate, for the incoming direction.
     */
    var availableIncomingBitrate: Double? = null
    var availableIncomingBitrateCount: Int = 0

    /**
     * Loss percentage over this interval, computed on read as lost ÷ (lost + received) × 100.
     */
    val packetsLostRate: Double?
        get() {
            // A null current total makes the whole property null. A missing previous total counts
            // as 0, so without a previous snapshot the rate covers the full totals.
            val packetsLostDiff: Int = totalPacketsLost?.minus(previousVideoStat?.totalPacketsLost ?: 0) ?: return null
            val packetsReceivedDiff: Long = totalPacketsReceived?.minus(previousVideoStat?.totalPacketsReceived ?: 0L) ?: return null
            // A negative difference means a total went down between snapshots, which gives no
            // meaningful interval, so null is returned.
            if (packetsLostDiff < 0 || packetsReceivedDiff < 0) {
                return null
            }
            // Example: lost goes from 10 to 15 and received from 1000 to 1095, so the differences
            // are 5 and 95 and the result is 100 × 5 / 100 = 5.0.
            var packetsLostRate: Double = 100 * (packetsLostDiff.toDouble() / (packetsLostDiff + packetsReceivedDiff))
            // When both differences are 0, the division is 0.0 / 0 and gives NaN, which is
            // reported as 0.0 loss.
            if (packetsLostRate.isNaN()) {
                packetsLostRate = 0.0
            }
            return packetsLostRate
        }

    /**
     * Field order here matters only where one value depends on another: each interval value must
     * be computed after its total, and each count after its interval value or reading.
     */
    init {
        codec = getCodec(stats, remote = true)

        // Each counter follows three steps: read the cumulative member from the outbound-rtp video
        // entry, subtract the previous snapshot's total, then set the count to 1 only if the
        // difference is non-null. The as cast throws ClassCastException if the stored value has a
        // different runtime type, so each field's declared type must match the report; a null
        // result passes through.
        totalPacketsSent = getMember(stats, "outbound-rtp", "packetsSent", "video") as BigInteger?
        packetsSent = totalPacketsSent?.safeMinus(previousVideoStat?.totalPacketsSent)
        packetsSentCount = packetsSent?.let { 1 } ?: 0
        totalBytesSent = getMember(stats, "outbound-rtp", "bytesSent", "video") as BigInteger?
        bytesSent = totalBytesSent?.safeMinus(previousVideoStat?.totalBytesSent)
        bytesSentCount = bytesSent?.let { 1 } ?: 0
        totalRetransmittedPacketsSent = getMember(stats, "outbound-rtp", "retransmittedPacketsSent", "video") as BigInteger?
        retransmittedPacketsSent = totalRetransmittedPacketsSent?.safeMinus(previousVideoStat?.totalRetransmittedPacketsSent)
        retransmittedPacketsSentCount = retransmittedPacketsSent?.let { 1 } ?: 0
        totalRetransmittedBytesSent = getMember(stats, "outbound-rtp", "retransmittedBytesSent", "video") as BigInteger?
        retransmittedBytesSent = totalRetransmittedBytesSent?.safeMinus(previousVideoStat?.totalRetransmittedBytesSent)
        retransmittedBytesSentCount = retransmittedBytesSent?.let { 1 } ?: 0
        // Read as-is with no subtraction, since it is a current reading rather than a counter.
        targetBitrate = getMember(stats, "outbound-rtp", "targetBitrate", "video") as Double?
        targetBitrateCount = targetBitrate?.let { 1 } ?: 0
        // Stored as a total only; no interval difference is computed.
        outboundNackCount = getMember(stats, "outbound-rtp", "nackCount", "video") as Long?

        totalFramesEncoded = getMember(stats, "outbound-rtp", "framesEncoded", "video") as Long?
        framesEncoded = totalFramesEncoded?.safeMinus(previousVideoStat?.totalFramesEncoded)
        framesEncodedCount = framesEncoded?.let { 1 } ?: 0
        totalKeyFramesEncoded = getMember(stats, "outbound-rtp", "keyFramesEncoded", "video") as Long?
        keyFramesEncoded = totalKeyFramesEncoded?.safeMinus(previousVideoStat?.totalKeyFramesEncoded)
        keyFramesEncodedCount = keyFramesEncoded?.let { 1 } ?: 0
        // Uses the same member name as receivedFrameWidth below but reads it from the outbound-rtp
        // entry.
        sentFrameWidth = getMember(stats, "outbound-rtp", "frameWidth", "video") as Long?
        sentFrameWidthCount = sentFrameWidth?.let { 1 } ?: 0
        sentFrameHeight = getMember(stats, "outbound-rtp", "frameHeight", "video") as Long?
        sentFrameHeightCount = sentFrameHeight?.let { 1 } ?: 0
        totalFramesSent = getMember(stats, "outbound-rtp", "framesSent", "video") as Long?
        framesSent = totalFramesSent?.safeMinus(previousVideoStat?.totalFramesSent)
        framesSentCount = framesSent?.let { 1 } ?: 0
        // Raw total; like the FIR and PLI counts below, it has no interval or count.
        hugeFramesSent = getMember(stats, "outbound-rtp", "hugeFramesSent", "video") as Long?

        qualityLimitationReason = getMember(stats, "outbound-rtp", "qualityLimitationReason", "video") as String?
        @Suppress("UNCHECKED_CAST")
        qualityLimitationDurations = getMember(stats, "outbound-rtp", "qualityLimitationDurations", "video") as Map<String, Double>?
        qualityLimitationResolutionChanges = getMember(stats, "outbound-rtp", "qualityLimitationResolutionChanges", "video") as Long?

        outboundFirCount = getMember(stats, "outbound-rtp", "firCount", "video") as Long?
        outboundPliCount = getMember(stats, "outbound-rtp", "pliCount", "video") as Long?

        inboundJitter = getMember(stats, "inbound-rtp", "jitter", "video") as Double?
        inboundJitterCount = inboundJitter?.let { 1 } ?: 0
        // Cast to Int. The Int-typed safeMinus against the previous Int total keeps packetsLost as
        // Int.
        totalPacketsLost = getMember(stats, "inbound-rtp", "packetsLost", "video") as Int?
        packetsLost = totalPacketsLost?.safeMinus(previousVideoStat?.totalPacketsLost)
        packetsLostCount = packetsLost?.let { 1 } ?: 0
        // Long counter; packetsLostRate reads this total and the previous one directly instead of
        // using packetsReceived.
        totalPacketsReceived = getMember(stats, "inbound-rtp", "packetsReceived", "video") as Long?
        packetsReceived = totalPacketsReceived?.safeMinus(previousVideoStat?.totalPacketsReceived)
        packetsReceivedCount = packetsReceived?.let { 1 } ?: 0
        totalBytesReceived = getMember(stats, "inbound-rtp", "bytesReceived", "video") as BigInteger?
        bytesReceived = totalBytesReceived?.safeMinus(previousVideoStat?.totalBytesReceived)
        bytesReceivedCount = bytesReceived?.let { 1 } ?: 0
        // The jitter buffer fields are stored raw and have no interval values or counts.
        jitterBufferDelay = getMember(stats, "inbound-rtp", "jitterBufferDelay", "video") as Double?
        jitterBufferTargetDelay = getMember(stats, "inbound-rtp", "jitterBufferTargetDelay", "video") as Double?
        jitterBufferEmittedCount = getMember(stats, "inbound-rtp", "jitterBufferEmittedCount", "video") as BigInteger?
        totalFramesReceived = getMember(stats, "inbound-rtp", "framesReceived", "video") as Long?
        framesReceived = totalFramesReceived?.safeMinus(previousVideoStat?.totalFramesReceived)
        framesReceivedCount = framesReceived?.let { 1 } ?: 0
        // Same member name as sentFrameWidth but read from the inbound-rtp entry.
        receivedFrameWidth = getMember(stats, "inbound-rtp", "frameWidth", "video") as Long?
        receivedFrameWidthCount = receivedFrameWidth?.let { 1 } ?: 0
        receivedFrameHeight = getMember(stats, "inbound-rtp", "frameHeight", "video") as Long?
        receivedFrameHeightCount = receivedFrameHeight?.let { 1 } ?: 0
        // Frames decoded so far; feeds both framesDecoded and averageInterFrameDelay.
        totalFramesDecoded = getMember(stats, "inbound-rtp", "framesDecoded", "video") as Long?
        framesDecoded = totalFramesDecoded?.safeMinus(previousVideoStat?.totalFramesDecoded)
        framesDecodedCount = framesDecoded?.let { 1 } ?: 0
        totalKeyFramesDecoded = getMember(stats, "inbound-rtp", "keyFramesDecoded", "video") as Long?
        keyFramesDecoded = totalKeyFramesDecoded?.safeMinus(previousVideoStat?.totalKeyFramesDecoded)
        keyFramesDecodedCount = keyFramesDecoded?.let { 1 } ?: 0
        // The remaining inbound-rtp fields are raw totals with no interval values or counts.
        totalFramesDropped = getMember(stats, "inbound-rtp", "framesDropped", "video") as Long?
        totalInterFrameDelay = getMember(stats, "inbound-rtp", "totalInterFrameDelay", "video") as Double?
        totalSquaredInterFrameDelay = getMember(stats, "inbound-rtp", "totalSquaredInterFrameDelay", "video") as Double?
        pauseCount = getMember(stats, "inbound-rtp", "pauseCount", "video") as Long?
        totalPausesDuration = getMember(stats, "inbound-rtp", "totalPausesDuration", "video") as Double?
        freezeCount = getMember(stats, "inbound-rtp", "freezeCount", "video") as Long?
        totalFreezesDuration = getMember(stats, "inbound-rtp", "totalFreezesDuration", "video") as Double?
        inboundFirCount = getMember(stats, "inbound-rtp", "firCount", "video") as Long?
        inboundPliCount = getMember(stats, "inbound-rtp", "pliCount", "video") as Long?
        inboundNackCount = getMember(stats, "inbound-rtp", "nackCount", "video") as Long?
        totalDecodeTime = getMember(stats, "inbound-rtp", "totalDecodeTime", "video") as Double?

        remoteJitter = getMember(stats, "remote-inbound-rtp", "jitter", "video") as Double?
        remoteJitterCount = remoteJitter?.let { 1 } ?: 0
        // Subtracted from the previous snapshot's remoteTotalPacketsLost, not from
        // totalPacketsLost.
        remoteTotalPacketsLost = getMember(stats, "remote-inbound-rtp", "packetsLost", "video") as Int?
        remotePacketsLost = remoteTotalPacketsLost?.safeMinus(previousVideoStat?.remoteTotalPacketsLost)
        remotePacketsLostCount = remotePacketsLost?.let { 1 } ?: 0
        // roundTripTime is reported in seconds; stored in milliseconds
        remoteRtt = (getMember(stats, "remote-inbound-rtp", "roundTripTime", "video") as Double?)?.let { (it * 1000).toInt() }
        // Stored as reported; no scaling is applied.
        remoteFractionLost = getMember(stats, "remote-inbound-rtp", "fractionLost", "video") as Double?
        remoteFractionLostCount = remoteFractionLost?.let { 1 } ?: 0

        // media-source fields describe the local capture, read from the video entry.
        videoSourceWidth = getMember(stats, "media-source", "width", "video") as Long?
        videoSourceWidthCount = videoSourceWidth?.let { 1 } ?: 0
        videoSourceHeight = getMember(stats, "media-source", "height", "video") as Long?
        videoSourceHeightCount = videoSourceHeight?.let { 1 } ?: 0
        videoSourceFramesPerSecond = getMember(stats, "media-source", "framesPerSecond", "video") as Double?
        videoSourceFramesPerSecondCount = videoSourceFramesPerSecond?.let { 1 } ?: 0
        // Set here, after remoteRtt was converted to milliseconds, so the count reflects whether
        // that conversion produced a value.
        remoteRttCount = remoteRtt?.let { 1 } ?: 0

        // Unlike every other lookup, this call passes no media kind, so the value comes from the
        // candidate-pair entry rather than a video-specific one.
        availableOutgoingBitrate = getMember(stats, "candidate-pair", "availableOutgoingBitrate") as Double?
        availableOutgoingBitrateCount = availableOutgoingBitrate?.let { 1 } ?: 0
        availableIncomingBitrate = getMember(stats, "candidate-pair", "availableIncomingBitrate") as Double?
        availableIncomingBitrateCount = availableIncomingBitrate?.let { 1 } ?: 0
    }

    /**
     * Folds stat into this object in place; stat itself is only read. isMerge changes only how
     * cumulative totals combine. Interval values, readings and their counts are handled the same
     * way on both paths, and the counts always grow by stat's counts.
     */
    private fun update(isMerge: Boolean, stat: VideoStat) {
        // The other snapshot's codec wins when non-null; otherwise the current one stays.
        codec = stat.codec ?: codec
        // Totals combine by maximum on merge and by sum on append. For example, 1000 and 1200 give
        // 1200 when merged and 2200 when appended.
        totalPacketsSent = if (isMerge) totalPacketsSent.safeMax(stat.totalPacketsSent) else totalPacketsSent.safePlus(stat.totalPacketsSent)
        totalBytesSent = if (isMerge) totalBytesSent.safeMax(stat.totalBytesSent) else totalBytesSent.safePlus(stat.totalBytesSent)
        totalRetransmittedPacketsSent = if (isMerge) totalRetransmittedPacketsSent.safeMax(stat.totalRetransmittedPacketsSent) else totalRetransmittedPacketsSent.safePlus(stat.totalRetransmittedPacketsSent)
        totalRetransmittedBytesSent = if (isMerge) totalRetransmittedBytesSent.safeMax(stat.totalRetransmittedBytesSent) else totalRetransmittedBytesSent.safePlus(stat.totalRetransmittedBytesSent)
        outboundNackCount = if (isMerge) outboundNackCount.safeMax(stat.outboundNackCount) else outboundNackCount.safePlus(stat.outboundNackCount)
        totalFramesEncoded = if (isMerge) totalFramesEncoded.safeMax(stat.totalFramesEncoded) else totalFramesEncoded.safePlus(stat.totalFramesEncoded)
        totalKeyFramesEncoded = if (isMerge) totalKeyFramesEncoded.safeMax(stat.totalKeyFramesEncoded) else totalKeyFramesEncoded.safePlus(stat.totalKeyFramesEncoded)
        totalFramesSent = if (isMerge) totalFramesSent.safeMax(stat.totalFramesSent) else totalFramesSent.safePlus(stat.totalFramesSent)
        hugeFramesSent = if (isMerge) hugeFramesSent.safeMax(stat.hugeFramesSent) else hugeFramesSent.safePlus(stat.hugeFramesSent)
        outboundFirCount = if (isMerge) outboundFirCount.safeMax(stat.outboundFirCount) else outboundFirCount.safePlus(stat.outboundFirCount)
        outboundPliCount = if (isMerge) outboundPliCount.safeMax(stat.outboundPliCount) else outboundPliCount.safePlus(stat.outboundPliCount)
        totalPacketsLost = if (isMerge) totalPacketsLost.safeMax(stat.totalPacketsLost) else totalPacketsLost.safePlus(stat.totalPacketsLost)
        totalPacketsReceived = if (isMerge) totalPacketsReceived.safeMax(stat.totalPacketsReceived) else totalPacketsReceived.safePlus(stat.totalPacketsReceived)
        totalBytesReceived = if (isMerge) totalBytesReceived.safeMax(stat.totalBytesReceived) else totalBytesReceived.safePlus(stat.totalBytesReceived)
        // The jitter buffer values have no count, so they go through the same sum-or-max rule as
        // the counters instead of being averaged.
        jitterBufferDelay = if (isMerge) jitterBufferDelay.safeMax(stat.jitterBufferDelay) else jitterBufferDelay.safePlus(stat.jitterBufferDelay)
        jitterBufferTargetDelay = if (isMerge) jitterBufferTargetDelay.safeMax(stat.jitterBufferTargetDelay) else jitterBufferTargetDelay.safePlus(stat.jitterBufferTargetDelay)
        jitterBufferEmittedCount = if (isMerge) jitterBufferEmittedCount.safeMax(stat.jitterBufferEmittedCount) else jitterBufferEmittedCount.safePlus(stat.jitterBufferEmittedCount)
        totalFramesReceived = if (isMerge) totalFramesReceived.safeMax(stat.totalFramesReceived) else totalFramesReceived.safePlus(stat.totalFramesReceived)
        totalFramesDecoded = if (isMerge) totalFramesDecoded.safeMax(stat.totalFramesDecoded) else totalFramesDecoded.safePlus(stat.totalFramesDecoded)
        totalKeyFramesDecoded = if (isMerge) totalKeyFramesDecoded.safeMax(stat.totalKeyFramesDecoded) else totalKeyFramesDecoded.safePlus(stat.totalKeyFramesDecoded)
        totalFramesDropped = if (isMerge) totalFramesDropped.safeMax(stat.totalFramesDropped) else totalFramesDropped.safePlus(stat.totalFramesDropped)
        totalInterFrameDelay = if (isMerge) totalInterFrameDelay.safeMax(stat.totalInterFrameDelay) else totalInterFrameDelay.safePlus(stat.totalInterFrameDelay)
        totalSquaredInterFrameDelay = if (isMerge) totalSquaredInterFrameDelay.safeMax(stat.totalSquaredInterFrameDelay) else totalSquaredInterFrameDelay.safePlus(stat.totalSquaredInterFrameDelay)
        pauseCount = if (isMerge) pauseCount.safeMax(stat.pauseCount) else pauseCount.safePlus(stat.pauseCount)
        totalPausesDuration = if (isMerge) totalPausesDuration.safeMax(stat.totalPausesDuration) else totalPausesDuration.safePlus(stat.totalPausesDuration)
        freezeCount = if (isMerge) freezeCount.safeMax(stat.freezeCount) else freezeCount.safePlus(stat.freezeCount)
        totalFreezesDuration = if (isMerge) totalFreezesDuration.safeMax(stat.totalFreezesDuration) else totalFreezesDuration.safePlus(stat.totalFreezesDuration)
        inboundFirCount = if (isMerge) inboundFirCount.safeMax(stat.inboundFirCount) else inboundFirCount.safePlus(stat.inboundFirCount)
        inboundPliCount = if (isMerge) inboundPliCount.safeMax(stat.inboundPliCount) else inboundPliCount.safePlus(stat.inboundPliCount)
        inboundNackCount = if (isMerge) inboundNackCount.safeMax(stat.inboundNackCount) else inboundNackCount.safePlus(stat.inboundNackCount)
        totalDecodeTime = if (isMerge) totalDecodeTime.safeMax(stat.totalDecodeTime) else totalDecodeTime.safePlus(stat.totalDecodeTime)
        // Last total handled by the sum-or-max rule; everything after this uses weighted means or
        // last-non-null.
        remoteTotalPacketsLost = if (isMerge) remoteTotalPacketsLost.safeMax(stat.remoteTotalPacketsLost) else remoteTotalPacketsLost.safePlus(stat.remoteTotalPacketsLost)

        // Weighted mean: (value × count + other × otherCount) ÷ (count + otherCount). For example,
        // 100 with count 2 and 40 with count 1 give (200 + 40) / 3 = 80. It must run before the
        // count is increased, because it needs the old counts.
        this.packetsSent = this.packetsSent.safeTimes(packetsSentCount).safePlus(stat.packetsSent.safeTimes(stat.packetsSentCount)).safeDivide(packetsSentCount + stat.packetsSentCount)
        // Raised only after the mean above has used the old count; swapping these two lines would
        // overweight this side.
        packetsSentCount += stat.packetsSentCount
        bytesSent = bytesSent.safeTimes(bytesSentCount).safePlus(stat.bytesSent.safeTimes(stat.bytesSentCount)).safeDivide(bytesSentCount + stat.bytesSentCount)
        bytesSentCount += stat.bytesSentCount
        retransmittedPacketsSent = retransmittedPacketsSent.safeTimes(retransmittedPacketsSentCount).safePlus(stat.retransmittedPacketsSent.safeTimes(stat.retransmittedPacketsSentCount)).safeDivide(retransmittedPacketsSentCount + stat.retransmittedPacketsSentCount)
        retransmittedPacketsSentCount += stat.retransmittedPacketsSentCount
        retransmittedBytesSent = retransmittedBytesSent.safeTimes(retransmittedBytesSentCount).safePlus(stat.retransmittedBytesSent.safeTimes(stat.retransmittedBytesSentCount)).safeDivide(retransmittedBytesSentCount + stat.retransmittedBytesSentCount)
        retransmittedBytesSentCount += stat.retransmittedBytesSentCount
        framesEncoded = framesEncoded.safeTimes(framesEncodedCount).safePlus(stat.framesEncoded.safeTimes(stat.framesEncodedCount)).safeDivide(framesEncodedCount + stat.framesEncodedCount)
        framesEncodedCount += stat.framesEncodedCount
        keyFramesEncoded = keyFramesEncoded.safeTimes(keyFramesEncodedCount).safePlus(stat.keyFramesEncoded.safeTimes(stat.keyFramesEncodedCount)).safeDivide(keyFramesEncodedCount + stat.keyFramesEncodedCount)
        keyFramesEncodedCount += stat.keyFramesEncodedCount
        framesSent = framesSent.safeTimes(framesSentCount).safePlus(stat.framesSent.safeTimes(stat.framesSentCount)).safeDivide(framesSentCount + stat.framesSentCount)
        framesSentCount += stat.framesSentCount
        // Int-typed mean of per-interval loss, weighted by packetsLostCount the same way as
        // packetsSent.
        packetsLost = packetsLost.safeTimes(packetsLostCount).safePlus(stat.packetsLost.safeTimes(stat.packetsLostCount)).safeDivide(packetsLostCount + stat.packetsLostCount)
        packetsLostCount += stat.packetsLostCount
        packetsReceived = packetsReceived.safeTimes(packetsReceivedCount).safePlus(stat.packetsReceived.safeTimes(stat.packetsReceivedCount)).safeDivide(packetsReceivedCount + stat.packetsReceivedCount)
        packetsReceivedCount += stat.packetsReceivedCount
        bytesReceived = bytesReceived.safeTimes(bytesReceivedCount).safePlus(stat.bytesReceived.safeTimes(stat.bytesReceivedCount)).safeDivide(bytesReceivedCount + stat.bytesReceivedCount)
        bytesReceivedCount += stat.bytesReceivedCount
        framesReceived = framesReceived.safeTimes(framesReceivedCount).safePlus(stat.framesReceived.safeTimes(stat.framesReceivedCount)).safeDivide(framesReceivedCount + stat.framesReceivedCount)
        framesReceivedCount += stat.framesReceivedCount
        framesDecoded = framesDecoded.safeTimes(framesDecodedCount).safePlus(stat.framesDecoded.safeTimes(stat.framesDecodedCount)).safeDivide(framesDecodedCount + stat.framesDecodedCount)
        framesDecodedCount += stat.framesDecodedCount
        keyFramesDecoded = keyFramesDecoded.safeTimes(keyFramesDecodedCount).safePlus(stat.keyFramesDecoded.safeTimes(stat.keyFramesDecodedCount)).safeDivide(keyFramesDecodedCount + stat.keyFramesDecodedCount)
        keyFramesDecodedCount += stat.keyFramesDecodedCount
        // Remote per-interval loss averaged by its own count, independent of the local
        // packetsLost.
        remotePacketsLost = remotePacketsLost.safeTimes(remotePacketsLostCount).safePlus(stat.remotePacketsLost.safeTimes(stat.remotePacketsLostCount)).safeDivide(remotePacketsLostCount + stat.remotePacketsLostCount)
        remotePacketsLostCount += stat.remotePacketsLostCount

        // Not averaged: the incoming non-null value replaces this one, so the most recently folded
        // snapshot decides.
        qualityLimitationReason = stat.qualityLimitationReason ?: qualityLimitationReason
        qualityLimitationResolutionChanges = stat.qualityLimitationResolutionChanges ?: qualityLimitationResolutionChanges
        // isNullOrEmpty keeps the existing map when the incoming one is null or has no entries.
        qualityLimitationDurations = if (stat.qualityLimitationDurations.isNullOrEmpty()) qualityLimitationDurations else stat.qualityLimitationDurations

        // Point-in-time readings from here on use the same weighted mean, with no dependence on
        // isMerge.
        targetBitrate = targetBitrate.safeTimes(targetBitrateCount).safePlus(stat.targetBitrate.safeTimes(stat.targetBitrateCount)).safeDivide(targetBitrateCount + stat.targetBitrateCount)
        targetBitrateCount += stat.targetBitrateCount
        sentFrameWidth = sentFrameWidth.safeTimes(sentFrameWidthCount).safePlus(stat.sentFrameWidth.safeTimes(stat.sentFrameWidthCount)).safeDivide(sentFrameWidthCount + stat.sentFrameWidthCount)
        sentFrameWidthCount += stat.sentFrameWidthCount
        sentFrameHeight = sentFrameHeight.safeTimes(sentFrameHeightCount).safePlus(stat.sentFrameHeight.safeTimes(stat.sentFrameHeightCount)).safeDivide(sentFrameHeightCount + stat.sentFrameHeightCount)
        sentFrameHeightCount += stat.sentFrameHeightCount

        // Inbound jitter averaged by inboundJitterCount.
        inboundJitter = inboundJitter.safeTimes(inboundJitterCount).safePlus(stat.inboundJitter.safeTimes(stat.inboundJitterCount)).safeDivide(inboundJitterCount + stat.inboundJitterCount)
        inboundJitterCount += stat.inboundJitterCount

        // Received frame size averaged per dimension; width and height each keep their own count.
        receivedFrameWidth = receivedFrameWidth.safeTimes(receivedFrameWidthCount).safePlus(stat.receivedFrameWidth.safeTimes(stat.receivedFrameWidthCount)).safeDivide(receivedFrameWidthCount + stat.receivedFrameWidthCount)
        receivedFrameWidthCount += stat.receivedFrameWidthCount
        receivedFrameHeight = receivedFrameHeight.safeTimes(receivedFrameHeightCount).safePlus(stat.receivedFrameHeight.safeTimes(stat.receivedFrameHeightCount)).safeDivide(receivedFrameHeightCount + stat.receivedFrameHeightCount)
        receivedFrameHeightCount += stat.receivedFrameHeightCount

        // Remote jitter averaged by remoteJitterCount.
        remoteJitter = remoteJitter.safeTimes(remoteJitterCount).safePlus(stat.remoteJitter.safeTimes(stat.remoteJitterCount)).safeDivide(remoteJitterCount + stat.remoteJitterCount)
        remoteJitterCount += stat.remoteJitterCount

        // remoteRtt is Int, so the product, sum and quotient here work on Int values before the
        // result is stored back.
        remoteRtt = remoteRtt.safeTimes(remoteRttCount).safePlus(stat.remoteRtt.safeTimes(stat.remoteRttCount)).safeDivide(remoteRttCount + stat.remoteRttCount)
        remoteRttCount += stat.remoteRttCount
        // Remote fraction lost averaged by its own count.
        remoteFractionLost = remoteFractionLost.safeTimes(remoteFractionLostCount).safePlus(stat.remoteFractionLost.safeTimes(stat.remoteFractionLostCount)).safeDivide(remoteFractionLostCount + stat.remoteFractionLostCount)
        remoteFractionLostCount += stat.remoteFractionLostCount

        // The capture-source size and frame rate are each averaged by their own count.
        videoSourceWidth = videoSourceWidth.safeTimes(videoSourceWidthCount).safePlus(stat.videoSourceWidth.safeTimes(stat.videoSourceWidthCount)).safeDivide(videoSourceWidthCount + stat.videoSourceWidthCount)
        videoSourceWidthCount += stat.videoSourceWidthCount
        videoSourceHeight = videoSourceHeight.safeTimes(videoSourceHeightCount).safePlus(stat.videoSourceHeight.safeTimes(stat.videoSourceHeightCount)).safeDivide(videoSourceHeightCount + stat.videoSourceHeightCount)
        videoSourceHeightCount += stat.videoSourceHeightCount
        videoSourceFramesPerSecond = videoSourceFramesPerSecond.safeTimes(videoSourceFramesPerSecondCount).safePlus(stat.videoSourceFramesPerSecond.safeTimes(stat.videoSourceFramesPerSecondCount)).safeDivide(videoSourceFramesPerSecondCount + stat.videoSourceFramesPerSecondCount)
        videoSourceFramesPerSecondCount += stat.videoSourceFramesPerSecondCount

        // Candidate-pair bitrates averaged by their own counts, the last step of update.
        availableOutgoingBitrate = availableOutgoingBitrate.safeTimes(availableOutgoingBitrateCount).safePlus(stat.availableOutgoingBitrate.safeTimes(stat.availableOutgoingBitrateCount)).safeDivide(availableOutgoingBitrateCount + stat.availableOutgoingBitrateCount)
        availableOutgoingBitrateCount += stat.availableOutgoingBitrateCount
        availableIncomingBitrate = availableIncomingBitrate.safeTimes(availableIncomingBitrateCount).safePlus(stat.availableIncomingBitrate.safeTimes(stat.availableIncomingBitrateCount)).safeDivide(availableIncomingBitrateCount + stat.availableIncomingBitrateCount)
        availableIncomingBitrateCount += stat.availableIncomingBitrateCount
    }

    /**
     * Adds other's totals onto this one's; interval values and readings are averaged.
     */
    internal fun append(other: VideoStat) {
        update(false, other)
    }

    /**
     * Keeps the larger of each total, so merging two snapshots of the same cumulative counters
     * does not double them. Interval values and readings are averaged as in append.
     */
    internal fun merge(other: VideoStat) {
        update(true, other)
    }

    /**
     * Builds a new JsonObject on each call from the current field values and the three computed
     * properties. Keys are passed to addIfNotNull, and count fields are never written.
     */
    internal fun toJson(): JsonObject {
        val json = JsonObject()

        json.addIfNotNull("codec", codec)

        json.addIfNotNull("total_packets_sent", totalPacketsSent)
        json.addIfNotNull("packets_sent", packetsSent)
        json.addIfNotNull("total_bytes_sent", totalBytesSent)
        json.addIfNotNull("bytes_sent", bytesSent)
        json.addIfNotNull("total_retransmitted_packets_sent", totalRetransmittedPacketsSent)
        json.addIfNotNull("retransmitted_packets_sent", retransmittedPacketsSent)
        json.addIfNotNull("total_retransmitted_bytes_sent", totalRetransmittedBytesSent)
        json.addIfNotNull("retransmitted_bytes_sent", retransmittedBytesSent)
        json.addIfNotNull("target_bitrate", targetBitrate)
        json.addIfNotNull("outbound_nack_count", outboundNackCount)

        json.addIfNotNull("total_frames_encoded", totalFramesEncoded)
        json.addIfNotNull("frames_encoded", framesEncoded)
        json.addIfNotNull("total_key_frames_encoded", totalKeyFramesEncoded)
        json.addIfNotNull("key_frames_encoded", keyFramesEncoded)
        json.addIfNotNull("sent_frame_width", sentFrameWidth)
        json.addIfNotNull("sent_frame_height", sentFrameHeight)
        json.addIfNotNull("total_frames_sent", totalFramesSent)
        json.addIfNotNull("frames_sent", framesSent)
        json.addIfNotNull("huge_frames_sent", hugeFramesSent)

        json.addIfNotNull("quality_limitation_reason", qualityLimitationReason)
        // The quality-limitation duration map is turned into a nested object with toJsonObject
        // before it is added.
        json.addIfNotNull("quality_limitation_durations", qualityLimitationDurations?.toJsonObject())
        json.addIfNotNull("quality_limitation_resolution_changes", qualityLimitationResolutionChanges)

        json.addIfNotNull("outbound_fir_count", outboundFirCount)
        json.addIfNotNull("outbound_pli_count", outboundPliCount)

        json.addIfNotNull("inbound_jitter", inboundJitter)
        json.addIfNotNull("total_packets_lost", totalPacketsLost)
        json.addIfNotNull("packets_lost", packetsLost)
        json.addIfNotNull("total_packets_received", totalPacketsReceived)
        json.addIfNotNull("packets_received", packetsReceived)
        json.addIfNotNull("total_bytes_received", totalBytesReceived)
        json.addIfNotNull("bytes_received", bytesReceived)
        json.addIfNotNull("jitter_buffer_delay", jitterBufferDelay)
        json.addIfNotNull("jitter_buffer_target_delay", jitterBufferTargetDelay)
        json.addIfNotNull("jitter_buffer_emitted_count", jitterBufferEmittedCount)

        json.addIfNotNull("total_frames_received", totalFramesReceived)
        json.addIfNotNull("frames_received", framesReceived)
        json.addIfNotNull("received_frame_width", receivedFrameWidth)
        json.addIfNotNull("received_frame_height", receivedFrameHeight)

        json.addIfNotNull("total_frames_decoded", totalFramesDecoded)
        json.addIfNotNull("frames_decoded", framesDecoded)
        json.addIfNotNull("total_key_frames_decoded", totalKeyFramesDecoded)
        json.addIfNotNull("key_frames_decoded", keyFramesDecoded)
        json.addIfNotNull("total_frames_dropped", totalFramesDropped)
        json.addIfNotNull("total_inter_frame_delay", totalInterFrameDelay)
        // Computed at call time from the two totals, so its value reflects any append or merge
        // done before toJson.
        json.addIfNotNull("average_inter_frame_delay", averageInterFrameDelay)
        json.addIfNotNull("total_squared_inter_frame_delay", totalSquaredInterFrameDelay)

        json.addIfNotNull("pause_count", pauseCount)
        json.addIfNotNull("total_pauses_duration", totalPausesDuration)
        json.addIfNotNull("freeze_count", freezeCount)
        json.addIfNotNull("total_freezes_duration", totalFreezesDuration)

        json.addIfNotNull("inbound_fir_count", inboundFirCount)
        json.addIfNotNull("inbound_pli_count", inboundPliCount)
        json.addIfNotNull("inbound_nack_count", inboundNackCount)
        json.addIfNotNull("total_decode_time", totalDecodeTime)

        json.addIfNotNull("remote_jitter", remoteJitter)
        json.addIfNotNull("remote_total_packets_lost", remoteTotalPacketsLost)
        // Can be null, for example when a total went down since previousVideoStat, and is
        // evaluated against that snapshot at the time of this call.
        json.addIfNotNull("packets_lost_rate", packetsLostRate)
        // Non-nullable, so 0.0 is passed even when no remote loss or sent-packet data exists.
        json.addIfNotNull("remote_packets_lost_rate", remotePacketsLostRate)
        // Milliseconds, as stored by init and possibly averaged by update.
        json.addIfNotNull("remote_rtt", remoteRtt)
        json.addIfNotNull("remote_fraction_lost", remoteFractionLost)

        json.addIfNotNull("video_source_width", videoSourceWidth)
        json.addIfNotNull("video_source_height", videoSourceHeight)
        json.addIfNotNull("video_source_frames_per_second", videoSourceFramesPerSecond)

        // Candidate-pair bitrates are the last entries written; the object is returned with only
        // the keys whose values were present.
        json.addIfNotNull("available_outgoing_bitrate", availableOutgoingBitrate)
        json.addIfNotNull("available_incoming_bitrate", availableIncomingBitrate)

        return json
    }
}
