/*
 * Carries the name, type, file string and test date of one record to upload.
 */
package com.soldarel.connect.model.records

import androidx.annotation.Keep

@Keep
data class UploadRecords (
    var name: String,
    var record_type: String,
    var file: String,
    var test_date: String
)
