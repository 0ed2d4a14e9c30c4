/*
 * Holds a list of doctor ids as strings, empty by default.
 */
package com.soldarel.connect.model.lab

data class GetLabTrend(

    var doctor_ids: ArrayList<String>? = arrayListOf(),

)
