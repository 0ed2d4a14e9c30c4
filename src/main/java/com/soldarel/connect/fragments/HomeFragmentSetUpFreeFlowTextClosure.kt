/*
 * Timer task that steps the status RecyclerView forward by one item each time it runs and wraps
 * back to the first item after the last. The view work is posted to scrollHandler, so it runs on
 * that handler's thread rather than the timer thread. Any exception, for example from requireView
 * when the fragment has no view, is caught and printed.
 */
package com.soldarel.connect.fragments

import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R

import java.util.TimerTask

class HomeFragmentSetUpFreeFlowTextClosure(private val scrollHandler: Handler, private val layoutManager: LinearLayoutManager, private val fragment: HomeFragment) : TimerTask() {
    override fun run() {
        scrollHandler.post {
            try {
                val findFirstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                // With 5 items, a first visible position of 2 scrolls to 3, and position 4 (the
                // last) scrolls to 0. With no items, itemCount - 1 is -1, and
                // findFirstVisibleItemPosition returns -1 when nothing is shown, so the list
                // scrolls to 0.
                val scrollingPosition: Int =
                    if (findFirstVisibleItemPosition < (fragment.statusAdapter?.itemCount ?: 0) - 1) {
                        findFirstVisibleItemPosition + 1
                    } else {
                        0
                    }
                // The last-item case scrolls to 0, the same position scrollingPosition holds in
                // that case.
                if (findFirstVisibleItemPosition == (fragment.statusAdapter?.itemCount ?: 0) - 1) {
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.smoothScrollToPosition(0)
                } else {
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.smoothScrollToPosition(scrollingPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
