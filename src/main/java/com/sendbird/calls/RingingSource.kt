/*
 * Where a ringing came from; from() matches the string ignoring case, else null.
 */
package com.sendbird.calls

enum class RingingSource(val value: String) {
    PUSH("push"),
    RETRIEVAL("cmd_retrieving"),
    WEBSOCKET("ws");

    companion object {
        internal fun from(value: String?) = values().firstOrNull { it.value.equals(value, true) }
    }
}
