/*
 * Shows a web page inside the app, with a toolbar title taken from the launching intent. getIntent
 * packs the link, title and handout type as extras, and setUpDataWithView reads them back and sets
 * up the WebView. It then loads either the link itself or, for a PDF, the encoded link behind a
 * hosted document viewer. While a page loads, the client shows the shared loader and passes
 * non-web schemes to other apps; Back walks the page history before leaving.
 */
package com.soldarel.connect.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppConstants
import java.net.URLEncoder

/**
 * The in-app web view: shows the title in the toolbar and loads the link (a PDF handout through an online viewer).
 */
class CustomViewActivity : BaseActivity() {

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_HANDOUT_TYPE = "ARG_HANDOUT_TYPE"
        private const val PDF_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url="

        /**
         * handoutType defaults to empty, so such a link is treated as a PDF only when its URL ends
         * in .pdf.
         */
        fun getIntent(context: Context?, link: String, title: String, handoutType: String = ""): Intent {
            return Intent(context, CustomViewActivity::class.java)
                .apply {
                    putExtra(ARG_URL, link)
                    putExtra(ARG_TITLE, title)
                    putExtra(ARG_HANDOUT_TYPE, handoutType)
                }
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_view)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Each extra falls back to an empty string when the intent or its extras are missing.
        val url = intent?.extras?.getString(ARG_URL, "") ?: ""
        val title = intent?.extras?.getString(ARG_TITLE, "") ?: ""
        val handoutType = intent?.extras?.getString(ARG_HANDOUT_TYPE, "") ?: ""
        setUpActivityToolBar(title)

        webView = findViewById(R.id.webView)
        val webSettings = webView.settings
        // Overview mode with a wide viewport fits pages to the screen width; zoom stays available
        // by pinch while the zoom buttons are hidden.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoader()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoader()
            }

            // Returning false lets the WebView load http, https and file URLs itself; any other
            // scheme goes out through ACTION_VIEW and returns true, with a toast when no app can
            // take it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // tel:, mailto:, upi: and other app links go to the app that handles them
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    return false
                }
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    showToast(getString(R.string.error_something_went_wrong))
                }
                return true
            }
        }

        // The handout type is compared ignoring case; a link ending in .PDF with an empty type
        // still counts. The link is URL-encoded in UTF-8 so its own query string stays inside the
        // viewer's url parameter.
        val isPdf = handoutType.equals(AppConstants.PDF, ignoreCase = true) || url.endsWith(".pdf", ignoreCase = true)
        webView.loadUrl(if (isPdf) PDF_VIEWER_URL + URLEncoder.encode(url, "UTF-8") else url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
            startBackAnimation(this)
        }
    }

    /**
     * Dismissing here keeps the loader from staying up when the screen is left while a page is
     * still loading.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
    }
}
