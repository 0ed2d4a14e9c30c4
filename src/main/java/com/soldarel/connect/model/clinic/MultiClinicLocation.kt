/*
 * Mutable location details of one clinic held as strings, plus an active flag that defaults to
 * true.
 */
package com.soldarel.connect.model.clinic

data class MultiClinicLocation(
    var name: String? = "",
    var location: String? = "",
    var appId: String? = "",
    var time: String? = "",
    var contact: String? = "",
    var active: Boolean? = true
)
