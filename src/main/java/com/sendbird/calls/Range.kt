/*
 * An interval of Long values whose bounds are each optional, where null leaves that side open. It
 * can be built only through three @JvmStatic factories, so Java calls them as Range.range(...).
 */
package com.sendbird.calls

class Range private constructor(
    internal val lowerBound: Long? = null,
    internal val upperBound: Long? = null
) {
    companion object {
        @JvmStatic
        fun lessThanOrEqualTo(upperBound: Long) = Range(upperBound = upperBound)

        @JvmStatic
        fun greaterThanOrEqualTo(lowerBound: Long) = Range(lowerBound = lowerBound)

        @JvmStatic
        fun range(lowerBound: Long, upperBound: Long) = Range(lowerBound, upperBound)
    }
}
