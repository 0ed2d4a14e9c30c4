/*
 * Shows each child's prescriptions as a tab in a ViewPager. getIntent packs "from", a tab name and
 * a parcelable Children list, and onCreate reads them back under the same keys. setUpDataWithView
 * drops children whose aadhaar_no is "Empty" and then builds one page per remaining child, or
 * shows a no-data message when none remain. updatedCurrentTab then selects the page whose child
 * name matches tab_type.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.adapters.ViewPrescriptionPagerAdapter
import com.soldarel.connect.animation.ZoomOutPageTransformer
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Children
import kotlinx.android.synthetic.main.activity_view_prescription.*

class ViewPrescriptionsActivity : BaseActivity() {
    private lateinit var from: String
    private lateinit var tabType: String
    private var childrenList: ArrayList<Children> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_prescription)
        val screenTitle = getString(R.string.prescriptions)
        setUpActivityToolBar(screenTitle)

        // toString on a missing extra gives the text "null", not a null reference.
        from = intent?.getStringExtra("from").toString()
        tabType = intent?.getStringExtra("tab_type").toString()
        // A missing list falls back to empty, which leads to the no-data branch.
        childrenList = intent?.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // filter returns a new list and leaves childrenList unchanged.
        val filterChildrenList = childrenList.filter {
            it.aadhaar_no != "Empty"
        }
        if (filterChildrenList.isNotEmpty()) {
            val viewPrescriptionPagerAdapter =
                ViewPrescriptionPagerAdapter(
                    supportFragmentManager,
                    from,
                    filterChildrenList as MutableList<Children>
                )
            viewPager?.adapter = viewPrescriptionPagerAdapter
            viewPager?.setPageTransformer(true, ZoomOutPageTransformer())
            // Setting the limit to the page count keeps every page alive, so 3 children keep all 3
            // pages attached while swiping.
            viewPager.offscreenPageLimit = filterChildrenList.size
            // Tabs are built from the adapter, so the adapter must be set first.
            tabLayout?.setupWithViewPager(viewPager)
            viewPager?.visibility = View.VISIBLE
            tabLayout?.visibility = View.VISIBLE
            textViewNoData?.visibility = View.GONE
            updatedCurrentTab()
        } else {
            viewPager?.visibility = View.GONE
            tabLayout?.visibility = View.GONE
            textViewNoData?.visibility = View.VISIBLE
        }
    }

    private fun updatedCurrentTab() {
        var getMedicinePosition = 0
        // The same filter is applied again so that indices match the pager pages. For children [A,
        // B(Empty), C] with tab_type "C", the result is position 1. The first match wins, and 0 is
        // used when no name matches.
        for ((position, value) in childrenList.filter { it.aadhaar_no != "Empty" }.withIndex()) {
            if (tabType == value.name) {
                getMedicinePosition = position
                break
            }
        }
        viewPager?.currentItem = getMedicinePosition
    }

    companion object {
        fun getIntent(
            activity: Activity?,
            from: String?,
            tab: String?,
            childrenList: ArrayList<Children>
        ): Intent {
            val intent = Intent(activity, ViewPrescriptionsActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("tab_type", tab)
            // These keys must match the ones read in onCreate.
            intent.putParcelableArrayListExtra("MODEL_LIST", childrenList)
            return intent
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
