// Stand-in for MPAndroidChart's LineDataSet (not served by any registry here): only the members this app calls; holds the entries and settings it is given.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineDataSet(val values: List<Entry>, override val label: String) : ILineDataSet {
    override val entryCount: Int
        get() = values.size

    var color = Color.rgb(140, 234, 255)
    var lineWidth = 2.5f
    var circleRadius = 8f
    var valueTextSize = 17f
    private var circleColor = Color.rgb(140, 234, 255)
    var isDrawIconsEnabled = true
        private set
    var isDrawCircleHoleEnabled = true
        private set

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun getCircleColor(index: Int): Int = circleColor

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }
}
