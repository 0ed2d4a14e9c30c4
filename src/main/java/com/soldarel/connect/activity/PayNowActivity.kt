/*
 * Runs a payment page inside a WebView and sends the user to MainActivity once the page navigates
 * to a payment-completed address. The URL and title come from the extras set by getIntent.
 * setUpDataWithView configures the WebView, loads the URL and wires the cancel button. Back steps
 * through the web history before leaving the screen, and cancelling asks for confirmation first.
 */
package com.soldarel.connect.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import kotlinx.android.synthetic.main.activity_pay_now.*

class PayNowActivity : BaseActivity() {

    companion object {
        /**
         * getIntent and setUpDataWithView share these keys, so the extras are only read back while
         * both use the same strings.
         */
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"

        fun getIntent(activity: Context, url: String, title: String): Intent {
            return Intent(activity, PayNowActivity::class.java)
                .apply {
                    putExtra(ARG_URL, url)
                    putExtra(ARG_TITLE, title)
                }
        }
    }

    private var mWebURL = ""
    // The last URL the WebView was about to load, set in shouldOverrideUrlLoading.
    private var redirectURL = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay_now)
        setUpDataWithView()

    }

    private fun setUpDataWithView() {

        startFwdAnimation(this)

        // A missing extra yields an empty URL rather than null.
        mWebURL = intent?.extras?.getString(ARG_URL, "") ?: ""
        val mToolbarTitle = intent?.extras?.getString(ARG_TITLE, "") ?: ""

        val webSettings = webView.settings

        webSettings.setSupportMultipleWindows(true)

        // Pinch zoom stays on, while displayZoomControls = false hides the on-screen zoom buttons;
        // a wide viewport with overview mode fits the page width to the screen.
        webSettings.builtInZoomControls = true
        webSettings.loadWithOverviewMode = true
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.useWideViewPort = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.displayZoomControls = false

        webSettings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoader()
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                dismissLoader()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoader()
            }
        }

        webView.loadUrl(mWebURL)

        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the URL itself, so the completion page stays
            // visible during the 3000 ms wait. For example, a URL ending in
            // /tele-consultation-payment-completed?id=7 matches the contains check.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                redirectURL = url
                if (redirectURL.contains("tele-consultation-payment-completed")) {
                    openDashboardActivity()
                }
                return false
            }
        }

        textViewCancel?.setOnClickListener {
            // Only the positive answer in this dialog finishes the screen, with the back
            // animation.
            AppAndroidUtils.openAlertDialog(this,
                "Transaction Alert!",
                "Do you really want to cancel this transaction",
                object : AppAndroidUtils.OnAlertDialogSelectListener {
                    override fun onPositiveButtonClick() {
                        finish()
                        startBackAnimation(this@PayNowActivity)
                    }
                })
        }

    }

    private fun openDashboardActivity() {
        // Handler() binds to the UI thread's looper here, so the start runs there 3000 ms later.
        // CLEAR_TASK with NEW_TASK drops the payment screen and everything under it, leaving
        // MainActivity alone in the task.
        Handler().postDelayed({
            val intentMainActivity = Intent(this@PayNowActivity, MainActivity::class.java)
            intentMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intentMainActivity)
            startFwdAnimation(this@PayNowActivity)
        }, 3000)
    }

    override fun onBackPressed() {
        // While the WebView has history, back only steps back one page and shows the cancel button
        // again; only at the first page does back leave the screen.
        if (webView.canGoBack()) {
            textViewCancel?.visibility = View.VISIBLE
            webView.goBack()
        } else {
            super.onBackPressed()
            startBackAnimation(this)
        }
    }

}
