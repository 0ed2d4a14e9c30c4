// Stand-in for the SendBird Calls SDK's ApiResponse, written from its callers in this tree: a response parsed from an HTTP reply.
package com.sendbird.calls.internal.command

interface ApiResponse : Command
