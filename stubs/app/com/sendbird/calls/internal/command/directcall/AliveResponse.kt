// Stand-in for the SendBird Calls SDK's AliveResponse, written from its caller CommandFactory: the ack of AliveRequest.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallResponse

internal class AliveResponse : DirectCallResponse(Constants.SGNL, Constants.TYPE_ALIVE_ACK)
