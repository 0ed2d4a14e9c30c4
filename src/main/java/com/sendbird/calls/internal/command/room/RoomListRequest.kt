/*
 * Builds the GET request for listing rooms, turning the query's filters and an optional page token
 * into a query string, and reads the reply as RoomListResponse. Each filter is added only when it
 * is set, so an unset filter is left out rather than sent empty.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.RoomListQuery
import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.util.toQueryString

internal class RoomListRequest(
    private val params: RoomListQuery.Params,
    private val nextToken: String?
) : ApiRequest, Respondable<RoomListResponse> {

    override val url: String = "/v1/rooms"
    override val method: HttpRequestMethod = HttpRequestMethod.GET
    override val isSessionTokenRequired: Boolean = true

    /**
     * Rebuilt on each read from params and nextToken, then encoded by toQueryString.
     */
    override val payload: String get() {
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["limit"] = params.limit.toString()
        if (params.roomIds.isNotEmpty()) {
            paramsMap["room_ids"] = params.roomIds.joinToString(",").toString()
        }
        // A missing type is sent as all rather than left out.
        paramsMap["type"] = params.type?.asString ?: "all"
        val state = params.state
        if (state != null) {
            paramsMap["state"] = state.asString
        }
        val createdAtRange = params.createdAtRange
        if (createdAtRange != null) {
            createdAtRange.lowerBound?.let {
                paramsMap["created_at_start_date"] = it.toString()
            }
            createdAtRange.upperBound?.let {
                // The end date sent is one past the upper bound, so 1000 becomes 1001;
                // Long.MAX_VALUE is kept as is because adding 1 would wrap to Long.MIN_VALUE.
                val endDate = if (it != Long.MAX_VALUE) it + 1 else it
                paramsMap["created_at_end_date"] = endDate.toString()
            }
        }
        val currentParticipantCountRange = params.currentParticipantCountRange
        if (currentParticipantCountRange != null) {
            currentParticipantCountRange.lowerBound?.let {
                paramsMap["current_participant_range_gte"] = it.toString()
            }
            currentParticipantCountRange.upperBound?.let {
                paramsMap["current_participant_range_lte"] = it.toString()
            }
        }
        if (params.createdUserIds.isNotEmpty()) {
            paramsMap["created_by_user_ids"] = params.createdUserIds.joinToString(",").toString()
        }
        // next is set only when a token from an earlier RoomListResponse is passed in.
        nextToken?.let {
            paramsMap["next"] = it
        }
        return paramsMap.toQueryString()
    }

    override val responseClass: Class<*> get() {
        return RoomListResponse::class.java
    }

}
