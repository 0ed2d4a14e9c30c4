// Stand-in for the SendBird Calls SDK's replies of the room API, written from their requests in command/room and their callers (RoomManager, RoomImpl, Endpoint, ParticipantManager).
package com.sendbird.calls.internal.command.room

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.RoomResponse
import com.sendbird.calls.internal.model.room.ParticipantObject
import com.sendbird.calls.internal.model.room.RoomObject

internal class CreateRoomResponse(@SerializedName("room") val room: RoomObject? = null) : RoomResponse()

internal class GetRoomResponse(@SerializedName("room") val room: RoomObject? = null) : RoomResponse()

internal class DeleteRoomResponse : RoomResponse()

internal class EnterRoomResponse(
    @SerializedName("participant") val participant: ParticipantObject? = null,
    @SerializedName("room") val room: RoomObject? = null,
) : RoomResponse()

internal class ExitRoomResponse(@SerializedName("participant") val participant: ParticipantObject? = null) : RoomResponse()

internal class RoomAliveResponse : RoomResponse()

internal class CreateEndpointResponse(
    @SerializedName("endpoint_id") val endpointId: String = "",
    @SerializedName("sdp") val answerSdp: String = "",
) : RoomResponse()

internal class UpdateEndpointResponse(
    @SerializedName("endpoint_id") val endpointId: String = "",
    @SerializedName("sdp") val answerSdp: String = "",
) : RoomResponse()

internal class DeleteEndpointResponse : RoomResponse()

internal class RoomConnectedResponse : RoomResponse()

internal class RoomAttachResponse : RoomResponse()

internal class ParticipantAudioChangedResponse(
    @SerializedName("participant") val localParticipant: ParticipantObject,
) : RoomResponse()

internal class ParticipantVideoChangedResponse(
    @SerializedName("participant") val localParticipant: ParticipantObject,
) : RoomResponse()

internal class RoomReceivedInvitationResponse : RoomResponse()

internal class RoomAcceptedInvitationResponse : RoomResponse()

internal class RoomDeclinedInvitationResponse : RoomResponse()

internal class RoomCanceledInvitationResponse : RoomResponse()

internal class RoomFetchCustomItemsResponse(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
) : RoomResponse()

internal class RoomUpdateCustomItemsResponse(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("updated") val updatedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : RoomResponse()

internal class RoomDeleteCustomItemsResponse(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("deleted") val deletedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : RoomResponse()
