package com.soldarel.connect.menu

import android.view.View
import android.view.ViewGroup
import android.widget.Space

/**
 * A blank gap of the given height (dp) between groups of drawer rows; it can't be selected.
 */
class SpaceItem(private val spaceDp: Int) : DrawerItem<SpaceItem.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val height = (spaceDp * parent.resources.displayMetrics.density).toInt()
        val space = Space(parent.context)
        space.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return ViewHolder(space)
    }

    override fun bindViewHolder(holder: ViewHolder) {}

    override val isSelectable: Boolean
        get() = false

    class ViewHolder(itemView: View) : DrawerAdapter.ViewHolder(itemView)
}
