/*
 * Parcelable bundle of chart inputs: capture ages, standard ages, min and max integers, a Data
 * object, and ten percentile series held as GraphValues.
 */
package com.soldarel.connect.model.graph

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an instance can be built with no arguments; nullable fields start
 * as empty lists or default-constructed objects, not null.
 */
@Parcelize
data class LessThanFive(
    val age_of_capture: List<String>? = emptyList(),
    val data: Data? = Data(),
    val max: Int  = 0,
    val min: Int = 0,
    val percentile_3rd: GraphValues? = GraphValues(),
    val percentile_5th: GraphValues? = GraphValues(),
    val percentile_10th: GraphValues? = GraphValues(),
    val percentile_25th: GraphValues? = GraphValues(),
    val percentile_50th: GraphValues? = GraphValues(),
    val percentile_71st: GraphValues? = GraphValues(),
    val percentile_75th: GraphValues? = GraphValues(),
    val percentile_90th: GraphValues? = GraphValues(),
    val percentile_95th: GraphValues? = GraphValues(),
    val percentile_97th: GraphValues? = GraphValues(),
    val standard_ages: List<String>? = emptyList(),
) : Parcelable
