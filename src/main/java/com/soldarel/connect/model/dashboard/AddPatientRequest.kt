/*
 * Wraps one Child; if none is passed, a default Child is built.
 */
package com.soldarel.connect.model.dashboard

data class AddPatientRequest(
    val child: Child? = Child()
)
