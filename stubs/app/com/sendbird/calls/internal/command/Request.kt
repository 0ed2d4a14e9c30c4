// Stand-in for the SendBird Calls SDK's Request, written from its callers in this tree: a command sent by the client (CommandFactory.parseApiCommand).
package com.sendbird.calls.internal.command

interface Request : Command
