// Stand-in for the SendBird Calls SDK's plain helper functions (internal.util), written from their callers in this tree.
@file:JvmName("UtilsKt")

package com.sendbird.calls.internal.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal fun getEmptyJson(): String = emptyJson

internal fun urlEncodeUTF8(value: String): String = value.urlEncodeUTF8()

internal fun uncompress(value: String, callback: (String?) -> Unit) = value.uncompress(callback)

internal fun safeDivide(dividend: Double?, divisor: Number?): Double? = dividend.safeDivide(divisor)

private val delayedExecutor: ScheduledExecutorService by lazy {
    Executors.newSingleThreadScheduledExecutor { runnable -> Thread(runnable, "SendBirdCalls-delayed").apply { isDaemon = true } }
}

/** Runs [block] once after [delayMillis] on a background thread. */
internal fun runDelayed(delayMillis: Long, block: () -> Unit) {
    delayedExecutor.schedule({ block() }, delayMillis, TimeUnit.MILLISECONDS)
}

private val privateDataRegex = Regex(
    "((?:access_token|session_token|sessionToken|SBCall-Session-Token|sbcall-short-lived-token|token|password|credential|session_key|vier_key)\\\\?\"?\\s*[:=]\\s*\\\\?\"?)([^\"\\\\,\\s)}&]+)",
    RegexOption.IGNORE_CASE
)

/** Masks tokens and credentials before logs leave the device. */
internal fun maskPrivateData(message: String): String = message.replace(privateDataRegex) { it.groupValues[1] + "***" }
