package com.soldarel.connect.util.file

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import java.io.File

/**
 * Runs the download off the main thread behind a spinner the user cannot dismiss. The listener is
 * told only of success, so a failed download just closes the dialog.
 */
class DownloadFile(val mContext: Context, private val mIpdfDownloadListener: IpdfDownloadListener) : AsyncTask<String?, Void?, File?>() {
    private var mProgressDialog: ProgressDialog? = null

    interface IpdfDownloadListener {
        fun onPdfDownloadSuccess(file: File)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        mProgressDialog = ProgressDialog(mContext)
        mProgressDialog!!.setMessage("Downloading, Please Wait!")
        mProgressDialog!!.isIndeterminate = false
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog!!.show()
    }

    override fun doInBackground(vararg strings: String?): File? {
        // The first argument must be a non-null URL, otherwise this throws.
        val url: String = strings[0]!!
        val fileName: String =
                url.substring(url.lastIndexOf('/') + 1)
        // Only spaces are escaped for the request. The saved name keeps them, so "a b.pdf" is
        // fetched as "a%20b.pdf" but saved as "a b.pdf".
        val encodedUrl: String = url.replace(" ".toRegex(), "%20")

        /*
        If our url is http://example.com/link/fileName
        Than url.lastIndexOf('/') will give us the last slash of
        fileName and then from that one (because of +1) to the end of
        that string yields our fileName
        */

        val absolutePath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val file = File(absolutePath, fileName)
        // check if the file already exists then don't download it again
        if (file.exists()) {
            return file
        }

        // Since the file is nonexistent and we have to download it let's perform the operation
        // with the help of FileDownloader class
        val partFile = File(absolutePath, "$fileName.part")
        try {
            FileDownloader.downloadFile(encodedUrl, partFile)
        } catch (e: RuntimeException) {
            return null
        }
        partFile.renameTo(file)
        return file
    }

    override fun onPostExecute(file: File?) {
        super.onPostExecute(file)
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
        }
        if (file != null) {
            mIpdfDownloadListener.onPdfDownloadSuccess(file)
        }
    }
}
