/*
 * Builds one audio statistics snapshot from a WebRTC stats report map. It reads members of the
 * outbound-rtp, inbound-rtp and remote-inbound-rtp audio reports and of the candidate-pair report.
 * Cumulative counters are kept as totals, and per-interval deltas are formed against the previous
 * snapshot passed to the constructor. Each delta or averaged reading carries a count of 0 or 1
 * that later serves as its weight. Snapshots can then be folded together with append or merge, and
 * toJson serialises the combined fields along with rates, a concealment ratio and a MOS that are
 * computed on read.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.util.addIfNotNull
import com.sendbird.calls.internal.util.safeDivide
import com.sendbird.calls.internal.util.safeMax
import com.sendbird.calls.internal.util.safeMinus
import com.sendbird.calls.internal.util.safePlus
import com.sendbird.calls.internal.util.safeTimes
import com.google.gson.JsonObject
import java.math.BigInteger
import org.webrtc.RTCStats

/**
 * The constructor reads every field from the stats map once. previousAudioStat, which may be null
 * for the first report, is read only by the initializers as the baseline for each delta. Later
 * append or merge calls never change it.
 */
class AudioStat(
    stats: Map<String, RTCStats>,
    private val previousAudioStat: AudioStat?
) {

    var codec: String? = getCodec(stats, false)

    /**
     * Each lookup passes a report type, a member name and the "audio" kind to getMember and then
     * casts the result. A non-null value of a different type makes the cast throw
     * ClassCastException, so each declared type must match what the report holds.
     */
    var totalPacketsSent: BigInteger? =
        getMember(stats, "outbound-rtp", "packetsSent", "audio") as BigInteger?
    var packetsSent: BigInteger? = totalPacketsSent?.safeMinus(previousAudioStat?.totalPacketsSent)
    /**
     * The count is 1 when this snapshot produced a delta and 0 when it did not. update uses it as
     * the weight of packetsSent, so a snapshot without a delta adds nothing to the average.
     */
    var packetsSentCount = if (packetsSent != null) 1 else 0

    var totalBytesSent: BigInteger? =
        getMember(stats, "outbound-rtp", "bytesSent", "audio") as BigInteger?
    var bytesSent: BigInteger? = totalBytesSent?.safeMinus(previousAudioStat?.totalBytesSent)
    var bytesSentCount = if (bytesSent != null) 1 else 0

    var totalRetransmittedPacketsSent: BigInteger? =
        getMember(stats, "outbound-rtp", "retransmittedPacketsSent", "audio") as BigInteger?
    var retransmittedPacketsSent: BigInteger? =
        totalRetransmittedPacketsSent?.safeMinus(previousAudioStat?.totalRetransmittedPacketsSent)
    var retransmittedPacketsSentCount = if (retransmittedPacketsSent != null) 1 else 0

    var totalRetransmittedBytesSent: BigInteger? =
        getMember(stats, "outbound-rtp", "retransmittedBytesSent", "audio") as BigInteger?
    var retransmittedBytesSent: BigInteger? =
        totalRetransmittedBytesSent?.safeMinus(previousAudioStat?.totalRetransmittedBytesSent)
    var retransmittedBytesSentCount = if (retransmittedBytesSent != null) 1 else 0

    /**
     * targetBitrate has no total/delta pair. The reading itself is averaged across snapshots,
     * weighted by targetBitrateCount.
     */
    var targetBitrate: Double? =
        getMember(stats, "outbound-rtp", "targetBitrate", "audio") as Double?
    var targetBitrateCount = if (targetBitrate != null) 1 else 0

    /**
     * outboundNackCount is cumulative and has no delta or count. update combines it like the other
     * totals, by max or by sum.
     */
    var outboundNackCount: Long? =
        getMember(stats, "outbound-rtp", "nackCount", "audio") as Long?

    var inboundJitter: Int? =
        (getMember(stats, "inbound-rtp", "jitter", "audio") as Double?)?.let { (it * 1000).toInt() }
    /**
     * inboundJitter holds the reported seconds scaled to milliseconds and truncated by toInt, so
     * 0.0187 s becomes 18. Its count marks whether a reading exists, and both values feed mos.
     */
    var inboundJitterCount = if (inboundJitter != null) 1 else 0

    /**
     * packetsLost is an Int delta that can come out negative when the reported total drops between
     * snapshots. packetsLostRate refuses to compute in that case.
     */
    var totalPacketsLost: Int? =
        getMember(stats, "inbound-rtp", "packetsLost", "audio") as Int?
    var packetsLost: Int? = totalPacketsLost?.safeMinus(previousAudioStat?.totalPacketsLost)
    var packetsLostCount = if (packetsLost != null) 1 else 0

    var totalPacketsReceived: Long? =
        getMember(stats, "inbound-rtp", "packetsReceived", "audio") as Long?
    var packetsReceived: Long? = totalPacketsReceived?.safeMinus(previousAudioStat?.totalPacketsReceived)
    var packetsReceivedCount = if (packetsReceived != null) 1 else 0

    /**
     * totalPacketsDiscarded is kept only as a total, as is totalFecPacketsDiscarded below. No
     * delta or count is derived for either.
     */
    var totalPacketsDiscarded: BigInteger? =
        getMember(stats, "inbound-rtp", "packetsDiscarded", "audio") as BigInteger?

    var totalFecPacketsReceived: BigInteger? =
        getMember(stats, "inbound-rtp", "fecPacketsReceived", "audio") as BigInteger?
    var fecPacketsReceived: BigInteger? =
        totalFecPacketsReceived?.safeMinus(previousAudioStat?.totalFecPacketsReceived)
    var fecPacketsReceivedCount = if (fecPacketsReceived != null) 1 else 0

    var totalFecPacketsDiscarded: BigInteger? =
        getMember(stats, "inbound-rtp", "fecPacketsDiscarded", "audio") as BigInteger?

    var totalBytesReceived: BigInteger? =
        getMember(stats, "inbound-rtp", "bytesReceived", "audio") as BigInteger?
    var bytesReceived: BigInteger? = totalBytesReceived?.safeMinus(previousAudioStat?.totalBytesReceived)
    var bytesReceivedCount = if (bytesReceived != null) 1 else 0

    /**
     * jitterBufferDelay, jitterBufferTargetDelay and jitterBufferEmittedCount are stored as
     * reported, with no delta. update treats all three as totals.
     */
    var jitterBufferDelay: Double? =
        getMember(stats, "inbound-rtp", "jitterBufferDelay", "audio") as Double?

    var jitterBufferTargetDelay: Double? =
        getMember(stats, "inbound-rtp", "jitterBufferTargetDelay", "audio") as Double?

    var jitterBufferEmittedCount: BigInteger? =
        getMember(stats, "inbound-rtp", "jitterBufferEmittedCount", "audio") as BigInteger?

    var totalSamplesReceived: BigInteger? =
        getMember(stats, "inbound-rtp", "totalSamplesReceived", "audio") as BigInteger?
    var samplesReceived: BigInteger? = totalSamplesReceived?.safeMinus(previousAudioStat?.totalSamplesReceived)
    var samplesReceivedCount = if (samplesReceived != null) 1 else 0

    var totalConcealedSamples: BigInteger? =
        getMember(stats, "inbound-rtp", "concealedSamples", "audio") as BigInteger?
    var concealedSamples: BigInteger? = totalConcealedSamples?.safeMinus(previousAudioStat?.totalConcealedSamples)
    var concealedSamplesCount = if (concealedSamples != null) 1 else 0

    var totalSilentConcealedSamples: BigInteger? =
        getMember(stats, "inbound-rtp", "silentConcealedSamples", "audio") as BigInteger?
    var silentConcealedSamples: BigInteger? = totalSilentConcealedSamples?.safeMinus(previousAudioStat?.totalSilentConcealedSamples)
    var silentConcealedSamplesCount = if (silentConcealedSamples != null) 1 else 0

    var totalInsertedSamplesForDeceleration: BigInteger? =
        getMember(stats, "inbound-rtp", "insertedSamplesForDeceleration", "audio") as BigInteger?
    var insertedSamplesForDeceleration: BigInteger? =
        totalInsertedSamplesForDeceleration?.safeMinus(previousAudioStat?.totalInsertedSamplesForDeceleration)
    var insertedSamplesForDecelerationCount = if (insertedSamplesForDeceleration != null) 1 else 0

    var totalRemovedSamplesForAcceleration: BigInteger? =
        getMember(stats, "inbound-rtp", "removedSamplesForAcceleration", "audio") as BigInteger?
    var removedSamplesForAcceleration: BigInteger? =
        totalRemovedSamplesForAcceleration?.safeMinus(previousAudioStat?.totalRemovedSamplesForAcceleration)
    var removedSamplesForAccelerationCount = if (removedSamplesForAcceleration != null) 1 else 0

    /**
     * remoteJitter comes from the remote-inbound-rtp report and goes through the same
     * seconds-to-milliseconds truncation as inboundJitter.
     */
    var remoteJitter: Int? =
        (getMember(stats, "remote-inbound-rtp", "jitter", "audio") as Double?)?.let { (it * 1000).toInt() }
    var remoteJitterCount = if (remoteJitter != null) 1 else 0

    /**
     * remoteTotalPacketsLost has a delta, remotePacketsLost, but no count. remotePacketsLost is
     * used only by remotePacketsLostRate.
     */
    var remoteTotalPacketsLost: Int? =
        getMember(stats, "remote-inbound-rtp", "packetsLost", "audio") as Int?
    var remotePacketsLost: Int? = remoteTotalPacketsLost?.safeMinus(previousAudioStat?.remoteTotalPacketsLost)

    // Round trip time is reported in seconds and kept in milliseconds.
    var remoteRtt: Int? =
        (getMember(stats, "remote-inbound-rtp", "roundTripTime", "audio") as Double?)?.let { (it * 1000).toInt() }
    var remoteRttCount = if (remoteRtt != null) 1 else 0

    /**
     * fractionLost is kept as reported and averaged in update with remoteFractionLostCount as its
     * weight.
     */
    var remoteFractionLost: Double? =
        getMember(stats, "remote-inbound-rtp", "fractionLost", "audio") as Double?
    var remoteFractionLostCount = if (remoteFractionLost != null) 1 else 0

    /**
     * The candidate-pair lookups pass no media kind. Both available bitrates are averaged across
     * snapshots like the other per-interval readings.
     */
    var availableOutgoingBitrate: Double? =
        getMember(stats, "candidate-pair", "availableOutgoingBitrate") as Double?
    var availableOutgoingBitrateCount = if (availableOutgoingBitrate != null) 1 else 0

    var availableIncomingBitrate: Double? =
        getMember(stats, "candidate-pair", "availableIncomingBitrate") as Double?
    var availableIncomingBitrateCount = if (availableIncomingBitrate != null) 1 else 0

    /**
     * This is the share of expected packets that were lost in the interval, as a percentage. It
     * uses the delta values, which update may have replaced with averages.
     */
    val packetsLostRate: Double?
        get() {
            val packetsLost = packetsLost ?: return null
            val packetsReceived = packetsReceived ?: return null
            // A negative delta, or a missing one, yields null rather than a misleading percentage.
            if (packetsLost < 0 || packetsReceived < 0) return null
            // For example, 5 lost and 95 received give 5 / 100 * 100 = 5.0. The sum is a Long
            // because packetsReceived is a Long.
            val result = (packetsLost.toDouble() / (packetsLost + packetsReceived)) * 100
            // When both deltas are 0, the division is 0.0 / 0 and produces NaN. That case is
            // reported as a 0.0 percent loss.
            return if (result.isNaN()) 0.0 else result
        }

    /**
     * The ratio uses the cumulative totals, not the interval deltas. After merge it therefore
     * compares summed totals, and after append it compares the larger of each pair.
     */
    val concealedSamplesRatio: Double?
        get() {
            val totalConcealedSamples = totalConcealedSamples ?: return null
            return totalConcealedSamples.toDouble().safeDivide(totalSamplesReceived)
        }

    /**
     * This value is never null: a missing remote loss delta or a failed division falls back to 0.0
     * before scaling to a percentage. For example, 3 remote losses over 300 packets sent give 1.0.
     */
    val remotePacketsLostRate: Double
        get() {
            return (remotePacketsLost?.toDouble()?.safeDivide(packetsSent) ?: 0.0) * 100
        }

    /**
     * The score needs local jitter, remote round trip time and the local loss rate. If any of them
     * is missing, the result is null.
     */
    val mos: Double?
        get() {
            val inboundJitter = inboundJitter ?: return null
            // Half the round trip time, in integer milliseconds, is passed on as the one-way
            // delay, so 151 ms becomes 75.
            val remoteRttHalf = (remoteRtt ?: return null) / 2
            val packetsLostRate = packetsLostRate ?: return null
            // This also returns null when neither jitter nor round trip time has a contributing
            // sample in its count.
            if (inboundJitterCount == 0 && remoteRttCount == 0) return null
            return getMos(inboundJitter, remoteRttHalf, packetsLostRate)
        }

    /**
     * The result is rebuilt on every call, so a call made after append or merge serialises the
     * combined values. The derived properties are evaluated at that moment.
     */
    internal fun toJson(): JsonObject =
        JsonObject().apply {
            // Keys use snake_case and follow the field order of the class. Totals come before
            // their interval deltas.
            addIfNotNull("codec", codec)
            addIfNotNull("total_packets_sent", totalPacketsSent)
            addIfNotNull("packets_sent", packetsSent)
            addIfNotNull("total_bytes_sent", totalBytesSent)
            addIfNotNull("bytes_sent", bytesSent)
            addIfNotNull("total_retransmitted_packets_sent", totalRetransmittedPacketsSent)
            addIfNotNull("retransmitted_packets_sent", retransmittedPacketsSent)
            addIfNotNull("total_retransmitted_bytes_sent", totalRetransmittedBytesSent)
            addIfNotNull("retransmitted_bytes_sent", retransmittedBytesSent)
            addIfNotNull("target_bitrate", targetBitrate)
            addIfNotNull("outbound_nack_count", outboundNackCount)
            addIfNotNull("inbound_jitter", inboundJitter)
            addIfNotNull("total_packets_lost", totalPacketsLost)
            addIfNotNull("packets_lost", packetsLost)
            addIfNotNull("total_packets_received", totalPacketsReceived)
            addIfNotNull("packets_received", packetsReceived)
            addIfNotNull("total_packets_discarded", totalPacketsDiscarded)
            addIfNotNull("total_fec_packets_received", totalFecPacketsReceived)
            addIfNotNull("fec_packets_received", fecPacketsReceived)
            addIfNotNull("total_fec_packets_discarded", totalFecPacketsDiscarded)
            addIfNotNull("total_bytes_received", totalBytesReceived)
            addIfNotNull("bytes_received", bytesReceived)
            addIfNotNull("jitter_buffer_delay", jitterBufferDelay)
            addIfNotNull("jitter_buffer_target_delay", jitterBufferTargetDelay)
            addIfNotNull("jitter_buffer_emitted_count", jitterBufferEmittedCount)
            addIfNotNull("total_samples_received", totalSamplesReceived)
            addIfNotNull("samples_received", samplesReceived)
            addIfNotNull("total_concealed_samples", totalConcealedSamples)
            addIfNotNull("concealed_samples", concealedSamples)
            // The ratio is calculated at serialisation time from the current totals, not stored.
            addIfNotNull("concealed_samples_ratio", concealedSamplesRatio)
            addIfNotNull("total_silent_concealed_samples", totalSilentConcealedSamples)
            addIfNotNull("silent_concealed_samples", silentConcealedSamples)
            addIfNotNull("total_inserted_samples_for_deceleration", totalInsertedSamplesForDeceleration)
            addIfNotNull("inserted_samples_for_deceleration", insertedSamplesForDeceleration)
            addIfNotNull("total_removed_samples_for_acceleration", totalRemovedSamplesForAcceleration)
            addIfNotNull("removed_samples_for_acceleration", removedSamplesForAcceleration)
            addIfNotNull("remote_jitter", remoteJitter)
            addIfNotNull("remote_total_packets_lost", remoteTotalPacketsLost)
            addIfNotNull("remote_rtt", remoteRtt)
            addIfNotNull("remote_fraction_lost", remoteFractionLost)
            // Both rate values and mos below are recomputed from the current deltas, averages and
            // counts each time toJson runs.
            addIfNotNull("packets_lost_rate", packetsLostRate)
            // remotePacketsLostRate is never null, so this entry is always supplied, even as 0.0.
            addIfNotNull("remote_packets_lost_rate", remotePacketsLostRate)
            addIfNotNull("available_outgoing_bitrate", availableOutgoingBitrate)
            addIfNotNull("available_incoming_bitrate", availableIncomingBitrate)
            addIfNotNull("mos", mos)
        }

    /**
     * append combines totals by taking the larger of the two values. Cumulative counters of 500
     * and 620 therefore stay at 620.
     */
    internal fun append(other: AudioStat) = update(false, other)

    /**
     * merge combines totals by adding them, so the same 500 and 620 become 1120. Averaged fields
     * behave the same way under both calls.
     */
    internal fun merge(other: AudioStat) = update(true, other)

    // Totals take the maximum when merging and the sum when appending;
    // per-interval values become averages weighted by their sample counts.
    private fun update(append: Boolean, audioStat: AudioStat) {
        // A non-null codec from the incoming snapshot replaces the current one. A null codec
        // leaves the current one in place.
        codec = audioStat.codec ?: codec

        // safeMax and safePlus are applied to possibly-null receivers. Every total below follows
        // this same max-or-sum choice on the append flag.
        totalPacketsSent = if (append) totalPacketsSent.safeMax(audioStat.totalPacketsSent) else {
            totalPacketsSent.safePlus(audioStat.totalPacketsSent)
        }
        totalBytesSent = if (append) totalBytesSent.safeMax(audioStat.totalBytesSent) else {
            totalBytesSent.safePlus(audioStat.totalBytesSent)
        }

        totalRetransmittedPacketsSent =
            if (append) totalRetransmittedPacketsSent.safeMax(audioStat.totalRetransmittedPacketsSent) else {
                totalRetransmittedPacketsSent.safePlus(audioStat.totalRetransmittedPacketsSent)
            }
        totalRetransmittedBytesSent =
            if (append) totalRetransmittedBytesSent.safeMax(audioStat.totalRetransmittedBytesSent) else {
                totalRetransmittedBytesSent.safePlus(audioStat.totalRetransmittedBytesSent)
            }

        // outboundNackCount is a Long and has no delta, so it is combined only as a total.
        outboundNackCount = if (append) outboundNackCount.safeMax(audioStat.outboundNackCount) else {
            outboundNackCount.safePlus(audioStat.outboundNackCount)
        }

        totalPacketsLost = if (append) totalPacketsLost.safeMax(audioStat.totalPacketsLost) else {
            totalPacketsLost.safePlus(audioStat.totalPacketsLost)
        }
        totalPacketsReceived = if (append) totalPacketsReceived.safeMax(audioStat.totalPacketsReceived) else {
            totalPacketsReceived.safePlus(audioStat.totalPacketsReceived)
        }
        totalPacketsDiscarded = if (append) totalPacketsDiscarded.safeMax(audioStat.totalPacketsDiscarded) else {
            totalPacketsDiscarded.safePlus(audioStat.totalPacketsDiscarded)
        }

        totalFecPacketsReceived = if (append) totalFecPacketsReceived.safeMax(audioStat.totalFecPacketsReceived) else {
            totalFecPacketsReceived.safePlus(audioStat.totalFecPacketsReceived)
        }
        totalFecPacketsDiscarded =
            if (append) totalFecPacketsDiscarded.safeMax(audioStat.totalFecPacketsDiscarded) else {
                totalFecPacketsDiscarded.safePlus(audioStat.totalFecPacketsDiscarded)
            }
        totalBytesReceived = if (append) totalBytesReceived.safeMax(audioStat.totalBytesReceived) else {
            totalBytesReceived.safePlus(audioStat.totalBytesReceived)
        }

        // These cumulative jitter buffer readings are combined like the counters above, by max or
        // by sum, and never averaged.
        jitterBufferDelay = if (append) jitterBufferDelay.safeMax(audioStat.jitterBufferDelay) else {
            jitterBufferDelay.safePlus(audioStat.jitterBufferDelay)
        }
        jitterBufferTargetDelay = if (append) jitterBufferTargetDelay.safeMax(audioStat.jitterBufferTargetDelay) else {
            jitterBufferTargetDelay.safePlus(audioStat.jitterBufferTargetDelay)
        }
        jitterBufferEmittedCount = if (append) jitterBufferEmittedCount.safeMax(audioStat.jitterBufferEmittedCount) else {
            jitterBufferEmittedCount.safePlus(audioStat.jitterBufferEmittedCount)
        }

        totalSamplesReceived = if (append) totalSamplesReceived.safeMax(audioStat.totalSamplesReceived) else {
            totalSamplesReceived.safePlus(audioStat.totalSamplesReceived)
        }
        totalConcealedSamples = if (append) totalConcealedSamples.safeMax(audioStat.totalConcealedSamples) else {
            totalConcealedSamples.safePlus(audioStat.totalConcealedSamples)
        }
        totalSilentConcealedSamples =
            if (append) totalSilentConcealedSamples.safeMax(audioStat.totalSilentConcealedSamples) else {
                totalSilentConcealedSamples.safePlus(audioStat.totalSilentConcealedSamples)
            }
        totalInsertedSamplesForDeceleration =
            if (append) totalInsertedSamplesForDeceleration.safeMax(audioStat.totalInsertedSamplesForDeceleration) else {
                totalInsertedSamplesForDeceleration.safePlus(audioStat.totalInsertedSamplesForDeceleration)
            }
        totalRemovedSamplesForAcceleration =
            if (append) totalRemovedSamplesForAcceleration.safeMax(audioStat.totalRemovedSamplesForAcceleration) else {
                totalRemovedSamplesForAcceleration.safePlus(audioStat.totalRemovedSamplesForAcceleration)
            }

        // The remote lost total is combined like the local totals. The earlier remotePacketsLost
        // delta does not pass through this method.
        remoteTotalPacketsLost =
            if (append) remoteTotalPacketsLost.safeMax(audioStat.remoteTotalPacketsLost) else {
                remoteTotalPacketsLost.safePlus(audioStat.remoteTotalPacketsLost)
            }

        // This is a count-weighted mean: (value × own count + other value × other count) /
        // combined count. For example, 100 with count 2 and 40 with count 1 give (200 + 40) / 3 =
        // 80.
        packetsSent = (packetsSent.safeTimes(packetsSentCount)).safePlus(audioStat.packetsSent.safeTimes(audioStat.packetsSentCount)).safeDivide(
            packetsSentCount + audioStat.packetsSentCount
        )
        // The count must grow only after the average is computed, because the old count is the
        // weight of the existing value. After this step, 2 + 1 gives 3.
        packetsSentCount += audioStat.packetsSentCount

        bytesSent = (bytesSent.safeTimes(bytesSentCount)).safePlus(audioStat.bytesSent.safeTimes(audioStat.bytesSentCount)).safeDivide(
            bytesSentCount + audioStat.bytesSentCount
        )
        bytesSentCount += audioStat.bytesSentCount

        retransmittedPacketsSent =
            (retransmittedPacketsSent.safeTimes(retransmittedPacketsSentCount)).safePlus(audioStat.retransmittedPacketsSent.safeTimes(audioStat.retransmittedPacketsSentCount)).safeDivide(
                retransmittedPacketsSentCount + audioStat.retransmittedPacketsSentCount
            )
        retransmittedPacketsSentCount += audioStat.retransmittedPacketsSentCount

        retransmittedBytesSent =
            (retransmittedBytesSent.safeTimes(retransmittedBytesSentCount)).safePlus(audioStat.retransmittedBytesSent.safeTimes(audioStat.retransmittedBytesSentCount)).safeDivide(
                retransmittedBytesSentCount + audioStat.retransmittedBytesSentCount
            )
        retransmittedBytesSentCount += audioStat.retransmittedBytesSentCount

        // packetsLost is an Int, so its average goes through the Int overloads of the safe
        // helpers. It feeds packetsLostRate afterwards.
        packetsLost = (packetsLost.safeTimes(packetsLostCount)).safePlus(audioStat.packetsLost.safeTimes(audioStat.packetsLostCount)).safeDivide(
            packetsLostCount + audioStat.packetsLostCount
        )
        packetsLostCount += audioStat.packetsLostCount

        packetsReceived =
            (packetsReceived.safeTimes(packetsReceivedCount)).safePlus(audioStat.packetsReceived.safeTimes(audioStat.packetsReceivedCount)).safeDivide(
                packetsReceivedCount + audioStat.packetsReceivedCount
            )
        packetsReceivedCount += audioStat.packetsReceivedCount

        fecPacketsReceived =
            (fecPacketsReceived.safeTimes(fecPacketsReceivedCount)).safePlus(audioStat.fecPacketsReceived.safeTimes(audioStat.fecPacketsReceivedCount)).safeDivide(
                fecPacketsReceivedCount + audioStat.fecPacketsReceivedCount
            )
        fecPacketsReceivedCount += audioStat.fecPacketsReceivedCount

        bytesReceived =
            (bytesReceived.safeTimes(bytesReceivedCount)).safePlus(audioStat.bytesReceived.safeTimes(audioStat.bytesReceivedCount)).safeDivide(
                bytesReceivedCount + audioStat.bytesReceivedCount
            )
        bytesReceivedCount += audioStat.bytesReceivedCount

        samplesReceived =
            (samplesReceived.safeTimes(samplesReceivedCount)).safePlus(audioStat.samplesReceived.safeTimes(audioStat.samplesReceivedCount)).safeDivide(
                samplesReceivedCount + audioStat.samplesReceivedCount
            )
        samplesReceivedCount += audioStat.samplesReceivedCount

        concealedSamples =
            (concealedSamples.safeTimes(concealedSamplesCount)).safePlus(audioStat.concealedSamples.safeTimes(audioStat.concealedSamplesCount)).safeDivide(
                concealedSamplesCount + audioStat.concealedSamplesCount
            )
        concealedSamplesCount += audioStat.concealedSamplesCount

        silentConcealedSamples =
            (silentConcealedSamples.safeTimes(silentConcealedSamplesCount)).safePlus(audioStat.silentConcealedSamples.safeTimes(audioStat.silentConcealedSamplesCount)).safeDivide(
                silentConcealedSamplesCount + audioStat.silentConcealedSamplesCount
            )
        silentConcealedSamplesCount += audioStat.silentConcealedSamplesCount

        insertedSamplesForDeceleration =
            (insertedSamplesForDeceleration.safeTimes(insertedSamplesForDecelerationCount)).safePlus(audioStat.insertedSamplesForDeceleration.safeTimes(audioStat.insertedSamplesForDecelerationCount)).safeDivide(
                insertedSamplesForDecelerationCount + audioStat.insertedSamplesForDecelerationCount
            )
        insertedSamplesForDecelerationCount += audioStat.insertedSamplesForDecelerationCount

        removedSamplesForAcceleration =
            (removedSamplesForAcceleration.safeTimes(removedSamplesForAccelerationCount)).safePlus(audioStat.removedSamplesForAcceleration.safeTimes(audioStat.removedSamplesForAccelerationCount)).safeDivide(
                removedSamplesForAccelerationCount + audioStat.removedSamplesForAccelerationCount
            )
        removedSamplesForAccelerationCount += audioStat.removedSamplesForAccelerationCount

        // targetBitrate has no total, so only the average and its count change here.
        targetBitrate =
            (targetBitrate.safeTimes(targetBitrateCount)).safePlus(audioStat.targetBitrate.safeTimes(audioStat.targetBitrateCount)).safeDivide(
                targetBitrateCount + audioStat.targetBitrateCount
            )
        targetBitrateCount += audioStat.targetBitrateCount

        // The jitter average stays in milliseconds. 20 with count 1 and 30 with count 1 give 25
        // with count 2, the value that mos reads next.
        inboundJitter =
            (inboundJitter.safeTimes(inboundJitterCount)).safePlus(audioStat.inboundJitter.safeTimes(audioStat.inboundJitterCount)).safeDivide(
                inboundJitterCount + audioStat.inboundJitterCount
            )
        inboundJitterCount += audioStat.inboundJitterCount

        remoteJitter =
            (remoteJitter.safeTimes(remoteJitterCount)).safePlus(audioStat.remoteJitter.safeTimes(audioStat.remoteJitterCount)).safeDivide(
                remoteJitterCount + audioStat.remoteJitterCount
            )
        remoteJitterCount += audioStat.remoteJitterCount

        // The averaged round trip time and its count are what mos halves and checks after an
        // append or merge.
        remoteRtt = (remoteRtt.safeTimes(remoteRttCount)).safePlus(audioStat.remoteRtt.safeTimes(audioStat.remoteRttCount)).safeDivide(
            remoteRttCount + audioStat.remoteRttCount
        )
        remoteRttCount += audioStat.remoteRttCount

        // Fraction lost is averaged with the same weighting, so snapshots where the reading is
        // absent carry a weight of 0.
        remoteFractionLost =
            (remoteFractionLost.safeTimes(remoteFractionLostCount)).safePlus(audioStat.remoteFractionLost.safeTimes(audioStat.remoteFractionLostCount)).safeDivide(
                remoteFractionLostCount + audioStat.remoteFractionLostCount
            )
        remoteFractionLostCount += audioStat.remoteFractionLostCount

        // The candidate-pair bitrates close the list of weighted averages. Each count is increased
        // right after its value, as above.
        availableOutgoingBitrate =
            (availableOutgoingBitrate.safeTimes(availableOutgoingBitrateCount)).safePlus(audioStat.availableOutgoingBitrate.safeTimes(audioStat.availableOutgoingBitrateCount)).safeDivide(
                availableOutgoingBitrateCount + audioStat.availableOutgoingBitrateCount
            )
        availableOutgoingBitrateCount += audioStat.availableOutgoingBitrateCount

        availableIncomingBitrate =
            (availableIncomingBitrate.safeTimes(availableIncomingBitrateCount)).safePlus(audioStat.availableIncomingBitrate.safeTimes(audioStat.availableIncomingBitrateCount)).safeDivide(
                availableIncomingBitrateCount + audioStat.availableIncomingBitrateCount
            )
        availableIncomingBitrateCount += audioStat.availableIncomingBitrateCount
    }
}
