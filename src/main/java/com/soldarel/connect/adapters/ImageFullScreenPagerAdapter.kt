/*
 * Feeds a ViewPager the given fragments by position. The state-saving base class may destroy
 * fragments that leave the screen and keep only their saved state.
 */
package com.soldarel.connect.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages through the full screen image fragments.
 */
class ImageFullScreenPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentList: List<Fragment>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
