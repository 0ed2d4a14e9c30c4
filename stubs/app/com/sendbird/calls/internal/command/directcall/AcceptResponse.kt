// Stand-in for the SendBird Calls SDK's AcceptResponse, written from its callers DirectCallImpl, CommandFactory and CommandList: the ack of AcceptRequest.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallResponse

internal class AcceptResponse : DirectCallResponse(Constants.CALL, Constants.TYPE_ACCEPT_ACK)
