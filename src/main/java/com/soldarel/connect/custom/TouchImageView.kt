/*
 * Draws its drawable through its own Matrix with scale type MATRIX, and refits it to the padded
 * view area whenever the drawable or the size changes. Touch events go first to a
 * ScaleGestureDetector, whose pinch callback scales the matrix around the focus point with the
 * zoom kept between 1x and 4x the fitted size. Single-finger moves translate the matrix instead.
 * After each change, fixTranslation pulls the image back so it covers the view on any axis where
 * it is larger and is centred where it is smaller, then pushes the matrix to the view.
 */
package com.soldarel.connect.custom

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

/**
 * ImageView that fits its image in the view and lets the user pinch to zoom and drag to pan it.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
    }

    private val imageMatrixValues = Matrix()
    private val values = FloatArray(9)
    private val last = PointF()
    private var currentZoom = MIN_ZOOM
    private var dragging = false

    private val scaleDetector = ScaleGestureDetector(context, object :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The zoom is clamped first, then the matrix is scaled by the ratio actually applied.
            // At zoom 3.5, a scale factor of 1.5 would reach 5.25, which is clamped to 4, so the
            // matrix is scaled by 4/3.5, about 1.14.
            val newZoom = max(MIN_ZOOM, min(MAX_ZOOM, currentZoom * detector.scaleFactor))
            val factor = newZoom / currentZoom
            currentZoom = newZoom
            imageMatrixValues.postScale(factor, factor, detector.focusX, detector.focusY)
            fixTranslation()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                last.set(event.x, event.y)
                dragging = true
            }
            // A second finger ends dragging until the next ACTION_DOWN, so the image does not jump
            // when the pinch ends and one finger is left down.
            MotionEvent.ACTION_POINTER_DOWN -> dragging = false
            MotionEvent.ACTION_MOVE -> if (dragging && !scaleDetector.isInProgress) {
                imageMatrixValues.postTranslate(event.x - last.x, event.y - last.y)
                fixTranslation()
                last.set(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // While zoomed in, keep a scrolling parent (e.g. a ViewPager) from taking the drag
        parent?.requestDisallowInterceptTouchEvent(currentZoom > MIN_ZOOM)
        // Returning true claims the whole gesture, so the later move and up events keep arriving
        // here.
        return true
    }

    /** Scales the image to fit the view, centred, and resets the zoom. */
    private fun fitImage() {
        val image = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Before layout, or with a drawable that has no intrinsic size, there is nothing to fit,
        // so the matrix and zoom are left unchanged.
        if (viewWidth <= 0 || viewHeight <= 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        val scale = min(viewWidth.toFloat() / image.intrinsicWidth, viewHeight.toFloat() / image.intrinsicHeight)
        imageMatrixValues.reset()
        imageMatrixValues.postScale(scale, scale)
        imageMatrixValues.postTranslate(
            (viewWidth - image.intrinsicWidth * scale) / 2,
            (viewHeight - image.intrinsicHeight * scale) / 2
        )
        currentZoom = MIN_ZOOM
        imageMatrix = imageMatrixValues
    }

    /** Keeps the zoomed image covering the view (or centred when smaller than it). */
    private fun fixTranslation() {
        val image = drawable ?: return
        imageMatrixValues.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val dx = fixAxis(values[Matrix.MTRANS_X], viewWidth, image.intrinsicWidth * scale)
        val dy = fixAxis(values[Matrix.MTRANS_Y], viewHeight, image.intrinsicHeight * scale)
        imageMatrixValues.postTranslate(dx, dy)
        imageMatrix = imageMatrixValues
    }

    /**
     * Returns the shift to apply on one axis. Smaller content is centred, and larger content keeps
     * its offset between viewSize - contentSize and 0. For example, with a view of 100 and content
     * of 150, an offset of 10 gives -10 and an offset of -70 gives 20.
     */
    private fun fixAxis(trans: Float, viewSize: Float, contentSize: Float): Float {
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2 - trans
        val minTrans = viewSize - contentSize
        return when {
            trans < minTrans -> minTrans - trans
            trans > 0 -> -trans
            else -> 0f
        }
    }
}
