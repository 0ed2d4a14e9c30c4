// Stand-in for the SendBird Calls SDK's CommandListResponse, written from its request CommandListRequest: the signals of ongoing calls that the client missed.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.ApiResponse
import com.sendbird.calls.internal.model.CommandList

internal class CommandListResponse(
    @SerializedName("calls") val commandLists: List<CommandList> = emptyList(),
) : ApiResponse
