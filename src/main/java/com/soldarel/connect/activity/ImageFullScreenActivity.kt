/*
 * Shows a swipeable full-screen gallery of doctor pictures. A caller builds the launch intent with
 * getIntent, passing the picture list and a starting index. onCreate reads them back and wraps
 * each picture in its own ImageFullScreenFragment under the "MODEL" key, then hands those
 * fragments to a pager adapter. A page-change listener keeps the "n / total" counter in step with
 * the visible page, and the back text view closes the screen.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.ImageFullScreenPagerAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.ImageFullScreenFragment
import com.soldarel.connect.model.doctor.DoctorPictures
import com.soldarel.connect.util.AppAndroidUtils

class ImageFullScreenActivity : BaseActivity() {

    private lateinit var pagerAdapter: ImageFullScreenPagerAdapter
    /**
     * Holds the pictures taken from the intent; it is an empty list when the "MODEL_LIST" extra is
     * absent.
     */
    private lateinit var imageList: ArrayList<DoctorPictures>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_full_screen)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Starting page index, falling back to 0 when the intent or the "position" extra is
        // missing.
        var selectedPosition = intent?.getIntExtra("position", 0) ?: 0
        imageList = intent?.getParcelableArrayListExtra("MODEL_LIST") ?: arrayListOf()
        val fragmentList = arrayListOf<Fragment>()
        // Builds one fragment per picture in list order, so pager index i always shows
        // imageList[i].
        for (data in imageList) {
            val fragment = ImageFullScreenFragment()
            val bundle = Bundle()
            bundle.putParcelable("MODEL", data)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        // Removes any child views already in the pager before the new adapter is attached.
        findViewById<ViewPager>(R.id.viewPagerImageList)?.removeAllViews()
        findViewById<ViewPager>(R.id.viewPagerImageList)?.invalidate()
        pagerAdapter = ImageFullScreenPagerAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewPagerImageList)?.adapter = pagerAdapter
        // Set after the adapter, because a ViewPager with no adapter has no pages to move to.
        findViewById<ViewPager>(R.id.viewPagerImageList)?.currentItem = selectedPosition

        // The counter is 1-based, so with five pictures and start index 2 it reads "3 / 5".
        findViewById<TextView>(R.id.textViewCount)?.text = "${selectedPosition + 1} / ${fragmentList.size}"
        findViewById<ViewPager>(R.id.viewPagerImageList)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(selectedPage: Int) {
                selectedPosition = selectedPage
                findViewById<TextView>(R.id.textViewCount)?.text = "${selectedPage+1} / ${fragmentList.size}"
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Hides the soft keyboard before leaving the screen.
        findViewById<TextView>(R.id.textViewBack)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * The extra keys written here must match the "position" and "MODEL_LIST" keys read in
         * setUpDataWithView.
         */
        fun getIntent(activity: Activity, list: ArrayList<DoctorPictures>?, position: Int?): Intent {
            val intent = Intent(activity, ImageFullScreenActivity::class.java)
            intent.putExtra("position", position)
            intent.putParcelableArrayListExtra("MODEL_LIST", list)
            return intent
        }
    }

}
