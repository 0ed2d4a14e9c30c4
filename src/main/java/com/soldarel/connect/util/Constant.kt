/*
 * Holds the shared text shown for features that are not yet available.
 */
package com.soldarel.connect.util

object Constant {
    const val comming_soon = "Coming soon"
}
