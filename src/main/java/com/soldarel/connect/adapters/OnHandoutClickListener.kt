package com.soldarel.connect.adapters

import com.soldarel.connect.model.handouts.HandoutData

/**
 * Interface to communicate the click on a handout to a Fragment/Activity.
 */
interface OnHandoutClickListener {
    fun onHandoutClick(item: HandoutData)
}
