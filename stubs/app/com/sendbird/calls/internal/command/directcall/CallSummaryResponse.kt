// Stand-in for the SendBird Calls SDK's CallSummaryResponse, written from its request CallSummaryRequest (it carries no data the SDK reads).
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiResponse

internal class CallSummaryResponse : ApiResponse
