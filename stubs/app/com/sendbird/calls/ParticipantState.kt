// Stand-in for the SendBird Calls SDK's ParticipantState, written from its callers in this tree: the life cycle of a room participant.
package com.sendbird.calls

import com.google.gson.annotations.SerializedName

enum class ParticipantState {
    @SerializedName("entered")
    ENTERED,

    @SerializedName("connected")
    CONNECTED,

    @SerializedName("exited")
    EXITED
}
