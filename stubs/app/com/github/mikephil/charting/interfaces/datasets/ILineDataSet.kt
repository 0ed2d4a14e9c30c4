// Stand-in for MPAndroidChart's ILineDataSet (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets

interface ILineDataSet {
    val label: String

    val entryCount: Int
}
