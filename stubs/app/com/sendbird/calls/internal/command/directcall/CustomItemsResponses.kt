// Stand-in for the SendBird Calls SDK's replies of UpdateCustomItemsRequest and DeleteCustomItemsRequest, written from their callers DirectCallImpl and SendBirdCallMain.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.ApiResponse

internal class UpdateCustomItemsResponse(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("updated") val updatedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : ApiResponse

internal class DeleteCustomItemsResponse(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("deleted") val deletedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : ApiResponse
