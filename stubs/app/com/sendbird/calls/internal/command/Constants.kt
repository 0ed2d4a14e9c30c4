// Stand-in for the SendBird Calls SDK's Constants, written from its callers in this tree: the command and type names of the signaling protocol.
package com.sendbird.calls.internal.command

import java.util.concurrent.atomic.AtomicInteger

internal object Constants {
    // Command groups ("cmd")
    const val CALL = "CALL"
    const val SGNL = "SGNL"
    const val COMM = "COMM"
    const val UTIL = "UTIL"

    const val CALL_TYPE_ROOM = "room"

    // CALL
    const val TYPE_DIAL = "dial"
    const val TYPE_DIAL_ACK = "dial_ack"
    const val TYPE_DIAL_RCV = "dial_received"
    const val TYPE_CANCEL = "cancel"
    const val TYPE_CANCEL_ACK = "cancel_ack"
    const val TYPE_ACCEPT = "accept"
    const val TYPE_ACCEPT_ACK = "accept_ack"
    const val TYPE_OTHER_DEVICE_ACCEPTED = "other_device_accepted"
    const val TYPE_DECLINE = "decline"
    const val TYPE_DECLINE_ACK = "decline_ack"
    const val TYPE_END = "end"
    const val TYPE_END_ACK = "end_ack"
    const val TYPE_NO_ANSWER = "no_answer"
    const val TYPE_NO_ANSWER_ACK = "no_answer_ack"
    const val TYPE_TIMEOUT = "timeout"
    const val TYPE_TIMEOUT_ACK = "timeout_ack"
    const val TYPE_CONNECTION_LOST = "connection_lost"
    const val TYPE_CONNECTION_LOST_ACK = "connection_lost_ack"
    const val TYPE_UNKNOWN_END = "unknown_end"
    const val TYPE_UNKNOWN_END_ACK = "unknown_end_ack"
    const val TYPE_TURN_CHANGED = "turn_changed"
    const val TYPE_HOLD = "hold"
    const val TYPE_HOLD_ACK = "hold_ack"
    const val TYPE_CONNECTED = "connected"

    // SGNL
    const val TYPE_OFFER = "offer"
    const val TYPE_ANSWER = "answer"
    const val TYPE_CANDIDATE = "candidate"
    const val TYPE_REMOVE_CANDIDATE = "remove_candidates"
    const val TYPE_ALIVE = "alive"
    const val TYPE_ALIVE_ACK = "alive_ack"

    // COMM
    const val TYPE_AUDIO = "audio"
    const val TYPE_VIDEO = "video"
    const val TYPE_CUSTOM_ITEMS_UPDATE = "custom_items_update"
    const val TYPE_CUSTOM_ITEMS_DELETE = "custom_items_delete"
    const val TYPE_RECORDING = "recording"

    // UTIL
    const val TYPE_LOG = "log"

    // Room events
    const val TYPE_PARTICIPANT_ENTERED = "participant_entered"
    const val TYPE_PARTICIPANT_CONNECTED = "participant_connected"
    const val TYPE_PARTICIPANT_EXITED = "participant_exited"
    const val TYPE_PARTICIPANT_DISCONNECTED = "participant_disconnected"
    const val TYPE_PARTICIPANT_AUDIO_STATUS_CHANGED = "participant_audio_status_changed"
    const val TYPE_PARTICIPANT_VIDEO_STATUS_CHANGED = "participant_video_status_changed"
    const val TYPE_ROOM_DELETED = "room_deleted"
    const val TYPE_INVITATION_SENT = "invitation_sent"
    const val TYPE_INVITATION_CANCELED = "invitation_canceled"
    const val TYPE_INVITATION_RECEIVED = "invitation_received"
    const val TYPE_INVITATION_ACCEPTED = "invitation_accepted"
    const val TYPE_INVITATION_DECLINED = "invitation_declined"

    /** Number of native peer connections currently open. */
    val peerConnectionCounter = AtomicInteger(0)
}
