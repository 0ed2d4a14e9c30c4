/*
 * Adapts a Kotlin callback to Animation.AnimationListener, running it only when an animation ends
 * and ignoring start and repeat events.
 */
package com.soldarel.connect.activity

import android.view.animation.Animation

class MedicalHistoryActivitySlideUpSingleViewClosure2 internal constructor(
    private val onAnimationEnd: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    /**
     * The animation argument is ignored, so any animation this listener is attached to triggers
     * the same callback.
     */
    override fun onAnimationEnd(animation: Animation?) = onAnimationEnd.invoke()
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
