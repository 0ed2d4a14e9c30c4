/*
 * Shows a pager of invoices, one InvoiceDetailFragment each, opened at a chosen index. A header
 * counter and invoice date follow the current page. The data arrives through getIntent's extras
 * under the companion keys. onCreate loads the stored user info first, because setUpDataWithView
 * uses it to decide whether the bottom bar is visible. The download button fetches the file of the
 * invoice on the current page through DownloadFile and opens it with FileOpen on success. The
 * EasyPermissions callbacks send a granted permission back into that same download.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.InvoiceDetailFragment
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.file.DownloadFile
import com.soldarel.connect.util.file.FileOpen
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

class InvoiceDetailActivity : BaseActivity(),
        EasyPermissions.PermissionCallbacks {

    private lateinit var pagerAdapter: DoctorPagerAdapter
    /**
     * Starts as a default Data and is replaced by the stored user info in onCreate.
     */
    private var userData: Data = Data()
    /**
     * Filled from the intent in setUpDataWithView; the page listener and downloadFileFromServer
     * both index into it by pager position.
     */
    lateinit var invoicesList: ArrayList<Invoice>

    /*----------------------------------------------------------*
     * LIFE CYCLE
     * -----------------------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_history_detail)
        // Must run before setUpDataWithView, which reads userData.mobile.
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpDataWithView()
    }


    /*----------------------------------------------------------*
     * SET-UP
     *----------------------------------------------------------*/

    private fun setUpDataWithView() {
        // Nullable because of the safe call on intent, which is why the uses below unwrap it with
        // !!; it defaults to 0 when the extra is missing.
        var selectedPosition = intent?.getIntExtra(ARG_SELECTED_POSITION, 0)
        invoicesList = intent?.getParcelableArrayListExtra(ARG_INVOICE_LIST) ?: arrayListOf()

        // The header label is set in code to "Invoices" rather than taken from the layout.
        findViewById<TextView>(R.id.textViewRecordType).text = "Invoices"

        val fragmentList = arrayListOf<Fragment>()
        // Creates one fragment per invoice in list order, so pager index i always matches
        // invoicesList[i].
        for (data in invoicesList) {
            val fragment = InvoiceDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("MODEL", data)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        pagerAdapter = DoctorPagerAdapter(supportFragmentManager, fragmentList)

        findViewById<ViewPager>(R.id.viewPagerMedicalHistory).adapter = pagerAdapter
        // Set after the adapter, because a ViewPager with no adapter has no pages to move to.
        findViewById<ViewPager>(R.id.viewPagerMedicalHistory).currentItem = selectedPosition!!
        findViewById<TextView>(R.id.textViewCount).text = "${selectedPosition!!+1} / ${fragmentList.size}"
        // The invoice at the starting index must exist and have a non-null invoice_date; otherwise
        // the indexing or the !! throws. The UTC string is turned into a display date by
        // AppAndroidUtils.getDateFromUTC.
        findViewById<TextView>(R.id.textViewDate).text = AppAndroidUtils.getDateFromUTC(invoicesList[selectedPosition!!].invoice_date!!)

        findViewById<ViewPager>(R.id.viewPagerMedicalHistory).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Refreshes the counter and date for the page the user lands on; for example, page 0
            // of 4 shows "1 / 4" and invoice 0's date.
            override fun onPageSelected(selectedPage: Int) {
                selectedPosition = selectedPage
                findViewById<TextView>(R.id.textViewCount).text = "${selectedPage+1} / ${fragmentList.size}"
                findViewById<TextView>(R.id.textViewDate).text = AppAndroidUtils.getDateFromUTC(invoicesList[selectedPage].invoice_date!!)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Hides the delete-record icon of this layout, so no delete action is offered for invoices
        // on this screen.
        findViewById<ImageView>(R.id.imageViewDeleteRecord)?.visibility = View.GONE


        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            onBackPressed()
        }

        // The bottom bar is hidden only when the stored user's mobile equals this fixed string;
        // any other value shows it.
        if (userData.mobile == "9000000001") {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llBottom).visibility = View.VISIBLE
        }
    }

    /*----------------------------------------------------------*
     * CLICK EVENTS
     * ----------------------------------------------------------*/

    fun onDashboardButtonClick(view: View) {
        onBackPressed()
    }

    fun onDownloadButtonClick(view: View) {
        checkStoragePermissionAndDownload()
    }

    private fun checkStoragePermissionAndDownload() {
        downloadFileFromServer()
    }

    private fun downloadFileFromServer() {
        // Uses the invoice on the pager's current page; a null file becomes "" and falls through
        // to the no-data toast.
        val fileUrl = invoicesList[findViewById<ViewPager>(R.id.viewPagerMedicalHistory).currentItem].file ?: ""
        if (!fileUrl.isBlank()) {
            try {
                // The download runs with the URL given to execute; on success, the listener opens
                // the downloaded file with this activity as context.
                DownloadFile(this, object : DownloadFile.IpdfDownloadListener {
                    override fun onPdfDownloadSuccess(pdfFile: File) {
                        FileOpen.openFile(this@InvoiceDetailActivity, pdfFile)
                    }
                }).execute(fileUrl)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.no_data_available))
        }
    }

    /*----------------------------------------------------------*
     * PERMISSIONS
     *----------------------------------------------------------
     * This will handle the permission responses from EasyPermissions
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
    }

    /**
     * Retries the download once EasyPermissions reports the permission as granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        downloadFileFromServer()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /*----------------------------------------------------------*
     * COMPANION OBJECT
     * ----------------------------------------------------------*/
    companion object {
        /**
         * These keys are shared by getIntent, which writes the extras, and setUpDataWithView,
         * which reads them.
         */
        private const val ARG_SELECTED_POSITION = "ARG_SELECTED_POSITION"
        private const val ARG_INVOICE_LIST = "ARG_INVOICE_LIST"

        /**
         * Builds the launch intent with the starting page index and the invoices to page through.
         */
        fun getIntent(activity: Activity, selectedPosition: Int,
                      invoiceList: ArrayList<Invoice>): Intent {
            val intent = Intent(activity, InvoiceDetailActivity::class.java)
            intent.putExtra(ARG_SELECTED_POSITION, selectedPosition)
            intent.putParcelableArrayListExtra(ARG_INVOICE_LIST, invoiceList)
            return intent
        }
    }
}
