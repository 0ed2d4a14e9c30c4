package com.soldarel.connect.interfaces

import com.soldarel.connect.model.dashboard.ChildDoctor

/***
 Interface to communicate click event of a child's doctor to a Fragment/Activity.
 */
interface ChildDoctorClickListener {

    /**
     * Passes the tapped ChildDoctor object itself, not its list position.
     */
    fun onListItemClickListener(childDoctor: ChildDoctor)
}
