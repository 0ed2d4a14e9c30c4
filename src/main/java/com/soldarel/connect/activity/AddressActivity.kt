/*
 * Edits a parent's postal address and sends it to the server as part of a patient update. The
 * address arrives through an Intent built by getIntent, is shown in the form, and is rewritten
 * from the fields once onSaveButtonClick passes its checks. Country and state are chosen in
 * SearchAddressActivity; their codes come back in onActivityResult and replace the stored codes
 * only when the matching change flag is set. The update request runs on an IO thread, its result
 * is handled on the main thread, and onStop disposes it.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.patient.ChildDetails
import com.soldarel.connect.model.patient.ParentAddress
import com.soldarel.connect.model.patient.UpdateParentAddress
import com.soldarel.connect.model.patient.UpdatePatient
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_address.*

class AddressActivity : BaseActivity() {

    // Ids are read from the Intent and are 0 when the extra is missing.
    private var childId: Int = 0
    private var parentId: Int = 0
    // This is the address that is shown and later sent; on save it is filled from the form and
    // nested into the request.
    private var mAddress: ParentAddress = ParentAddress()
    private val reqCodeCountry = 1
    private val reqCodeStates = 2
    private var disposableUpdateAddress: Disposable? = null
    private var countryCode = ""
    private var stateCode = ""
    // Each flag is set once a picker returns a result, telling the save step to replace the stored
    // code with countryCode or stateCode.
    private var isCountryChange = false
    private var isStateChange = false

    companion object {
        /**
         * The extra keys used here must match those read in onCreate.
         */
        fun getIntent(
            activity: Activity,
            parentId: Int?,
            childId: Int?,
            parentAddress: ParentAddress?
        ): Intent {
            val i = Intent(activity, AddressActivity::class.java)
            i.putExtra("child_id", childId)
            i.putExtra("parent_id", parentId)
            i.putExtra("MODEL", parentAddress)
            return i
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        childId = intent?.getIntExtra("child_id", 0) ?: 0
        parentId = intent?.getIntExtra("parent_id", 0) ?: 0
        mAddress = intent?.getParcelableExtra("MODEL") ?: ParentAddress()
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Fields are filled only when the address line is non-empty; the country and state fields
        // show the name when present, else the stored code.
        if (!TextUtils.isEmpty(mAddress.address)) {

            editTextAddress1.setText(mAddress.address)
            editTextArea.setText(mAddress.area)
            editTextPinCode.setText(mAddress.postal_code)
            editTextCountry.setText(mAddress.country_name ?: mAddress.country)
            editTextStates.setText(mAddress.state_name ?: mAddress.state)
            editTextCity.setText(mAddress.city)
            editTextDistrict.setText(mAddress.district)
        }
    }

    fun onCancelButtonClick(view: View) {
        onBackPressed()
    }

    // Checks run in order and stop at the first failure with a toast: address line, area, a postal
    // code of exactly six characters after trimming, state and city. Country and district are not
    // checked.
    fun onSaveButtonClick(view: View) {
        if (TextUtils.isEmpty(editTextAddress1.text.trim().toString())) {
            showToast(getString(R.string.error_address_1))
            return
        } else if (TextUtils.isEmpty(editTextArea.text.trim().toString())) {
            showToast(getString(R.string.error_area))
            return
        } else if (editTextPinCode.text.trim().length != 6) {
            showToast(getString(R.string.error_pincode))
            return
        } else if (TextUtils.isEmpty(editTextStates.text.trim().toString())) {
            showToast(getString(R.string.error_state_name))
            return
        } else if (TextUtils.isEmpty(editTextCity.text.trim().toString())) {
            showToast(getString(R.string.error_city_name))
            return
        }

        mAddress.address = editTextAddress1.text.toString()
        mAddress.area = editTextArea.text.toString()
        mAddress.postal_code = editTextPinCode.text.toString()
        // Without a new pick, the previous country and state codes are kept, while the names are
        // always taken from the fields.
        mAddress.country = if (isCountryChange) countryCode else mAddress.country
        mAddress.country_name = editTextCountry.text.toString()
        mAddress.state = if (isStateChange) stateCode else mAddress.state
        mAddress.state_name = editTextStates.text.toString()
        mAddress.city = editTextCity.text.toString()
        mAddress.district = editTextDistrict.text.toString()
        // The address nests as child.parent.address_attributes, with both ids set.
        val request = UpdatePatient()
        val child = ChildDetails()
        val parent = UpdateParentAddress()
        parent.id = parentId
        parent.address_attributes = mAddress
        child.id = childId
        child.parent = parent
        request.child = child
        callAPIForUpdateAddress(request)
    }

    // Shows the loader, which every outcome dismisses. A successful response closes the screen
    // only when its body has non-null data. A 401 goes to handleAuthorizationFailed. Other codes
    // show the parsed error message, or a no-data message when it is empty. A thrown error shows
    // the server error.
    private fun callAPIForUpdateAddress(request: UpdatePatient) {
        showLoader()
        disposableUpdateAddress =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callUpdatePatientAddress(parentId.toString(), childId.toString(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    dismissLoader()
                    if (result.isSuccessful) {
                        val mResponse = result.body() as CommonResponse?
                        if (mResponse?.data != null) {
                            onBackPressed()
                        }
                    } else if (result.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(result)
                        if (error.message.isNullOrEmpty()) {
                            showAPIErrorDialog(getString(R.string.no_data_available))
                        } else {
                            showAPIErrorDialog(error.message)
                        }
                    }
                }, { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    fun onEditTextCountryClick(view: android.view.View) {
        this.startActivityForResult(
            SearchAddressActivity.getIntent(
                this,
                1
            ), reqCodeCountry
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    fun onEditTextStatesClick(view: View) {
        // countryCode is set only by a country pick, so the state search is blocked until a
        // country is chosen on this screen, even when the loaded address already has a country.
        if (countryCode.isEmpty()) {
            showToast(getString(R.string.error_select_country))
        } else {
            this.startActivityForResult(
                SearchAddressActivity.getIntent(
                    this,
                    2, countryCode
                ), reqCodeStates
            )
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == reqCodeCountry) {
                isCountryChange = true
                // The result's first value is the code and the second is the display name; a
                // missing Intent or pair throws.
                val pair = data!!.extras?.get("KEY_ADDRESS_INTENT") as? Pair<String, String>
                countryCode = pair!!.first
                editTextCountry.setText(pair.second)
            } else if (requestCode == reqCodeStates) {
                isStateChange = true
                val pair = data!!.extras?.get("KEY_ADDRESS_INTENT") as? Pair<String, String>
                stateCode = pair!!.first
                editTextStates.setText(pair.second)
            }
        }
    }

    // Disposing drops any pending update response, so a reply arriving after the screen stops
    // cannot close it.
    override fun onStop() {
        super.onStop()
        disposableUpdateAddress?.dispose()
        dismissLoader()
    }
}
