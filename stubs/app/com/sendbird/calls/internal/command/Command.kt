// Stand-in for the SendBird Calls SDK's Command, written from its callers in this tree: the common type of every request, response and pushed event.
package com.sendbird.calls.internal.command

interface Command
