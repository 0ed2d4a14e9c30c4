/*
 * Shows a bottom sheet of non-surgical cosmetic treatments. Each treatment row opens its web page
 * inside the app, with a forward transition, through openCustomWebView, and the close icon only
 * dismisses the sheet. The sheet style is set in onCreate, the layout is inflated in onCreateView,
 * and the listeners are attached in onViewCreated, in that lifecycle order. The sheet stays open
 * while the page is shown.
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

class DialogNonSurgicalCosmetic : BottomSheetDialogFragment() {

    companion object {
        /**
         * Returns a fresh sheet with no arguments, because the content is fixed in the layout and
         * the listeners.
         */
        fun newInstance(): DialogNonSurgicalCosmetic {
            return DialogNonSurgicalCosmetic()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and that happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager attaches the view that
        // is returned.
        val view = inflater.inflate(R.layout.dialog_non_surgical_cosmetic, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first callback where requireView() is certain to return the inflated layout.
        initListener()
    }

    /**
     * The five treatment rows differ only in address and title. Each title is passed exactly as
     * written, capitalisation included, to CustomViewActivity.
     */
    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvVaginalRejuvination)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-laser-vaginal-rejuvenation-treatment-in-mohali-punjab-india.html","Vaginal Rejuvination by Laser")
        }
        requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-laser-vulvar-whitening-treatment-in-mohali-punjab-india.html","Laser Vulvar Whitening")
        }
        requireView().findViewById<TextView>(R.id.tvBotoxFillers)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-botox-fillers-injectibles-treatment-in-mohali-punjab-india","BOTOX & FILLERS")
        }
        requireView().findViewById<TextView>(R.id.tvGSpotAmplification)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-laser-g-spot-amplification-treatment-in-mohali-punjab-india.html","G Spot Amplification")
        }
        requireView().findViewById<TextView>(R.id.tvOShot)?.setOnClickListener {
            openCustomWebView("https://clinic-one.example/best-clinic-for-laser-o-shot-for-sexual-quality-enhancement-in-mohali-punjab-india.html","O-Shot")
        }
    }

    /**
     * Starts the web screen, then plays the forward transition on the host activity. A null
     * activity from a detached fragment is passed through by the nullable casts.
     */
    private fun openCustomWebView(url:String,title: String) {
        startActivity(CustomViewActivity.getIntent(activity as Context?, url, title))
        AppAndroidUtils.startFwdAnimation(activity as Activity?)
    }

}
