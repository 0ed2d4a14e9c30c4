/*
 * Collects scroll animations for one view and plays them together in a single ObjectAnimator.
 * animate wraps the view, and each scrollY call adds a holder running from the view's current
 * scroll position to the target. start then runs all the holders at once. A null view turns every
 * call into a no-op.
 */
package com.soldarel.connect.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Property
import android.view.View

/**
 * ViewPropertyAnimator-like builder backed by an ObjectAnimator, so that properties
 * ViewPropertyAnimator does not cover (like the scroll position) can be animated.
 */
class ViewPropertyObjectAnimator private constructor(private val view: View?) {

    companion object {
        private val SCROLL_Y = object : Property<View, Int>(Int::class.java, "scrollY") {
            override fun get(view: View): Int = view.scrollY
            override fun set(view: View, value: Int) {
                view.scrollY = value
            }
        }

        fun animate(view: View?): ViewPropertyObjectAnimator = ViewPropertyObjectAnimator(view)
    }

    private val holders = mutableListOf<PropertyValuesHolder>()

    fun scrollY(scrollY: Int): ViewPropertyObjectAnimator {
        // The start value is read now, not when start runs.
        view?.let { holders.add(PropertyValuesHolder.ofInt(SCROLL_Y, it.scrollY, scrollY)) }
        return this
    }

    fun start() {
        val target = view ?: return
        ObjectAnimator.ofPropertyValuesHolder(target, *holders.toTypedArray()).start()
    }
}
