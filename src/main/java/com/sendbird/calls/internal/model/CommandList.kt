/*
 * Wraps a Gson-parsed payload of call signals: a raw JSON array of commands plus call ids, a
 * snapshot and the user role. The commands stay as JSON until getCommands turns them into Command
 * objects through CommandFactory. The accept and decline lookups and toString each rebuild that
 * list from scratch.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.DeclineResponse
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

class CommandList {
    /**
     * Kept unparsed, so every read through getCommands parses the whole array again.
     */
    @SerializedName("signal_seq")
    var commandsAsJson: JsonArray? = null
        private set

    @SerializedName("call_id")
    val callId: String = ""

    @SerializedName("caller_client_id")
    val callerClientId: String = ""

    @SerializedName("callee_client_id")
    val calleeClientId: String = ""

    @SerializedName("signal_snapshot")
    var snapshot: DirectCallSnapshot? = null
        private set

    @SerializedName("user_role")
    var userRole: DirectCallUserRole? = null
        private set

    /**
     * Skips entries the factory maps to null. Any exception, such as a non-object element, ends
     * parsing and returns the commands gathered before it. A null or empty array gives an empty
     * list.
     */
    fun getCommands(): List<Command> {
        val commands: MutableList<Command> = ArrayList()
        try {
            if (commandsAsJson != null) {
                for (commandAsJson in commandsAsJson!!) {
                    val command =
                        CommandFactory.parseDirectCallPushCommand(commandAsJson.asJsonObject)
                            ?: continue
                    commands.add(command)
                }
            }
        } catch (e: Exception) {
            // Raise no exception
        }
        return commands
    }

    /**
     * Returns the first AcceptResponse in signal order, or null if there is none.
     * getDeclineResponse follows the same pattern for DeclineResponse.
     */
    internal fun getAcceptResponse(): AcceptResponse? {
        val commands: List<Command> = getCommands()
        return commands.firstNotNullOfOrNull { command -> if (command is AcceptResponse) command else null }
    }

    internal fun getDeclineResponse(): DeclineResponse? {
        val commands: List<Command> = getCommands()
        return commands.firstNotNullOfOrNull { command -> if (command is DeclineResponse) command else null }
    }

    override fun toString(): String {
        return """CommandList[callId: $callId, callerClientId: $callerClientId, calleeClientId: $calleeClientId, userRole: $userRole, Commands: ${getCommands()}]"""
    }
}
