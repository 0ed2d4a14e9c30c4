// Stand-in for the SendBird Calls SDK's PushTokenType, written from its callers in this tree: the push services a token can belong to, as named in the push token URLs.
package com.sendbird.calls.internal

enum class PushTokenType(val value: String) {
    FCM_VOIP("gcm"),
    HMS_VOIP("huawei")
}
