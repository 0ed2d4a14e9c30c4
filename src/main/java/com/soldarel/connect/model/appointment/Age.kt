/*
 * Holds an age split into days, months and years, each defaulting to zero.
 */
package com.soldarel.connect.model.appointment

data class Age(
    var days: Int = 0,
    var months: Int = 0,
    var years: Int = 0
){
    /**
     * Appends only the positive parts, years first, each followed by a space; e.g. years 2, months
     * 0, days 5 gives "2 Y 5 D ".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if(years > 0){
            sb.append("$years Y ")
        }
        if(months > 0){
            sb.append("$months M ")
        }
        if(days > 0){
            sb.append("$days D ")
        }
        return sb.toString()
    }
}
