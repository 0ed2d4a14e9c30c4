// Stand-in for the SendBird Calls SDK's RoomRequest, written from its callers in this tree: the base of the HTTP requests of the room API.
package com.sendbird.calls.internal.command

abstract class RoomRequest : ApiRequest
