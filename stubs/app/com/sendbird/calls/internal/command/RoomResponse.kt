// Stand-in for the SendBird Calls SDK's RoomResponse, written from its callers in this tree: the base of the replies of the room API.
package com.sendbird.calls.internal.command

abstract class RoomResponse : ApiResponse
