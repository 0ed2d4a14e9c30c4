/*
 * Carries a child id and visit purpose, both non-null, with defaults.
 */
package com.soldarel.connect.model.medicine

data class OrderMedicinePatient (
    var child_id: Int=0,
    var purpose_of_visit: String=""
    )
