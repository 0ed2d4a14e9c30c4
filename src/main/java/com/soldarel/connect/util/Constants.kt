package com.soldarel.connect.util

object Constants {
    // Flavour name of the RxE routing build (compared with BuildConfig.FLAVOR)
    const val RxERouting = "rxERouting"
}
