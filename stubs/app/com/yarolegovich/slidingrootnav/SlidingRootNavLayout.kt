// Stand-in for SlidingRootNav's SlidingRootNavLayout (not served by any registry here): a FrameLayout with the menu beneath the content, which slides (translationX) to open and shut.
package com.yarolegovich.slidingrootnav

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class SlidingRootNavLayout(
    context: Context,
    private val menu: View,
    private val content: View,
    private val dragDistance: Float,
    private val isContentClickableWhenMenuOpened: Boolean
) : FrameLayout(context), SlidingRootNav {
    private var opened = false
    var onProgress: ((Float) -> Unit)? = null

    init {
        addView(menu)
        addView(content)
        menu.visibility = View.INVISIBLE
    }

    override val isMenuClosed: Boolean
        get() = !opened

    override val isMenuOpened: Boolean
        get() = opened

    override fun openMenu() = changeMenu(true, true)

    override fun closeMenu() = changeMenu(false, true)

    fun changeMenu(open: Boolean, animated: Boolean) {
        opened = open
        val target = if (open) dragDistance else 0f
        content.animate().cancel()
        if (open) menu.visibility = View.VISIBLE
        if (animated) {
            content.animate().translationX(target)
                .setUpdateListener { onSlide() }
                .start()
        } else {
            content.translationX = target
            onSlide()
        }
    }

    private fun onSlide() {
        val progress = content.translationX / dragDistance
        if (!opened && progress == 0f) menu.visibility = View.INVISIBLE
        onProgress?.invoke(progress)
    }

    private fun isBlockedTouchOnContent(ev: MotionEvent) =
        opened && !isContentClickableWhenMenuOpened && ev.x >= content.x && ev.x < content.x + content.width

    /**
     * No drag gesture opens or shuts the menu in this stub, unlike SlidingRootNav, whose layout
     * lets the user drag the content with a finger.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) =
        isBlockedTouchOnContent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isBlockedTouchOnContent(ev)) return super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP) closeMenu()
        return true
    }

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable(EXTRA_SUPER, super.onSaveInstanceState())
        putBoolean(EXTRA_IS_OPENED, opened)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable(EXTRA_SUPER))
        changeMenu(bundle.getBoolean(EXTRA_IS_OPENED), false)
    }

    private companion object {
        const val EXTRA_SUPER = "extra_super"
        const val EXTRA_IS_OPENED = "extra_is_opened"
    }
}
