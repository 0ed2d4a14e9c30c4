/*
 * Shows one medical history record in a way chosen by its file type. Images load into a zoomable
 * image view with a progress bar, and videos hide all three views. Any other type is downloaded
 * over HTTP, saved as a PDF in the app cache and shown in a PDF viewer. The record is read from
 * the "MODEL" argument in onViewCreated, before onActivityCreated runs setUpDataWithView, so the
 * branch sees the passed record. The download runs on the IO dispatcher and returns to the main
 * thread to load the viewer, or calls showPdfError to show a placeholder.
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
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.util.AppImagesUtils
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class MedicalHistoryDetailFragment : BaseFragment() {

    private var fileInputStream: InputStream? = null
    /**
     * Written by the download coroutine and read on the main thread to load the viewer; it is left
     * unchanged when the response has no body.
     */
    var filePath: File? = null
    private var historyData = HistoryData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_medical_history_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields an empty HistoryData, so the later branches work on its
        // defaults rather than on null.
        historyData = arguments?.getParcelable("MODEL") ?: HistoryData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Type matching ignores case, so "image" and "IMAGE" both take the first branch; a type
        // that is neither image nor video, including null, is treated as a PDF.
        when {
            historyData.file_type.equals("Image", true) -> {
                requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE

                val imageView =
                    requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)
                // A null file URL is passed on as an empty string.
                AppImagesUtils.fetchTouchImage(
                    requireActivity(),
                    imageView,
                    requireView().findViewById<ProgressBar>(R.id.progressBar),
                    historyData.file ?: ""
                )
            }

            historyData.file_type.equals("Video", true) -> {
                requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)?.visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
            }

            else -> {
                // This loader is dismissed later by the coroutine, after the PDF loads or through
                // showPdfError.
                showLoader()
                requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)?.visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.VISIBLE
                downloadFileAndShowPdf()
            }
        }
    }

    private fun downloadFileAndShowPdf() {
        // The scope is not tied to the fragment's lifecycle, so the coroutine can finish after the
        // view is gone; each main-thread block checks the view before using it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(historyData.file.toString())
                    .build()

                // execute blocks until the response arrives, which is why this runs on the IO
                // dispatcher. A non-2xx status goes to showPdfError, and thrown exceptions are
                // handled by the catch below.
                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    fileInputStream = response.body?.byteStream()
                    if (fileInputStream != null) {
                        filePath = downloadAndSaveFile(fileInputStream!!)
                    }

                    withContext(Dispatchers.Main) {
                        // The fragment's view may already be destroyed, so only the loader is
                        // cleared.
                        if (view == null) {
                            dismissLoader()
                            return@withContext
                        }
                        requireView().findViewById<PDFView>(R.id.pdfView)?.fromFile(filePath)?.load()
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
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showPdfError()
                }
            }
        }
    }

    private fun downloadAndSaveFile(inputStream: InputStream): File {
        // For example, id 12 and name "Scan" give "12_Scan.pdf". The same record therefore reuses
        // one cache file, and null fields appear as "null".
        val fileName = historyData.id.toString() + "_" + historyData.name.toString() + ".pdf"
        // requireActivity throws if the fragment is detached; that exception reaches the caller's
        // catch block.
        val file = File(requireActivity().applicationContext.cacheDir, fileName)
        val outputStream = FileOutputStream(file)

        val buffer = ByteArray(1024)
        var bytesRead: Int
        // Copies 1024-byte chunks until read returns -1 at the end of the stream.
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }

        outputStream.close()
        return file
    }

    fun showPdfError() {
        // The loader is dismissed before the view check, so it is cleared even when no view is
        // left to update.
        dismissLoader()
        if (view == null) return
        requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord)
            .setBackgroundResource(R.drawable.icon_placeholder_record)
        requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord).visibility =
            View.VISIBLE
        requireView().findViewById<PDFView>(R.id.pdfView)?.visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }
}
