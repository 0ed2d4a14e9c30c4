/*
 * Request body wrapping the ChildDetails of a child, null by default.
 */
package com.soldarel.connect.model.patient

data class UpdatePatient(
    var child: ChildDetails? = null
)
