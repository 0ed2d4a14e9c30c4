// Stand-in for the SendBird Calls SDK's offer, answer and candidate events, written from their callers CommandFactory and internal/state.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.Candidate

internal class OfferPushCommand : SignalingPushCommand(Constants.TYPE_OFFER) {
    /** The compressed SDP of the offer. */
    @SerializedName("sdp")
    val sdp: String? = null
}

internal class AnswerPushCommand : SignalingPushCommand(Constants.TYPE_ANSWER) {
    /** The compressed SDP of the answer. */
    @SerializedName("sdp")
    val sdp: String? = null
}

internal class CandidatePushCommand : SignalingPushCommand(Constants.TYPE_CANDIDATE) {
    @SerializedName("candidate")
    val candidate: Candidate? = null
}

internal class RemoveCandidatesPushCommand : SignalingPushCommand(Constants.TYPE_REMOVE_CANDIDATE) {
    @SerializedName("candidates")
    val candidates: List<Candidate>? = null
}
