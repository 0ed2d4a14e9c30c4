// Stand-in for the SendBird Calls SDK's Respondable, written from its callers in this tree: a request whose reply is parsed into [responseClass].
package com.sendbird.calls.internal.command

interface Respondable<T> {
    val responseClass: Class<*>
}
