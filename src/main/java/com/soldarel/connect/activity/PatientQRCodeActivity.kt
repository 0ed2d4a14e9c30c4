/*
 * Shows one child's QR code fetched from the server and lets the user share it or save it to
 * storage. onCreate reads the Children passed by getIntent, fills in the name, wires the two
 * buttons and starts the request. Glide then loads the response image into imageViewBarCode. Both
 * share and save read the bitmap back out of that image view, so neither does anything until the
 * view holds a BitmapDrawable. The request's Disposable is kept in a field so onStop can cancel
 * it.
 */
package com.soldarel.connect.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.user.QRCode
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.file.FileOpen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlinx.android.synthetic.main.activity_patient_qr_code.*
import pub.devrel.easypermissions.EasyPermissions

class PatientQRCodeActivity : BaseActivity() {

    companion object {
        /**
         * The child travels as a Parcelable extra under "MODEL", the same key onCreate reads back.
         */
        fun getIntent(activity: Activity, children: Children): Intent {
            return Intent(activity, PatientQRCodeActivity::class.java)
                .apply {
                    putExtra("MODEL", children)
                }
        }
    }

    private var disposableChild: Disposable? = null
    /**
     * Holds the child for the whole screen: its id drives the request, and its name feeds the
     * label, the chooser title and the saved file name.
     */
    private var mChildren = Children()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_patient_qr_code)

        setUpActivityToolBar(
            getString(R.string.qr_code)
        )

        // If the intent or extra is missing, an empty Children is used, so the screen still opens
        // without a model.
        mChildren = intent?.getParcelableExtra<Children>("MODEL") ?: Children()

        setUpDataWithView()

        getPatientQRCode()
    }

    private fun setUpDataWithView() {

        textViewChildName?.text = mChildren.name

        textViewDownload?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            checkStoragePermissionAndDownload()
        }

        textViewShare?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            shareBarCode()
        }

    }

    private fun shareBarCode() {
        // Nothing is shared unless the image view holds a BitmapDrawable, for example before the
        // QR image has loaded.
        val drawable = imageViewBarCode.drawable as? BitmapDrawable ?: return
        val bitmap = drawable.bitmap
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"
        val uri = getImageUri(bitmap)
        // A failed gallery insert returns Uri.EMPTY, and the share is dropped instead of sending
        // an empty stream.
        if (uri == Uri.EMPTY) return
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // If no app can take the image, the exception is only logged.
        try {
            startActivity(Intent.createChooser(share, mChildren.name + " QR Code"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun getImageUri(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // The bitmap is inserted into the MediaStore images with the title "Title"; insertImage
        // returns the new content URI as a string, or null when the insert fails.
        val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title", null)
            ?: return Uri.EMPTY
        return Uri.parse(path)
    }

    private fun checkStoragePermissionAndDownload() {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Saving writes to shared external storage, so WRITE_EXTERNAL_STORAGE is checked first;
        // when it is missing, it is requested with code 112 and this call saves nothing.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            downloadFileFromServer()
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.msg_runtime_permission),
                112, *perms
            )
        }
    }

    private fun downloadFileFromServer() {
        val drawable = imageViewBarCode.drawable as? BitmapDrawable ?: return
        val bitmap = drawable.bitmap
        saveBarCode(bitmap)
    }

    private fun saveBarCode(finalBitmap: Bitmap) {

        val root = Environment.getExternalStorageDirectory().toString()
        val myDir = File("$root/" + getString(R.string.app_name))
        // The folder is named after the app and sits under the external storage root; mkdirs
        // leaves an existing folder as it is.
        myDir.mkdirs()
        val generator = Random()
        val n = 10000
        // nextInt(10000) gives 0 to 9999, so a child named Ana gets a file such as
        // Ana-barcode-4821.png; a repeated number reuses the name, and the old file is deleted
        // first.
        val num = generator.nextInt(n)
        val fname = "${mChildren.name}" + "-barcode-" + num + ".png"
        val file = File(myDir, fname)

        if (file.exists()) file.delete()

        try {
            val out = FileOutputStream(file)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()

            // The file reaches FileOpen only after the stream is flushed and closed; any failure
            // before that is logged and nothing is opened.
            FileOpen.openFile(this, file)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPatientQRCode() {
        // Without a connection, no request is made and the loader is never shown.
        if (!NetworkUtilities.isInternet(this)) {
            showNoInternetDialog()
            return
        }

        showLoader()

        // subscribeOn runs the call on the IO scheduler, and observeOn delivers the result on the
        // main thread, where the views are touched.
        disposableChild = RetrofitApiClient.createService(ApiInterface::class.java)
            .getPatientQRCode(mChildren.id, SharedPreferenceManager.getUserId(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->

                dismissLoader()

                // A 401 goes to handleAuthorizationFailed; any other failed status shows the
                // parsed error message and hides the card.
                if (response.isSuccessful) {
                    showQRCode(response.body())
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response)
                    showAPIErrorDialog(error.message)
                    cardView?.visibility = View.GONE
                }
            }
                , { _ ->
                    dismissLoader()
                    // Any error raised by the stream also hides the card and shows the generic
                    // server error.
                    cardView?.visibility = View.GONE
                    showServerError()
                })
    }

    private fun showQRCode(body: QRCode?) {
        // body?.data is passed to Glide as is, so a null body gives Glide a null model.
        Glide.with(this)
            .load(body?.data)
            .into(imageViewBarCode)
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops any pending callbacks so they don't run against a stopped screen.
        disposableChild?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(activity = this)
    }

}
