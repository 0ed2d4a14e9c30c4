// Stand-in for the SendBird Calls SDK's DirectCallSnapshotCommand, written from its callers in this tree: carries the server's snapshot of a call retrieved with the missed commands.
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.model.DirectCallSnapshot

internal class DirectCallSnapshotCommand(
    val callId: String,
    val snapshot: DirectCallSnapshot?
) : Command
