/*
 * Shows a bottom sheet of surgical cosmetic procedures. Tapping a procedure opens its page inside
 * the app through openCustomWebView, which adds a forward transition, and the close icon dismisses
 * the sheet. The style is applied in onCreate before the dialog exists, the layout is inflated in
 * onCreateView, and the listeners are attached in onViewCreated. Launching a page does not close
 * the sheet.
 */
package com.soldarel.connect.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogSurgicalCosmetic : BottomSheetDialogFragment() {

    companion object {
        /**
         * Builds the sheet without arguments, because the procedure list and its addresses are
         * fixed in the code.
         */
        fun newInstance(): DialogSurgicalCosmetic {
            return DialogSurgicalCosmetic()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style only applies if it is set before the dialog is created, which happens after
        // this callback.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returned unattached, because the fragment manager inserts it into the container.
        val view = inflater.inflate(R.layout.dialog_surgical_cosmetic, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() fails before onCreateView has returned, so this is the earliest safe point
        // to wire clicks.
        initListener()
    }

    /**
     * Each procedure row maps to one address and one title. A row id absent from the layout is
     * skipped by the safe call rather than throwing.
     */
    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvHymenoplasty)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-hospital-doctor-cost-of-hymen-repair-virginity-surgery-mohali-punjab-india.html","Hymenoplasty")
        }
        requireView().findViewById<TextView>(R.id.tvVaginoplasty)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-hospital-doctor-cost-of-vaginoplasty-surgery-mohali-punjab-india.html","Vaginoplasty")
        }
        requireView().findViewById<TextView>(R.id.tvLabiaplasty)?.setOnClickListener {
            openCustomWebView("https://clinic-two.example/best-doctor-surgeon-for-labiaplasty-surgery-in-kharar-mohali-punjab-india.html","Labiaplasty")
        }
        requireView().findViewById<TextView>(R.id.tvClitoralHoodectomy)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-hospital-doctor-cost-of-clitoral-hoodectomy-surgery-mohali-punjab-india.html","Clitoral Hoodectomy")
        }
        requireView().findViewById<TextView>(R.id.tvLabiaMajoraFatGrafting)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-labia-majora-fat-grafting-in-mohali-punjab-india.html","Labia Majora Fat Grafting")
        }
    }

    /**
     * Opens CustomViewActivity for the address and title, then applies the forward transition on
     * the host activity. If the fragment is detached, its null activity is passed on by the
     * nullable casts.
     */
    private fun openCustomWebView(url:String,title: String) {
        startActivity(CustomViewActivity.getIntent(activity as Context?, url, title))
        AppAndroidUtils.startFwdAnimation(activity as Activity?)
    }

}
