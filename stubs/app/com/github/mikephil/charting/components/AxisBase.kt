// Stand-in for MPAndroidChart's AxisBase (not served by any registry here): only the members this app calls; holds the settings it is given.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class AxisBase : ComponentBase() {
    var isDrawGridLinesEnabled = true
        private set
    var isDrawLabelsEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var axisLineColor = Color.GRAY
    var axisLineWidth = 1f
    var granularity = 1f

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }
}
