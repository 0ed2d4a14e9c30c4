/*
 * Holds the year, month and day as mutable integers, each zero by default.
 */
package com.soldarel.connect.model.lab

data class YMDDate(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0
)
