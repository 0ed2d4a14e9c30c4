/*
 * Shows an invoice's file either as a PDF or as an image, chosen by whether the file URL contains
 * ".pdf". The Invoice is read from the "MODEL" argument in onViewCreated before onActivityCreated
 * builds the view. For a PDF, an IO coroutine downloads the file with OkHttp, writes it to the
 * cache directory and loads it into the PDFView on the main thread, or shows a placeholder on any
 * failure. The coroutine's Job is kept so that onDestroyView can cancel it. Once permissions are
 * granted through EasyPermissions, a separate DownloadFile path fetches the same URL and opens the
 * result.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.custom.TouchImageView
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.util.AppImagesUtils
import com.soldarel.connect.util.file.DownloadFile
import com.soldarel.connect.util.file.FileOpen
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pub.devrel.easypermissions.EasyPermissions

class InvoiceDetailFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Written by the download coroutine and stays null until a response body has been saved; the
     * main-thread block then passes it to the PDFView.
     */
    var filePath: File? = null
    private var invoice: Invoice = Invoice()
    /**
     * Holds the response body stream between the null check and the save.
     */
    private var fileInputStream: InputStream? = null
    private var downloadJob: Job? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_medical_history_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invoice = arguments?.getParcelable("MODEL") ?: Invoice()
    }

    override fun onDestroyView() {
        // Cancelling before the view goes away makes the following withContext(Dispatchers.Main)
        // calls throw, so their requireView() calls do not run against a destroyed view.
        downloadJob?.cancel()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }
    private fun setUpDataWithView() {

        val touchImageViewRecord: TouchImageView = requireView().findViewById(R.id.touchImageViewRecord)
        // This is a substring test on the whole URL: "a/inv.pdf?x=1" counts as a PDF, and a null
        // file counts as an image.
        val isPdf = invoice.file?.contains(".pdf") ?: false
        if (isPdf) {
            // The loader is dismissed either in the success block or in showPdfError.
            showLoader()
            touchImageViewRecord.visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<PDFView>(R.id.pdfView).visibility = View.VISIBLE
            downloadFileAndShowPdf()
        } else {
            requireView().findViewById<PDFView>(R.id.pdfView).visibility = View.GONE
            // The image path receives an empty string when the file is null.
            AppImagesUtils.fetchTouchImage(
                requireActivity(),
                touchImageViewRecord,
                requireView().findViewById(R.id.progressBar),
                invoice.file ?: ""
            )
        }
    }
    private fun downloadFileAndShowPdf() {
        // This scope is not tied to the fragment lifecycle; only cancelling downloadJob stops it.
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request =
                    Request.Builder().url(invoice.file.toString())
                        .build()
                // This is a blocking call, which is why it runs on Dispatchers.IO.
                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    val responseBody = response.body
                    fileInputStream = responseBody?.byteStream()

                    // With a null body, filePath keeps its earlier value.
                    if (fileInputStream != null) {
                        filePath = downloadAndSaveFile(fileInputStream!!)
                    }
                    // Update the UI on the main thread
                    withContext(Dispatchers.Main) {
                        requireView().findViewById<PDFView>(R.id.pdfView)?.apply {
                            fromFile(filePath)?.load()
                        }
                        requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)
                            ?.visibility = View.GONE
                        requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.VISIBLE
                        dismissLoader()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showPdfError()
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the request, from the file write and from the main-thread block
                // all end here.
                e.printStackTrace()
                // Update the UI on the main thread
                withContext(Dispatchers.Main) {
                    showPdfError()
                }
            }
        }
    }
    /**
     * Runs on the main thread. It swaps the PDF view back for the image view with a placeholder
     * background and hides the progress bar.
     */
    fun showPdfError() {
        dismissLoader()
        requireView().findViewById<TouchImageView>(
            R.id.touchImageViewRecord
        ).setBackgroundResource(R.drawable.icon_placeholder_record)
        requireView().findViewById<TouchImageView>(
            R.id.touchImageViewRecord
        ).visibility = View.VISIBLE
        requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    private fun downloadAndSaveFile(inputStream: InputStream): File? {
        // The millisecond timestamp gives each download a new cache file instead of overwriting an
        // earlier one.
        val fileName = "${System.currentTimeMillis()}.pdf"
        val file = File(requireActivity().applicationContext.cacheDir, fileName)
        val outputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // read returns -1 at end of stream; each pass copies up to 1024 bytes, and only the
        // bytesRead count is written.
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
        outputStream.close()
        return file
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // On any grant, the invoice file is downloaded through DownloadFile and then opened.
        downloadFileFromServer()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this,
        )
    }

    private fun downloadFileFromServer() {
        // With no attached activity, no download starts.
        activity?.let {
            DownloadFile(
                it,
                object : DownloadFile.IpdfDownloadListener {


                    override fun onPdfDownloadSuccess(file: File) {
                        // Hands the downloaded file to FileOpen for viewing.
                        FileOpen.openFile(requireActivity(), file)
                    }
                },
            ).execute(invoice.file)
        }
    }
}
