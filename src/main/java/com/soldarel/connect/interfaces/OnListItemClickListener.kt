package com.soldarel.connect.interfaces

/**
 * Interface to communicate click event to a Fragment/Activity.
 */
interface OnListItemClickListener<T> {
    /**
     * Generic over T, so one interface serves lists of any item type.
     */
    fun onListItemClick(item: T)
}
