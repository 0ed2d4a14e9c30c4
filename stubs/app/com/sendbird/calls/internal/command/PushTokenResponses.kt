// Stand-in for the SendBird Calls SDK's push token, push ack and stats log replies, written from their requests in this tree (they carry no data the SDK reads).
package com.sendbird.calls.internal.command

internal class RegisterPushTokenResponse : ApiResponse

internal class UnregisterPushTokenResponse : ApiResponse

internal class UnregisterAllPushTokensResponse : ApiResponse

internal class UpdatePushTokenResponse : ApiResponse

internal class PushAckResponse : ApiResponse

internal class StatsLogResponse : ApiResponse
