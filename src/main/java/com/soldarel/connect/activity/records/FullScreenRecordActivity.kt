/*
 * Shows one medical record or one invoice full screen, as a PDF, an image or a video, and lets the
 * user share, save, print or delete it. onCreate stores the user info, then initBundle reads the
 * extras, settles fileType and asks the API for the file URL. The response leads to
 * downloadFileAndShowPdf, which streams the file into the cache directory and shows it as a PDF or
 * video. Image records are also loaded straight from the URL. fileType, fileUrl and filePath are
 * set in that order, and share, save and PDF print only work once filePath holds the finished
 * download.
 */
package com.soldarel.connect.activity.records

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.FileProvider

import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.custom.TouchImageView
import com.soldarel.connect.model.records.Invoices
import com.soldarel.connect.model.records.RecordUrl
import com.soldarel.connect.model.records.Records
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.PdfPrintDocumentAdapter
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.loadTouchImageViewWithUrl
import com.github.barteksc.pdfviewer.PDFView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Screen state lives in the fields below and is filled by initBundle and the network callbacks,
 * not by the layout.
 */
class FullScreenRecordActivity : BaseActivity() {

    /**
     * Holds "pdf", "jpg" or "mp4" once initBundle has run; it picks the share MIME type, the print
     * route, the cached file's extension and whether the print icon shows.
     */
    private var fileType: String? = null
    /**
     * Cached copy of the downloaded file; it stays null until downloadFileAndShowPdf saves the
     * body, so share and save check that it exists first.
     */
    var filePath: File? = null
    private var disposableRecord: Disposable? = null
    private var disposableInvoice: Disposable? = null
    private var disposableDelete: Disposable? = null
    /**
     * URL returned by either URL API; it feeds the OkHttp download, the direct image load and the
     * printed image HTML.
     */
    private var fileUrl: String? = null
    /**
     * After initBundle this is never null: a missing extra becomes an empty Records, and likewise
     * for invoice.
     */
    private var medicalHistory: Records? = null
    private var invoice: Invoices? = null
    /**
     * Read back with getInt, so an id passed as null comes back as 0; it is null only if the
     * intent has no extras at all.
     */
    private var parentId: Int? = null
    private var childId: Int? = null
    /**
     * Response body stream of the latest download, written to disk by downloadAndSaveFile.
     */
    private var fileInputStream: InputStream? = null
    private var userData: Data = Data()

    companion object {

        /*Get intent of FullScreenRecordActivity*/
        fun getIntent(
            activity: Activity,
            medicalHistory: Records?,
            invoice: Invoices?,
            parentId: Int?,
            childId: Int?
        ): Intent {

            // Only one model is attached: the invoice is added only when no record is given, and
            // initBundle tells the two cases apart by invoice id.
            val intent = Intent(activity, FullScreenRecordActivity::class.java)
            medicalHistory?.let { intent.putExtra("MODEL", it) } ?: run {
                invoice?.let { intent.putExtra("invoice_record", it) }
            }
            intent.putExtra("parent_id", parentId)
            intent.putExtra("child_id", childId)
            return intent
        }
    }

    /*called when this activity is created for the first time*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_record)
        // Loaded before initBundle because initData reads userData.mobile.
        userData = SharedPreferenceManager.getUserInfo(this)
        initBundle()
        initListener()
    }

    /*Initialise data*/
    private fun initData() {
        // An empty record_type is treated as the invoice case, for example when only an invoice
        // was passed and the record is an empty Records; the title is then a fixed label and
        // delete is hidden.
        if (medicalHistory?.record_type.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvRecordType)?.text = "invoice_record"
            findViewById<ImageView>(R.id.ivDelete)?.visibility = View.GONE
        } else {
            // A non-empty record name is shown in preference to the record type.
            if (!TextUtils.isEmpty(medicalHistory?.name)) {
                findViewById<TextView>(R.id.tvRecordType)?.text =
                    medicalHistory?.name
            } else {
                findViewById<TextView>(R.id.tvRecordType)?.text =
                    medicalHistory?.record_type
            }
            // Delete is offered only when the server flag is exactly true; a null flag hides it.
            findViewById<ImageView>(R.id.ivDelete)?.visibility =
                if (medicalHistory?.show_delete_button == true) View.VISIBLE else View.GONE
        }
        // Videos cannot be printed here, so the print icon is removed for "mp4".
        if (fileType == "mp4") {
            findViewById<ImageView>(R.id.ivPrint)?.visibility = View.GONE
        }
        setSelectedRecordDate()
        // The bottom action bar is hidden when the stored mobile number equals this fixed value,
        // and shown otherwise.
        if (userData.mobile == "9000000000") {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
        }

    }

    private fun setSelectedRecordDate() {
        if (!medicalHistory?.test_date.isNullOrEmpty()) {
            val date = AppAndroidUtils.getDateFromUTC(
                medicalHistory?.test_date
            )
            findViewById<TextView>(R.id.textViewDate)?.text = date
        }
        // Both dates are checked, so if a record and an invoice both carried one, the invoice date
        // would win because it is written second.
        if (!invoice?.invoice_date.isNullOrEmpty()) {
            val date =
                AppAndroidUtils.getDateFromUTC(
                    invoice?.invoice_date
                )
            findViewById<TextView>(R.id.textViewDate)?.text = date
        }
    }

    /**
     * Assign click listeners to the views
     */
    private fun initListener() {
        // All five views share one listener, which dispatches on view id.
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener(mClickListener)
        findViewById<ImageView>(R.id.ivShare)?.setOnClickListener(mClickListener)
        findViewById<ImageView>(R.id.ivDownload)?.setOnClickListener(mClickListener)
        findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener(mClickListener)
        findViewById<ImageView>(R.id.ivPrint)?.setOnClickListener(mClickListener)
    }

    /*Open file intent*/
    private fun openFile(context: Context, filePath: String) {
        val file = File(filePath)
        // The authority is the package name plus ".fileprovider", so it must match the provider
        // declared for the app, or getUriForFile throws.
        val uri =
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        val extension = file.extension
        val mime = MimeTypeMap.getSingleton()
        // MIME type comes only from the file extension; an unknown extension gives null, which
        // leaves the type open for the chooser.
        val type = mime.getMimeTypeFromExtension(extension)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, type)
        // The read grant lets the chosen viewer open the content URI; NEW_TASK allows starting it
        // from any context.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(Intent.createChooser(intent, "Open file with"))
    }

    /*Call delete entry api*/
    private fun deleteSelectedRecord() {
        showLoader()
        val serviceInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        // Record and child ids are sent as strings. The request runs on the io scheduler and its
        // results arrive on the main thread.
        disposableDelete = serviceInterface.callDeleteRecords(
            userId = SharedPreferenceManager.getUserId(this),
            childId = childId.toString(),
            recordId = medicalHistory?.id.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // On success the server message is toasted and the screen closes 800 ms later
                // through backToLastScreen, which hands the record back as the result.
                if (it.isSuccessful) {
                    val commonResponse = it.body()
                    showToast(commonResponse?.message)
                    Handler(Looper.getMainLooper()).postDelayed(
                        { backToLastScreen() },
                        800
                    )
                } else if (it.code() == 401) {
                    showAPIErrorDialog("You don't have permission to delete this record.")
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(it).message)
                }
                // The loader is dismissed in every branch of the response callback and in the
                // error callback.
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }


    /**
     * Hides every content view plus the options and progress bars; it is called on the main thread
     * after any download failure, including for image records.
     */
    fun showPdfError() {
        findViewById<TouchImageView>(R.id.ivRecord)
            .setBackgroundResource(R.drawable.icon_placeholder_record)
        findViewById<LinearLayout>(R.id.llOptions)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvNotFound)?.visibility = View.GONE
        findViewById<WebView>(R.id.webView)?.visibility = View.GONE
        findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        findViewById<VideoView>(R.id.videoView)?.visibility = View.GONE
        findViewById<TouchImageView>(R.id.ivRecord)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Like showPdfUI and showImageUI, it leaves exactly one content view visible together with the
     * options bar, and ends the progress indicator.
     */
    private fun showVideoUI() {
        findViewById<LinearLayout>(R.id.llOptions)?.visibility = View.VISIBLE
        findViewById<TouchImageView>(R.id.ivRecord)?.visibility = View.GONE
        findViewById<WebView>(R.id.webView)?.visibility = View.GONE
        findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        findViewById<VideoView>(R.id.videoView)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    fun showPdfUI() {
        findViewById<LinearLayout>(R.id.llOptions)?.visibility = View.VISIBLE
        findViewById<TouchImageView>(R.id.ivRecord)?.visibility = View.GONE
        findViewById<WebView>(R.id.webView)?.visibility = View.GONE
        findViewById<PDFView>(R.id.pdfView)?.visibility = View.VISIBLE
        findViewById<VideoView>(R.id.videoView)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    private fun showImageUI() {
        findViewById<LinearLayout>(R.id.llOptions)?.visibility = View.VISIBLE
        findViewById<TouchImageView>(R.id.ivRecord)?.visibility = View.VISIBLE
        findViewById<WebView>(R.id.webView)?.visibility = View.GONE
        findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        findViewById<VideoView>(R.id.videoView)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /*Get bundle values*/
    private fun initBundle() {
        // Defaults keep both models non-null, so later code can use safe calls without a separate
        // branch for a missing extra.
        medicalHistory = intent?.getParcelableExtra("MODEL") ?: Records()
        invoice = intent?.getParcelableExtra("invoice_record") ?: Invoices()
        parentId = intent?.extras?.getInt("parent_id")
        childId = intent?.extras?.getInt("child_id")
        // A positive invoice id chooses the invoice path and forces "pdf". For example, an id of
        // 12 fetches the invoice URL, while a missing invoice gives null, then 0, then the record
        // path.
        if (invoice?.id ?: 0 > 0) {
            fileType = "pdf"
            getInvoiceFileUrl()
        } else {
            // Maps the server's file_type to an extension: "PDF" gives pdf, "Video" gives mp4, and
            // "Image", null or any other value gives jpg.
            fileType = if (medicalHistory?.file_type == null) {
                "jpg"
            } else {
                when (medicalHistory?.file_type) {
                    "PDF" -> "pdf"
                    "Image" -> "jpg"
                    "Video" -> "mp4"
                    else -> "jpg"
                }
            }
            getRecordFileUrl()
        }
        // Runs right after the request is sent, before any response, so it depends only on the
        // models and on fileType.
        initData()
    }

    /*get record file url api call*/
    private fun getRecordFileUrl() {
        val serviceInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        disposableRecord = serviceInterface.getRecordFileUrl(
            userId = parentId,
            childId = childId,
            recordId = medicalHistory?.id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                dismissLoader()
                if (it.isSuccessful) {
                    // The URL is stored before showRecord, because both the download and the image
                    // loader read fileUrl.
                    val recordUrl = it.body() as RecordUrl?
                    fileUrl = recordUrl?.url
                    showRecord()
                } else {
                    // Both branches stop the spinner; a 401 goes to handleAuthorizationFailed and
                    // any other failure shows the parsed server message.
                    if (it.code() == 401) {
                        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        handleAuthorizationFailed()
                    } else {
                        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        showAPIErrorDialog(ErrorUtils.parseError(it).message)
                    }
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /*get invoice url api call*/
    private fun getInvoiceFileUrl() {
        val serviceInterface = RetrofitApiClient.createService(ApiInterface::class.java)
        // Invoices are always fetched and shown as PDFs, whatever the response body holds.
        disposableInvoice = serviceInterface.getInvoiceFileUrl(
            userId = parentId,
            childId = childId,
            invoiceId = invoice?.id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                dismissLoader()
                if (it.isSuccessful) {
                    val recordUrl = it.body() as RecordUrl?
                    fileUrl = recordUrl?.url
                    downloadFileAndShowPdf(true, false)
                } else {
                    if (it.code() == 401) {
                        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        handleAuthorizationFailed()
                    } else {
                        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        showAPIErrorDialog(ErrorUtils.parseError(it).message)
                    }
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /*Show record*/
    private fun showRecord() {
        // Picks the display from file_type. Any value other than these three starts no download,
        // so filePath stays null and share or save report that the record is missing.
        when (medicalHistory?.file_type) {
            "PDF" -> {
                downloadFileAndShowPdf(true, false)
            }

            "Image" -> {
                // Images are downloaded only to fill filePath for share, save and print, while the
                // visible image is loaded from the URL at the same time.
                downloadFileAndShowPdf(false, false)
                showImageFromUrl()
            }

            "Video" -> {
                downloadFileAndShowPdf(false, true)/*select video, in show pdf value is False*/
            }
        }
    }

    /*Play the downloaded video file*/
    fun showVideoFromUrl() {
        // Plays the cached file, not the remote URL, so it is called only after
        // downloadFileAndShowPdf has set filePath.
        findViewById<VideoView>(R.id.videoView).setVideoPath(filePath?.absolutePath)
        // Playback starts once the player is prepared, not when the path is set.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
            findViewById<VideoView>(R.id.videoView).start()
        }
        val mVideoControl = MediaController(this)
        mVideoControl.setAnchorView(findViewById(R.id.videoView))
        findViewById<VideoView>(R.id.videoView).setMediaController(mVideoControl)
        findViewById<VideoView>(R.id.videoView).requestFocus()
        // Returning false lets VideoView carry on with its own error handling after the toast.
        findViewById<VideoView>(R.id.videoView).setOnErrorListener { _, _, _ ->
            showToast("Error playing video")
            false
        }
        showVideoUI()
    }

    /*Show image from url*/
    private fun showImageFromUrl() {
        val ivRecord = findViewById<TouchImageView>(R.id.ivRecord)
        // Loads directly from fileUrl and passes in the progress bar, so no download has to finish
        // first.
        ivRecord.loadTouchImageViewWithUrl(
            fileUrl,
            findViewById(R.id.progressBar)
        )
        showImageUI()
    }

    /**
     * Perform the action for the clicked view
     */
    private val mClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.llBack -> onBackPressed()
            R.id.ivShare -> shareFile()
            R.id.ivDownload -> downloadRecordFromS3()
            R.id.ivDelete -> showAlertDialog()
            R.id.ivPrint -> openPrintView()
        }
    }

    private fun getPrintDocumentAdapter(): PdfPrintDocumentAdapter {
        // The adapter reads the cached download, so PDF printing needs filePath to be set.
        return PdfPrintDocumentAdapter("${filePath?.absolutePath}")
    }

    /*call print view intent*/
    private fun openPrintView() {
        // PDFs print through the file-based adapter; any other type, in practice jpg since print
        // is hidden for video, is printed through a WebView page.
        if (fileType == "pdf") {
            val printManager = getSystemService(PRINT_SERVICE) as PrintManager
            val printAdapter = getPrintDocumentAdapter()
            val printAttrs =
                PrintAttributes.Builder().build()
            val printJob =
                printManager.print(
                    "${getString(R.string.app_name)} Document",
                    printAdapter,
                    printAttrs
                )
            // The job status is read right after print returns; only a completed or failed state
            // gives a toast.
            if (printJob.isCompleted) {
                showToast("Print is already pending")
            } else if (printJob.isFailed) {
                showToast("Failed to print document")
            }
        } else {
            printImageFile()
        }
    }

    private fun createPrintJob(mWebView: WebView) {
        try {
            val printManager = this.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // Prints what the given WebView has rendered, on a portrait page of unknown size.
            val printAdapter = mWebView.createPrintDocumentAdapter(
                "${getString(R.string.app_name)} Document"
            )
            val attributes =
                PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT).build()
            val printJob = printManager.print("Prescription", printAdapter, attributes)
            if (printJob.isCompleted) {
                showToast("Print is already pending")
            } else if (printJob.isFailed) {
                showToast("Failed to print document")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /*Print Image File*/

    private fun printImageFile() {

        // The image source is the remote URL, HTML-encoded so quotes or ampersands in it cannot
        // break the img attribute.
        val myPdfDocument =
            "<!DOCTYPE html>\n<html>\n  <body>\n <img src = \"${TextUtils.htmlEncode(fileUrl.toString())}\" /> " +
                    " </body>\n</html>"
        val mWebView = WebView(this)
        // Makes the WebView draw the whole document rather than only the visible part, which
        // printing relies on.
        WebView.enableSlowWholeDocumentDraw()
        val webSettings: WebSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        mWebView.loadDataWithBaseURL(
            "file:///android_asset/",
            myPdfDocument,
            "text/html; charset=UTF-8",
            null,
            "about:blank"
        )
        // The print job starts only in onPageFinished, once the page has loaded.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                createPrintJob(mWebView)
            }
        }

    }

    private fun downloadRecordFromS3() {
        // Saving needs a finished download; without one the user only gets a toast.
        if (filePath?.exists() != true) {
            showToast("Record not found")
            return
        }
        // downloadAndSaveFile writes into the same cache directory, so this resolves to the
        // downloaded file. The copy gets a millisecond prefix, for example "<millis>_report.pdf",
        // so each save makes a new file.
        val sFile = File(cacheDir, "${filePath?.name}")
        val destinationFile =
            File(cacheDir, "${System.currentTimeMillis()}_${filePath?.name}")
        sFile.let { sourceFile ->
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output)
                }
            }
        }
        // The copy is opened through the FileProvider chooser rather than written to shared
        // storage.
        openFile(this@FullScreenRecordActivity, destinationFile.path)
    }

    /*Share record as file type*/
    private fun shareFile() {
        // Picks the MIME type from fileType; any other value shares nothing.
        when (fileType) {
            "pdf" -> {
                shareFileWithOther(this, "application/pdf")
            }

            "jpg" -> {
                shareFileWithOther(this, "image/jpeg")
            }

            "mp4" -> {
                shareFileWithOther(this, "video/mp4")
            }
        }
    }

    /*Download and save file with given inputStream*/

    private fun downloadAndSaveFile(inputStream: InputStream): File {

        // Only the last path segment of the record name is used, for example "scans/xray" gives
        // "xray", and fileType is added as the extension.
        val recordName = medicalHistory?.name?.let { File(it).name }
        // With no record name, the current millisecond time is used instead; a repeated record
        // name overwrites the earlier cached file.
        val filename =
            if (!recordName.isNullOrEmpty()) {
                "${recordName}.${fileType}"
            } else {
                "${System.currentTimeMillis()}.${fileType}"
            }
        val cacheDir = applicationContext.cacheDir
        val file = File(cacheDir, filename)
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // Copies in 1024-byte chunks until read returns -1 at end of stream; the input stream is
        // not closed here.
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
        outputStream.close()
        return file
    }

    /**
     * Download the file and show it as pdf or video
     */
    private fun downloadFileAndShowPdf(showPdf: Boolean, showVideo: Boolean) {
        // The blocking OkHttp call and the file write run on the IO dispatcher, and every UI
        // change is switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request: Request =
                    Request.Builder().url("$fileUrl")
                        .build()
                client.newCall(request).execute().apply {
                    // Any non-2xx response shows the error state and leaves filePath as it was.
                    if (!this.isSuccessful) {
                        withContext(Dispatchers.Main) {
                            showPdfError()
                        }
                    } else {
                        fileInputStream = body?.byteStream()
                        fileInputStream?.let { inputStream ->
                            filePath = downloadAndSaveFile(inputStream)
                        }
                        // With both flags false, as for images, the file is only cached and
                        // nothing new is shown.
                        if (showPdf) {
                            withContext(Dispatchers.Main) {
                                findViewById<PDFView>(R.id.pdfView).fromFile(filePath).load()
                                showPdfUI()
                            }
                        }
                        if (showVideo) {
                            withContext(Dispatchers.Main) {
                                showVideoFromUrl()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showPdfError()
                }
            }
        }
    }

    /*Share file content*/
    private fun shareFileWithOther(context: Context, contentType: String) {
        // The existence check runs on the main thread; the URI is built on IO and the chooser is
        // started back on Main.
        if (filePath?.exists() == true) {
            CoroutineScope(Dispatchers.IO).launch {
                val file = filePath ?: return@launch
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
                withContext(Dispatchers.Main) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = contentType
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(shareIntent, "Share file with"))
                }
            }
        } else {
            showToast(getString(R.string.record_not_found_to_share))
        }
    }

    /*Show delete message alert dialog*/
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(
            this, R.style.AlertDialogTheme
        )
        builder.setTitle("Delete entry")
        builder.setMessage(R.string.record_delete_entry)
        // The dialog can only be closed with Yes or No, and only Yes calls the delete API.
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { dialogInterface, _ ->
            deleteSelectedRecord()
            dialogInterface.dismiss()
        }
        builder.setNegativeButton("No") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    /*Back to last screen*/
    private fun backToLastScreen() {
        val returnIntent = Intent()
        // The caller receives tab_type 1 and the record that was shown, under result code 1943.
        returnIntent.putExtra("tab_type", 1)
        returnIntent.putExtra("MODEL", medicalHistory)
        setResult(1943, returnIntent)
        AppAndroidUtils.startBottomToTopAnimation(this)
        finish()
    }

    /**
     * Called when back is pressed
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the default back handling.
        AppAndroidUtils.startBottomToTopAnimation(this)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Stops delivery of any pending API results once the activity is no longer visible.
        disposableRecord?.dispose()
        disposableInvoice?.dispose()
        disposableDelete?.dispose()
    }



}
