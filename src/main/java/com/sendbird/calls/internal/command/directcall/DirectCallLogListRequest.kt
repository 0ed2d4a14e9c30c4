/*
 * Builds an authenticated GET for a user's call list, turning the query parameters and an optional
 * paging token into a query string. Each optional filter is added only when it is set, so an unset
 * filter is left out rather than sent empty.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallLogListQuery
import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.util.toQueryString
import com.sendbird.calls.internal.util.urlEncodeUTF8

internal class DirectCallLogListRequest(
    myUserId: String,
    private val queryParams: DirectCallLogListQuery.Params,
    private val nextToken: String?
) : ApiRequest, Respondable<DirectCallLogListResponse>
{
    /**
     * The user id is URL-encoded because it is placed in a path segment.
     */
    override val url = "/v1/users/${myUserId.urlEncodeUTF8()}/calls"
    override val method = ApiRequest.HttpRequestMethod.GET
    override val isSessionTokenRequired = true

    override val payload: String
        get() = HashMap<String, String>().apply {
            this["limit"] = queryParams.limit.toString()
            queryParams.myRole?.let { this["role"] = it.toString() }
            // A null or empty list of end results adds no key, while two results join into one
            // comma-separated value such as "A,B".
            queryParams.endResults.takeIf { !it.isNullOrEmpty() }?.let {
                this["end_result"] = it.joinToString(separator = ",")
            }
            queryParams.startedAt?.let { this["start_ts"] = it.toString() }
            queryParams.endedAt?.let { this["end_ts"] = it.toString() }
            nextToken?.let { this["next"] = it }
        }.toQueryString()

    override val responseClass = DirectCallLogListResponse::class.java
}
