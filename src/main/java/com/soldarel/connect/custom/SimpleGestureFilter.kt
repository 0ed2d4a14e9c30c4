/*
 * Feeds the MotionEvents passed to onTouchEvent into a GestureDetector that calls back into this
 * same object. Mostly vertical flings reach the listener as SWIPE_UP or SWIPE_DOWN, and double
 * taps are passed on as well. The owner must forward its touch events, or nothing is detected.
 */
package com.soldarel.connect.custom

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns the touch events an activity dispatches into vertical swipes and double taps.
 */
class SimpleGestureFilter(context: Activity, private val listener: SimpleGestureListener) :
    GestureDetector.SimpleOnGestureListener() {

    companion object {
        const val SWIPE_UP = 1
        const val SWIPE_DOWN = 2
        private const val SWIPE_MIN_DISTANCE = 100
        private const val SWIPE_MAX_DISTANCE = 350
        private const val SWIPE_MIN_VELOCITY = 100
    }

    interface SimpleGestureListener {
        fun onSwipe(direction: Int)
        fun onDoubleTap()
    }

    private val detector = GestureDetector(context, this)

    fun onTouchEvent(event: MotionEvent) {
        detector.onTouchEvent(event)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val xDistance = abs(e1.x - e2.x)
        val yDistance = abs(e1.y - e2.y)
        // A fling counts only if it drifted at most 350 px sideways, travelled at least 100 px
        // vertically and reached at least 100 px/s vertically. For example, a 120 px upward drag
        // with 40 px drift qualifies, but the same drag with 400 px drift does not.
        if (xDistance > SWIPE_MAX_DISTANCE || yDistance < SWIPE_MIN_DISTANCE || abs(velocityY) < SWIPE_MIN_VELOCITY) {
            return false
        }
        listener.onSwipe(if (e1.y > e2.y) SWIPE_UP else SWIPE_DOWN)
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        listener.onDoubleTap()
        return true
    }
}
