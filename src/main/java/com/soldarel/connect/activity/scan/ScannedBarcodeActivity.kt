/*
 * Runs a live scan: a camera source feeds a Play services barcode detector that accepts every
 * format, and the preview surface starts and stops the camera. Detections arrive on the detector's
 * thread. Only the first value is handed to the UI thread, and isScanned blocks the rest. The UI
 * side opens a payment chooser for upi: values and the in-app web view for network links. Any
 * other value goes to a dialog whose OK clears isScanned, so scanning resumes.
 */
package com.soldarel.connect.activity.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.webkit.URLUtil
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.base.BaseActivity
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException

/**
 * Scans a QR code or barcode with the camera (the permission is asked before it opens): a UPI payment link opens
 * the UPI app to pay, a web link opens in the app's web view, any other value is shown.
 */
class ScannedBarcodeActivity : BaseActivity() {

    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    @Volatile
    private var isScanned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode)
        setUpActivityToolBar(getString(R.string.title_scan_qr_code))
        initialiseDetectorsAndSources()
    }

    private fun initialiseDetectorsAndSources() {
        val detector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        barcodeDetector = detector
        // The dialog warns, but setup continues.
        if (!detector.isOperational) {
            // the decoding library is downloaded by Play services on first use
            showAPIErrorDialog(getString(R.string.error_scanner_not_ready))
        }
        // Frames from this source go to the detector built above. The preview size is only a
        // request to the camera.
        cameraSource = CameraSource.Builder(this, detector)
            .setRequestedPreviewSize(1920, 1080)
            .setAutoFocusEnabled(true)
            .build()

        findViewById<SurfaceView>(R.id.cameraSurfaceView).holder.addCallback(object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Without the camera permission the screen closes instead of starting the camera,
                // which needs that permission.
                if (!EasyPermissions.hasPermissions(this@ScannedBarcodeActivity, Manifest.permission.CAMERA)) {
                    finish()
                    return
                }
                try {
                    cameraSource?.start(holder)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // An IOException from start shows an error dialog and leaves the preview
                    // blank.
                    showErrorDialog()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The camera stops with the surface and starts again in surfaceCreated when the
                // surface comes back.
                cameraSource?.stop()
            }
        })

        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Empty frames and frames after a hit are dropped. When one frame holds several
                // codes, only the first is used, and a null raw value is skipped.
                if (barcodes.size() == 0 || isScanned) return
                val value = barcodes.valueAt(0).rawValue ?: return
                // Set before posting, so later frames are dropped even before the UI thread runs.
                isScanned = true
                runOnUiThread { onBarcodeScanned(value) }
            }
        })
    }

    private fun onBarcodeScanned(value: String) {
        when {
            // The prefix is matched regardless of case, and the chooser lets the user pick the app
            // that handles the link. If launching throws ActivityNotFoundException, the value is
            // shown in the dialog instead.
            value.startsWith("upi:", ignoreCase = true) -> {
                try {
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW, Uri.parse(value)), getString(R.string.title_scan_pay_with)
                        )
                    )
                    finish()
                } catch (e: ActivityNotFoundException) {
                    showScannedValue(value)
                }
            }
            // True for http and https links.
            URLUtil.isNetworkUrl(value) -> {
                startActivity(CustomViewActivity.getIntent(this, value, getString(R.string.title_scan_qr_code)))
                startFwdAnimation(this)
                finish()
            }
            else -> showScannedValue(value)
        }
    }

    private fun showScannedValue(value: String) {
        // No dialog is built on a finishing activity.
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(value)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                isScanned = false
            }
            .show()
    }

    override fun onDestroy() {
        // The camera feeds the detector, so it is released first.
        cameraSource?.release()
        barcodeDetector?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
