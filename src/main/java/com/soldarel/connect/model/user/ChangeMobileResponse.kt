/*
 * Holds a reply's optional message and change-mobile data, both null until set.
 */
package com.soldarel.connect.model.user

data class ChangeMobileResponse (
    var message: String? = null,
    var data: ChangeMobileDataResponse? = null
)
