package com.soldarel.connect.pagination

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that asks its [OnPageChangeListener] for the next page when the user scrolls
 * to within [VISIBLE_THRESHOLD] items of the end of the list.
 */
class PaginationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val VISIBLE_THRESHOLD = 2
    }

    private var onPageChangeListener: OnPageChangeListener? = null
    private var page = 1
    // Item count when the last page was asked for; a new page is only asked for once the list grew past it
    private var requestedAtCount = 0

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        onPageChangeListener = listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val manager = layoutManager as? LinearLayoutManager ?: return
        val listener = onPageChangeListener ?: return
        if (dy <= 0) return
        val itemCount = manager.itemCount
        if (itemCount < requestedAtCount) {
            // The list was reloaded from the first page
            page = 1
            requestedAtCount = 0
        }
        if (itemCount > requestedAtCount &&
            manager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= itemCount - 1
        ) {
            requestedAtCount = itemCount
            page++
            listener.onPageChange(page)
        }
    }
}
