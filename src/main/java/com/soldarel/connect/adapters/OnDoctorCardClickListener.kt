package com.soldarel.connect.adapters

import com.soldarel.connect.model.dashboard.ChildDoctor

/**
 * Interface to communicate the click on a dashboard doctor card to a Fragment/Activity.
 */
interface OnDoctorCardClickListener {
    fun onItemClickListener(childDoctor: ChildDoctor)
}
