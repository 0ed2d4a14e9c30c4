// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.components.YAxis

abstract class BarLineChartBase<T>(context: Context, attrs: AttributeSet?, defStyle: Int) :
    Chart<T>(context, attrs, defStyle) {
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isPinchZoomEnabled = false
        private set

    fun setPinchZoom(enabled: Boolean) {
        isPinchZoomEnabled = enabled
    }
}
