/*
 * Represents a room invitation that can be accepted, declined or canceled. Each action sends one
 * request to the command sender, carrying the room id plus a user id: accept and decline send the
 * inviter's id, and cancel sends the invitee's. The reply comes back asynchronously and is passed
 * to the handler through SendBirdCall.runOnThreadOption. A reply of the matching response type
 * passes its error, which may be null, to the handler. Any other reply, including none, yields
 * error 1800208.
 */
package com.sendbird.calls

import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.room.RoomAcceptedInvitationRequest
import com.sendbird.calls.internal.command.room.RoomAcceptedInvitationResponse
import com.sendbird.calls.internal.command.room.RoomCanceledInvitationRequest
import com.sendbird.calls.internal.command.room.RoomCanceledInvitationResponse
import com.sendbird.calls.internal.command.room.RoomDeclinedInvitationRequest
import com.sendbird.calls.internal.command.room.RoomDeclinedInvitationResponse
import com.sendbird.calls.internal.util.Logger

@Suppress("unused")
class RoomInvitation(
    val roomInvitationId: String,
    val inviter: User,
    val invitee: User,
    val room: Room,
    private val commandSender: CommandSender,
) {

    /**
     * A null handler still sends the request; the result is just dropped.
     */
    fun accept(handler: CompletionHandler?) {
        Logger.i("${tag()}accept(inviter: $inviter, handler: $handler)")
        commandSender.send(RoomAcceptedInvitationRequest(room.roomId, inviter.userId)) { command, e ->
            if (command is RoomAcceptedInvitationResponse) {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(e)
                }
            } else {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(SendBirdException.getSendBirdException(1800208))
                }
            }
        }
    }

    fun decline(handler: CompletionHandler?) {
        Logger.i("${tag()}decline(inviter: $inviter, handler: $handler)")
        commandSender.send(RoomDeclinedInvitationRequest(room.roomId, inviter.userId)) { command, e ->
            if (command is RoomDeclinedInvitationResponse) {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(e)
                }
            } else {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(SendBirdException.getSendBirdException(1800208))
                }
            }
        }
    }

    fun cancel(handler: CompletionHandler?) {
        Logger.i("${tag()}cancel(invitee: $invitee, handler: $handler)")
        // Uses the invitee's id, unlike accept and decline, which use the inviter's.
        commandSender.send(RoomCanceledInvitationRequest(room.roomId, invitee.userId)) { command, e ->
            if (command is RoomCanceledInvitationResponse) {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(e)
                }
            } else {
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(SendBirdException.getSendBirdException(1800208))
                }
            }
        }
    }

    /**
     * Log prefix made of the class name and this object's toString().
     */
    private fun tag() = "${RoomInvitation::class.simpleName}, $this"
}
