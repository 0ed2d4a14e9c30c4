/*
 * Collects a new family member or pet profile, checks it, and posts it to the server as an
 * add-patient request. The build configuration read in onCreate picks the pet or person variant,
 * and setUpDataWithView uses it to show either species and breed inputs or the relation spinner.
 * The date-of-birth field and the year and month fields update each other through text watchers,
 * with isSelectDOB and isEnterAgeDOB recording which input the user touched last. A picked image
 * is copied to a local file and uploaded through AWSFileUtils, and the returned URL is sent with
 * the form once onSaveButtonClick passes validation and callAddPatientApi runs.
 */
package com.soldarel.connect.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.appointment.Age
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.Child
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppConstants
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.getKeyByValue
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_patient.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as its own permission callback and upload listener, so EasyPermissions and AWSFileUtils
 * report their results back into this activity.
 */
class AddPatientActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    AWSFileUtils.OnAwsImageUploadListener {

    /**
     * Set by onSuccess after an upload finishes; if no upload finished, its initial value is what
     * gets sent as the picture.
     */
    private var imageUrl: String = ""
    /**
     * Filled from the checked radio button only during onSaveButtonClick.
     */
    private var gender: String = ""
    /**
     * One pattern both parses typed dates and formats computed ones, so a computed date comes back
     * in the same ten-character form that the save check expects.
     */
    private var displayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    /**
     * Both subscriptions are kept so that onStop can dispose them and stop their callbacks once
     * the screen is gone.
     */
    private var disposableAddChild: Disposable? = null
    private var disposableLSpecies: Disposable? = null

    /**
     * Set by the touch listeners. setMonthYear only rewrites an existing date of birth when an age
     * field was touched last.
     */
    private var isEnterAgeDOB = false
    private var isSelectDOB = false
    /**
     * Filled asynchronously in onCreate. It stays null if the token task fails or has not finished
     * before the form is saved.
     */
    private var firebaseToken: String? = null
    private var isPetApp: Boolean = false
    /**
     * Server species map from key to display name. The spinner shows the names, and the save step
     * maps the chosen name back to its key.
     */
    private val speciesList = HashMap<String, String>()
    private val breedList = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_patient)
        // The token request completes later on its own, and nothing waits for it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            // Get new FCM registration token
            firebaseToken = task.result
        })
        // True for three specific build values. It switches the layout, the validation and the
        // request shape throughout this class.
        isPetApp =
            (BuildConfig.APP_FOR == "geethaAnimalCareHospital" || BuildConfig.APP_FOR == "petExpertz"
                    || BuildConfig.APP_FOR == "petswoof")
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        if (isPetApp) {
            // One of the pet builds also removes the drawable from the date field.
            if (BuildConfig.APP_FOR == "petswoof") {
                editTextDob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            setUpActivityToolBar(getString(R.string.add_pet_member))
            layoutSpecies?.visibility = View.VISIBLE
            editTextBreed?.visibility = View.GONE
            layoutRelation?.visibility = View.GONE
            // Pet builds drop the last-name icon, which matches onSaveButtonClick treating the
            // last name as optional for pets.
            editTextLastName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            getSpeciesList()
        } else {
            setUpActivityToolBar(getString(R.string.add_patient))
            layoutSpecies?.visibility = View.GONE
            editTextBreed?.visibility = View.GONE
            layoutRelation?.visibility = View.VISIBLE
        }
        radioGroupGender?.clearCheck()
        this.startFwdAnimation()
        // setRelationsToSpinner inserts a placeholder at index 0 of this list before showing it.
        setRelationsToSpinner(AppAndroidUtils.getRelationList())
        imageViewProfilePic?.setOnClickListener {
            selectImage()
        }
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor; the listener only records which input the user is working in.
        editTextDob.setOnTouchListener { _, _ ->
            isSelectDOB = true
            isEnterAgeDOB = false
            return@setOnTouchListener false
        }
        editTextYear?.setOnTouchListener { _, _ ->
            isSelectDOB = false
            isEnterAgeDOB = true
            return@setOnTouchListener false
        }
        editTextMonth?.setOnTouchListener { _, _ ->
            isSelectDOB = false
            isEnterAgeDOB = true
            return@setOnTouchListener false
        }

        // One build relabels the unspecified gender option; all other builds keep the layout text.
        when (BuildConfig.APP_FOR) {
            "withLoveWeCare" -> {
                radioUnspecified.text = "LGBTQIA+"
            }
        }

        // Formats the date as the user types by inserting slashes after the day and the month. It
        // checks each part as it completes and computes the age once all ten characters are
        // present.
        editTextDob?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // setText below fires onTextChanged again. This flag makes that nested call return
                // at once, so the formatting does not run on its own output.
                if (edited) {
                    edited = false
                    return
                }

                var working = getEditText()

                // Example: typing a second digit leaves "12" with start 1 and before 0, so a slash
                // is appended to give "12/". The same check at position 5 adds the slash after the
                // month.
                working = manageDateDivider(working, 2, start, before)
                working = manageDateDivider(working, 5, start, before)

                edited = true
                editTextDob?.setText(working)
                // setText resets the cursor, so it is moved back to the end.
                editTextDob?.setSelection(editTextDob.text.length)
            }

            override fun afterTextChanged(editable: Editable) {
                val dateString = editTextDob.text.toString().trim()
                // Length 3 means the day and its slash have been typed; length 6 means the month
                // is complete as well.
                when (dateString.length) {
                    3 -> {
                        val day = dateString.substring(0, 2)
                        handleDayInput(day)
                    }
                    6 -> {
                        val month = dateString.substring(3, 5)
                        handleMonthInput(month)
                    }
                }
                if (dateString.isNotEmpty() && dateString.length == 10) {
                    setMonthYearsInTextView(dateString)
                }
            }

            private fun handleMonthInput(month: String) {
                // The guard skips parsing when a slash falls inside the two characters, as in
                // "1/", because parseInt would throw on it.
                if (!month.contains("/")) {
                    val monthInt: Int = Integer.parseInt(month)
                    if (monthInt in 1..12) {
                    } else {
                        // Keeps only the day and its slash, so the user retypes just the month.
                        editTextDob?.setText(editTextDob?.text.toString().substring(0, 3))
                        editTextDob?.error = "Month should be less than 12"
                    }
                }
            }

            private fun handleDayInput(day: String) {
                if (!day.contains("/")) {
                    val dayInt: Int = Integer.parseInt(day)
                    if (dayInt in 1..31) {
                    } else {
                        // An out-of-range day clears the whole field.
                        editTextDob?.setText("")
                        editTextDob?.error = "Day should be less than 31"
                    }
                }
            }

            // Deletion example: removing the slash from "12/" leaves "12" with start 2 and before
            // 1. Since start is not below 2, the digit is dropped too and the text becomes "1".
            private fun manageDateDivider(
                working: String,
                position: Int,
                start: Int,
                before: Int
            ): String {
                var working = working
                // Acts only when the text length equals the divider position; before and start
                // distinguish typing from deleting.
                if (working.length == position) {
                    if (before <= position && start < position) {
                        //append the divider when the date being typed.
                        working += dividerCharacter
                    } else {
                        //when you are deleting the date characters.
                        working = working.dropLast(1)
                    }
                }
                return working
            }

            private fun getEditText(): String {
                // Caps the working text at ten characters, the full dd/MM/yyyy length, so any
                // extra typing is cut off when the text is rewritten.
                return if (editTextDob.text.length >= 10) {
                    editTextDob.text.toString().substring(0, 10)
                } else {
                    editTextDob?.text.toString()
                }
            }

            // Declared after the methods but initialised when the watcher object is built, before
            // any callback can run.
            private var edited = false
            private val dividerCharacter = "/"
        })

        // Any non-empty year entry lets setMonthYear recompute the date of birth.
        editTextYear?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editTextYear?.text.toString().trim().isNotEmpty())
                    setMonthYear("fromYear")
            }
        })
        editTextMonth?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editTextMonth?.text.toString().trim().equals("12", true)) {
                    editTextMonth?.error = "Month should be less than 12"
                    editTextMonth?.setText("")
                } else if (editTextMonth?.text.toString().trim().isNotEmpty()) {
                    // Non-empty month values that pass the check above drive setMonthYear.
                    setMonthYear("fromMonth")
                }
            }

        })

        // The chosen species decides the breed input: a fixed-list spinner for cat and dog,
        // nothing for the placeholder, and a free-text field for any other server species.
        spinnerSpecies.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>, view: View,
                i: Int, l: Long
            ) {
                val itemName = adapterView.getItemAtPosition(i).toString()
                val breed = ArrayList<String>()
                breedList.clear()

                when (itemName) {
                    getString(R.string.select_species) -> {
                        layoutBreed?.visibility = View.GONE
                        editTextBreed.visibility = View.GONE
                    }
                    getString(R.string.hint_cat) -> {
                        layoutBreed?.visibility = View.VISIBLE
                        editTextBreed.visibility = View.GONE
                        breed.addAll(AppConstants.catBreeds)
                    }
                    getString(R.string.hint_dog) -> {
                        layoutBreed?.visibility = View.VISIBLE
                        editTextBreed.visibility = View.GONE
                        breed.addAll(AppConstants.dogBreeds)
                    }
                    else -> {
                        layoutBreed?.visibility = View.GONE
                        editTextBreed.visibility = View.VISIBLE
                    }
                }
                // Runs for every choice, so the breed spinner is rebuilt even when hidden. For
                // species other than cat and dog it holds only the placeholder and the "other"
                // entry.
                setBreedListToSpinner(breed)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                layoutBreed?.visibility = View.GONE
            }
        }

    }

    private fun getSpeciesList() {
        // Fetches the species map, keeps it whole for the save step and shows its names. A 401
        // goes to the shared authorization handler, and any other failure shows the parsed error
        // message.
        disposableLSpecies = RetrofitApiClient.createService(ApiInterface::class.java)
            .callSpeciesList("species").observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    speciesList.clear()
                    val species = mutableListOf<String>()
                    // A successful response without a species map throws at these non-null
                    // assertions.
                    species.addAll(response.body()?.species?.values!!)
                    speciesList.putAll(response.body()?.species!!)
                    setSpeciesListToSpinner(species)
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showSnackBar(ErrorUtils.parseError(response).message)
                }
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun setSpeciesListToSpinner(species: MutableList<String>) {
        // Sorting happens before the placeholder is inserted, so the placeholder stays first.
        species.sort()
        species.add(0, getString(R.string.select_species))
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, species) {}
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSpecies.adapter = adapter
    }

    private fun setBreedListToSpinner(breed: MutableList<String>) {
        breed.sort()
        breed.add(0, getString(R.string.select_breed))
        // The "other" entry is appended after sorting, so it stays last.
        breed.add(breed.size, getString(R.string.hint_other))
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, breed) {}
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerBreed.adapter = adapter
    }

    /**
     * Rejects future dates. Otherwise it writes the age as years and months, leaving a field blank
     * when its part is zero.
     */
    private fun setMonthYearsInTextView(selectedDob: String?) {

        if (!selectedDob.isNullOrEmpty()) {
            val date = displayFormat.parse(selectedDob)!!
            val todayDate = Date()
            if (todayDate.before(date)) {
                Toast.makeText(
                    applicationContext,
                    "You cannot select the feature date, please try again", Toast.LENGTH_LONG
                ).show()
                editTextDob?.setText("")
                return
            }
            // Writing the age fields triggers their watchers, which call setMonthYear. Because the
            // typed values then match the computed age, the date is not rewritten.
            val age: Age? = AppDateTimeUtils.calculateAge(date)

            age?.let {
                if (age.years > 0) {
                    editTextYear?.setText("" + age.years)
                } else {
                    editTextYear?.setText("")
                }
                if (age.months > 0) {
                    editTextMonth?.setText("" + age.months)
                } else {
                    editTextMonth?.setText("")
                }
                // Puts each cursor at the end after the programmatic setText.
                editTextYear?.setSelection(editTextYear?.text.toString().trim().length)
                editTextMonth?.setSelection(editTextMonth?.text.toString().trim().length)
            }
        }
    }

    /**
     * Turns the age fields back into a date of birth by subtracting the years and months from
     * today.
     */
    fun setMonthYear(dataFrom: String) {
        val years: String = editTextYear?.text.toString()
        val month: String = editTextMonth?.text.toString()

        // An empty field counts as zero.
        val editYear = if (years.isNotEmpty()) years.toInt() else 0
        val editMonth = if (month.isNotEmpty()) month.toInt() else 0

        if (editTextDob.text.toString().isNotEmpty()) {
            try {
                val date = displayFormat.parse(editTextDob.text.toString())
                val age: Age? = AppDateTimeUtils.calculateAge(date)
                // The date is only rewritten when the edited field disagrees with the age derived
                // from the current date, which stops a loop with setMonthYearsInTextView. A
                // rewrite also needs an age field to have been touched last.
                if (age != null && (!dataFrom.equals("fromYear", true) || editYear != age.years)
                    && (!dataFrom.equals("fromMonth", true) || editMonth != age.months)
                ) {
                    val calendar: Calendar = Calendar.getInstance()
                    // Example: years 3 and months 2 normally give the same day of the month three
                    // years and two months back, formatted as dd/MM/yyyy.
                    calendar.add(Calendar.YEAR, -editYear)
                    calendar.add(Calendar.MONTH, -editMonth)
                    val formattedDate = displayFormat.format(calendar.time)
                    if (isEnterAgeDOB && !isSelectDOB) editTextDob?.setText(formattedDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no date yet, any age entry fills the date directly, whichever field was
            // touched.
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -editYear)
            calendar.add(Calendar.MONTH, -editMonth)
            val formattedDate = displayFormat.format(calendar.time)
            editTextDob?.setText(formattedDate)
        }
    }

    private fun setRelationsToSpinner(relationList: MutableList<String>) {
        // The placeholder combines the relation hint with the signed-in user's name and is what
        // the spinner shows first.
        relationList.add(
            0,
            getString(R.string.hint_relation_with) + " " + SharedPreferenceManager.getUserInfo(this).name)
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, relationList) {}
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRelation.adapter = adapter
    }

    /**
     * Validation runs in order and stops at the first failure with a toast; only a complete form
     * reaches callAddPatientApi.
     */
    fun onSaveButtonClick(view: View) {
        if (TextUtils.isEmpty(editTextFirstName.text.toString().trim())) {
            showToast("Please enter first name")
            return
        }
        if (!isPetApp && TextUtils.isEmpty(
                editTextLastName.text.toString().trim()
            )
        ) {
            showToast("Please enter last name")
            return
        }
        if (!radioMale.isChecked && !radioFemale.isChecked && !radioUnspecified.isChecked) {
            showToast(getString(R.string.error_valid_gender))
            return
        }
        if (TextUtils.isEmpty(editTextDob.text.toString())) {
            showToast(getString(R.string.error_dob))
            return
        }
        // Ten characters is the full dd/MM/yyyy text that the date watcher produces, so partial
        // dates are refused.
        if (editTextDob.text.toString().length != 10) {
            showToast(getString(R.string.error_valid_dob))
            return
        }
        // Any selected entry containing "Relation", ignoring case, counts as not chosen. Pet
        // builds skip this check because the relation spinner is hidden for them.
        if (!isPetApp && spinnerRelation.selectedItem.toString()
                .contains("Relation", true)
        ) {
            showToast(getString(R.string.error_select_relation))
            return
        }

        // The earlier check guarantees that one of the three buttons is checked here; its label
        // string becomes the gender value sent.
        when (radioGroupGender.checkedRadioButtonId) {
            R.id.radioFemale -> gender = getString(R.string.female)
            R.id.radioMale -> gender = getString(R.string.male)
            R.id.radioUnspecified -> gender = getString(R.string.undefined)
        }

        // Read for both builds, though callAddPatientApi sends it only for non-pet builds.
        val relation = spinnerRelation.selectedItem.toString()
        val name = "${editTextFirstName.text.toString().trim()} ${editTextLastName.text.toString()
            .trim()}"
        val profilePic = this.imageUrl
        val sex = this.gender
        val dateOfBirth: String = editTextDob.text.toString()
        val contact = editTextMobile.text.toString().trim()
        this.callAddPatientApi(relation, name, profilePic, sex, dateOfBirth, contact)

    }

    /**
     * Cat and dog read the breed spinner and send an empty breed when its placeholder is selected.
     * Other species read the free-text field, where text equal to the breed label also counts as
     * empty.
     */
    private fun getBreed(): String {
        return if (spinnerSpecies?.selectedItem.toString() == getString(R.string.hint_dog) ||
            spinnerSpecies?.selectedItem.toString() == getString(R.string.hint_cat)
        ) {
            if (spinnerBreed?.selectedItem.toString() == getString(R.string.select_breed)) {
                ""
            } else {
                spinnerBreed?.selectedItem.toString()
            }
        } else {
            if (editTextBreed.text.toString() == getString(R.string.breed)) {
                ""
            } else {
                editTextBreed.text.toString()
            }
        }
    }

    private fun callAddPatientApi(
        relation: String,
        name: String,
        profilePic: String,
        gender: String,
        dateOfBirth: String,
        mobile: String
    ) {
        // Without connectivity, no request is built or sent.
        if (!NetworkUtilities.isInternet(this)) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        // Pet requests send species and breed with no relation. Person requests send the relation
        // and pass no species or breed.
        val addPatientRequest = if (isPetApp) {
            AddPatientRequest(
                Child(
                    AppAndroidUtils.getUTCDateFromDDMMYYYY(dateOfBirth),
                    gender,
                    name,
                    profilePic,
                    relation = null,
                    mobile,
                    firebaseToken,
                    species = speciesList.getKeyByValue(spinnerSpecies?.selectedItem.toString()),
                    breed = getBreed()
                )
            )
        } else {
            AddPatientRequest(
                Child(
                    AppAndroidUtils.getUTCDateFromDDMMYYYY(dateOfBirth),
                    gender,
                    name,
                    profilePic,
                    relation = relation,
                    mobile,
                    firebaseToken
                )
            )
        }
        // Each response branch below dismisses the loader itself.
        showLoader()
        disposableAddChild = RetrofitApiClient.createService(ApiInterface::class.java)
            .callAddPatient(SharedPreferenceManager.getUserId(this), addPatientRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    dismissLoader()
                    showToast(response.body()?.message)
                    // On success the task is cleared and MainActivity is started.
                    this.openDashboardActivity()
                } else if (response.code() == 401) {
                    dismissLoader()
                    handleAuthorizationFailed()
                } else {
                    dismissLoader()
                    showToast(ErrorUtils.parseError(response).message)
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun getSpeciesKey(): String {
        return spinnerSpecies.selectedItem.toString()
    }

    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK removes this screen and everything under it, so
        // pressing back does not return to the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        this.startFwdAnimation()
    }

    private fun selectImage() {
        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, 128)
    }

    /**
     * EasyPermissions calls this after a grant forwarded from onRequestPermissionsResult, and the
     * picker opens again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        this.selectImage()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 128 are handled; a cancelled pick does nothing.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            val uri = data?.data
            // The picked content is copied to a local file first because the upload helper takes a
            // file path.
            val realPath = getRealPathFromURI(uri)
            if (!realPath.isNullOrEmpty()) {
                this.uploadFile(file = File(realPath))
            } else {
                AppAndroidUtils.showLongToastMessage(getString(R.string.cannot_open_this_file))
            }
        }
    }

    /*********************************************AWS CALLBACK******************************************/
    override fun onSuccess(imgUrl: String) {
        // onSaveButtonClick sends this stored URL as the profile picture.
        this.imageUrl = imgUrl
        loadCircularImage(imgUrl, imageViewProfilePic)
    }

    override fun onError(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * Upload progress reuses the same loader as the network calls.
     */
    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }

    private fun uploadFile(file: File) {
        // Upload results come back through onSuccess and onError on this activity.
        AWSFileUtils(this, file.absolutePath, this).beginUpload()
    }

    // Copies the picked content into the Downloads folder and returns the local path
    private fun getRealPathFromURI(url: Uri?): String? {
        // Stays null unless an input stream opened and the copy finished. A null URI, a null query
        // result, an empty cursor or any exception all lead to null.
        var realPath: String? = null
        try {
            if (url == null) {
                return null
            }
            contentResolver.query(url, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        return null
                    }
                    val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    val fileName = cursor.getString(nameIndex)
                    val downloadsDir =
                        File("${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_DOWNLOADS}")
                    // Taking .name keeps only the last path segment of the display name. The
                    // canonical parent check then refuses any name that would still land outside
                    // Downloads.
                    var fileNew = File(downloadsDir, File("$fileName").name)
                    if (fileNew.canonicalFile.parentFile != downloadsDir.canonicalFile) {
                        return null
                    }
                    // An existing file is not overwritten; instead, a millisecond timestamp prefix
                    // gives the copy a new name.
                    if (fileNew.exists()) {
                        fileNew = File(downloadsDir, "${System.currentTimeMillis()}_${fileNew.name}")
                    }
                    val inputStream = contentResolver.openInputStream(url)
                    val outStream = FileOutputStream(fileNew)
                    if (inputStream != null) {
                        copyFileStream(inputStream, outStream)
                        realPath = fileNew.absolutePath
                    }
                    inputStream?.close()
                    outStream.close()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return realPath
    }

    @Throws(IOException::class)
    private fun copyFileStream(`in`: InputStream, outs: OutputStream) {
        // Copies in 1024-byte chunks until read returns -1 at end of stream. An IOException passes
        // to the caller, where getRealPathFromURI catches it.
        val buf = ByteArray(1024)
        var len: Int
        while (`in`.read(buf).also { len = it } > 0) {
            outs.write(buf, 0, len)
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing both calls stops their callbacks from touching views or navigating after the
        // activity has stopped.
        disposableAddChild?.dispose()
        disposableLSpecies?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back animation runs after super has started finishing the activity.
        this.startBackAnimation()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }
}
