/*
 * Holds a nullable list of record entries, empty by default.
 */
package com.soldarel.connect.model.records

data class AddRecordRequest(
    val records: List<AddRecords>? = listOf()
)
