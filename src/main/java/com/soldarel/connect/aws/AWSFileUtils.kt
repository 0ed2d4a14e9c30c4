/*
 * Uploads one local file to the configured S3 bucket under a timestamped key and reports the
 * outcome through OnAwsImageUploadListener. The S3 client and TransferUtility are built once per
 * instance from string resources, with an optional endpoint taken from SharedPreferenceManager.
 * beginUpload checks the file, shows progress, starts the transfer and attaches a transfer
 * listener. That listener's finish guard hides progress and reports only the first outcome, even
 * if several callbacks fire. Waiting for network counts as a failure, and the transfer is
 * cancelled rather than left queued.
 */
package com.soldarel.connect.aws

import android.content.Context
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.soldarel.connect.R
import com.soldarel.connect.util.SharedPreferenceManager
import java.io.File

/**
 * Uploads the file at [filePath] to the app's S3 bucket and tells [listener] how it goes: the progress
 * dialog is shown while the upload runs, then [OnAwsImageUploadListener.onSuccess] gets the public URL of
 * the uploaded file, or [OnAwsImageUploadListener.onError] a message when it fails (e.g. without network).
 */
class AWSFileUtils(
    private val context: Context,
    private val filePath: String,
    private val listener: OnAwsImageUploadListener
) {

    /**
     * showProgressDialog is called only once the file is known to exist. An early error arrives
     * without it, and hideProgressDialog is then not called either.
     */
    interface OnAwsImageUploadListener {
        fun showProgressDialog()
        fun hideProgressDialog()
        fun onSuccess(imgUrl: String)
        fun onError(errorMsg: String)
    }

    private val bucketName = context.getString(R.string.aws_bucket_name)

    /**
     * An empty stored endpoint keeps the default endpoint of the region.
     */
    private val s3Client = AmazonS3Client(
        BasicAWSCredentials(
            context.getString(R.string.aws_access_key),
            context.getString(R.string.aws_secret_key)
        ),
        Region.getRegion(Regions.fromName(context.getString(R.string.aws_region)))
    ).apply { SharedPreferenceManager.getS3Endpoint().takeIf { it.isNotEmpty() }?.let { setEndpoint(it) } }

    private val transferUtility = TransferUtility.builder()
        .context(context.applicationContext)
        .s3Client(s3Client)
        .defaultBucket(bucketName)
        .build()

    fun beginUpload() {
        val file = File(filePath)
        if (!file.isFile) {
            listener.onError(context.getString(R.string.error_image_upload))
            return
        }
        // The millisecond prefix keeps repeated uploads of the same file name from sharing a key,
        // giving the form folder/<millis>_name.
        val key = "${context.getString(R.string.aws_upload_folder)}/${System.currentTimeMillis()}_${file.name}"

        listener.showProgressDialog()
        val observer = transferUtility.upload(bucketName, key, file, CannedAccessControlList.PublicRead)
        observer.setTransferListener(object : TransferListener {
            private var finished = false

            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.COMPLETED ->
                        finish { listener.onSuccess(s3Client.getResourceUrl(bucketName, key)) }
                    TransferState.WAITING_FOR_NETWORK -> {
                        // Cancelling may also produce a CANCELED state. The finished flag stops
                        // that from sending a second error.
                        transferUtility.cancel(id)
                        finish { listener.onError(context.getString(R.string.hint_networkError)) }
                    }
                    TransferState.FAILED, TransferState.CANCELED ->
                        finish { listener.onError(context.getString(R.string.error_image_upload)) }
                    else -> Unit
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) = Unit

            override fun onError(id: Int, ex: Exception) {
                // An exception without a message falls back to the generic upload error.
                finish { listener.onError(ex.message ?: context.getString(R.string.error_image_upload)) }
            }

            // Only the first terminal callback passes: it sets finished, hides progress and runs
            // its report. Later calls return at once.
            private fun finish(report: () -> Unit) {
                if (finished) return
                finished = true
                listener.hideProgressDialog()
                report()
            }
        })
    }
}
