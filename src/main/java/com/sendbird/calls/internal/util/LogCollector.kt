/*
 * Buffers log entries in memory and uploads them on demand. Logger passes each message to addLog,
 * which keeps at most maxLogCount entries by dropping the oldest. flush then filters the buffer by
 * level, masks each message, sends the result as one UploadLogsRequest and empties the buffer.
 * Both methods are synchronized on the collector, so an add cannot interleave with a flush.
 */
package com.sendbird.calls.internal.util

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.UploadLogsRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

internal class LogCollector(private val commandSender: CommandSender) {
    internal class Log constructor(
        val timestamp: Long,
        val logLevel: Logger.LogLevel,
        var message: String
    ) {
        override fun toString(): String {
            return "[${
                SimpleDateFormat(
                    "yyyy-MM-dd hh:mm:ss.SSS",
                    Locale.getDefault()
                ).format(Date(timestamp))
            }][$logLevel]$message"
        }
    }

    internal var isOverflowLogs = false
    internal var maxLogCount = 500
    internal val logs = ConcurrentLinkedQueue<Log>()

    /**
     * Registers itself as Logger's collector, so constructing another instance replaces this one.
     */
    init {
        Logger.logCollector = this
    }

    @Synchronized
    internal fun addLog(logLevel: Logger.LogLevel, message: String) {
        val log = Log(System.currentTimeMillis(), logLevel, message)
        // Drop the oldest entry once the buffer is full
        if (logs.size >= maxLogCount) {
            // Stays true until the next flush, so the upload can report that entries were lost.
            isOverflowLogs = true
            logs.remove()
        }
        logs.add(log)
    }

    @Synchronized
    internal fun flush(logLevel: Logger.LogLevel): List<Log> {
        val savedLogs = logs.filter {
            // Keeps entries at or above the requested severity: flush(WARNING) keeps ERROR (1) and
            // WARNING (2) but drops INFO (3).
            it.logLevel.ordinal <= logLevel.ordinal
        }.map { log ->
            log.apply {
                // Overwrites the message on the buffered Log object itself, not on a copy.
                message = maskPrivateData(message)
            }
        }
        if (savedLogs.isNotEmpty()) {
            val uploadLogsRequest = UploadLogsRequest(savedLogs, isOverflowLogs)
            commandSender.send(uploadLogsRequest) { _: Command?, e: SendBirdException? ->
                e?.let {
                    Logger.e("[LogCollector] flush($logLevel) => send(uploadLogsRequest) => e: ${e.message}")
                }
            }
        }
        // Runs whether or not anything was sent, so entries filtered out by level are discarded as
        // well.
        logs.clear()
        isOverflowLogs = false
        return savedLogs
    }
}
