/*
 * Callback that reports a tapped child list item by its position.
 */
package com.soldarel.connect.interfaces

interface OnChildListItemClickListener {
    fun onListItemClickListener(position: Int)
}
