package com.soldarel.connect.interfaces

/**
 * Interface to communicate data to a Fragment/Activity.
 */
interface SimpleCallbackListener<T> {
    /**
     * Unlike the click listeners, this one simply pushes a value of type T.
     */
    fun setData(data: T)
}
