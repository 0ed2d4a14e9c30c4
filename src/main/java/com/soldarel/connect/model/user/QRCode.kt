/*
 * Mutable holder for QR code data and its file name, both null until set.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class QRCode(
    var data: String? = null,
    var file_name: String? = null
)
