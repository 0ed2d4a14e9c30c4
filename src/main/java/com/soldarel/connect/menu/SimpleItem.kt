/*
 * A drawer row that inflates menu_item_option into its own ViewHolder and sets the title and icon
 * on each bind. When isChecked is set, the text and icon get the selected tints; otherwise they
 * get the normal tints. The with* methods are chainable setters that return this, and bind reads
 * the tints every time, so a change takes effect on the next bind.
 */
package com.soldarel.connect.menu

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.soldarel.connect.R

/**
 * A drawer row with an icon and a title (layout menu_item_option), tinted one way when checked and another when not.
 */
class SimpleItem(private val icon: Drawable?, private val title: String?) : DrawerItem<SimpleItem.ViewHolder>() {

    /**
     * These are colour ints, and all four stay 0 until a with* method sets them. A text colour of
     * 0 is fully transparent.
     */
    private var iconTint = 0
    private var textTint = 0
    private var selectedIconTint = 0
    private var selectedTextTint = 0

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item_option, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder) {
        holder.title.text = title
        holder.icon.setImageDrawable(icon)
        holder.title.setTextColor(if (isChecked) selectedTextTint else textTint)
        holder.icon.setColorFilter(if (isChecked) selectedIconTint else iconTint)
    }

    fun withIconTint(iconTint: Int): SimpleItem {
        this.iconTint = iconTint
        return this
    }

    fun withTextTint(textTint: Int): SimpleItem {
        this.textTint = textTint
        return this
    }

    fun withSelectedIconTint(selectedIconTint: Int): SimpleItem {
        this.selectedIconTint = selectedIconTint
        return this
    }

    fun withSelectedTextTint(selectedTextTint: Int): SimpleItem {
        this.selectedTextTint = selectedTextTint
        return this
    }

    class ViewHolder(itemView: View) : DrawerAdapter.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.imageViewIcon)
        val title: TextView = itemView.findViewById(R.id.textViewTitle)
    }
}
