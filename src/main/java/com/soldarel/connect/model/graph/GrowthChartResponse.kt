/*
 * Parcelable wrapper whose chart_data defaults to a new ChartData rather than null.
 */
package com.soldarel.connect.model.graph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GrowthChartResponse(
    val chart_data: ChartData? = ChartData(),
):Parcelable
