/*
 * Pages through the current user's direct call logs, sending one request per next() call. A cursor
 * token and a hasNext flag carry paging state between calls, and both are updated only from a
 * successful response. An atomic loading flag lets only one request run at a time. Every outcome
 * reaches the handler through SendBirdCall.runOnThreadOption, including rejections made before
 * anything is sent. Params fixes the filters and page size once, at creation.
 */
package com.sendbird.calls

import com.sendbird.calls.handler.DirectCallLogListQueryResultHandler
import com.sendbird.calls.internal.UserContainer
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.DirectCallLogListRequest
import com.sendbird.calls.internal.command.directcall.DirectCallLogListResponse
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

class DirectCallLogListQuery private constructor(
    private val commandSender: CommandSender,
    private val params: Params,
    private val userContainer: UserContainer
) {
    /**
     * Cursor from the last successful response; it is null before the first page, so the first
     * request carries no token.
     */
    private var token: String? = null
    private val _isLoading = AtomicBoolean(false)
    val isLoading: Boolean
        get() = _isLoading.get()

    /**
     * Starts true so the first next() sends a request; once a response reports no more pages,
     * later calls return an empty list without contacting the server.
     */
    private val hasNext: AtomicBoolean = AtomicBoolean(true)
    fun hasNext(): Boolean {
        return hasNext.get()
    }

    fun next(handler: DirectCallLogListQueryResultHandler?) {
        Logger.i("[DirectCallLogListQuery] next(handler: $handler)")
        if (!hasNext.get()) {
            SendBirdCall.runOnThreadOption { handler?.onResult(arrayListOf(), null) }
            return
        }

        // compareAndSet claims the flag atomically, so an overlapping next() gets an error instead
        // of sending a second request with the same token.
        if (!_isLoading.compareAndSet(false, true)) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(
                    null,
                    SendBirdException.getSendBirdException(1800206)
                )
            }
            return
        }

        val currentUser = userContainer.currentUser
        if (currentUser == null) {
            // The flag must be released here, or every later call would be rejected as already
            // loading.
            _isLoading.set(false)
            SendBirdCall.runOnThreadOption {
                handler?.onResult(
                    null,
                    SendBirdException.getSendBirdException(1800303)
                )
            }
            return
        }

        val request = DirectCallLogListRequest(currentUser.userId, params, token)
        // The callback clears the loading flag before anything else, whatever the outcome, so the
        // caller's handler may call next() again.
        commandSender.send(
            request,
            handler = { cmd: Command?, e: SendBirdException? ->
                _isLoading.set(false)
                if (e != null) {
                    SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
                } else if (cmd is DirectCallLogListResponse) {
                    // token and hasNext change only here, so an error leaves the cursor in place
                    // and retrying next() asks for the same page.
                    token = cmd.nextToken
                    hasNext.set(cmd.hasNext())
                    SendBirdCall.runOnThreadOption { handler?.onResult(cmd.callLogs, null) }
                } else {
                    // A reply that is neither an error nor a DirectCallLogListResponse is reported
                    // with its own error code.
                    SendBirdCall.runOnThreadOption {
                        handler?.onResult(
                            null,
                            SendBirdException.getSendBirdException(1800205)
                        )
                    }
                }
            }
        )
    }

    class Params {
        internal var myRole: DirectCallUserRole? = null
        /**
         * Page size used when setLimit is never called.
         */
        internal var limit = 10
        internal var endResults: List<DirectCallEndResult>? = null
        internal var startedAt: Long? = null
        internal var endedAt: Long? = null

        fun setMyRole(myRole: DirectCallUserRole): Params {
            this.myRole = myRole
            return this
        }

        fun setEndResults(endResults: List<DirectCallEndResult>): Params {
            this.endResults = endResults
            return this
        }

        /**
         * Clamps instead of rejecting: 0 or -5 becomes 10, 250 becomes 100, and 50 stays 50.
         */
        fun setLimit(limit: Int): Params {
            if (limit <= 0) {
                this.limit = 10
            } else if (limit > 100) {
                this.limit = 100
            } else {
                this.limit = limit
            }
            return this
        }

        fun setStartedAt(startedAt: Long): Params {
            this.startedAt = startedAt
            return this
        }

        fun setEndedAt(endedAt: Long): Params {
            this.endedAt = endedAt
            return this
        }
    }

    companion object {
        /**
         * The constructor is private, so this internal factory is the only way to create a query.
         */
        internal fun createDirectCallLogListQuery(
            commandSender: CommandSender,
            params: Params,
            userContainer: UserContainer
        ): DirectCallLogListQuery {
            return DirectCallLogListQuery(commandSender, params, userContainer)
        }
    }
}
