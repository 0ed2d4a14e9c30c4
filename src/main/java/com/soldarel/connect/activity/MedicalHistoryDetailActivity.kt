/*
 * Shows a swipeable viewer for medical records passed in through the launching Intent, with one
 * fragment page per record and a counter and test date that follow the page. The companion's
 * getIntent writes the extras that setUpDataWithView reads back. selectedPosition is the shared
 * state: the page listener updates it, and the delete, WhatsApp and file-saving code read it. From
 * the screen the user can delete a record through an RxJava call that ends the screen with
 * RESULT_OK, send a record link by WhatsApp, or download the current file and open it.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.MedicalHistoryDetailFragment
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.Preferences
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.file.DownloadFile
import com.soldarel.connect.util.file.FileOpen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that a granted permission leads straight into
 * downloading the current file.
 */
class MedicalHistoryDetailActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Index of the page on screen. It starts from the Intent extra and is updated by
     * onPageSelected, so other members read the record the user is looking at.
     */
    internal var selectedPosition: Int = 0
    private lateinit var pagerAdapter: DoctorPagerAdapter
    /**
     * Records in pager order: page i shows recordsList[i], so pager indices and selectedPosition
     * index into it directly.
     */
    internal lateinit var recordsList: ArrayList<HistoryData>
    /**
     * Left empty when the launching Intent has no child_id extra.
     */
    internal var childId: String = ""
    private lateinit var from: String
    /**
     * Holds the subscription of the delete request started in callDeleteRecordApi.
     */
    private var disposableDeleteRecords: Disposable? = null

    private var userData: Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_history_detail)
        // Loaded before the view setup because the bottom bar check and the WhatsApp message text
        // both read it.
        userData = SharedPreferenceManager.getUserInfo(App.appContext)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Calling toString on a missing extra yields the text "null", so from is never null and
        // falls into the non-order branch.
        from = intent?.getStringExtra("from").toString()
        childId = intent.extras?.getString("child_id") ?: ""
        selectedPosition = intent?.getIntExtra(ARG_SELECTED_POSITION, 0) ?: 0
        val isFromRecords =
            intent?.getBooleanExtra(ARG_IS_RECORDS, false) ?: false
        recordsList =
            intent?.getParcelableArrayListExtra(ARG_RECORDS) ?: ArrayList()

        val textViewRecordType: TextView = findViewById(R.id.textViewRecordType)
        // The header shows the type of the first record, not the selected one, and it does not
        // change on swipe.
        textViewRecordType.text = recordsList[0].record_type ?: ""
        // The record_type checks further down set this same icon's visibility again, so their
        // result is the one the user sees.
        if (isFromRecords) {
            if (recordsList[0].uploaded_by_user == true) {
                findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.GONE
        }

        // Only the ORDER_MEDICINE caller gets the WhatsApp button, and its pulsing fade loop
        // starts right away.
        if (from == "ORDER_MEDICINE") {
            findViewById<ImageView>(R.id.imageViewWhatsApp)?.visibility = View.VISIBLE
            startFadeInAnimation()
        } else {
            findViewById<ImageView>(R.id.imageViewWhatsApp)?.visibility = View.GONE
        }

        val fargmentList = ArrayList<MedicalHistoryDetailFragment>()

        // Each record gets one fragment, with the caller tag and the record as arguments, so list
        // order fixes page order.
        for (medicalHistory in recordsList) {
            val medicalHistoryDetailFragment = MedicalHistoryDetailFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            bundle.putParcelable("MODEL", medicalHistory)
            medicalHistoryDetailFragment.arguments = bundle
            fargmentList.add(medicalHistoryDetailFragment)
        }

        // Clears any views the pager still holds before the new adapter is attached.
        findViewById<ViewPager>(R.id.viewPagerMedicalHistory)?.removeAllViews()
        findViewById<ViewPager>(R.id.viewPagerMedicalHistory)?.invalidate()
        pagerAdapter = DoctorPagerAdapter(supportFragmentManager, fargmentList)
        findViewById<ViewPager>(R.id.viewPagerMedicalHistory)?.adapter = pagerAdapter
        // Example: selectedPosition 2 with five records opens the third page, and the counter
        // shows "3 / 5".
        findViewById<ViewPager>(R.id.viewPagerMedicalHistory)?.currentItem = selectedPosition
        findViewById<TextView>(R.id.textViewCount)?.text =
            "${selectedPosition + 1} / ${fargmentList.size}"

        // If the record has no test_date, the date view is left as it was.
        val test_date = recordsList[selectedPosition].test_date
        if (!test_date.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textViewDate)?.text =
                AppAndroidUtils.getDateFromUTC(test_date)
        }

        findViewById<ViewPager>(R.id.viewPagerMedicalHistory)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps selectedPosition, the counter and the date in step with swipes; the delete and
            // WhatsApp handlers read selectedPosition afterwards.
            override fun onPageSelected(selectedPage: Int) {
                selectedPosition = selectedPage
                findViewById<TextView>(R.id.textViewCount)?.text =
                    "${selectedPage + 1} / ${fargmentList.size}"
                val selectedTestDate = recordsList[selectedPage].test_date
                if (!selectedTestDate.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.textViewDate)?.text =
                        AppAndroidUtils.getDateFromUTC(selectedTestDate)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The delete icon stays visible only when the starting record's type, compared ignoring
        // case, is none of Medical-certificate, Leave-certificate or Prescription. A null
        // record_type matches none of them and so shows the icon. These checks run once and are
        // not repeated on swipe.
        if (!recordsList[selectedPosition].record_type.equals(
                "Medical-certificate",
                ignoreCase = true
            )
        ) {
            if (!recordsList[selectedPosition].record_type.equals(
                    "Leave-certificate",
                    ignoreCase = true
                )
            ) {
                if (!recordsList[selectedPosition].record_type.equals(
                        "Prescription",
                        ignoreCase = true
                    )
                ) {
                    findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.imageViewDeleteRecord).visibility = View.GONE
        }



            // Deleting goes through a confirmation dialog first.
            findViewById<ImageView>(R.id.imageViewDeleteRecord).setOnClickListener {
                AppAndroidUtils.openAlertDialog(this,
                    getString(R.string.popup_delete_record_title),
                    getString(R.string.popup_delete_record_msg),
                    MedicalHistoryDetailActivitySetUpDataWithViewClosure3x1(this)
                )
            }

        findViewById<ImageView>(R.id.imageViewWhatsApp)?.setOnClickListener {
            // Without a network the tap does nothing, and no message is shown.
            if(AppAndroidUtils.isNetWorkAvailable()){
                // toString turns a null file link into the text "null".
                sendMessageToWhatsAppContact(recordsList[selectedPosition].file.toString())
            }
        }

            // Hides the keyboard before leaving the screen.
            findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
                AppAndroidUtils.hideKeyboard(this)
                onBackPressed()
            }

        // The bottom bar is hidden for one specific account
        if (userData?.mobile == "9000000001") {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
        }
    }

    /**
     * Its end starts the fade-in, and the fade-in's end starts this again, so the WhatsApp icon
     * keeps pulsing while it is shown.
     */
    private fun startFadeOutAnimation() {
        val fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                startFadeInAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        findViewById<ImageView>(R.id.imageViewWhatsApp)?.startAnimation(fadeOutAnimation)
    }

    private fun startFadeInAnimation() {
        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                startFadeOutAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        findViewById<ImageView>(R.id.imageViewWhatsApp)?.startAnimation(fadeInAnimation)
    }

    private fun downloadFileAndShare(fileUrl: String) {
        // Runs on an IO-dispatcher scope that is not tied to the activity lifecycle; the closure
        // receives the URL and this activity.
        CoroutineScope(Dispatchers.IO).launch(block = MedicalHistoryDetailActivityDownloadFileAndShareClosure(fileUrl, this))
    }

    /**
     * Copies the stream into the app cache directory in 1024-byte chunks. Example: 2500 bytes are
     * written as 1024, 1024 and 452, and then read returns -1 and the loop ends.
     */
    internal fun downloadAndSaveFile(inputStream: InputStream): File {
        val name = recordsList[selectedPosition].name
        val fileName = if (!TextUtils.isEmpty(name)) {
            "$name.jpg"
        } else {
            "" + System.currentTimeMillis() + ".jpg"
        }
        // A repeated record name gives the same path, so FileOutputStream replaces the earlier
        // file.
        val outputFile = File(applicationContext.cacheDir, fileName)

        val outputStream = FileOutputStream(outputFile)
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
        outputStream.close()

        return outputFile
    }

    internal fun showFileDownloadError() {
        showToast(getString(R.string.record_not_found_to_share))
    }

    /**
     * Builds a message with the user's name and the file link, and URL-encodes it into the query
     * of a WhatsApp click-to-chat URL. The URL targets the pharmacy number from preferences,
     * behind a fixed prefix.
     */
    private fun sendMessageToWhatsAppContact(fileUrl: String) {
        val messageBody = "Hope you’re having a good day! " + "\n\n" +
            "I’m ${userData?.name} reaching out to share a prescription that needs to be filled." +
            "You can find all the necessary details via this link: $fileUrl" + " " +
            "\n\nShould you require any further information or clarification, please do not hesitate to contact me at this number." + " " +
            "\n\nThank you for your assistance.\n"

        val formattedNumber =
            "https://wa.me/91${Preferences.getValue("pharmacy_number_1", "")}" + "?text=${
                Uri.encode(
                    messageBody
                )
            }"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(formattedNumber)

        // resolveActivity returns null when no app handles the URL, so a toast is shown instead of
        // launching.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(getString(R.string.whatsapp_not_installed))
        }
    }

    internal fun callDeleteRecordApi(
        parentId: String,
        childId: String,
        anthropometricId: String
    ) {
        showLoader()
        // subscribeOn applies to the whole upstream wherever it is placed, so the request runs on
        // the io scheduler and both callbacks run on the main thread.
        disposableDeleteRecords = RetrofitApiClient.createService(ApiInterface::class.java)
            .callDeleteRecords(
                parentId, childId,
                anthropometricId
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    showToast(response.body()?.message)
                    setResult(RESULT_OK)
                    // RESULT_OK tells the launching screen that the delete went through.
                    finish()
                } else {
                    // A 401 gets a fixed message; other failures show the message parsed from the
                    // error body.
                    if (response.code() == 401) {
                        showAPIErrorDialog("You don't have permission to delete this record.")
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }

                // The loader is dismissed on the success, error-response and failure paths alike.
                dismissLoader()
            }, { error ->
                dismissLoader()
                showServerError()
            })
    }

    fun onDashboardButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Public with a single View parameter, the form that an XML onClick handler needs.
     */
    fun onDownloadButtonClick(view: View) {
        checkStoragePermissionAndDownload()
    }


    fun checkStoragePermissionAndDownload() {
        downloadFileFromServer()
    }


    private fun downloadFileFromServer() {
        // Uses the pager's current item, which matches selectedPosition once onPageSelected has
        // run. A null or blank link does nothing.
        val downloadFileLink = recordsList[findViewById<ViewPager>(R.id.viewPagerMedicalHistory).currentItem].file ?: ""
        if (!downloadFileLink.isBlank()) {
            try {
                val url = downloadFileLink

                // On success the downloaded file is handed to FileOpen to open.
                val dpdf: DownloadFile = DownloadFile(this@MedicalHistoryDetailActivity, object : DownloadFile.IpdfDownloadListener {
                    override fun onPdfDownloadSuccess(file: File) {
                        FileOpen.openFile(this@MedicalHistoryDetailActivity, file)
                    }
                }
                )
                dpdf.execute(url)

            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * EasyPermissions calls this after onRequestPermissionsResult forwards a grant, and the
     * download runs again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        downloadFileFromServer()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is needed for the PermissionCallbacks methods of this activity to be called
        // at all.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@MedicalHistoryDetailActivity
        )
    }

    /**
     * A denial leaves the screen as it is.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    companion object {
        private const val ARG_IS_RECORDS: String = "ARG_IS_RECORDS"
        private const val ARG_RECORDS: String = "ARG_RECORDS"
        private const val ARG_SELECTED_POSITION: String = "ARG_SELECTED_POSITION"
        /**
         * The keys must match those read in setUpDataWithView. The list must be non-empty and
         * selectedPosition must be inside it, because setup reads recordsList[0] and
         * recordsList[selectedPosition].
         */
        fun getIntent(
            activity: Activity,
            from: String,
            childId: String,
            selectedPosition: Int,
            list: ArrayList<HistoryData>,
            isFromRecord: Boolean
        ): Intent {
            return Intent(activity, MedicalHistoryDetailActivity::class.java).apply {
                putExtra("from", from)
                putExtra("child_id", childId)
                putExtra(ARG_SELECTED_POSITION, selectedPosition)
                putExtra(ARG_IS_RECORDS, isFromRecord)
                putParcelableArrayListExtra(ARG_RECORDS, list)
            }
        }
    }


}
