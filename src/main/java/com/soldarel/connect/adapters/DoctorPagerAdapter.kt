/*
 * Serves a fixed list of fragments to a ViewPager by position, and the page count is the size of
 * that list.
 */
package com.soldarel.connect.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a ViewPager, one per given fragment.
 */
class DoctorPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentList: List<Fragment>,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the listed instance itself, and only the visible page is resumed.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
