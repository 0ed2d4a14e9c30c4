/*
 * Groups a file's type, name, URL and path as mutable non-null strings.
 */
package com.soldarel.connect.model.records

data class FileAttachment(
    var fileType: String,
    var fileName: String,
    var fileUrl: String,
    var filePath: String
)
