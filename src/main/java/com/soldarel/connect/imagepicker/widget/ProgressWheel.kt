/*
 * Draws a 270-degree arc in the primary colour that turns at 230 degrees per second and redraws
 * itself on every animation frame. onMeasure asks for 40 dp plus padding, and onSizeChanged fits a
 * square circle into the padded area. onDraw advances the angle by the real time elapsed since the
 * previous frame, so the speed does not depend on the frame rate.
 */
package com.soldarel.connect.imagepicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.soldarel.connect.R
import kotlin.math.min

/**
 * Indeterminate progress indicator of the image picker: an arc that keeps spinning while the view is shown.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val BAR_LENGTH = 270f
        private const val SPIN_DEGREES_PER_SECOND = 230f
        private const val DEFAULT_SIZE_DP = 40
        private const val BAR_WIDTH_DP = 3
    }

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.STROKE
        strokeWidth = BAR_WIDTH_DP * density
    }
    private val circleBounds = RectF()
    private var progress = 0f
    private var lastTimeAnimated = 0L

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * density).toInt()
        setMeasuredDimension(
            resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keep the whole stroke inside the view
        val diameter = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) - barPaint.strokeWidth
        val left = paddingLeft + (w - paddingLeft - paddingRight - diameter) / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - diameter) / 2
        circleBounds.set(left, top, left + diameter, top + diameter)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        // The first frame only records the time, so the arc does not jump by the whole uptime.
        // Sixteen milliseconds later, the arc moves 230 × 0.016, about 3.7 degrees, wrapped modulo
        // 360.
        if (lastTimeAnimated != 0L) {
            progress = (progress + SPIN_DEGREES_PER_SECOND * (now - lastTimeAnimated) / 1000f) % 360f
        }
        lastTimeAnimated = now
        // The -90 offset starts the arc at the top instead of at three o'clock.
        canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint)
        // Posting another invalidate from onDraw is what keeps the arc spinning for as long as the
        // view is drawn.
        postInvalidateOnAnimation()
    }
}
