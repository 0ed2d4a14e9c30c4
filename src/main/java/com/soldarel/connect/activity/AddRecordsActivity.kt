/*
 * Lets the user pick images, videos or PDFs, copies each picked file into the shared Downloads
 * folder, uploads it through AWSFileUtils and, on save, posts the uploaded URLs with their types
 * and a chosen date as records for a child. Picking runs through startActivityForResult with
 * request codes 128 (image), 127 (video) and 126 (PDF), and onActivityResult turns the returned
 * Uri into a local path with getRealPathFromURI before starting an upload. The upload listener's
 * onSuccess appends the URL to imagesList and the current selectedFileMineType to fileTypes, so
 * both lists stay index-aligned, and the adapter, which holds imagesList itself, redraws. The save
 * button reads those two lists and recordDate, builds Record objects and sends them with
 * callAddRecordApi, which hands tab_type 1 back to the caller and finishes on success.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.TextUtils
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.MultipleRecordsListAdapter
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.medicalHistory.AddRecordRequest
import com.soldarel.connect.model.medicalHistory.Record
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import pub.devrel.easypermissions.EasyPermissions
import io.reactivex.disposables.Disposable
import retrofit2.Response

/**
 * Acts both as the upload listener passed to AWSFileUtils and as the EasyPermissions callback
 * target.
 */
class AddRecordsActivity : BaseActivity(), AWSFileUtils.OnAwsImageUploadListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Holds the subscription of the add-records request, assigned in callAddRecordApi.
     */
    private var disposableAddRecords: Disposable? = null
    private lateinit var recordsListAdapter: MultipleRecordsListAdapter
    /**
     * Date in year-month-day form built by setSelectedDate, converted to UTC only when Record
     * objects are built on save.
     */
    private var recordDate = ""
    /**
     * URLs returned by finished uploads; the same list instance is handed to the adapter, so
     * adding to it and calling notifyDataSetChanged is enough to show a new item.
     */
    private var imagesList = arrayListOf<String>()
    /**
     * Local paths waiting to be uploaded; a path is taken off the end as its upload starts, and
     * onSuccess starts the next one if any remain.
     */
    private var localImagesList = arrayListOf<String>()
    /**
     * Type label (Image, PDF or Video) of the last picked file, read by onSuccess when it records
     * the type of an uploaded file.
     */
    private var selectedFileMineType = ""
    /**
     * Kept parallel to imagesList: entry i is the type of the upload at index i, which the save
     * handler relies on when it reads fileTypes[index].
     */
    private val fileTypes = arrayListOf<String>()
    /**
     * Child the records are added for, from the child_id extra; empty when the extra is absent.
     */
    private var childId = ""

    companion object {
        /**
         * Builds the launch intent; a null childId is put as-is and becomes an empty string in
         * onCreate.
         */
        fun getIntent(activity: Activity,childId:String?): Intent {
            val intent = Intent(activity, AddRecordsActivity::class.java)
            intent.putExtra("child_id",childId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_records)
        val title = getString(R.string.add_records)
        setUpActivityToolBar(title)
        childId = intent.extras?.getString("child_id") ?: ""
        setUpDataWithView()
    }

    private fun setUpDataWithView() {


        // Wraps record thumbnails into rows and centres each row.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER
        findViewById<RecyclerView>(R.id.recyclerViewRecords).layoutManager = flexboxLayoutManager
        recordsListAdapter = MultipleRecordsListAdapter(imagesList, this)

        findViewById<RecyclerView>(R.id.recyclerViewRecords).adapter = recordsListAdapter

        findViewById<Button>(R.id.buttonUploadFile).setOnClickListener {
            if (imagesList.size <= 5) {
                showRecordTypeDialog()
            } else {
                showToast("You can't select more than 5 images.")
            }
        }

        // Today's date is shown by default; year, month and day are vars so the picker callback
        // can update them and the dialog reopens on the last picked date.
        val calendar: Calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        setSelectedDate(day, month, year)
        findViewById<TextInputEditText>(R.id.editTextDate).setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                this,
                { view, selectedYear, mon, selectedDay ->
                    setSelectedDate(selectedDay, mon, selectedYear)
                    year = selectedYear
                    month = mon
                    day = selectedDay
                },
                year,
                month,
                day
            )
            // Caps the picker at the current moment so no future date can be chosen.
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
            datePickerDialog.show()
        }

        // Save needs a date and at least one uploaded file; otherwise it shows a toast and sends
        // nothing.
        findViewById<Button>(R.id.buttonSave).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.editTextDate).text)) {
                showToast("Please select the date.")
            } else if (imagesList.isEmpty()) {
                showToast("Please select at least 1 record image.")
            } else {
                val records = arrayListOf<Record>()
                val uniqueId = SharedPreferenceManager.getUniqueId(this)
                // Pairs each uploaded URL with the type at the same index in fileTypes and with
                // the one recordDate, so every record in one save shares the same date.
                imagesList.forEachIndexed { index, it ->
                    val record = Record(
                        it, "", "Record", fileTypes[index]
                        , AppAndroidUtils.getUTCDateFromyyyyMMdd(recordDate),uniqueId
                    )
                    records.add(record)
                }
                val userId = SharedPreferenceManager.getUserId(this)
                callAddRecordApi(userId, childId, records)
            }
        }
    }

    /**
     * The option index maps to a picker: 0 image, 1 video, 2 PDF, each started under its own
     * request code handled in onActivityResult.
     */
    private fun showRecordTypeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.txt_capture_image_selection))
        builder.setItems(
            arrayOf<CharSequence>("Image", "Video", "Document")
        ) { dialog, which ->
            when (which) {
                0 -> selectImage()
                1 -> selectVideo()
                2 -> selectPDFFile()
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Starts the video picker under request code 127.
     */
    private fun selectVideo() {

        val mimeTypes = arrayOf("video/wav", "video/mp4")

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Limits results to content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

        // Accept any type, narrowed down to videos by EXTRA_MIME_TYPES.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        startActivityForResult(intent, 127)
    }

    /**
     * Starts the image picker under request code 128; also reached from onPermissionsGranted.
     */
    private fun selectImage() {
        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // Accept any type, narrowed down to images by EXTRA_MIME_TYPES.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, 128)

    }

    private fun selectPDFFile() {
        val mimeTypes = arrayOf("application/pdf")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Here the MIME type is set directly to PDF and the picker is wrapped in a chooser; the
        // result comes back under request code 126.
        intent.type = mimeTypes[0]
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 126)

    }

    /**
     * Writes the date twice: a day/month/year text for the field and a year-month-day string in
     * recordDate. monthOfYear is zero-based as from Calendar and DatePicker, so 1 is added: a
     * picker month of 2 is written as month 3.
     */
    private fun setSelectedDate(dayOfMonth: Int, monthOfYear: Int, selectedYear: Int) {
        findViewById<TextInputEditText>(R.id.editTextDate).setText(
            AppAndroidUtils.checkDigit(dayOfMonth)
                .toString() + "/" + AppAndroidUtils.checkDigit(monthOfYear + 1) + "/" + selectedYear
        )
        recordDate =
            selectedYear.toString() + "-" + AppAndroidUtils.checkDigit(monthOfYear + 1) + "-" + AppAndroidUtils.checkDigit(
                dayOfMonth
            )
    }

    /**
     * Without a connection it only shows a toast and returns before the loader is shown.
     */
    private fun callAddRecordApi(userId: String, childId: String, records: List<Record>) {
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        val request = AddRecordRequest(records)
        showLoader()

        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        val responseObservable = apiService.callAddRecords(
            userId,
            childId,
            request
        )
        // Runs the request on the IO scheduler and delivers the response on the main thread, where
        // the UI calls below are allowed.
        disposableAddRecords = responseObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result: Response<CommonResponse<Any>> ->
                kotlin.run {
                    // On success the server message is shown and tab_type 1 is passed back with
                    // RESULT_OK before the activity closes.
                    if (result.isSuccessful) {
                        val res = result.body()
                        showToast(res?.message)
                        val intent = Intent()
                        intent.putExtra("tab_type", 1)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (result.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(result)
                        showToast(error.message)
                    }
                    // Runs after every HTTP response branch, so the loader shown before the
                    // request is closed.
                    dismissLoader()
                }
            }) {
                // Called when the observable signals an error instead of a response; the loader is
                // closed here too.
                dismissLoader()
                showServerError()
            }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    /**
     * Opens the image picker whatever the request code.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        selectImage()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Each request code is handled only when the picker returned RESULT_OK, so a cancelled pick
     * does nothing. For each kind that passes its checks, the Uri is copied to a local file, that
     * path goes into localImagesList, its upload starts at once, and then selectedFileMineType is
     * set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            val path = getRealPathFromURI(data?.data)
            if (path.isNullOrEmpty()) {
                AppAndroidUtils.showLongToastMessage(
                    getString(R.string.cannot_open_this_file)
                )
            } else {
                // The list holds just this one path, so removeAt leaves it empty and onSuccess has
                // nothing further to start.
                localImagesList = arrayListOf(path)
                if (localImagesList.isNotEmpty()) {
                    uploadFile(File(localImagesList[localImagesList.size - 1]))
                    localImagesList.removeAt(localImagesList.size - 1)
                }
                selectedFileMineType = "Image"
            }
        }

        if (requestCode == 126 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data as Uri
            val mimeType = contentResolver.getType(uri)
            // Only content whose resolver type contains application goes on; any other type, or an
            // unknown one, shows the cannot-open toast.
            if (mimeType != null && mimeType.contains("application")) {
                val path = getRealPathFromURI(uri)
                if (path.isNullOrEmpty()) {
                    AppAndroidUtils.showLongToastMessage(
                        getString(R.string.cannot_open_this_file)
                    )
                } else {
                    localImagesList = arrayListOf(path)
                    if (localImagesList.isNotEmpty()) {
                        uploadFile(File(localImagesList[localImagesList.size - 1]))
                        localImagesList.removeAt(localImagesList.size - 1)
                    }
                    selectedFileMineType = "PDF"
                }
            } else {
                AppAndroidUtils.showLongToastMessage(
                    getString(R.string.cannot_open_this_file)
                )
            }
        }

        if (requestCode == 127 && resultCode == Activity.RESULT_OK) {
            // Same flow as the image branch, labelling the upload as Video.
            val path = getRealPathFromURI(data?.data ?: null)
            if (path.isNullOrEmpty()) {
                AppAndroidUtils.showLongToastMessage(
                    getString(R.string.cannot_open_this_file)
                )
            } else {
                localImagesList = arrayListOf(path)
                if (localImagesList.isNotEmpty()) {
                    uploadFile(File(localImagesList[localImagesList.size - 1]))
                    localImagesList.removeAt(localImagesList.size - 1)
                }
                selectedFileMineType = "Video"
            }
        }

    }

    // Copies the picked content into the Downloads folder (under a new name when one with that name is already there)
    // and returns its local path.
    private fun getRealPathFromURI(contentUri: Uri?): String? {
        // Returns null for a null Uri, a null cursor, an empty cursor or any exception, which is
        // printed; callers treat null or empty as a file they cannot open.
        try {
            if (contentUri == null) {
                return null
            }
            val returnCursor: Cursor? = this.contentResolver.query(
                contentUri,
                arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
            )
            if (returnCursor == null) {
                return null
            }

            // use closes the cursor on every way out of this block, including the returns inside
            // it.
            returnCursor.use {
                return if (it.moveToFirst()) {
                    val displayName: String? = returnCursor.getString(
                        returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    )
                    // Keep only the last path segment so the name cannot point outside Downloads.
                    val fileName = File(displayName.toString()).name
                    val path =
                        Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName
                    // If a file with that name already exists, the copy gets the current
                    // milliseconds as a prefix, so report.pdf becomes <millis>_report.pdf and
                    // earlier copies are not overwritten.
                    val file = File(path).let { if (it.exists()) File(it.parent, "${System.currentTimeMillis()}_$fileName") else it }
                    val inputStream: InputStream? = contentResolver.openInputStream(
                        contentUri
                    )
                    val outputStream = FileOutputStream(file)
                    // Both streams are closed after the result is chosen; a path is returned only
                    // when the content could be opened for reading.
                    if (inputStream != null) {
                        copyFileStream(inputStream, outputStream)
                        file.absolutePath
                    } else {
                        null
                    }.also { inputStream?.close() }
                        .also { outputStream.close() }

                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    @Throws(IOException::class)
    private fun copyFileStream(`in`: InputStream, out: OutputStream) {
        // Copies in 1024-byte chunks; a 2500-byte stream may be read as 1024, 1024 and 452, then
        // -1 ends the loop.
        val buffer = ByteArray(1024)
        var read: Int
        while (`in`.read(buffer).also { read = it } > 0) {
            out.write(buffer, 0, read)
        }
    }

    /**
     * Starts an upload of one file with this activity as listener; the outcome arrives in
     * onSuccess or onError.
     */
    private fun uploadFile(imagePath: File) {
        AWSFileUtils(this, imagePath.absolutePath, this).beginUpload()
    }

    /**
     * Appends the URL and the current type together so imagesList and fileTypes keep the same
     * length.
     */
    override fun onSuccess(imgUrl: String) {
        imagesList.add(imgUrl)
        fileTypes.add(selectedFileMineType)
        recordsListAdapter.notifyDataSetChanged()
        // Starts the next queued path, if any, so queued uploads run one after another.
        if (localImagesList.isNotEmpty()) {
            uploadFile(File(localImagesList[localImagesList.size - 1]))
            localImagesList.removeAt(localImagesList.size - 1)
        }
    }

    /**
     * A failed upload adds nothing to either list, so nothing for that file is saved.
     */
    override fun onError(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * Upload progress callbacks reuse the activity's loader.
     */
    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }

    /**
     * The slide-down transition is set after super so that closing the activity uses it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down_info)
    }
}
