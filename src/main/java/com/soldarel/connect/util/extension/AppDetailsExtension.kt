package com.soldarel.connect.util.extension

import android.content.Context
import com.soldarel.connect.util.SharedPreferenceManager
import java.util.Locale

object AppDetailsExtension {

    /**
     * The app id the server knows this app by: the clinic app chosen on the multi-clinic screen, else this
     * app's package name.
     */
    fun getAppId(context: Context): String =
        SharedPreferenceManager.getSelectedClinicAppId(context).ifEmpty { context.packageName }

    /** [value] with two decimals, e.g. 12.5 -> "12.50". */
    fun roundTwoDecimal(value: Float): String = String.format(Locale.ENGLISH, "%.2f", value)
}
