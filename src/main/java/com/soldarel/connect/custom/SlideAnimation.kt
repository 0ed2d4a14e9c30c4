/*
 * Sets the view's layout height on each frame, between the two heights by the interpolated time,
 * then requests layout. For example, going from 0 to 200 at an interpolated time of 0.25 gives a
 * height of 50.
 */
package com.soldarel.connect.custom

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates the height of a view from [fromHeight] to [toHeight].
 */
class SlideAnimation(
    private val view: View,
    private val fromHeight: Int,
    private val toHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        view.layoutParams.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
