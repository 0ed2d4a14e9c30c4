// Stand-in for MPAndroidChart's CombinedData (not served by any registry here): only the members this app calls; holds the line data it is given.
package com.github.mikephil.charting.data

class CombinedData {
    var lineData: LineData? = null
        private set

    fun setData(data: LineData) {
        lineData = data
    }
}
