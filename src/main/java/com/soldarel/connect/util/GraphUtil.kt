package com.soldarel.connect.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.soldarel.connect.R
import com.soldarel.connect.model.graph.LessThanFive

/**
 * Builds the line data sets of the growth charts.
 */
object GraphUtil {

    /**
     * A percentile curve of the standard chart: a thin line of [color] (a "#RRGGBB" string) named [name].
     */
    fun getDataSet(entries: ArrayList<Entry>, color: String, name: String): LineDataSet {
        val lineColor = parseColor(color)
        val dataSet = LineDataSet(entries, name)
        dataSet.setDrawIcons(false)
        dataSet.color = lineColor
        dataSet.setCircleColor(lineColor)
        dataSet.lineWidth = 1f
        dataSet.circleRadius = 0f
        dataSet.setDrawCircleHole(false)
        dataSet.valueTextSize = 0f
        return dataSet
    }

    /**
     * The patient's own measurements (age of capture on x, value on y) drawn as a line with circles, named
     * after the patient; null when the patient has no measurement.
     */
    fun getDataSetWithCircle(context: Context, lessThanFive: LessThanFive, patientName: String): LineDataSet? {
        val ages = lessThanFive.age_of_capture ?: emptyList()
        val values = lessThanFive.data?.values ?: emptyList()
        val entries = ArrayList<Entry>()
        for (i in 0 until minOf(ages.size, values.size)) {
            val age = ages[i].toFloatOrNull()
            val value = values[i].toFloatOrNull()
            if (age != null && value != null) entries.add(Entry(age, value))
        }
        if (entries.isEmpty()) return null

        val color = ContextCompat.getColor(context, R.color.blue)
        val dataSet = LineDataSet(entries, patientName)
        dataSet.setDrawIcons(false)
        dataSet.color = color
        dataSet.setCircleColor(color)
        dataSet.lineWidth = 2f
        dataSet.circleRadius = 4f
        dataSet.setDrawCircleHole(false)
        dataSet.valueTextSize = 10f
        return dataSet
    }

    private fun parseColor(color: String): Int =
        if (TextUtils.isEmpty(color)) Color.GRAY
        else try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            Color.GRAY
        }
}
