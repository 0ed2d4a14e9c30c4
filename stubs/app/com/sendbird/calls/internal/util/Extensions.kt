// Stand-in for the SendBird Calls SDK's extension helpers (internal.util), written from their callers in this tree: JSON building, null-safe stat arithmetic, log formatting, SDP compression.
@file:JvmName("ExtensionsKt")

package com.sendbird.calls.internal.util

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sendbird.calls.RecordingOptions
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.net.URLEncoder
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

private val gson = Gson()

/** An empty JSON object body. */
internal val emptyJson: String = "{}"

private fun Any.toJsonElement(): JsonElement = when (this) {
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject().also { json -> forEach { (k, v) -> json.addNullable(k.toString(), v) } }
    is Iterable<*> -> JsonArray().also { array -> forEach { array.add(it?.toJsonElement() ?: JsonNull.INSTANCE) } }
    else -> gson.toJsonTree(this)
}

/** Adds [value] under [key], or JSON null when [value] is null. */
internal fun JsonObject.addNullable(key: String, value: Any?) {
    add(key, value?.toJsonElement() ?: JsonNull.INSTANCE)
}

/** Adds [value] under [key] only when it is not null. */
internal fun JsonObject.addIfNotNull(key: String, value: Any?) {
    if (value != null) add(key, value.toJsonElement())
}

internal fun <T> MutableCollection<T>.addIfNotNull(element: T?): Boolean = element != null && add(element)

internal fun <T> MutableCollection<T>.removeIfNotNull(element: T?): Boolean = element != null && remove(element)

internal fun Map<String, *>.toJsonObject(): JsonObject = JsonObject().also { json ->
    forEach { (key, value) -> json.addNullable(key, value) }
}

internal fun String.urlEncodeUTF8(): String = URLEncoder.encode(this, "UTF-8")

internal fun Map<String, *>.toQueryString(): String =
    entries.joinToString("&") { (key, value) -> "${key.urlEncodeUTF8()}=${value.toString().urlEncodeUTF8()}" }

internal fun RecordingOptions.RecordingType.isVideoCallRequired(): Boolean = when (this) {
    RecordingOptions.RecordingType.REMOTE_AUDIO_AND_VIDEO,
    RecordingOptions.RecordingType.LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO,
    RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO -> true
    RecordingOptions.RecordingType.REMOTE_AUDIO_ONLY,
    RecordingOptions.RecordingType.LOCAL_REMOTE_AUDIOS -> false
}

/** Shows only the ends of a push token. */
internal fun String.toPushTokenLogFormat(): String =
    if (length <= 8) "*".repeat(length) else take(4) + "..." + takeLast(4)

internal fun SessionDescription.toLogFormat(): String = "SessionDescription(type: $type, sdp length: ${description?.length ?: 0})"

internal fun IceCandidate.toLogFormat(): String = "IceCandidate(sdpMid: $sdpMid, sdpMLineIndex: $sdpMLineIndex, serverUrl: $serverUrl)"

/** Gzips and base64-encodes the SDP as it is sent to the server. */
internal fun String.compress(callback: (String?) -> Unit) {
    val compressed = try {
        val bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(toByteArray(Charsets.UTF_8)) } }.toByteArray()
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    } catch (e: Exception) {
        Logger.e("[Extensions] compress() failed: ${e.message}")
        null
    }
    callback(compressed)
}

/** Reverses [compress]; an SDP that arrives uncompressed ("v=...") is passed through. */
internal fun String.uncompress(callback: (String?) -> Unit) {
    if (startsWith("v=")) {
        callback(this)
        return
    }
    val uncompressed = try {
        GZIPInputStream(ByteArrayInputStream(Base64.decode(this, Base64.NO_WRAP))).use { it.readBytes() }.toString(Charsets.UTF_8)
    } catch (e: Exception) {
        Logger.e("[Extensions] uncompress() failed: ${e.message}")
        null
    }
    callback(uncompressed)
}

// Null-safe arithmetic for the WebRTC stats: a missing operand leaves the other one, both missing give null.

internal fun Int?.safePlus(other: Int?): Int? = if (this == null) other else if (other == null) this else this + other
internal fun Long?.safePlus(other: Long?): Long? = if (this == null) other else if (other == null) this else this + other
internal fun Double?.safePlus(other: Double?): Double? = if (this == null) other else if (other == null) this else this + other
internal fun BigInteger?.safePlus(other: BigInteger?): BigInteger? = if (this == null) other else if (other == null) this else this.add(other)

internal fun Int?.safeMinus(other: Int?): Int? = if (this == null) null else if (other == null) this else this - other
internal fun Long?.safeMinus(other: Long?): Long? = if (this == null) null else if (other == null) this else this - other
internal fun Double?.safeMinus(other: Double?): Double? = if (this == null) null else if (other == null) this else this - other
internal fun BigInteger?.safeMinus(other: BigInteger?): BigInteger? = if (this == null) null else if (other == null) this else this.subtract(other)

internal fun Int?.safeMax(other: Int?): Int? = if (this == null) other else if (other == null) this else maxOf(this, other)
internal fun Long?.safeMax(other: Long?): Long? = if (this == null) other else if (other == null) this else maxOf(this, other)
internal fun Double?.safeMax(other: Double?): Double? = if (this == null) other else if (other == null) this else maxOf(this, other)
internal fun BigInteger?.safeMax(other: BigInteger?): BigInteger? = if (this == null) other else if (other == null) this else this.max(other)

internal fun Int?.safeTimes(times: Int): Int? = this?.times(times)
internal fun Long?.safeTimes(times: Int): Long? = this?.times(times)
internal fun Double?.safeTimes(times: Int): Double? = this?.times(times)
internal fun BigInteger?.safeTimes(times: Int): BigInteger? = this?.multiply(BigInteger.valueOf(times.toLong()))

internal fun Int?.safeDivide(divisor: Int): Int? = if (this == null || divisor == 0) null else this / divisor
internal fun Long?.safeDivide(divisor: Int): Long? = if (this == null || divisor == 0) null else this / divisor
internal fun BigInteger?.safeDivide(divisor: Int): BigInteger? =
    if (this == null || divisor == 0) null else this.divide(BigInteger.valueOf(divisor.toLong()))
internal fun BigInteger?.safeDivide(divisor: BigInteger?): BigInteger? =
    if (this == null || divisor == null || divisor.signum() == 0) null else this.divide(divisor)
internal fun Double?.safeDivide(divisor: Number?): Double? {
    val d = divisor?.toDouble() ?: return null
    return if (this == null || d == 0.0) null else this / d
}
