/*
 * Error details whose fields are all nullable vars, so they can be filled or changed after
 * construction.
 */
package com.soldarel.connect.model.appointment

data class Error(var code: String? = null,
                 var description: String? = null,
                 var source: String? = null,
                 var step: String? = null,
                 var reason: String? = null)
