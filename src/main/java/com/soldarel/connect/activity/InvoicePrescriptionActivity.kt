/*
 * Shows a remote file from a URL either as a PDF or as a zoomable image, and offers a download
 * action. The URL and toolbar title arrive as intent extras written by getIntent; onCreate reads
 * them, and setUpDataWithView picks the viewer by whether the URL contains ".pdf". PDFs are
 * fetched with OkHttp on an IO coroutine, written to a timestamped file in the cache directory,
 * then loaded into PDFView on the main thread, with showPdfError as the fallback. Images load
 * through Glide, whose listener toggles the progress bar and download controls. The download
 * button checks the network, then storage permission through EasyPermissions, then hands the URL
 * to DownloadFile and opens the result with FileOpen.
 */
package com.soldarel.connect.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.custom.TouchImageView
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.file.DownloadFile
import com.soldarel.connect.util.file.FileOpen
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class InvoicePrescriptionActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private var title = ""
    /**
     * Read from the "MODEL" extra. When it is empty, neither viewer is loaded, but the download
     * click handler is still attached.
     */
    private var fileUrl = ""
    private var fileInputStream: InputStream? = null
    /**
     * Replaced in onCreate. Only the mobile field is read here, to decide whether the download
     * button is shown.
     */
    private var userData: Data = Data()
    /**
     * Set by the PDF coroutine to the cached copy. It stays null if the response has no body.
     */
    var filePath: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_prescription)

        // Must run before setUpDataWithView, which reads userData.mobile.
        userData = SharedPreferenceManager.getUserInfo(this)

        // These keys must match the ones written in getIntent. A missing extra becomes an empty
        // string.
        fileUrl = intent.extras?.getString("MODEL") ?: ""
        title = intent.extras?.getString("MODEL_LIST") ?: ""
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        setUpActivityToolBar(title)

        if (fileUrl.isNotEmpty()) {
            // This is a substring test, not an extension test, so a URL such as ".../a.pdf?v=2"
            // also takes the PDF path.
            if (fileUrl.contains(".pdf")){
                // The loader stays up until downloadFileAndShowPdf dismisses it, either on success
                // or through showPdfError.
                showLoader()
                findViewById<TouchImageView>(R.id.touchImageViewRecord).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<PDFView>(R.id.pdfView).visibility = View.VISIBLE
                downloadFileAndShowPdf()
            }else {
                findViewById<TouchImageView>(R.id.touchImageViewRecord).visibility = View.VISIBLE
                findViewById<PDFView>(R.id.pdfView).visibility = View.GONE
                val requestOptions =
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                Glide.with(this).load(fileUrl).fitCenter().apply(requestOptions)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false from either callback leaves Glide's normal handling in
                        // place, so the target still receives the result.
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable>?, isFirstResource: Boolean
                        ): Boolean {
                            // After a failed load, the divider, bottom bar and download button are
                            // hidden.
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            findViewById<View>(R.id.view).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
                            findViewById<TextView>(R.id.textViewDownload).visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?, model: Any?, target: Target<Drawable>?,
                            dataSource: DataSource?, isFirstResource: Boolean
                        ): Boolean {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            findViewById<View>(R.id.view).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textViewDownload).visibility = View.VISIBLE
                            return false
                        }

                    })
                    .into(findViewById<TouchImageView>(R.id.touchImageViewRecord))

            }
        }

        // Hides the keyboard, then checks the network before asking for storage permission.
        findViewById<TextView>(R.id.textViewDownload).setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
                checkStoragePermissionAndDownload()
            } else {
                showNoInternetDialog()
            }
        }

        // Downloading is hidden for this one account.
        if (userData.mobile == "5550100123") {
            findViewById<TextView>(R.id.textViewDownload).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textViewDownload).visibility = View.VISIBLE
        }
    }

    private fun downloadFileAndShowPdf() {
        // Views may only be touched on the main thread, so each UI update below switches back with
        // withContext(Dispatchers.Main).
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(fileUrl).build()
                // A blocking call, which runs here because the coroutine is on Dispatchers.IO.
                val response: Response = client.newCall(request).execute()
                // A non-success status goes to showPdfError. Any exception thrown while requesting
                // or writing lands in the catch block, which does the same.
                if (response.isSuccessful) {
                    fileInputStream = response.body?.byteStream()
                    fileInputStream?.let {
                        filePath = downloadAndSaveFile(it)
                    }
                    withContext(Dispatchers.Main) {
                        findViewById<PDFView>(R.id.pdfView)?.fromFile(filePath)?.load()
                        findViewById<TouchImageView>(R.id.touchImageViewRecord)?.visibility =
                            View.GONE
                        findViewById<PDFView>(R.id.pdfView)?.visibility = View.VISIBLE
                        dismissLoader()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showPdfError()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { showPdfError() }
            }
        }
    }

    private fun downloadAndSaveFile(inputStream: InputStream): File {
        // The name is the current time in milliseconds plus ".pdf", so each opening writes a new
        // file into cacheDir.
        val fileName = "${System.currentTimeMillis()}.pdf"

        val file = File(applicationContext.cacheDir, fileName)
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var bytesRead: Int

        // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which stops the
        // loop.
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }

        outputStream?.close()
        return file
    }

    /**
     * Called on the main thread from both failure paths of downloadFileAndShowPdf. It swaps the
     * PDF view for the image view and gives it the placeholder background.
     */
    fun showPdfError() {
        dismissLoader()
        findViewById<TouchImageView>(R.id.touchImageViewRecord).setBackgroundResource(R.drawable.icon_placeholder_record)
        findViewById<TouchImageView>(R.id.touchImageViewRecord).visibility = View.VISIBLE
        findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    private fun checkStoragePermissionAndDownload() {
        val perms = arrayOf<String>(WRITE_EXTERNAL_STORAGE)
        // If permission is missing, the user is shown the rationale. The answer comes back through
        // onRequestPermissionsResult, then EasyPermissions, then onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            downloadFileFromServer()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.msg_runtime_permission),
                112, *perms
            )
        }
    }

    /**
     * Downloads the URL again through DownloadFile instead of reusing the cached PDF copy. On
     * success the listener opens the file with FileOpen.
     */
    private fun downloadFileFromServer() {
        // A blank URL, including one that is only whitespace, shows a toast instead.
        if (fileUrl.isNotBlank()) {
            try {
                val downloadFile =
                    DownloadFile(this, object : DownloadFile.IpdfDownloadListener {
                        override fun onPdfDownloadSuccess(file: File) {
                            FileOpen.openFile(this@InvoicePrescriptionActivity, file)
                        }
                    })
                downloadFile.execute(fileUrl)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.no_data_available))
        }
    }

    /**
     * requestCode is not checked, so any grant starts the download.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        downloadFileFromServer()
    }

    /**
     * A denial does nothing, and tapping the button again repeats the permission check.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * filePath is stored under "MODEL" and read back as fileUrl. title is stored under
         * "MODEL_LIST".
         */
        fun getIntent(
            activity: Activity,
            filePath: String,
            title: String
        ): Intent {
            val intent = Intent(activity, InvoicePrescriptionActivity::class.java)
            intent.putExtra("MODEL", filePath)
            intent.putExtra("MODEL_LIST", title)
            return intent
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs BaseActivity's exit transition after the default back handling.
        this.startBackAnimation()
    }
}
