/*
 * List of LiveHealth tests with a numeric code; both are null by default.
 */
package com.soldarel.connect.model.livehealth

data class LiveHealthTestListResponse(
    var code: Int? = null,
    var testList: ArrayList<LiveHealthTest>? = null
)
