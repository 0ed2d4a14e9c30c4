/*
 * Turns raw JSON text from the server into typed Command objects through one shared Gson instance.
 * Text is first parsed into a JsonObject. API replies go through parseApiCommand, which picks an
 * error response, a pushed command, or the response class the pending request declares. Pushes go
 * through parsePushCommand, which routes on call_type to the room parser or the direct-call
 * parser. Both of those parsers copy envelope fields into the payload object before Gson maps it
 * onto a class chosen by cmd and type. An unmatched cmd/type pair or any parsing failure yields
 * null rather than an exception.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.AliveResponse
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.AudioStatusPushCommand
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.CancelResponse
import com.sendbird.calls.internal.command.directcall.CandidatePushCommand
import com.sendbird.calls.internal.command.directcall.ConnectionLostPushCommand
import com.sendbird.calls.internal.command.directcall.ConnectionLostResponse
import com.sendbird.calls.internal.command.directcall.DeclinePushCommand
import com.sendbird.calls.internal.command.directcall.DeclineResponse
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsPushCommand
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.command.directcall.DialReceivedPushCommand
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.EndPushCommand
import com.sendbird.calls.internal.command.directcall.EndResponse
import com.sendbird.calls.internal.command.directcall.HoldPushCommand
import com.sendbird.calls.internal.command.directcall.HoldResponse
import com.sendbird.calls.internal.command.directcall.NoAnswerPushCommand
import com.sendbird.calls.internal.command.directcall.NoAnswerResponse
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.OtherDeviceAcceptedPushCommand
import com.sendbird.calls.internal.command.directcall.RecordingStatusPushCommand
import com.sendbird.calls.internal.command.directcall.RemoveCandidatesPushCommand
import com.sendbird.calls.internal.command.directcall.TimeoutPushCommand
import com.sendbird.calls.internal.command.directcall.TimeoutResponse
import com.sendbird.calls.internal.command.directcall.TurnChangedPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndResponse
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsPushCommand
import com.sendbird.calls.internal.command.directcall.VideoStatusPushCommand
import com.sendbird.calls.internal.command.room.RoomDeleteCustomItemsPushCommand
import com.sendbird.calls.internal.command.room.RoomUpdateCustomItemsPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantAudioStatusChangedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantConnectedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantDisconnectedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantEnteredPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantExitedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantVideoStatusChangedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomDeletedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationAcceptedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationCanceledPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationDeclinedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationReceivedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationSentPushCommand
import com.sendbird.calls.internal.util.EnumDeserializer
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class CommandFactory {
    companion object {
        /**
         * Every fromJson call in this factory uses this instance, so any DirectCallEndResult field
         * in any mapped class decodes through EnumDeserializer, built with NONE and UNKNOWN as its
         * arguments. All other types keep Gson's default handling.
         */
        internal val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                DirectCallEndResult::class.java,
                EnumDeserializer<DirectCallEndResult>(DirectCallEndResult.NONE, DirectCallEndResult.UNKNOWN)
            )
            .create()

        /**
         * Returns null instead of throwing for malformed text and also for valid JSON whose top
         * level is not an object. For example, "[1,2]" parses, but asJsonObject then throws
         * IllegalStateException, which is caught here.
         */
        private fun parseJson(json: String): JsonObject? {
            var obj: JsonObject? = null
            try {
                obj = JsonParser.parseString(json).asJsonObject
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return obj
        }

        /**
         * The order of checks decides the result. A true error flag wins first. Next, any cmd
         * field marks a push-style frame and is parsed as a direct-call push, even on the API
         * path. Only then is the request's responseClass used. A null or non-Respondable request
         * with neither field gives null.
         */
        internal fun parseApiCommand(request: Request?, json: String): Command? {
            val obj = parseJson(json) ?: return null

            return try {
                // An error field that is present but false falls through to normal parsing, not to
                // ErrorResponse.
                if (obj.has("error") && obj["error"].asBoolean) {
                    gson.fromJson(obj, ErrorResponse::class.java)
                } else {
                    if (obj.has("cmd")) {
                        parseDirectCallPushCommand(obj)
                    } else if (request is Respondable<*>) {
                        val responseClass = request.responseClass
                        // Deserializes from the original string rather than from obj. The safe
                        // cast gives null when the declared response class is not a Command.
                        gson.fromJson(json, responseClass) as? Command
                    } else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        internal fun parsePushCommand(json: String): Command? {
            val obj = parseJson(json) ?: return null
            return parsePushCommand(obj)
        }

        /**
         * Only a call_type equal to CALL_TYPE_ROOM selects the room parser. A missing call_type or
         * any other value goes to the direct-call parser. Failures here return null without
         * printing a stack trace.
         */
        internal fun parsePushCommand(jsonObject: JsonObject): Command? {
            return try {
                when (jsonObject.has("call_type") && jsonObject["call_type"].asString == Constants.CALL_TYPE_ROOM) {
                    true -> parseRoomPushCommand(jsonObject)
                    else -> parseDirectCallPushCommand(jsonObject)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Login frames are tested before the error flag, so a frame with type "login" and error
         * true still becomes a LoginPushCommand.
         */
        internal fun parseDirectCallPushCommand(obj: JsonObject): Command? {
            try {
                if (obj.has("type") && "login" == obj["type"].asString) {
                    return gson.fromJson(obj, LoginPushCommand::class.java)
                }

                if (obj.has("error") && obj["error"].asBoolean) {
                    return gson.fromJson(obj, ErrorResponse::class.java)
                }

                // Absent envelope fields get defaults: empty strings for request_id, cmd, type and
                // message_id, -1 for sequence_number, and empty objects for payload and
                // delivery_info. An empty cmd matches no branch below, so such a frame ends in
                // null.
                val requestId = if (obj.has("request_id")) obj["request_id"].asString else ""
                val cmd = if (obj.has("cmd")) obj["cmd"].asString else ""
                val type = if (obj.has("type")) obj["type"].asString else ""
                val messageId = if (obj.has("message_id")) obj["message_id"].asString else ""
                val sequenceNumber = if (obj.has("sequence_number")) obj["sequence_number"].asInt else -1
                // A payload that is present but not an object makes asJsonObject throw, which the
                // outer catch turns into null.
                val payload = if (obj.has("payload")) obj["payload"].asJsonObject else JsonObject()
                val deliveryInfo = if (obj.has("delivery_info")) obj["delivery_info"].asJsonObject else JsonObject()

                // Envelope fields are copied into the payload so the command classes can read them
                payload.addProperty("request_id", requestId)
                // addProperty and add replace any same-named key already inside payload. Because
                // defaults are written too, command classes always find these keys; for example,
                // sequence_number is -1 when the envelope lacked it.
                payload.addProperty("message_id", messageId)
                payload.addProperty("sequence_number", sequenceNumber)
                payload.add("delivery_info", deliveryInfo)

                // cmd selects the group and type selects the class. Constants ending in _ACK map
                // to Response classes and the rest to PushCommand classes. A type not listed under
                // its cmd's branch falls through to the final null.
                if (cmd == Constants.CALL) {
                    when (type) {
                        Constants.TYPE_DIAL_ACK -> return gson.fromJson(payload, DialResponse::class.java)
                        Constants.TYPE_DIAL -> return gson.fromJson(payload, DialPushCommand::class.java)
                        Constants.TYPE_DIAL_RCV -> return gson.fromJson(payload, DialReceivedPushCommand::class.java)
                        Constants.TYPE_CANCEL_ACK -> return gson.fromJson(payload, CancelResponse::class.java)
                        Constants.TYPE_CANCEL -> return gson.fromJson(payload, CancelPushCommand::class.java)
                        Constants.TYPE_ACCEPT_ACK -> return gson.fromJson(payload, AcceptResponse::class.java)
                        Constants.TYPE_ACCEPT -> return gson.fromJson(payload, AcceptPushCommand::class.java)
                        Constants.TYPE_OTHER_DEVICE_ACCEPTED -> return gson.fromJson(payload, OtherDeviceAcceptedPushCommand::class.java)
                        Constants.TYPE_DECLINE_ACK -> return gson.fromJson(payload, DeclineResponse::class.java)
                        Constants.TYPE_DECLINE -> return gson.fromJson(payload, DeclinePushCommand::class.java)
                        Constants.TYPE_END_ACK -> return gson.fromJson(payload, EndResponse::class.java)
                        Constants.TYPE_END -> return gson.fromJson(payload, EndPushCommand::class.java)
                        Constants.TYPE_NO_ANSWER_ACK -> return gson.fromJson(payload, NoAnswerResponse::class.java)
                        Constants.TYPE_NO_ANSWER -> return gson.fromJson(payload, NoAnswerPushCommand::class.java)
                        Constants.TYPE_TIMEOUT_ACK -> return gson.fromJson(payload, TimeoutResponse::class.java)
                        Constants.TYPE_TIMEOUT -> return gson.fromJson(payload, TimeoutPushCommand::class.java)
                        Constants.TYPE_CONNECTION_LOST_ACK -> return gson.fromJson(payload, ConnectionLostResponse::class.java)
                        Constants.TYPE_CONNECTION_LOST -> return gson.fromJson(payload, ConnectionLostPushCommand::class.java)
                        Constants.TYPE_UNKNOWN_END_ACK -> return gson.fromJson(payload, UnknownEndResponse::class.java)
                        Constants.TYPE_UNKNOWN_END -> return gson.fromJson(payload, UnknownEndPushCommand::class.java)
                        Constants.TYPE_TURN_CHANGED -> return gson.fromJson(payload, TurnChangedPushCommand::class.java)
                        Constants.TYPE_HOLD_ACK -> return gson.fromJson(payload, HoldResponse::class.java)
                        Constants.TYPE_HOLD -> return gson.fromJson(payload, HoldPushCommand::class.java)
                    }
                } else if (cmd == Constants.SGNL) {
                    when (type) {
                        Constants.TYPE_OFFER -> return gson.fromJson(payload, OfferPushCommand::class.java)
                        Constants.TYPE_ANSWER -> return gson.fromJson(payload, AnswerPushCommand::class.java)
                        Constants.TYPE_CANDIDATE -> return gson.fromJson(payload, CandidatePushCommand::class.java)
                        Constants.TYPE_REMOVE_CANDIDATE -> return gson.fromJson(payload, RemoveCandidatesPushCommand::class.java)
                        // In the SGNL group, ALIVE_ACK is the only type mapped to a Response
                        // class.
                        Constants.TYPE_ALIVE_ACK -> return gson.fromJson(payload, AliveResponse::class.java)
                    }
                } else if (cmd == Constants.COMM) {
                    when (type) {
                        Constants.TYPE_AUDIO -> return gson.fromJson(payload, AudioStatusPushCommand::class.java)
                        Constants.TYPE_VIDEO -> return gson.fromJson(payload, VideoStatusPushCommand::class.java)
                        Constants.TYPE_CUSTOM_ITEMS_UPDATE -> return gson.fromJson(payload, UpdateCustomItemsPushCommand::class.java)
                        Constants.TYPE_CUSTOM_ITEMS_DELETE -> return gson.fromJson(payload, DeleteCustomItemsPushCommand::class.java)
                        Constants.TYPE_RECORDING -> return gson.fromJson(payload, RecordingStatusPushCommand::class.java)
                    }
                } else if (cmd == Constants.UTIL) {
                    // The UTIL group maps a single type; any other UTIL type returns null.
                    if (type == Constants.TYPE_LOG) {
                        return gson.fromJson(payload, UploadLogsPushCommand::class.java)
                    }
                }
                // Reached when cmd is none of the four groups or type is not listed in the matched
                // group.
                return null
            } catch (e: Exception) {
                // Covers wrong value kinds in the envelope. For example, a sequence_number of
                // "abc" makes asInt throw NumberFormatException, and the frame is dropped as null.
                e.printStackTrace()
                return null
            }
        }

        /**
         * Unlike the direct-call parser, this reads version, message_id, call_type, type and
         * payload without has() checks. If any of them is missing, the lookup is null and the
         * access throws, which the catch turns into null. The four envelope values are then put
         * into the payload so the room command classes can read them.
         */
        private fun parseRoomPushCommand(obj: JsonObject): Command? {
            try {
                val version = obj["version"].asInt
                val messageId = obj["message_id"].asString
                val callType = obj["call_type"].asString
                val type = obj["type"].asString
                val payload = obj["payload"].asJsonObject ?: JsonObject()
                payload.addNullable("version", version)
                payload.addNullable("message_id", messageId)
                payload.addNullable("call_type", callType)
                payload.addNullable("type", type)

                // TYPE_CUSTOM_ITEMS_UPDATE and TYPE_CUSTOM_ITEMS_DELETE also appear in the
                // direct-call COMM group. Here they map to the Room* classes, so call_type alone
                // decides which class a custom-items frame becomes.
                when (type) {
                    Constants.TYPE_PARTICIPANT_ENTERED -> return gson.fromJson(payload, ParticipantEnteredPushCommand::class.java)
                    Constants.TYPE_PARTICIPANT_CONNECTED -> return gson.fromJson(payload, ParticipantConnectedPushCommand::class.java)
                    Constants.TYPE_PARTICIPANT_EXITED -> return gson.fromJson(payload, ParticipantExitedPushCommand::class.java)
                    Constants.TYPE_PARTICIPANT_AUDIO_STATUS_CHANGED -> return gson.fromJson(payload, ParticipantAudioStatusChangedPushCommand::class.java)
                    Constants.TYPE_PARTICIPANT_VIDEO_STATUS_CHANGED -> return gson.fromJson(payload, ParticipantVideoStatusChangedPushCommand::class.java)
                    Constants.TYPE_PARTICIPANT_DISCONNECTED -> return gson.fromJson(payload, ParticipantDisconnectedPushCommand::class.java)
                    Constants.TYPE_CUSTOM_ITEMS_UPDATE -> return gson.fromJson(payload, RoomUpdateCustomItemsPushCommand::class.java)
                    Constants.TYPE_CUSTOM_ITEMS_DELETE -> return gson.fromJson(payload, RoomDeleteCustomItemsPushCommand::class.java)
                    Constants.TYPE_ROOM_DELETED -> return gson.fromJson(payload, RoomDeletedPushCommand::class.java)
                    Constants.TYPE_INVITATION_SENT -> return gson.fromJson(payload, RoomInvitationSentPushCommand::class.java)
                    Constants.TYPE_INVITATION_CANCELED -> return gson.fromJson(payload, RoomInvitationCanceledPushCommand::class.java)
                    Constants.TYPE_INVITATION_RECEIVED -> return gson.fromJson(payload, RoomInvitationReceivedPushCommand::class.java)
                    Constants.TYPE_INVITATION_ACCEPTED -> return gson.fromJson(payload, RoomInvitationAcceptedPushCommand::class.java)
                    Constants.TYPE_INVITATION_DECLINED -> return gson.fromJson(payload, RoomInvitationDeclinedPushCommand::class.java)
                }
                // A room type not listed above yields null, as does any exception in the catch
                // below, which is swallowed without logging.
                return null
            } catch (e: Exception) {
                return null
            }
        }
    }
}
