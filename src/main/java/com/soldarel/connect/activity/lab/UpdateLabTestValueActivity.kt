/*
 * Lets the user change or delete one lab trend value for a parent and child pair. The two ids come
 * from the launch intent, but the trend itself is read from LabTrendsFragment.selectedLabTrend,
 * which must already hold the right entry when onCreate runs. Update checks that the field is not
 * empty, then builds a request from the ids and the entered text. Delete first asks for
 * confirmation. Both calls run on the io scheduler and handle results on the main thread; on
 * success the screen finishes with result code 1239, and onStop disposes both subscriptions.
 */
package com.soldarel.connect.activity.lab

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.LabTrendsFragment
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.model.lab.UpdateLabTrendValue
import com.soldarel.connect.model.lab.UpdateLabTrendValueRequest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UpdateLabTestValueActivity : BaseActivity() {

    /**
     * Copied from the fragment's static field in getBundleData. If it is null, the screen shows
     * null fields and the requests carry a null id.
     */
    private var mLabTrend: LabTrend? = null

    private var parentId: Int = 0

    private var childId: Int = 0

    private var disposableUpdateLabTrend: Disposable? = null
    private var disposableDeleteLabTrend: Disposable? = null

    companion object {
        /**
         * A null id is left out of the bundle, so getBundleData reads it back as 0.
         */
        fun getLaunchIntent(context: Context?, parentId: Int?, childId: Int?): Intent {
            val bundle = Bundle()
            parentId?.let { bundle.putInt("parent_id", it) }
            childId?.let { bundle.putInt("child_id", it) }

            val intent = Intent(context, UpdateLabTestValueActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * Clears whatever super wrote into outState, so nothing saved through this overload is
     * available on restore.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_lab_test_value)
        setUpActivityToolBar(getString(R.string.hint_update_lab_test_value))
        getBundleData()
    }

    private fun getBundleData() {
        // getIntExtra already returns 0 for a missing key; the elvis only covers a null intent.
        parentId = intent?.getIntExtra("parent_id", 0) ?: 0
        childId = intent?.getIntExtra("child_id", 0) ?: 0
        mLabTrend = LabTrendsFragment.selectedLabTrend
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpDataWithView() {
        // removeSuffix drops only a trailing ".0", so "10.0" shows as "10" while "5.00" and "5.25"
        // stay as they are.
        findViewById<EditText>(R.id.editTextValue)?.setText(mLabTrend?.value?.removeSuffix(".0"))

        // The range is shown only when the unit and both bounds are present and neither bound is
        // "0" or "0.0". For example, min "3.5", max "5.0" and unit "mmol/L" give "Name (3.5 - 5
        // mmol/L)". Otherwise the unit alone is shown, and with no unit just the test name.
        if (!mLabTrend?.unit.isNullOrEmpty() && !mLabTrend?.min_unit.isNullOrEmpty() && !mLabTrend?.max_unit.isNullOrEmpty() && mLabTrend?.min_unit != "0" && mLabTrend?.min_unit != "0.0" && mLabTrend?.max_unit != "0" && mLabTrend?.max_unit != "0.0") {
            findViewById<TextView>(R.id.tvLabName)?.let {
                it.text =
                    "${mLabTrend?.test_name} (${mLabTrend?.min_unit?.removeSuffix(".0")} - ${
                        mLabTrend?.max_unit?.removeSuffix(".0")
                    } ${mLabTrend?.unit})"
            }
        } else if (!mLabTrend?.unit.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvLabName)?.let {
                it.text =
                    "${mLabTrend?.test_name} (${mLabTrend?.unit})"
            }
        } else {
            findViewById<TextView>(R.id.tvLabName)?.text = mLabTrend?.test_name
        }

    }

    private fun setUpViewListener() {
        findViewById<AppCompatButton>(R.id.buttonUpdate)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this@UpdateLabTestValueActivity)

            // Only empty text is rejected; a value made only of spaces passes and is sent as
            // typed.
            if (findViewById<EditText>(R.id.editTextValue).text.isNullOrEmpty()) {
                findViewById<EditText>(R.id.editTextValue).error = "Value is required"
                findViewById<EditText>(R.id.editTextValue).requestFocus()
                return@setOnClickListener
            }

            // When isNetWorkAvailable returns false, this listener sends nothing.
            if (AppAndroidUtils.isNetWorkAvailable()) {
                updateLabValue(mLabTrend)
            }
        }

        findViewById<AppCompatButton>(R.id.buttonDelete)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this@UpdateLabTestValueActivity)

            showDeleteAlertDialog()
        }
    }

    private fun showDeleteAlertDialog() {
        // The negative button only dismisses. The positive button dismisses and then starts the
        // delete call if the network is available.
        val dialog = AlertDialog.Builder(this).create()
        dialog.setMessage(getString(R.string.hint_are_you_sure_you_want_delete_this))
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)
            ) { alertDialog, _ -> alertDialog.dismiss() }
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE, getString(R.string.yes)
            ) { alertDialog, _ ->
                alertDialog.dismiss()

                if (AppAndroidUtils.isNetWorkAvailable()) {
                        deleteChildLabTestValue()
                }
            }
        dialog.show()
    }

    private fun updateLabValue(mLabTrend: LabTrend?) {
        val mUpdateLabTrendValueRequest = UpdateLabTrendValueRequest()
        mUpdateLabTrendValueRequest.child_id = childId
        mUpdateLabTrendValueRequest.parent_id = parentId
        // The same id is also passed as a path argument in callUpdateChildLabTestValue.
        mUpdateLabTrendValueRequest.id = mLabTrend?.id

        val mChildLabTrendUpdate = UpdateLabTrendValue()
        // The text is sent as entered, with no numeric parsing or reformatting.
        mChildLabTrendUpdate.value =
            findViewById<EditText>(R.id.editTextValue).text.toString()
        // The editor is recorded as parentId.
        mChildLabTrendUpdate.updated_by_id = parentId
        mUpdateLabTrendValueRequest.child_lab_trend = mChildLabTrendUpdate

        if (AppAndroidUtils.isNetWorkAvailable()) {
            callUpdateChildLabTestValue(mLabTrend, mUpdateLabTrendValueRequest)
        }
    }

    private fun callUpdateChildLabTestValue(
        mLabTrend: LabTrend?,
        request: UpdateLabTrendValueRequest
    ) {
        showLoader()
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain;
        // observeOn delivers the response to the main thread so the loader and views can be
        // touched. The subscription is kept so onStop can dispose it.
        disposableUpdateLabTrend =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .updateChildLabTestValue(parentId, childId, mLabTrend?.id, request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    // A 2xx response shows the server message and closes the screen. A 401 goes to
                    // handleAuthorizationFailed, and any other code shows the message parsed from
                    // the error body.
                    if (response.isSuccessful) {
                        val commonResponse = response.body() as CommonResponse?
                        AppAndroidUtils.showLongToastMessage(commonResponse?.message)
                        onBackActivity()
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                    }
                }, {
                    // This error branch runs when the call throws instead of returning a response,
                    // for example on a failed connection.
                    dismissLoader()
                    showServerError()
                })
    }

    private fun deleteChildLabTestValue() {
        showLoader()
        // Deletes using the trend id taken at start-up, and handles the result the same way as the
        // update call.
        disposableDeleteLabTrend =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .deleteChildLabTestValue(parentId, childId, mLabTrend?.id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        val commonResponse = response.body()
                        AppAndroidUtils.showLongToastMessage(commonResponse?.message)
                        onBackActivity()
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Returns result code 1239 with an empty intent to the caller before finishing.
     */
    private fun onBackActivity() {
        val mIntent = Intent()
        setResult(1239, mIntent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // hideKeyboard runs after super.onBackPressed has already started finishing the activity.
        AppAndroidUtils.hideKeyboard(this@UpdateLabTestValueActivity)
    }

    override fun onStop() {
        super.onStop()
        // A request still running when the screen stops is disposed, so its success branch never
        // runs and the activity is not finished with 1239.
        disposableUpdateLabTrend?.dispose()
        disposableDeleteLabTrend?.dispose()
        dismissLoader()
    }

}
