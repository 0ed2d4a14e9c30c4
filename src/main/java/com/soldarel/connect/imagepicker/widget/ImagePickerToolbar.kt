package com.soldarel.connect.imagepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.soldarel.connect.databinding.ImagepickerToolbarBinding

/**
 * Toolbar of the image picker: back and camera buttons, title and done text, inflated into itself.
 */
class ImagePickerToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        ImagepickerToolbarBinding.inflate(LayoutInflater.from(context), this)
    }
}
