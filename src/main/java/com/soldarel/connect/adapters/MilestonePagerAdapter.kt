package com.soldarel.connect.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soldarel.connect.fragments.MilestoneItemFragment

/**
 * Pages through the milestone age groups: each pair holds the age group title and its milestone list fragment.
 */
class MilestonePagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentAndDescription: List<Pair<String, MilestoneItemFragment>>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentAndDescription[position].second
    }

    override fun getCount(): Int {
        return fragmentAndDescription.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentAndDescription[position].first
    }
}
