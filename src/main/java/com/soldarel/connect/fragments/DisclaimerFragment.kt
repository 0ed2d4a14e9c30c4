/*
 * Shows a full-screen dialog that loads a bundled HTML disclaimer in a WebView and records the
 * user's agreement in shared preferences when they tap the agree button. display creates the
 * dialog and shows it under TAG. onCreate sets the theme, onStart makes the window fill the screen
 * and sets its slide animation, onViewCreated routes the Back key to the host activity, and
 * onActivityCreated loads the page and wires the button. Back cancels the dialog without saving
 * agreement, so only the button sets the disclaimer flag.
 */
package com.soldarel.connect.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.soldarel.connect.R
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

class DisclaimerFragment : DialogFragment() {
    companion object {
        const val TAG = "disclaimer_dialog"
        /**
         * Returns the instance it has just queued for showing under TAG, so the caller can keep a
         * reference to it.
         */
        fun display(fragmentManager: FragmentManager): DisclaimerFragment {
            val exampleDialog = DisclaimerFragment()
            exampleDialog.show(fragmentManager, TAG)
            return exampleDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // is called here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog window cover the whole screen. This
            // is done in onStart because the dialog's window exists by then.
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_disclaimer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns true to consume the Back key, which cancels the dialog and hands
        // Back on to the activity. Every other key returns false and gets its normal handling.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.cancel()
                requireActivity().onBackPressed()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val webView = requireView().findViewById<WebView>(R.id.mWebView)
        // Together with useWideViewPort, this makes the page lay out at its full width and zoom
        // out to fit the screen.
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.useWideViewPort = true
        webView?.loadUrl("file:///android_asset/app_disclaimer.html")
        requireView().findViewById<Button>(R.id.buttonAgree)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            // The flag is stored before the dialog is cancelled, so the agreement is recorded even
            // though the dialog closes right after.
            SharedPreferenceManager.setDisclaimerStatus(true)
            dialog?.cancel()
        }
    }
}
