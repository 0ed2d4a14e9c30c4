/*
 * Shows a bottom sheet that sends the user on to one of two further sheets. onCreate applies the
 * sheet style, onCreateView inflates dialog_cosmetic_gynecology, and onViewCreated wires a close
 * icon and two rows, each of which opens a nested bottom sheet through this fragment's child
 * fragment manager.
 */
package com.soldarel.connect.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.soldarel.connect.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogCosmeticGynecology : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(): DialogCosmeticGynecology {
            return DialogCosmeticGynecology()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog exists, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_cosmetic_gynecology, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivClose).apply {
            this?.setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<TextView>(R.id.tvSurgicalCosmeticGynecology).apply {
            this?.setOnClickListener {
                // The sheet is shown with childFragmentManager, so the nested sheet is owned by
                // this one and is removed along with it; each tap builds a fresh instance under
                // the tag SurgicalCosmetic.
                DialogSurgicalCosmetic.newInstance()
                    .show(childFragmentManager, "SurgicalCosmetic")
            }
        }

        requireView().findViewById<TextView>(R.id.tvNonSurgicalCosmeticGynecology).apply {
            this?.setOnClickListener {
                DialogNonSurgicalCosmetic.newInstance()
                    .show(childFragmentManager, "NonSurgicalCosmetic")
            }
        }
    }
}
