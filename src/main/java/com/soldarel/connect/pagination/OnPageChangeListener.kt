package com.soldarel.connect.pagination

/**
 * Told by [PaginationRecyclerView] when the user scrolls near the end of the list and the next page is wanted.
 */
interface OnPageChangeListener {
    fun onPageChange(page: Int)
}
