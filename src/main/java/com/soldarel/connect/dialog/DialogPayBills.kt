/*
 * Shows a bottom sheet for choosing which kind of partner to pay: pharmacy, lab or health care.
 * Each card dismisses the sheet and then opens PartnersActivity with that card's category key and
 * a forward transition. The close icon only dismisses the sheet. Listeners are wired in
 * onViewCreated, after onCreate has set the style and onCreateView has inflated the layout.
 */
package com.soldarel.connect.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.soldarel.connect.R
import com.soldarel.connect.activity.partners.PartnersActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogPayBills : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): DialogPayBills {
            return DialogPayBills()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before the dialog is built later in the lifecycle, or the sheet style is
        // ignored.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pay_bills, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists by now, so requireView() inside initListener does not throw.
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<CardView>(R.id.cardViewPharmacy)?.setOnClickListener {
            // dismiss() commits its removal asynchronously, so the fragment is still attached and
            // activity is still set for the two calls that follow.
            dismiss()
            // The string is the category key handed to PartnersActivity, and it is the only thing
            // that differs between the three cards.
            startActivity(PartnersActivity.getIntent(activity as Activity?, "pharmacy"))
            AppAndroidUtils.startFwdAnimation(activity as Activity?)
        }

        requireView().findViewById<CardView>(R.id.cardViewLab)?.setOnClickListener {
            dismiss()
            startActivity(PartnersActivity.getIntent(activity as Activity?, "lab"))
            AppAndroidUtils.startFwdAnimation(activity as Activity?)
        }

        requireView().findViewById<CardView>(R.id.cardViewHealthCare)?.setOnClickListener {
            dismiss()
            startActivity(PartnersActivity.getIntent(activity as Activity?, "health_care"))
            AppAndroidUtils.startFwdAnimation(activity as Activity?)
        }

        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }

}
