/*
 * Writes log messages to Android logcat, filtered by level and DEBUG_ENABLED. Every message also
 * goes to the registered LogCollector regardless of level, so it can be uploaded later through
 * sendLogsToServer.
 */
package com.sendbird.calls.internal.util

import android.util.Log
import java.util.Locale

object Logger {
    internal var logCollector: LogCollector? = null

    private const val TAG = "SendBirdCalls"
    internal var DEBUG_ENABLED = false

    internal var level = LogLevel.NONE

    @JvmStatic
    fun sendLogsToServer(logLevel: String?) {
        logLevel?.let { it ->
            logCollector?.let { logCollector ->
                val level = LogLevel.valueOf(it.uppercase(Locale.getDefault()))
                logCollector.flush(level)
            }
        }
    }

    @JvmStatic
    fun e(message: String) {
        // Printed when level is ERROR, WARNING or INFO; the range depends on the enum's
        // declaration order.
        if (level in LogLevel.ERROR..LogLevel.INFO || DEBUG_ENABLED) {
            Log.e(TAG, message)
        }

        logCollector?.addLog(LogLevel.ERROR, message)
    }

    @JvmStatic
    fun w(message: String) {
        if (level in LogLevel.WARNING..LogLevel.INFO || DEBUG_ENABLED) {
            Log.w(TAG, message)
        }

        logCollector?.addLog(LogLevel.WARNING, message)
    }

    @JvmStatic
    fun i(message: String) {
        if (level == LogLevel.INFO || DEBUG_ENABLED) {
            Log.i(TAG, message)
        }

        logCollector?.addLog(LogLevel.INFO, message)
    }

    @JvmStatic
    fun d(message: String) {
        if (DEBUG_ENABLED) {
            Log.d(TAG, message)
        }

        logCollector?.addLog(LogLevel.DEBUG, message)
    }

    @JvmStatic
    fun v(message: String) {
        if (DEBUG_ENABLED) {
            Log.v(TAG, message)
        }

        logCollector?.addLog(LogLevel.VERBOSE, message)
    }

    /**
     * Declaration order matters: the ordinals drive the range checks in Logger and the severity
     * filter in LogCollector.flush.
     */
    enum class LogLevel {
        NONE,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE;

        override fun toString(): String {
            return super.toString().lowercase(Locale.getDefault())
        }
    }
}
