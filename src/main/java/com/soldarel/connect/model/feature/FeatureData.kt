/*
 * Holds two feature flags, and both default to false.
 */
package com.soldarel.connect.model.feature

data class FeatureData(
    val eCommerce: Boolean? = false,
    val is_point_enable: Boolean? = false
)
