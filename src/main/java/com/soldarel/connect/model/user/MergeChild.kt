/*
 * Holds three mutable nullable strings, all null by default.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class MergeChild(
    var mobile_no: String? = null,
    var child_name: String? = null,
    var new_mobile_no: String? = null
)
