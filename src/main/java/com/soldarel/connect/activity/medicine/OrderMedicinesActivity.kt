/*
 * Shows a clinic's orderable medicines in a searchable, selectable list and lets the user upload a
 * prescription image. The clinic id comes from saved preferences or else from the first doctor of
 * the child passed in the intent; the fetched list is de-duplicated and handed to
 * OrderMedicinesAdapter. Selections go to OrderMedicinesPreviewActivity, and the selection it
 * returns is merged back into the list. The prescription path runs in a fixed order: storage
 * permission, gallery pick, AWSFileUtils upload, then a records API call that opens the
 * prescriptions screen.
 */
package com.soldarel.connect.activity.medicine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.soldarel.connect.R
import com.soldarel.connect.adapters.medicine.OrderMedicinesAdapter
import com.soldarel.connect.aws.AWSFileUtils
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.dialog.DialogSharePrescription
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.medicine.OrderMedicine
import com.soldarel.connect.model.records.UploadRecords
import com.soldarel.connect.model.records.UploadRecordsRequest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.AppPermissionUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.file.URIPathHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_order_medicines.*
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Response

class OrderMedicinesActivity : BaseActivity(), OnListItemClickListener<OrderMedicine>, EasyPermissions.PermissionCallbacks,
    AWSFileUtils.OnAwsImageUploadListener {

    /**
     * Held so onStop can dispose the request; a response arriving after that is dropped and
     * nothing here fetches again.
     */
    private var disposableList: Disposable? = null
    private var disposableRecords: Disposable? = null

    internal var children = Children()
    private var mDoctor = ChildDoctor()

    private var mAdapter: OrderMedicinesAdapter? = null
    private var itemList = ArrayList<OrderMedicine>()
    private var selectedItemList = ArrayList<OrderMedicine>()
    /**
     * Assigned in onActivityResult before the upload starts and read in uploadPrescription when
     * the upload succeeds, so that order must hold.
     */
    private lateinit var selectedFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_medicines)
        // Must run before initDataWithView because it fills children from the intent, and
        // fetchMedicineList reads children's doctors.
        initToolBar()
        initDataWithView()
        initListener()
    }

    private fun initDataWithView() {
        if ("rxHpathy" != "soldarelConnect") {
            btnSharePrescription?.visibility = View.VISIBLE
        }

        fetchMedicineList()
    }

    private fun fetchMedicineList() {
        AppAndroidUtils.hideKeyboard(this)
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            // A saved personal clinic id wins; only when it is empty does the first child doctor's
            // clinic_id get used.
            if (TextUtils.isEmpty(SharedPreferenceManager.getPersonalClinicId(this))) {
                if (children.child_doctors.isNullOrEmpty()) {
                    showErrorLayout(getString(R.string.no_data_available))
                } else {
                    // The doctor list is known to be non-empty here, but the first entry may still
                    // lack a clinic_id, which also ends in the no-data message.
                    if (children.child_doctors?.get(0)?.clinic_id?.toInt() != null) {
                        getMedicineList(children.child_doctors?.get(0)?.clinic_id?.toInt()!!)
                    } else {
                        showErrorLayout(getString(R.string.no_data_available))
                    }
                }
            } else {
                getMedicineList(SharedPreferenceManager.getPersonalClinicId(this).toInt())
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun getMedicineList(clinicId: Int) {
        showLoader()
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        disposableList = apiService.getOrderMedicineList(clinicId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    // An empty or missing result shows hint_no_lab, which showErrorLayout shows
                    // without the retry link.
                    if (response.body()?.result.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.hint_no_lab))
                    } else {
                        val result = response.body()?.result ?: ArrayList()
                        itemList = clearListFromDuplicateFirstName(result)
                        initItemList()
                    }
                } else if (response.code() == 401) {
                    this.handleAuthorizationFailed()
                } else {
                    // Any other failure shows the parsed server message, or no_data_available when
                    // it is blank.
                    val error = ErrorUtils.parseError(response as Response<Any>)
                    if (error.message.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.no_data_available))
                    } else {
                        showErrorLayout(error.message)
                    }
                }
            }, { error ->
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Keeps one entry per bill_item_id despite the name. LinkedHashMap keeps a key where it first
     * appeared, but a later duplicate replaces its value: ids [5, 7, 5] give two items in order 5,
     * 7, and the 5 slot holds the third item. Items with a null id all share one key.
     */
    private fun clearListFromDuplicateFirstName(list1: ArrayList<OrderMedicine>): ArrayList<OrderMedicine> {
        val map = LinkedHashMap<Int?, OrderMedicine>()
        for (i in 0 until list1.size) {
            list1[i].let { map.put(it.bill_item_id, list1[i]) }
        }
        return ArrayList(map.values)
    }

    private fun initItemList() {
        if (itemList.isNullOrEmpty()) {
            showErrorLayout(getString(R.string.no_data_available))
        } else {
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)
            dividerItemDecoration.setDrawable(drawable!!)
            recyclerViewList?.addItemDecoration(dividerItemDecoration)

            mAdapter = OrderMedicinesAdapter(itemList, this)
            recyclerViewList?.adapter = mAdapter
            recyclerViewList?.setHasFixedSize(true)
        }
    }

    /**
     * The clicked item is ignored; the cart badge is rebuilt from the adapter's whole selection,
     * so callers may pass any item to refresh it.
     */
    override fun onListItemClick(item: OrderMedicine) {
        val selectedList = mAdapter?.selectedList
        if (selectedList.isNullOrEmpty()) {
            rlCart.visibility = View.GONE
        } else {
            rlCart.visibility = View.VISIBLE
            textViewCount?.text = selectedList.size.toString()
        }
    }

    private fun showErrorLayout(messages: String?) {
        imageViewSearch?.visibility = View.GONE
        recyclerViewList?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE

        // Retry shows only for messages outside these three, such as no_internet_connection or a
        // server message, since retrying cannot change an empty or filtered result.
        if (messages == getString(R.string.hint_no_result_found)) {
            textViewRetry?.visibility = View.GONE
        } else if (messages == getString(R.string.hint_no_lab) || messages == getString(R.string.no_data_available)) {
            textViewRetry?.visibility = View.GONE
        } else {
            textViewRetry?.visibility = View.VISIBLE
        }

        textViewNoData?.text = messages
    }

    private fun hideErrorLayout() {
        recyclerViewList?.visibility = View.VISIBLE
        layoutNoInternet?.visibility = View.GONE
        textViewNoData?.visibility = View.GONE
    }

    //==============================================================================================
//  Init Listener
//==============================================================================================
    private fun initListener() {
        editTextSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Filters the adapter on every edit, then switches to the no-result layout when
                // nothing matches, which also hides retry.
                mAdapter?.filterItemList(s.toString())
                if (mAdapter?.itemCount == 0) {
                    showErrorLayout(getString(R.string.hint_no_result_found))
                } else {
                    hideErrorLayout()
                }
            }
        })

        // Toolbar Click
        llBack?.setOnClickListener { onBackPressed() }
        // Hides the error layout before fetching so a new result or error replaces it.
        textViewRetry?.setOnClickListener {
            hideErrorLayout()
            fetchMedicineList()
        }
        imageViewSearch?.setOnClickListener {
            editTextSearch?.visibility = View.VISIBLE
            imageViewClose?.visibility = View.VISIBLE
            imageViewSearch?.visibility = View.GONE
            btnSharePrescription.visibility = View.GONE
        }

        imageViewClose?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // Clearing the text fires afterTextChanged with an empty string, which resets the
            // adapter filter before the search field is hidden.
            editTextSearch?.setText("")
            editTextSearch?.visibility = View.GONE
            imageViewClose?.visibility = View.GONE
            imageViewSearch?.visibility = View.VISIBLE
            btnSharePrescription.visibility = View.VISIBLE
        }

        rlCart?.setOnClickListener {
            // Request code 1239 is matched in onActivityResult, where the preview's returned
            // selection is merged back.
            startActivityForResult(
                OrderMedicinesPreviewActivity.getIntent(this, children, mDoctor, mAdapter?.selectedList),
                1239
            )
            AppAndroidUtils.startBottomToTopAnimation(this)
        }

        btnSharePrescription?.setOnClickListener {
            DialogSharePrescription.newInstance {
                requestStoragePermission()
            }.show(supportFragmentManager, getString(R.string.share_prescription))
        }
    }


    /** Upload Photo by selecting gallery*/
    internal fun selectImage() {
        val mimeTypes = arrayOf("image/jpeg", "image/jpg", "image/png")
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent.type = "*/*"
        fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(fileIntent, 128)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            val dataUri = data?.data
            if (dataUri != null) {
                val uriPathHelper = URIPathHelper()
                // The content Uri is turned into a file path so AWSFileUtils can upload by
                // absolute path; this activity gets the upload callbacks.
                val uriPath = uriPathHelper.getPath(this, dataUri)
                selectedFile = File(uriPath.toString())
                AWSFileUtils(
                    this, selectedFile.absolutePath, this).beginUpload()
            } else {
                AppCommonUtils.showToast(getString(R.string.cannot_open_this_file))
            }
        } else if (requestCode == 1239 && data != null) {
            // The preview returns its current selection under MODEL_LIST; a missing extra becomes
            // an empty list, which clears every selection.
            selectedItemList = data.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
            if (!selectedItemList.isNullOrEmpty() && !itemList.isNullOrEmpty()) {
                // First clears every selected flag so items dropped in the preview end up
                // unselected.
                itemList.forEach { orderMedicineItem: OrderMedicine ->
                    orderMedicineItem.selected = false
                    itemList[itemList.indexOf(orderMedicineItem)] = orderMedicineItem
                }

                // Then puts each returned item back at the index of an equal item. This depends on
                // OrderMedicine equality; returned items with no equal entry are skipped.
                selectedItemList.forEach { item ->
                    if(itemList.contains(item)) {
                        itemList[itemList.indexOf(item)] = item
                    }
                }
            } else {
                itemList.forEach {orderMedicineItem: OrderMedicine ->
                    orderMedicineItem.selected = false
                    itemList[itemList.indexOf(orderMedicineItem)] = orderMedicineItem
                }
            }
            mAdapter?.notifyDataSetChanged()
            // Passes a blank item only to trigger the cart badge refresh from the adapter's
            // selection.
            onListItemClick(OrderMedicine())
        }
    }

    private fun uploadPrescription(imgUrl: String) {
        val filename = selectedFile.name
        // Title is the file name up to its first dot, so scan.v2.jpg gives scan, and a name with
        // no dot is used whole.
        val title = filename.split(".")[0]

        val date =
            AppAndroidUtils.getUTCDateFromyyyyMMdd(AppDateTimeUtils.getCurrentDateYYYYMMDD())
        val records = UploadRecords(
            title,
            "Prescription",
            imgUrl,
            date
        )
        // The record is filed under the type Prescription with the uploaded image URL.
        callUploadPrescription(UploadRecordsRequest("selected_child", records))
    }

    /**
     * Posts the record for the child from the intent under the saved user and clinic ids; on
     * success it opens the prescriptions screen for that child.
     */
    private fun callUploadPrescription(request: UploadRecordsRequest) {
        val parentUserId = SharedPreferenceManager.getUserId(this)
        val clinicId = SharedPreferenceManager.getPersonalClinicId(this)
        disposableRecords = RetrofitApiClient.createService(ApiInterface::class.java)
            .callUploadRecords(
                parentUserId,
                children.id,
                clinicId,
                request
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    openViewPrescriptionsActivity("ORDER_MEDICINE", children.name)
                } else if (response.code() == 401) {
                    this.handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response as Response<Any>)
                    showToast(error.message)
                }
            }, { error ->
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Request Storage Permission
     */
    private fun requestStoragePermission() {
        // Request code 1231 ties the grant to onPermissionsGranted, which opens the picker.
        EasyPermissions.requestPermissions(
            this,
            getString(R.string.our_app_requires_access),
            1231,
            *AppPermissionUtils.getImageStoragePermissions()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which calls the granted or denied callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 1231) {
            selectImage()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Opens app settings only once a permission is permanently denied, because the system will
        // not ask again; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun showProgressDialog() {
        showLoader()
    }

    override fun hideProgressDialog() {
        dismissLoader()
    }

    /**
     * Called by AWSFileUtils when the upload finishes, passing the stored image URL into the
     * records request.
     */
    override fun onSuccess(imgUrl: String) {
        Log.d("URL =", imgUrl)
        uploadPrescription(imgUrl)
    }

    override fun onError(errorMsg: String) {
        // A failed upload stops here with a toast and sends no records request.
        dismissLoader()
        AppCommonUtils.showToast(errorMsg)
    }

    private fun initToolBar() {
        // Missing extras fall back to empty objects, which fetchMedicineList treats as having no
        // doctors.
        children = intent?.getParcelableExtra("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()
        // Picks the toolbar title from a fixed string comparison, with order_medicines as the
        // default.
        if ("rxHpathy" == "petswoof" || "rxHpathy" == "doctorBulao") {
            toolbarTitle?.text = getString(R.string.order_products)
        } else if ("rxHpathy" == "metnoiaNewhealth") {
            toolbarTitle?.text = getString(R.string.medicine_nproducts)
        } else {
            toolbarTitle?.text = getString(R.string.order_medicines)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels both requests so their callbacks do not touch views after the activity stops.
        disposableList?.dispose()
        disposableRecords?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        /**
         * The extra keys must match the ones initToolBar reads, MODEL and child_doctor.
         */
        fun getIntent(activity: Activity, children: Children, doctor: ChildDoctor): Intent {
            val intent = Intent(activity, OrderMedicinesActivity::class.java)
            intent.putExtra("MODEL", children)
            intent.putExtra("child_doctor", doctor)
            return intent
        }
    }
}
