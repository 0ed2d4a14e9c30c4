package com.soldarel.connect.interfaces

/**
 * Interface to communicate click event to a Fragment/Activity.
 */
interface OnListItemClickTypeListener<T> {
    /**
     * The click string lets one callback tell apart several click kinds.
     */
    fun onListItemClick(item: T, click: String)
}
