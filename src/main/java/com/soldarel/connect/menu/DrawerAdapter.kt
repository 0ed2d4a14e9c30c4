/*
 * Adapter for drawer rows in which each DrawerItem creates and binds its own view holder. The view
 * type is the hash code of the item's class, and the last item of each class in the list becomes
 * that type's factory. Each holder gets a reference back to the adapter, so a click calls
 * setSelected with the holder's position. setSelected ignores rows that are not selectable.
 * Otherwise it unchecks every checked row, checks the tapped one, refreshes the rows that changed
 * and notifies the listener.
 */
package com.soldarel.connect.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The drawer menu's list: each row is a DrawerItem (its class is its view type); a tap on a selectable row checks
 * it and tells the listener the row's position.
 */
class DrawerAdapter(private val items: List<DrawerItem<*>>) : RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    private val holderFactories = HashMap<Int, DrawerItem<*>>()
    private var listener: OnItemSelectedListener? = null

    init {
        items.forEach { holderFactories[it.javaClass.hashCode()] = it }
    }

    override fun getItemViewType(position: Int): Int = items[position].javaClass.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every view type comes from getItemViewType over the same items whose classes filled
        // holderFactories, so the lookup finds a factory.
        val holder = holderFactories[viewType]!!.createViewHolder(parent)
        holder.adapter = this
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (items[position] as DrawerItem<ViewHolder>).bindViewHolder(holder)
    }

    override fun getItemCount(): Int = items.size

    fun setSelected(position: Int) {
        val item = items[position]
        if (!item.isSelectable) return
        items.forEachIndexed { index, other ->
            if (other.isChecked) {
                other.isChecked = false
                notifyItemChanged(index)
            }
        }
        item.isChecked = true
        notifyItemChanged(position)
        listener?.onItemSelected(position)
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var adapter: DrawerAdapter? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            adapter?.setSelected(bindingAdapterPosition)
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(pos: Int)
    }
}
