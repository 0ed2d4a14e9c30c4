/*
 * Builds and returns, without showing it, a title-less dialog that holds the loader layout on a
 * transparent window and that neither back press nor an outside touch can close. Callers must show
 * and dismiss it themselves, and a null context gives null.
 */
package com.soldarel.connect.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.soldarel.connect.R

/**
 * Builds the non-cancelable spinner dialog the screens show while a request runs.
 */
object CustomProgressDialog {

    fun showProgressDialog(context: Context?): Dialog? {
        if (context == null) return null
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.loader)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
