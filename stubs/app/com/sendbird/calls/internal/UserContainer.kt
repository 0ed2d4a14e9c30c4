// Stand-in for the SendBird Calls SDK's UserContainer, written from its callers SendBirdCallMain and DirectCallLogListQuery: holds the authenticated user.
package com.sendbird.calls.internal

import com.sendbird.calls.User

interface UserContainer {
    val currentUser: User?
}
