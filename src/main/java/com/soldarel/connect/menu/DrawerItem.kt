package com.soldarel.connect.menu

import android.view.ViewGroup

/**
 * One row of the drawer menu: it makes and binds its own view holder; selectable rows can be the checked one.
 */
abstract class DrawerItem<T : DrawerAdapter.ViewHolder> {

    var isChecked: Boolean = false

    abstract fun createViewHolder(parent: ViewGroup): T

    abstract fun bindViewHolder(holder: T)

    open val isSelectable: Boolean
        get() = true
}
