/*
 * Shows a welcome carousel before login. Five slide models are built from string resources and a
 * shared logo drawable, then handed to PreLoginPagerAdapter on viewPager. A row of bullet dots
 * under the pager marks the current page. A page-change listener redraws the dots on every
 * selection. When a drag ends on the first or last page without settling onto another page, the
 * listener jumps to the opposite end, so the slides wrap around. The login button opens
 * LoginActivity on top of this screen.
 */
package com.soldarel.connect.activity.authentication

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.PreLoginPagerAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.other.PreLogin
import kotlinx.android.synthetic.main.activity_pre_login.*

class PreLoginActivity : BaseActivity() {

    // Every addBottomDots call replaces this array with a new one sized to layouts, so the initial
    // size of 5 is never used for drawing.
    private var dots: Array<TextView?> = arrayOfNulls(5)

    private val launcherList = mutableListOf<PreLogin>()
    // Only its length is read, and that length sets the number of dots.
    private var layouts: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_login)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        setUpPreLoginSlider()
    }

    // Has the public single-View signature that an android:onClick layout attribute needs. This
    // activity is not finished, so Back returns to the carousel.
    fun onLoginButtonClick(view: View) {
        startActivity(Intent(this, LoginActivity::class.java))
        overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
    }

    private fun setUpPreLoginSlider() {
        val one = PreLogin()
        val drawable = ContextCompat.getDrawable(this, R.drawable.logo)
        one.drawable = drawable
        one.title = getString(R.string.msg_slide_1_title)
        one.description = getString(R.string.msg_slide_1_description)

        val two = PreLogin()
        two.drawable = ContextCompat.getDrawable(this, R.drawable.logo)
        two.title = getString(R.string.msg_slide_2_title)
        two.description = getString(R.string.msg_slide_2_description)

        val three = PreLogin()
        three.drawable = ContextCompat.getDrawable(this, R.drawable.logo)
        three.title = getString(R.string.msg_slide_3_title)
        three.description = getString(R.string.msg_slide_3_description)

        val four = PreLogin()
        four.drawable = ContextCompat.getDrawable(this, R.drawable.logo)
        four.title = getString(R.string.msg_slide_4_title)
        four.description = getString(R.string.msg_slide_4_description)

        val five = PreLogin()
        five.drawable = ContextCompat.getDrawable(this, R.drawable.logo)
        five.title = getString(R.string.msg_slide_5_title)
        five.description = getString(R.string.msg_slide_5_description)

        launcherList.add(one)
        launcherList.add(two)
        launcherList.add(three)
        launcherList.add(four)
        launcherList.add(five)

        val mAdapter = PreLoginPagerAdapter(launcherList)
        viewPager.adapter = mAdapter

        // layouts of all welcome sliders
        layouts = intArrayOf(R.layout.row_pre_login,
                R.layout.row_pre_login,
                R.layout.row_pre_login,
                R.layout.row_pre_login,
                R.layout.row_pre_login)

        // Must follow the layouts assignment above, because addBottomDots dereferences layouts
        // with !!. Page 0 is marked active because the pager starts there.
        addBottomDots(0)
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener)
    }

    // Both are read by the listener's wrap-around logic: the last selected page and the last
    // reported scroll state.
    private var mCurrentPosition: Int = 0
    private var mScrollState: Int = 0

    private val viewPagerPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            mCurrentPosition = position
            addBottomDots(position)
        }

        // handleScrollState runs before mScrollState is updated, so its settling check sees the
        // previous state. A swipe that goes SETTLING then IDLE does not wrap. A drag past an end
        // page, which goes DRAGGING straight to IDLE, does wrap.
        override fun onPageScrollStateChanged(state: Int) {
            handleScrollState(state)
            mScrollState = state
        }

        private fun handleScrollState(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                setNextItemIfNeeded()
            }
        }

        private fun setNextItemIfNeeded() {
            if (!isScrollStateSettling) {
                handleSetNextItem()
            }
        }

        private val isScrollStateSettling: Boolean
            get() = mScrollState == ViewPager.SCROLL_STATE_SETTLING

        // With five slides l is 4, so being idle at page 0 jumps to page 4 and being idle at page
        // 4 jumps to page 0, without animation. Middle pages are left alone. The jump changes the
        // item, so onPageSelected runs and the dots follow.
        private fun handleSetNextItem() {
            val l = viewPager.adapter!!.count - 1
            if (mCurrentPosition == 0) {
                viewPager.setCurrentItem(l, false)
            } else if (mCurrentPosition == l) {
                viewPager.setCurrentItem(0, false)
            }
        }
    }

    private fun addBottomDots(currentPage: Int) {
        dots = arrayOfNulls(layouts!!.size)

        val colorsActive = resources.getIntArray(R.array.array_white_active)
        val colorsInactive = resources.getIntArray(R.array.array_dot_inactive)

        // Clearing first keeps old dots from piling up, since each call builds a new set.
        layoutDots.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]!!.text = Html.fromHtml("&#8226;")
            dots[i]!!.textSize = 35f
            // Both color arrays are indexed by the current page, so each needs at least as many
            // entries as there are pages. Every dot gets this page's inactive color, then the
            // current dot is recolored.
            dots[i]!!.setTextColor(colorsInactive[currentPage])
            layoutDots.addView(dots[i])
        }

        // Skips the index below when layouts is empty and no dots exist.
        if (dots.size != 0)
            dots[currentPage]!!.setTextColor(colorsActive[currentPage])
    }
}
