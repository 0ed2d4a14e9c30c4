package com.soldarel.connect.base

import android.os.Bundle
import com.soldarel.connect.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's option dialogs: shown as a bottom sheet in the app's bottom sheet style.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }
}
