package com.sendbird.calls

class AuthenticateParams(
    /**
     * The user ID that is used to authenticate with Sendbird server.
     */
    internal val userId: String
) {

    /**
     * The access token of the user ID.
     */
    internal var accessToken: String? = null

    /**
     * Sets the access token of the user ID.
     */
    fun setAccessToken(accessToken: String?): AuthenticateParams {
        // Returns this instance so calls can be chained; passing null clears any token set
        // earlier.
        this.accessToken = accessToken
        return this
    }
}
