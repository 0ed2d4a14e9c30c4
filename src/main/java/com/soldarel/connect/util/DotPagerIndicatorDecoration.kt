package com.soldarel.connect.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Draws a dot per item under a horizontal, paging RecyclerView and moves a dot of [colorActive]
 * from the shown item's dot towards the next one while the user swipes.
 */
class DotPagerIndicatorDecoration(@ColorInt private val colorActive: Int) : RecyclerView.ItemDecoration() {

    private val colorInactive = 0x66000000

    private val dp = Resources.getSystem().displayMetrics.density

    /** Height of the space the indicator takes up at the bottom of the view. */
    private val indicatorHeight = (dp * 16).toInt()

    /** Radius of a dot. */
    private val indicatorRadius = dp * 3

    /** Padding between dots. */
    private val indicatorItemPadding = dp * 6

    private val interpolator = AccelerateDecelerateInterpolator()

    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return

        // center horizontally, calculate width and subtract half from center
        val totalLength = indicatorRadius * 2 * itemCount
        val paddingBetweenItems = max(0, itemCount - 1) * indicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f + indicatorRadius

        // center vertically in the allotted space
        val indicatorPosY = parent.height - indicatorHeight / 2f

        // width of item indicator including padding
        val itemWidth = indicatorRadius * 2 + indicatorItemPadding

        paint.color = colorInactive
        for (i in 0 until itemCount) {
            c.drawCircle(indicatorStartX + itemWidth * i, indicatorPosY, indicatorRadius, paint)
        }

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) return

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return
        val width = activeChild.width
        if (width == 0) return

        // on swipe the active item will be positioned from [-width, 0]
        val progress = interpolator.getInterpolation(activeChild.left * -1 / width.toFloat())

        paint.color = colorActive
        val highlightX = indicatorStartX + itemWidth * (activePosition + progress)
        c.drawCircle(highlightX, indicatorPosY, indicatorRadius, paint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
    }
}
