/*
 * Shows and edits the signed-in user's profile. onCreate reads the stored user record, fills the
 * form from it and wires two click listeners. Tapping the photo area opens a content picker, and
 * the picked item is copied to a local file whose path goes to AWSFileUtils. Its onSuccess
 * callback writes the returned URL into userData, the photo view and preferences. The submit
 * button validates the form, copies its values into both userData and a new UserUpdate, sends them
 * through Retrofit on an RxJava stream, and saves userData locally only on a successful response.
 */
package com.soldarel.connect.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.UpdateUserProfile
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.model.user.UserUpdate
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.android.synthetic.main.activity_my_account.*
import pub.devrel.easypermissions.EasyPermissions

@SuppressLint("CheckResult")
class MyAccountActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    AWSFileUtils.OnAwsImageUploadListener {

    /**
     * Kept so onStop can dispose pending requests and stop their callbacks from running after the
     * screen stops.
     */
    private var disposableDeleteProfilePic: Disposable? = null
    private var disposableUpdateProfile: Disposable? = null
    /**
     * Assigned in onCreate before any other method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userData: Data
    private var dateOfBirth: String = ""
    /**
     * When non-empty, validatedEnterData puts this value into userData.profile_image before
     * building the request.
     */
    private var imageUrl: String = ""
    /**
     * Matched in onActivityResult so that only the picker's result starts an upload.
     */
    private val REQUEST_CODE_IMAGE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        // Must come before setUpDataWithView, which reads every field it shows from userData.
        userData = SharedPreferenceManager.getUserInfo(this)
        val title = getString(R.string.my_account)
        setUpActivityToolBar(title)
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpDataWithView() {
        dateOfBirth = getString(R.string.select_date_of_birth)
        editTextName?.setText(userData.name)
        editTextEmail?.setText(userData.email)
        editTextMobileNo?.setText(userData.mobile)

        // The comparisons ignore case, so a stored "MALE" still matches the male string resource;
        // a gender that matches none of the three leaves the radio buttons as the layout sets
        // them.
        if (userData.gender.equals(getString(R.string.male), true)) {
            radioMale?.isChecked = true
            radioFemale?.isChecked = false
            radioUnspecified?.isChecked = false
        } else if (userData.gender.equals(getString(R.string.female), true)) {
            radioMale?.isChecked = false
            radioFemale?.isChecked = true
            radioUnspecified?.isChecked = false
        } else if (userData.gender.equals(getString(R.string.undefined), true)) {
            radioMale?.isChecked = false
            radioFemale?.isChecked = false
            radioUnspecified?.isChecked = true
        }

        if (userData.dob.isNullOrEmpty()) {
            textViewDob?.visibility = View.GONE
        } else {
            textViewDob?.text = userData.dob
            textViewDob?.visibility = View.GONE
        }

        // brand-specific label for the unspecified gender option
        if ("rxHpathy" == "withLoveWeCare") {
            radioUnspecified.text = "LGBTQIA+"
        }

        // Shows the stored profile image URL in the round view; onSuccess calls the same helper
        // after an upload.
        loadCircularImage(userData.profile_image, imageViewProfilePic)

    }

    private fun setUpViewListener() {

        profileBody?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            selectImage()
        }

        buttonProfile?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // A failed network check does nothing here; validatedEnterData checks again with
            // isNetWorkAvailableNoMsg just before calling the API.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                validatedEnterData()
            }
        }
    }

    private fun selectImage() {

        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // The chosen item comes back in onActivityResult under REQUEST_CODE_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_IMAGE)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            // Checked before the copy, so no file is written to Downloads while offline.
            if (!NetworkUtilities.isInternet(this)) {
                showNoInternetDialog()

            } else {
                // A null path, which covers a missing Intent, a null Uri or any failure inside the
                // copy, leaves the list empty and skips the upload.
                val picturePath = getRealPathFromURI(data?.data)
                try {
                    val imagesList = ArrayList<String>()

                    if (picturePath != null) {
                        imagesList.add(picturePath)
                    }

                    if (imagesList.isNotEmpty()) {
                        val imagePath: String = imagesList[0]
                        // The activity is passed both as context and as listener; AWSFileUtils
                        // reports back through onSuccess and onError and drives the loader through
                        // showProgressDialog and hideProgressDialog.
                        val awsFileUtils = AWSFileUtils(this, imagePath, this)
                        awsFileUtils.beginUpload()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }


        }
    }

    /**
     * Reads only the display name from the first cursor row, copies the content into Downloads and
     * returns the new file's absolute path. It returns null for a null Uri, an empty cursor, a
     * name that resolves outside Downloads, a null input stream or any caught exception.
     */
    private fun getRealPathFromURI(uri: Uri?): String? {
        try {
            val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
            if (uri != null) {
                // use closes the cursor even though the result is returned from inside the lambda.
                contentResolver.query(uri, projection, null, null, null)
                    ?.use { cursor ->
                        return if (cursor.moveToFirst()) {
                            val columnIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)

                            // copy the picked content into the Downloads folder under its display name (a new one when that is taken)
                            val name = cursor.getString(columnIndex)
                            val downloadsDir = File(
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/" + Environment.DIRECTORY_DOWNLOADS
                            )
                            // If "photo.jpg" already exists, the copy becomes "<current
                            // millis>_photo.jpg" in the same folder, so an existing file is not
                            // overwritten.
                            val imageFile = File(
                                Environment.getExternalStorageDirectory()
                                    .toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name
                            ).let { if (it.exists()) File(downloadsDir, "${System.currentTimeMillis()}_${it.name}") else it }
                            // Canonical paths resolve "..", so a display name such as "../x.jpg"
                            // falls outside Downloads and fails this prefix test, returning null
                            // before any stream is opened.
                            if (!imageFile.canonicalPath.startsWith(downloadsDir.canonicalPath + File.separator)) {
                                null
                            } else {
                                val inputStream = contentResolver.openInputStream(uri)
                                val outputStream = FileOutputStream(imageFile)
                                val path = if (inputStream != null) {
                                    copyFileStream(inputStream, outputStream)
                                    imageFile.absolutePath
                                } else {
                                    null
                                }
                                inputStream?.close()
                                outputStream.close()
                                path
                            }
                        } else {

                            // Return null if cursor is empty
                            null
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Copies 1024 bytes at a time until read returns -1, so 2500 bytes are written as 1024, 1024
     * and 452. Neither stream is closed here; the caller closes both.
     */
    private fun copyFileStream(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }
    }

    /**
     * The URL is saved to preferences right away, separately from the profile update request,
     * which sends it only on the next submit.
     */
    override fun onSuccess(imgUrl: String) {
        userData.profile_image = imgUrl
        loadCircularImage(userData.profile_image, imageViewProfilePic)
        SharedPreferenceManager.setUserInfo(this, userData)
    }

    override fun onError(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }


    /**
     * Called by EasyPermissions after a grant and reopens the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        selectImage()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }


    /**
     * The name is always required. The email check applies only when its two literal strings are
     * equal; otherwise the form goes straight to building the request.
     */
    private fun validatedEnterData() {
        if (editTextName.text.toString().isEmpty()) {
            editTextName.error = getString(R.string.error_name)
            return
        }

        if ("rxHpathy" == "odishaDiagnostics" && editTextEmail.text.toString().isEmpty()) {
            editTextEmail.error = getString(R.string.error_empty_email_id)
            return
        }
        else {
            // userData is changed before the request is sent, so after a failure the in-memory
            // object keeps the edits while preferences keep the old values.
            userData.name = editTextName.text.toString()
            userData.email = editTextEmail.text.toString()
            userData.dob = textViewDob.text.toString()
            val userUpdate = UserUpdate()
            // userData.dob always takes the label text, but the request carries dob only when that
            // text is non-empty.
            if (textViewDob.text.toString().isNotEmpty()) {
                userUpdate.dob = userData.dob
            }
            if (radioMale.isChecked) {
                userData.gender = getString(R.string.male)
            } else if (radioFemale.isChecked) {
                userData.gender = getString(R.string.female)
            } else if (radioUnspecified.isChecked) {
                userData.gender = getString(R.string.undefined)
            }

            if (imageUrl.isNotEmpty()) {
                userData.profile_image = imageUrl
            }

            // The request always carries gender, name, email and profile image; the mobile number
            // is shown on screen but never sent.
            userUpdate.gender = userData.gender
            userUpdate.name = userData.name
            userUpdate.email = userData.email
            userUpdate.profile_image = userData.profile_image

           if (AppAndroidUtils.isNetWorkAvailableNoMsg()){
                callUpdateUserProfileApi(userUpdate)
           }else{
               showNoInternetDialog()
           }
        }
    }

    @SuppressLint("CheckResult")
    private fun callUpdateUserProfileApi(userUpdate: UserUpdate) {
        val dataUpdate = UpdateUserProfile(userUpdate)
        showLoader()
        val service = RetrofitApiClient.createService(ApiInterface::class.java)
        // subscribeOn moves the network call to the io scheduler, and observeOn delivers both
        // callbacks on the main thread so they can touch views. Each callback dismisses the loader
        // that was shown above.
        disposableUpdateProfile = service.callUpdateUserProfile(
            userData.id,
            dataUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                dismissLoader()
                // Three outcomes: success saves userData; a 401 response goes to
                // handleAuthorizationFailed; any other response code has its body parsed by
                // ErrorUtils for the dialog message. A thrown error, such as a network failure,
                // reaches the second lambda instead.
                if (it.isSuccessful) {
                    SharedPreferenceManager.setUserInfo(this, userData)
                    AppAndroidUtils.showLongToastMessage("Profile successfully update")
                } else if (it.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(it)
                    showAPIErrorDialog(error.message)
                }

            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Disposing stops any pending response from reaching callbacks that would show dialogs or save
     * data after the screen has stopped.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposableUpdateProfile?.dispose()
        disposableDeleteProfilePic?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }


    companion object {

        /**
         * Builds the explicit Intent that other screens use to open this one.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, MyAccountActivity::class.java)
        }
    }
}
