// Stand-in for MPAndroidChart's LineData (not served by any registry here): only the members this app calls; holds the data sets it is given.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineData(dataSets: List<ILineDataSet>) {
    constructor() : this(emptyList())

    val dataSets: MutableList<ILineDataSet> = ArrayList(dataSets)

    fun addDataSet(dataSet: ILineDataSet?) {
        if (dataSet != null) dataSets.add(dataSet)
    }
}
