/*
 * Wraps one UploadRecords with a resource type string to form an upload request.
 */
package com.soldarel.connect.model.records

import androidx.annotation.Keep

@Keep
data class UploadRecordsRequest (
    var resource_type: String,
    var record: UploadRecords,
)
