/*
 * Callbacks for tapped morning or evening schedule slots, with their time.
 */
package com.soldarel.connect.interfaces

interface OnClinicListItemClickListener {
    fun onMorningScheduleItemClick(position: Int,time:String)
    fun onEveningScheduleItemClick(position: Int,time:String)
}
