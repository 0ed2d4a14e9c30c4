/*
 * Loads font assets and, by reflection, replaces Typeface's private static system font map so the
 * sans-serif families resolve to the app's regular font.
 */
package com.soldarel.connect.util

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

object TypefaceUtil {
    fun overrideFonts(context: Context, regularFontAsset: String, lightFontAsset: String) {
        // createFromAsset throws if an asset path is missing, and this happens before the try
        // block.
        val lightFontTypeface = Typeface.createFromAsset(context.assets, lightFontAsset)
        val regularFontTypeface = Typeface.createFromAsset(context.assets, regularFontAsset)
        val hashMap = HashMap<String, Typeface>()
        // The new map has just these two entries and replaces the field's entire value.
        hashMap["sans-serif"] = regularFontTypeface
        hashMap["sans-serif-light"] = regularFontTypeface
        // Replace the system font map via reflection so the default families use the app font
        try {
            val declaredField = Typeface::class.java.getDeclaredField("sSystemFontMap")
            declaredField.isAccessible = true
            // The receiver is null because the field is static; if the field is missing or
            // inaccessible, the error is printed and the default fonts remain.
            declaredField.set(null, hashMap)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
