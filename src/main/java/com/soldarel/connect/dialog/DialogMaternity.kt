/*
 * Shows a bottom sheet of maternity-care topics. Tapping a topic opens an in-app web page for it
 * with a forward transition, and the close icon dismisses the sheet. onCreate applies the sheet
 * style first, onCreateView inflates the layout, and onViewCreated then wires the click handlers
 * once the view exists. The sheet is not dismissed when a page is launched, so it stays open
 * underneath.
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

class DialogMaternity : BottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle, so every
         * instance is identical.
         */
        fun newInstance(): DialogMaternity {
            return DialogMaternity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which happens
        // after onCreate, so it cannot move to a later callback.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.dialog_maternity, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() throws until onCreateView has returned a view, so the listeners must be
        // wired here and not earlier.
        initListener()
    }

    /**
     * The safe call after each findViewById means an id missing from the layout leaves that row
     * without a listener instead of crashing.
     */
    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvAntenatalPrograms)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-pregnancy-checkup-by-gynecologist-in-mohali-punjab-india.html","Antenatal Programs")
        }
        requireView().findViewById<TextView>(R.id.tvDelivery)?.setOnClickListener {
            openCustomWebView("https://clinic-two.example/best-doctor-gynecologist-for-normal-csec-delivery-in-kharar-mohali-punjab-india","Delivery")
        }
        requireView().findViewById<TextView>(R.id.tvPregnancyManagement)?.setOnClickListener {
            openCustomWebView("https://clinic-two.example/best-doctor-gynecologist-for-pregnancy-management-in-kharar-mohali-punjab-india","Pregnancy Management")
        }
        requireView().findViewById<TextView>(R.id.tvMtpAbortion)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-hospital-doctor-cost-of-abortion-mtp-mohali-punjab-india.html","MTP/Abortion")
        }
        requireView().findViewById<TextView>(R.id.tvFamilyPlanning)?.setOnClickListener {
            openCustomWebView("https://clinic-two.example/best-doctor-gynecologist-for-family-planning-in-kharar-mohali-punjab-india","Family Planning")
        }
    }

    /**
     * Launches CustomViewActivity with the page address and screen title, then runs the forward
     * transition on the host activity. The nullable casts let a detached fragment's null activity
     * reach both calls.
     */
    private fun openCustomWebView(url:String,title: String) {
        startActivity(CustomViewActivity.getIntent(activity as Context?, url, title))
        AppAndroidUtils.startFwdAnimation(activity as Activity?)
    }

}
