/*
 * Shows the loader layout in a dialog with no title and a transparent window, which back presses
 * and outside touches can't dismiss.
 */
package com.soldarel.connect.util

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.soldarel.connect.R

/**
 * Non-cancelable "please wait" spinner shown over [activity] while work runs.
 */
class AppWaitDialog(activity: AppCompatActivity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature has to be dropped before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loader)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
