/*
 * Shows and edits one family member's profile (name, gender, date of birth, relation, own mobile
 * number and photo) and can delete the photo or remove the member from the family. The member
 * passed in the arguments is refetched from the server, setExistingData fills the form and arms
 * change listeners, and any edit reveals the Save button. Saving goes through
 * validateDataAndUpdateChild, or through onSuccess once a picked photo has been copied to the
 * Downloads directory and uploaded. The fields genderState, dateOfBirth and imageUrl carry the
 * pending edits between these steps. Successful updates are also written into static fields of
 * MedicalHistoryActivity so the host can refresh.
 */
package com.soldarel.connect.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.ChangeMobileNumberActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.PatientDetailsActivity
import com.soldarel.connect.adapters.CasePaperFamilyAdapter
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.interfaces.SimpleCallbackListener
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.Child
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Calendar
import pub.devrel.easypermissions.EasyPermissions

/**
 * Receives permission results, upload progress and results from AWSFileUtils, and item clicks from
 * the family list adapter.
 */
class CasePaperFragment : BaseFragment(), EasyPermissions.PermissionCallbacks,
    AWSFileUtils.OnAwsImageUploadListener, OnListItemClickListener<Int> {

    /**
     * Each request keeps its subscription here so onStop can dispose it and no late result touches
     * a stopped fragment.
     */
    private var disposableRemoveFamily: Disposable? = null
    private var disposableUpdateChild: Disposable? = null
    private var disposableGetChildInfo: Disposable? = null
    private var disposableDeleteProfilePic: Disposable? = null
    /**
     * Pending gender as 0 male, 1 female, 2 unspecified; each tap on the gender checkbox advances
     * it 0→1→2→0. It is turned back into a gender string before every update. A server gender that
     * matches none of the three leaves the previous value, 0 at first.
     */
    private var genderState: Int = 0
    private var listener: SimpleCallbackListener<String>? = null
    /**
     * Pending birth date as year-month-day joined by "-", such as "2015-03-07". It is filled from
     * the server record and from the date picker, then converted back to UTC in
     * callUpdatePatientApi.
     */
    private var dateOfBirth: String = ""
    /**
     * Matches the photo picker's result in onActivityResult.
     */
    private val REQUEST_CODE_IMAGE = 1
    /**
     * URL of the current photo. Empty means there is no photo. It is cleared after a delete,
     * replaced after an upload and sent with every update.
     */
    private var imageUrl: String = ""
    /**
     * Logged-in user read in onCreate. Its mobile decides whether the change-number button shows,
     * and its resource_id is used when removing the member.
     */
    private var userData: Data = Data()
    /**
     * Member being shown. It is replaced in onViewCreated from the "MODEL" argument, or by an
     * empty object when that is absent, and its id keys every request.
     */
    var selectedChildren: GetChildInfoResponse = GetChildInfoResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userData = SharedPreferenceManager.getUserInfo(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_case_paper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //selected child passed in the fragment arguments
        selectedChildren =
            arguments?.getParcelable<GetChildInfoResponse>("MODEL") ?: GetChildInfoResponse()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup needs the inflated view because every step calls requireView().
        setUpDataWithView()
    }

    /**
     * Can run more than once, since isShowMainLayout calls it again. Click listeners are simply
     * replaced, the name watcher is detached before the refetch, and the form is repopulated from
     * the new response.
     */
    private fun setUpDataWithView() {
        // pet clinic flavours label the family section as pet family
        if ("flavorOne" == "petClinicOne" || "flavorOne" == "petClinicTwo" || "flavorOne" == "petClinicThree") {
            val labelParent = requireView().findViewById<TextView?>(R.id.labelParent)
            labelParent?.text = this@CasePaperFragment.getString(R.string.pet_family)
        }

        // Changing a number is offered only when the logged-in user has a mobile on record.
        if (userData.mobile.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.buttonChangeMobileNumber).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.buttonChangeMobileNumber).visibility =
                View.VISIBLE
        }

        // Detaching the watcher means the setText calls in setExistingData cannot reveal Save; the
        // watcher is attached again at the end of that method. The also block hides Save even when
        // the field is missing.
        requireView().findViewById<EditText?>(R.id.editTextName)
            ?.removeTextChangedListener(value)
            .also { setSaveButtonVisibility(false) }
        // A member without an id still triggers the request, with an empty string as the id.
        callGetChildInfoApi(selectedChildren.id ?: "")

        requireView().findViewById<CircleImageView?>(R.id.imageViewProfilePic)?.setOnClickListener { this@CasePaperFragment.selectImage() }
        requireView().findViewById<TextView?>(R.id.buttonSave)
            ?.setOnClickListener { this@CasePaperFragment.validateDataAndUpdateChild() }
        // Only the dialog's positive button deletes. The logged-in user's id is sent as the parent
        // id.
        requireView().findViewById<TextView?>(R.id.textViewDeletePhoto)?.setOnClickListener {
            AppAndroidUtils.openAlertDialog(
                requireActivity(),
                "Delete photo?",
                "Are you sure want to delete the profile photo?",
                object : AppAndroidUtils.OnAlertDialogSelectListener {
                    override fun onPositiveButtonClick() {
                        callDeleteProfilePic(
                            SharedPreferenceManager.getUserId(requireActivity()) ?: "",
                            selectedChildren.id ?: ""
                        )
                    }
                }
            )
        }
        // Focusing the name field counts as an edit, so Save appears even before anything is
        // typed.
        requireView().findViewById<EditText?>(R.id.editTextName)
            ?.setOnFocusChangeListener({ v, hasFocus ->
                if (hasFocus) {
                    setSaveButtonVisibility(true)
                }
            })

        // Touching the spinner reveals Save. Forwarding the event to the view's own onTouchEvent
        // keeps the spinner opening normally, and true consumes the event if the view is null.
        requireView().findViewById<AppCompatSpinner?>(R.id.spinnerRelation)?.setOnTouchListener { v, event ->
            setSaveButtonVisibility(true)
            return@setOnTouchListener v?.onTouchEvent(event) ?: true
        }

        // Forwarding the touch lets the click listener set in setDatePickerData still fire and
        // open the date picker.
        requireView().findViewById<TextView?>(R.id.textViewDob)?.setOnTouchListener { v, event ->
            setSaveButtonVisibility(true)
            return@setOnTouchListener v?.onTouchEvent(event) ?: true
        }

        requireView().findViewById<TextView?>(R.id.buttonChangeMobileNumber)
            ?.setOnClickListener {
                AppAndroidUtils.hideKeyboard(requireActivity())
                startActivity(ChangeMobileNumberActivity.getIntent(requireActivity(), selectedChildren))
                AppAndroidUtils.startFwdAnimation(requireActivity())
            }

        requireView().findViewById<TextView?>(R.id.buttonRemoveFamilyMember)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            showConfirmRemoveFamilyMemberDialog()
        }
    }

    /**
     * Removal only starts from the dialog's positive button.
     */
    private fun showConfirmRemoveFamilyMemberDialog() {
        AppAndroidUtils.openAlertDialog(requireActivity(),
            "Remove Family Member?",
            "Do you want to remove <b>${selectedChildren.name}</b> from your family.",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    callRemoveFamilyMemberAPI()
                }
            })
    }

    /**
     * On success the user is sent back to the dashboard with a cleared task. A 401 goes to
     * handleAuthorizationFailed and other failures toast the parsed server message. observeOn puts
     * results on the main thread so views can be touched, and the loader is dismissed on every
     * path.
     */
    private fun callRemoveFamilyMemberAPI() {
        showLoader()
        disposableRemoveFamily = RetrofitApiClient.createService(
            ApiInterface::class.java
        ).putRemoveFamilyMember(userData.resource_id, selectedChildren.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.isSuccessful) {
                    showToast(response.body()?.message)
                    this@CasePaperFragment.openDashboardActivity()
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showToast(ErrorUtils.parseError(response)?.message)
                }
                dismissLoader()
            },
                {
                    dismissLoader()
                    showServerError()
                })
    }


    /**
     * INVISIBLE rather than GONE keeps the button's space, so the form does not shift when Save
     * toggles.
     */
    private fun setSaveButtonVisibility(isSetVisible: Boolean) {
        requireView().findViewById<TextView?>(R.id.buttonSave)?.visibility =
            if (isSetVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The listener receives the new name after a successful update, but only when the host is
     * MedicalHistoryActivity or PatientDetailsActivity.
     */
    fun setSimpleCallBackListener(callListener: SimpleCallbackListener<String>) {
        this.listener = callListener
    }

    /**
     * When offline, no request is made: the form and spinner are hidden and the no-data text shows
     * the network error. Otherwise the progress bar replaces the form until a response or error
     * arrives.
     */
    private fun callGetChildInfoApi(childId: String) {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<LinearLayout?>(R.id.mainLayout)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoData)?.text =
                getString(R.string.hint_networkError)
            requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility =
                View.VISIBLE
            return
        }
        val userId = SharedPreferenceManager.getUserId(requireActivity())
        showProgressBar()
        disposableGetChildInfo = RetrofitApiClient.createService(
            ApiInterface::class.java
        ).callGetPatientInfo(userId, childId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                dismissProgressBar()
                // dismissProgressBar has already restored the form, so an empty body hides it
                // again and shows the no-data message.
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // Populate the form before wiring the date picker. Both read dob with !!,
                        // so the record must carry a birth date.
                        setExistingData(response.body())
                        setDatePickerData(response.body()?.dob)
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.mainLayout)?.visibility =
                            View.GONE
                        requireView().findViewById<TextView?>(R.id.textViewNoData)?.text =
                            getString(R.string.no_data_available)
                        requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility =
                            View.VISIBLE
                    }
                    // The freshly loaded form starts with Save hidden until the user edits
                    // something.
                    setSaveButtonVisibility(false)
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showToast(ErrorUtils.parseError(response)!!.message!!)
                }
            },
                {
                    dismissProgressBar()
                    showServerError()
                })
    }

    /**
     * When offline it only toasts. On success the avatar is redrawn from the gender, relation and
     * profile_image held in selectedChildren. The delete link is hidden, imageUrl is cleared so
     * later updates send no photo, and the host is flagged to refresh.
     */
    fun callDeleteProfilePic(parentId: String, childId: String) {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        showLoader()
        disposableDeleteProfilePic = RetrofitApiClient.createService(
            ApiInterface::class.java
        )
            .callDeleteChildProfilePic(parentId, childId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    showToast(response.body()?.message ?: "")
                    // Relation is that of the first parent link, or "None of above" when there are
                    // no links.
                    val relation =
                        if (selectedChildren.child_parent == null || selectedChildren.child_parent!!.isEmpty()) "None of above" else selectedChildren.child_parent?.get(0)?.relation
                    AppAndroidUtils.setChildImage(
                        getContext(),
                        selectedChildren.profile_image ?: "",
                        selectedChildren.gender ?: "",
                        relation ?: "",
                        requireView().findViewById<CircleImageView>(R.id.imageViewProfilePic)
                    )
                    requireView().findViewById<TextView>(R.id.textViewDeletePhoto)?.visibility =
                        View.GONE
                    imageUrl = ""
                    MedicalHistoryActivity.profileUpdated = true
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showToast(ErrorUtils.parseError(response)!!.message!!)
                }
                dismissLoader()
            },
                {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * The parameter shadows the field of the same name, so everything below reads the server
     * response, not the argument copy. The field itself is left unchanged.
     */
    private fun setExistingData(selectedChildren: GetChildInfoResponse?) {
        imageUrl = selectedChildren?.profile_image ?: ""
        // The delete link is offered only when a photo exists.
        if (TextUtils.isEmpty(imageUrl)) {
            requireView().findViewById<TextView>(R.id.textViewDeletePhoto)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.textViewDeletePhoto)?.visibility = View.VISIBLE
        }
        // Same relation rule as elsewhere: first parent link, else "None of above". It also picks
        // the spinner selection below.
        val relation =
            if (selectedChildren?.child_parent == null || selectedChildren.child_parent!!.isEmpty()) "None of above" else selectedChildren.child_parent!![0]?.relation
        AppAndroidUtils.setChildImage(
            requireActivity(),
            selectedChildren?.profile_image ?: "",
            selectedChildren?.gender ?: "",
            relation ?: "",
            requireView().findViewById<CircleImageView>(R.id.imageViewProfilePic)
        )
        // Text is set while the watcher is detached, so loading the name does not reveal Save.
        requireView().findViewById<EditText?>(R.id.editTextName)
            ?.setText(selectedChildren!!.name)
        // Gender is matched case-insensitively against the localized strings. The server's
        // "undefined" value is displayed with the "unspecified" label.
        if (selectedChildren?.gender.equals(getString(R.string.male), true)) {
            genderState = 0
            requireView().findViewById<CheckBox?>(R.id.radioGender)?.text = getString(R.string.male)
            requireView().findViewById<CheckBox?>(R.id.radioGender)
                ?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_male_white_24dp,
                    0,
                    0
                )
        } else if (selectedChildren?.gender.equals(getString(R.string.female), true)) {
            genderState = 1
            requireView().findViewById<CheckBox?>(R.id.radioGender)?.text =
                getString(R.string.female)
            requireView().findViewById<CheckBox?>(R.id.radioGender)
                ?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_female_white_24dp,
                    0,
                    0
                )
        } else if (selectedChildren?.gender.equals(getString(R.string.undefined), true)
        ) {
            genderState = 2
            requireView().findViewById<CheckBox?>(R.id.radioGender)?.text =
                getString(R.string.unspecified)
            requireView().findViewById<CheckBox?>(R.id.radioGender)
                ?.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_netural_gender_white,
                    0, 0
                )
        }

        // The checkbox works as a three-way button: every toggle, checked or unchecked, reveals
        // Save and advances genderState 0→1→2→0 with a matching label and icon. Its checked state
        // is never read. Setting the listener replaces any earlier one, so refetches do not stack
        // listeners.
        requireView().findViewById<CheckBox?>(R.id.radioGender)
            ?.setOnCheckedChangeListener { buttonView, isChecked ->
                setSaveButtonVisibility(true)
                if (genderState == 0) {
                    genderState = 1
                    requireView().findViewById<CheckBox?>(R.id.radioGender)?.text =
                        getString(R.string.female)
                    requireView().findViewById<CheckBox?>(R.id.radioGender)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_female_white_24dp,
                            0,
                            0
                        )
                } else if (genderState == 1) {
                    genderState = 2
                    requireView().findViewById<CheckBox?>(R.id.radioGender)?.text =
                        getString(R.string.unspecified)
                    requireView().findViewById<CheckBox?>(R.id.radioGender)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_netural_gender_white,
                            0, 0
                        )
                } else if (genderState == 2) {
                    genderState = 0
                    requireView().findViewById<CheckBox?>(R.id.radioGender)?.text =
                        getString(R.string.male)
                    requireView().findViewById<CheckBox?>(R.id.radioGender)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_male_white_24dp, 0, 0
                        )
                }
            }
        // The watchers are attached only after the fields are filled, so later typing in either
        // field reveals Save.
        requireView().findViewById<EditText?>(R.id.editTextName)
            ?.addTextChangedListener(value)
        requireView().findViewById<AppCompatEditText?>(R.id.editTextChildMobile)
            ?.addTextChangedListener(value)
        // The record must have a birth date; a null dob throws here.
        requireView().findViewById<TextView?>(R.id.textViewDob)?.text =
            AppAndroidUtils.getDateFromUTCddMMyyyy(selectedChildren?.dob!!)
        dateOfBirth =
            AppAndroidUtils.getDateFromUTCyyyyMMdd(selectedChildren!!.dob!!)
        // Example: "2000-05-20" splits into 2000, 5 and 20. Calendar months are zero-based, so May
        // is set as 4.
        if (dateOfBirth.length > 0) {
            val dobSplit = dateOfBirth.split("-")
            val calDOB = Calendar.getInstance()
            calDOB[dobSplit[0].toInt(), dobSplit[1].toInt() - 1] =
                dobSplit[2].toInt()
            val age = AppAndroidUtils.calculateAge(calDOB.time)
            // The age pair is years then months. 18 years 1 month gives 217 months and shows the
            // mobile row; exactly 18 years gives 216 and hides it.
            val ageInMonth = age.first * 12 + age.second
            // the child's own mobile number is shown only for members older than 18 years
            if (ageInMonth > 216 && !selectedChildren.child_mobile.isNullOrEmpty()) {
                requireView().findViewById<AppCompatEditText?>(R.id.editTextChildMobile)
                    ?.setText(selectedChildren.child_mobile)
                requireView().findViewById<LinearLayout?>(R.id.llChildMobile)?.visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout?>(R.id.llChildMobile)?.visibility =
                    View.GONE
            }
        }

        // The number is written even when its row is hidden, so the next update sends the stored
        // number back unchanged.
        if (selectedChildren.child_mobile.isNullOrBlank().not()){
            requireView().findViewById<AppCompatEditText?>(R.id.editTextChildMobile)
                ?.setText(selectedChildren.child_mobile)
        }

        // UID text appears only when the record has one.
        if (TextUtils.isEmpty(selectedChildren.uid)) {
            requireView().findViewById<TextView?>(R.id.textViewUID)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView?>(R.id.textViewUID)?.text =
                "UID: " + selectedChildren.uid
        }
        // A missing subscription counts as no joining date.
        val joiningDate: String? =
            if (selectedChildren.subscription_info != null) selectedChildren.subscription_info!!.joining_date else ""
        if (TextUtils.isEmpty(joiningDate)) {
            requireView().findViewById<RelativeLayout?>(R.id.layoutMemberShipDate)
                ?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout?>(R.id.layoutMemberShipExpiryDate)
                ?.setVisibility(View.GONE)
        } else {
            requireView().findViewById<RelativeLayout?>(R.id.layoutMemberShipDate)
                ?.visibility = View.GONE
            requireView().findViewById<RelativeLayout?>(R.id.layoutMemberShipExpiryDate)
                ?.visibility = View.GONE
            // Dates are formatted from their UTC form through AppAndroidUtils.
            requireView().findViewById<TextView?>(R.id.textViewMembershipDate)?.text =
                AppAndroidUtils.getMemberShipDateFromUTC(selectedChildren.subscription_info?.joining_date)
            requireView().findViewById<TextView?>(R.id.textViewMembershipExpDate)?.text =
                AppAndroidUtils.getMemberShipDateFromUTC(
                    selectedChildren.subscription_info?.expiry_date
                )
        }

        // Parent links are listed through CasePaperFamilyAdapter, with this fragment as its click
        // listener. Without links the divider, label and list are all hidden.
        if (!selectedChildren.child_parent.isNullOrEmpty()) {
            requireView().findViewById<View?>(R.id.dividerParent)?.visibility = View.VISIBLE
            requireView().findViewById<TextView?>(R.id.labelParent)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewFamily)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewFamily)
                ?.setLayoutManager(LinearLayoutManager(requireActivity()))
            val adapter = CasePaperFamilyAdapter(
                selectedChildren.child_parent ?: ArrayList(),
                this,
                requireActivity()
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewFamily)?.adapter =
                adapter
        } else {
            requireView().findViewById<View?>(R.id.dividerParent)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.labelParent)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewFamily)?.visibility = View.GONE
        }

        // Copies chart settings into the host's static selectedChild so other screens use the
        // refreshed values.
        MedicalHistoryActivity.selectedChild.relevant_anthropometical_parameters =
            selectedChildren.relevant_anthropometical_parameters
        MedicalHistoryActivity.selectedChild.assigned_chart_type =
            selectedChildren.assigned_chart_type
        // A member whose relation is "Self" cannot change it, so the spinner is disabled for that
        // case.
        setRelationsToSpinner(AppAndroidUtils.getRelationList(), relation)
        requireView().findViewById<AppCompatSpinner?>(R.id.spinnerRelation)?.isEnabled =
            relation != "Self"
    }

    /**
     * The relation must equal a list entry exactly, because the selection comes from indexOf with
     * case-sensitive matching.
     */
    private fun setRelationsToSpinner(list: List<String>, relation: String?) {
        val dataAdapter = object : ArrayAdapter<String>(
            requireActivity(), android.R.layout.simple_spinner_item, list
        ) {}
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<AppCompatSpinner?>(R.id.spinnerRelation)
            ?.adapter = dataAdapter
        requireView().findViewById<AppCompatSpinner?>(R.id.spinnerRelation)
            ?.setSelection(list.indexOf(relation))
    }

    /**
     * Shared by the name and mobile fields; kept as a named property so setUpDataWithView can
     * detach it. Any completed text change reveals Save if it is not already shown.
     */
    val value: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!requireView().findViewById<TextView>(R.id.buttonSave)!!.isShown) {
                setSaveButtonVisibility(true)
            }
        }
    }

    /**
     * Expects a non-null, parseable UTC dob. It shows the age as years and months and opens the
     * picker at the stored date.
     */
    private fun setDatePickerData(dob: String?) {
        val dobDate = AppAndroidUtils.getDateObjectFromUTC(dob!!)
        val calDOB = Calendar.getInstance()
        requireView().findViewById<TextView?>(R.id.textViewAge)?.text =
            AppAndroidUtils.calculateAge(dobDate!!).first.toString() + " years  " + AppAndroidUtils.calculateAge(
                dobDate
            ).second.toString() + " months"
        calDOB.time = dobDate
        val py = calDOB[Calendar.YEAR]
        val pm = calDOB[Calendar.MONTH]
        val pd = calDOB[Calendar.DAY_OF_MONTH]
        requireView().findViewById<TextView?>(R.id.textViewDob)?.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                requireActivity(),
                { view, year, month, dayOfMonth ->
                    setSaveButtonVisibility(true)
                    // Example: picking 7 March 2015 gives 2015, 2, 7. The month is written as 2 +
                    // 1, so the label reads day/month/year and dateOfBirth reads year-month-day.
                    val age = IntArray(3)
                    age[0] = year
                    age[1] = month
                    age[2] = dayOfMonth
                    val member_dob: String =
                        AppAndroidUtils.checkDigit(age[2]) + "/" + AppAndroidUtils.checkDigit(age[1] + 1) + "/" + age[0].toString()
                    requireView().findViewById<TextView>(R.id.textViewDob)?.text = member_dob
                    dateOfBirth =
                        age[0].toString() + "-" + AppAndroidUtils.checkDigit(age[1] + 1) + "-" + AppAndroidUtils.checkDigit(
                            age[2]
                        )
                    // Recomputes the shown age from the picked date so it agrees with the new
                    // label.
                    val selectedCal: Calendar = Calendar.getInstance()
                    selectedCal.set(age[0], age[1], age[2])
                    requireView().findViewById<TextView?>(R.id.textViewAge)?.text =
                        AppAndroidUtils.calculateAge(selectedCal.time).first.toString() + " years  " + AppAndroidUtils.calculateAge(
                            selectedCal.time
                        ).second.toString() + " months"
                }, py, pm, pd
            )
            // Sets today as the latest selectable date, so a birth date cannot be in the future.
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
            datePickerDialog.show()
        }
    }

    /**
     * Turns genderState into the string the server expects. A blank name after trimming stops with
     * a toast and no request. Otherwise the trimmed fields, imageUrl and dateOfBirth are sent.
     */
    private fun validateDataAndUpdateChild() {
        //validate gender
        var gender = this.getString(R.string.male)
        when (genderState) {
            0 -> {
                gender = this.getString(R.string.male)
            }

            1 -> {
                gender = this.getString(R.string.female)
            }

            2 -> {
                gender = this.getString(R.string.undefined)
            }
        }
        //validate Name
        if (TextUtils.isEmpty(
                requireView().findViewById<EditText>(R.id.editTextName).text.trim().toString())
        ) {
            showToast(getString(R.string.error_name))
            return
        }

        callUpdatePatientApi(
            requireView().findViewById<EditText?>(R.id.editTextName)?.text?.toString()
                ?.trim().toString(),
            imageUrl,
            gender,
            dateOfBirth,
            requireView().findViewById<AppCompatEditText?>(R.id.editTextChildMobile)?.text?.toString()
                ?.trim().toString()
        )
    }

    /**
     * Offline behaviour matches the fetch: the form is hidden and the network message shown, with
     * no request. The relation is the spinner's selected text, and dob is converted back to UTC
     * before building the request.
     */
    private fun callUpdatePatientApi(
        name: String,
        uri: String,
        gender: String,
        dob: String,
        childMobile: String
    ) {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<LinearLayout?>(R.id.mainLayout)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoData)?.text =
                getString(R.string.hint_networkError)
            requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility =
                View.VISIBLE
            return
        }
        val userId = SharedPreferenceManager.getUserId(requireActivity())
        val convertedDob = AppAndroidUtils.getUTCDateFromyyyyMMdd(dob)
        val spinnerRelation =
            requireView().findViewById<AppCompatSpinner?>(R.id.spinnerRelation)?.selectedItem.toString()
        val child = Child(
            convertedDob, gender,
            name, uri,
            spinnerRelation, childMobile
        )
        val addPatientRequest = AddPatientRequest(child)
        showLoader()
        disposableUpdateChild = RetrofitApiClient.createService(
            ApiInterface::class.java
        ).callUpdatePatient(
            userId, selectedChildren.id ?: "",
            addPatientRequest
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.isSuccessful) {
                    // After saving, Save hides and the name loses focus. Its focus listener fires
                    // only on gaining focus, so Save stays hidden.
                    setSaveButtonVisibility(false)
                    requireView().findViewById<EditText?>(R.id.editTextName)?.clearFocus()
                    showToast(response.body()?.message!!)
                    // Host-side updates happen only for these two hosts. They flag a refresh, copy
                    // the saved fields into the static selectedChild, and rename the matching
                    // entry in childrenList.
                    if (activity is MedicalHistoryActivity || activity is PatientDetailsActivity) {
                        MedicalHistoryActivity.profileUpdated = true
                        MedicalHistoryActivity.selectedChild?.name = name
                        MedicalHistoryActivity.selectedChild?.profile_image = uri
                        MedicalHistoryActivity.selectedChild?.dob = convertedDob
                        MedicalHistoryActivity.selectedChild?.gender = gender
                        childrenList.firstOrNull { it.id == selectedChildren.id }?.name = name
                        val relation =
                            if (selectedChildren.child_parent == null || selectedChildren.child_parent!!.isEmpty()) "None of above" else selectedChildren.child_parent!![0]?.relation
                        // The avatar is redrawn with imageUrl but with the gender held in
                        // selectedChildren, not the gender just saved.
                        AppAndroidUtils.setChildImage(
                            getContext(),
                            imageUrl,
                            selectedChildren.gender ?: "",
                            relation ?: "",
                            requireView().findViewById<CircleImageView>(R.id.imageViewProfilePic)
                        )
                        listener?.setData(name)
                    }

                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showToast(ErrorUtils.parseError(response)!!.message!!)
                }
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    private fun selectImage() {
        val mimeTypes =
            arrayOf("image/jpeg", "image/jpg", "image/png")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, REQUEST_CODE_IMAGE)
    }

    /**
     * A granted permission request simply reopens the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        selectImage()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Hands results to EasyPermissions, which calls the granted and denied callbacks above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }


    /**
     * Only an OK result for the photo request is handled. When offline the user gets a toast and
     * nothing is copied. The picked content is copied to a file, and that path goes to
     * AWSFileUtils, whose result arrives in onSuccess or onError. Exceptions are printed and
     * swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            if (!NetworkUtilities.isInternet(requireActivity())) {
                showToast(getString(R.string.error_image_upload))
                return
            }
            val realPath = getRealPathFromURI(data?.data)
            try {
                val mPaths = ArrayList<String>()
                if (realPath != null) {
                    mPaths.add(realPath)
                }
                if (mPaths.size > 0) {
                    AWSFileUtils(
                        requireActivity(), mPaths[0],
                        this@CasePaperFragment
                    )
                        .beginUpload()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Reads the content's display name and builds a path of that name in the external Downloads
     * directory. The content is copied there and the absolute path returned. A null URI, missing
     * activity or resolver, empty cursor, rejected name or exception all return null.
     */
    private fun getRealPathFromURI(contentUri: Uri?): String? {
        var filePath: String? = null
        if (contentUri == null)
            return null
        try {
            val filePathColumn = arrayOf<String>(MediaStore.Images.Media.DISPLAY_NAME)
            val item = activity ?: return null
            val crr = item.contentResolver ?: return null;
            crr.query(contentUri, filePathColumn, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val imageName =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                        val downloadsDirectory = Environment
                            .getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS
                        val filePathDirectory = downloadsDirectory + "/" + imageName;
                        var file = File(filePathDirectory)
                        // A name whose canonical path leaves the Downloads directory, such as one
                        // containing "../", returns null before any file is written.
                        if (!isInsideDirectory(file, File(downloadsDirectory))) {
                            return null
                        }
                        // An existing file is never overwritten. A new file is created beside it,
                        // for photo.jpg something like img_<random digits>_photo.jpg.
                        if (file.exists()) {
                            file = File.createTempFile("img_", "_" + file.name, file.parentFile)
                        }
                        run {
                            // The output file is opened even if the input stream is null. In that
                            // case filePath stays null and null is returned.
                            activity?.contentResolver?.openInputStream(contentUri)
                                .use { inputStream ->
                                    FileOutputStream(file).use { outputStream ->
                                        if (inputStream != null) {
                                            copyFileStream(inputStream, outputStream)
                                            filePath = file.absolutePath
                                        }
                                    }
                                }
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filePath
    }

    /**
     * Appending the separator makes the prefix test exact. With base /sdcard/Download, the path
     * /sdcard/Download2/a.jpg fails, while /sdcard/Download/a.jpg passes.
     */
    private fun isInsideDirectory(file: File, directory: File): Boolean {
        val basePath = directory.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1. Both streams are closed by the caller's
     * use blocks, not here.
     */
    @Throws(IOException::class)
    private fun copyFileStream(`is`: InputStream, fos: OutputStream) {
        val buffer = ByteArray(1024)
        var count: Int
        while (`is`.read(buffer).also { count = it } > 0) {
            fos.write(buffer, 0, count)
        }
    }

    /**
     * Ignored if the fragment is no longer attached. The uploaded URL becomes the photo and is
     * saved at once, together with the form's current name, gender, date of birth and mobile, so
     * any unsaved edits are sent too.
     */
    override fun onSuccess(imgUrl: String) {
        if (!isAdded) {
            return
        }
        imageUrl = imgUrl
        val relation =
            if (selectedChildren.child_parent == null || selectedChildren.child_parent!!.isEmpty()) "None of above" else selectedChildren.child_parent!![0]?.relation
        AppAndroidUtils.setChildImage(
            getContext(),
            imageUrl,
            selectedChildren.gender ?: "",
            relation ?: "",
            requireView().findViewById<CircleImageView>(R.id.imageViewProfilePic)
        )
        if (TextUtils.isEmpty(imageUrl)) {
            requireView().findViewById<TextView>(R.id.textViewDeletePhoto)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.textViewDeletePhoto)?.visibility = View.VISIBLE
        }
        var gender = getString(R.string.male)
        when (genderState) {
            0 -> {
                gender = getString(R.string.male)
            }

            1 -> {
                gender = getString(R.string.female)
            }

            2 -> {
                gender = getString(R.string.undefined)
            }
        }
        val name =
            requireView().findViewById<EditText?>(R.id.editTextName)?.text?.toString()?.trim()
                .toString()
        callUpdatePatientApi(
            name,
            imageUrl,
            gender,
            dateOfBirth,
            requireView().findViewById<AppCompatEditText?>(R.id.editTextChildMobile)?.text?.toString()
                ?.trim().toString()
        )

    }

    /**
     * An upload failure only toasts. imageUrl keeps its previous value.
     */
    override fun onError(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * The upload helper drives the fragment's loader through this method and hideProgressDialog.
     */
    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }

    /**
     * While the member is loading, the progress bar shows and the form and no-data text are
     * hidden.
     */
    private fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.mainLayout)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = View.GONE
    }

    /**
     * Restores the form whatever the outcome; callers hide it again when there is nothing to show.
     */
    private fun dismissProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.mainLayout)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = View.GONE
    }

    /**
     * Disposing all four requests drops their pending results, and the loader is dismissed so it
     * cannot outlive the screen.
     */
    override fun onStop() {
        super.onStop()
        disposableGetChildInfo?.dispose()
        disposableUpdateChild?.dispose()
        disposableDeleteProfilePic?.dispose()
        disposableRemoveFamily?.dispose()
        dismissLoader()
    }

    override fun onListItemClick(item: Int) {
    }

    /**
     * The host shows or hides the whole page. Each show reruns setup, which refetches the member,
     * and calls before attachment are ignored.
     */
    fun isShowMainLayout(shouldShow: Boolean) {
        if (isAdded) {
            setSaveButtonVisibility(false)
            if (shouldShow) {
                setUpDataWithView()
                requireView().findViewById<RelativeLayout?>(R.id.parentLayout)?.visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout?>(R.id.parentLayout)?.visibility =
                    View.GONE
            }
        }
    }

    private fun openDashboardActivity() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        // Clearing the task leaves a fresh dashboard as the only screen after removal.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        AppAndroidUtils.startFwdAnimation(requireActivity())
    }
}
