// Stand-in for MPAndroidChart's CombinedChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.CombinedData

class CombinedChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarLineChartBase<CombinedData>(context, attrs, defStyle)
