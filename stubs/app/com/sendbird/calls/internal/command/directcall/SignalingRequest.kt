// Stand-in for the SendBird Calls SDK's SignalingRequest, written from its subclasses AnswerRequest, CandidateRequest and OfferRequest: an SGNL request bound to one peer connection.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest

internal abstract class SignalingRequest(
    type: String,
    internal val peerConnectionId: String?
) : DirectCallRequest(Constants.SGNL, type)
