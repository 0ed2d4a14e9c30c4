// Stand-in for MPAndroidChart's Legend (not served by any registry here): only the members this app calls; holds the settings it is given.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation = LegendOrientation.HORIZONTAL
    var form = LegendForm.SQUARE
    var isDrawInsideEnabled = false
        private set

    fun setDrawInside(enabled: Boolean) {
        isDrawInsideEnabled = enabled
    }

    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    enum class LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
}
