/*
 * Holds one record entry's details; every field is nullable and defaults to null.
 */
package com.soldarel.connect.model.records

data class AddRecords(
    val file: String? = null,
    val name: String? = null,
    val test_date: String? = null,
    val record_type: String? = null,
    val file_type: String? = null,
    val uploaded_by_id: Int? = null
)
