// Stand-in for SlidingRootNav's SlidingRootNavBuilder (not served by any registry here): only the options this app sets.
package com.yarolegovich.slidingrootnav

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar

class SlidingRootNavBuilder(private val activity: Activity) {
    @LayoutRes
    private var menuLayoutRes = 0
    private var toolbar: Toolbar? = null
    private var isMenuOpened = false
    private var isContentClickableWhenMenuOpened = true
    private var savedState: Bundle? = null

    fun withMenuLayout(@LayoutRes layout: Int) = apply { menuLayoutRes = layout }

    fun withToolbarMenuToggle(toolbar: Toolbar?) = apply { this.toolbar = toolbar }

    fun withMenuOpened(opened: Boolean) = apply { isMenuOpened = opened }

    fun withContentClickableWhenMenuOpened(clickable: Boolean) = apply { isContentClickableWhenMenuOpened = clickable }

    fun withSavedState(state: Bundle?) = apply { savedState = state }

    fun inject(): SlidingRootNav {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        val oldRoot = contentView.getChildAt(0)
        contentView.removeAllViews()
        val menu = LayoutInflater.from(activity).inflate(menuLayoutRes, contentView, false)
        val dragDistance = DRAG_DISTANCE_DP * activity.resources.displayMetrics.density
        val root = SlidingRootNavLayout(activity, menu, oldRoot, dragDistance, isContentClickableWhenMenuOpened)
        // A layout resource id never equals a view id and stays the same across recreation, so the view state
        // (menu open or shut) is saved and restored with the activity's.
        root.id = menuLayoutRes
        contentView.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        toolbar?.let { toolbar ->
            val arrow = DrawerArrowDrawable(toolbar.context)
            toolbar.navigationIcon = arrow
            toolbar.setNavigationOnClickListener { if (root.isMenuClosed) root.openMenu() else root.closeMenu() }
            root.onProgress = { arrow.progress = it }
        }
        if (savedState == null && isMenuOpened) root.changeMenu(true, false)
        return root
    }

    private companion object {
        const val DRAG_DISTANCE_DP = 180
    }
}
