/*
 * Holds an immutable width and height pair, with four preset sizes. The private constructor means
 * instances come only from the presets or customResolution.
 */
package com.sendbird.calls.internal.pc

internal class Resolution private constructor(internal val width: Int, internal val height: Int) {
    companion object {
        val RESOLUTION_720P = Resolution(1280, 720)
        val RESOLUTION_540P = Resolution(960, 540)
        val RESOLUTION_480P = Resolution(848, 480)
        val RESOLUTION_360P = Resolution(640, 360)

        /**
         * Accepts any integers without validation.
         */
        internal fun customResolution(width: Int, height: Int): Resolution {
            return Resolution(width, height)
        }
    }

    override fun toString(): String {
        return "Resolution(width=$width, height=$height)"
    }
}
