package com.soldarel.connect.imagepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.soldarel.connect.databinding.ImagepickerSnackbarBinding

/**
 * Snack bar of the image picker: a message and an action button, inflated into itself.
 */
class SnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        ImagepickerSnackbarBinding.inflate(LayoutInflater.from(context), this)
    }
}
