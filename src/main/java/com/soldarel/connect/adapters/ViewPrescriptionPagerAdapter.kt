/*
 * Creates one ViewPrescriptionsFragment per family member. Each page receives that member under
 * MODEL and the same from value. The tab title is the member's name, or empty when it is null.
 * Tabs follow childrenList by index, so its size and order decide the pages.
 */
package com.soldarel.connect.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soldarel.connect.fragments.ViewPrescriptionsFragment
import com.soldarel.connect.model.dashboard.Children

/**
 * One tab per family member, each showing that member's prescriptions.
 */
class ViewPrescriptionPagerAdapter(
    fragmentManager: FragmentManager,
    private val from: String,
    private val childrenList: MutableList<Children>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Every page receives the same from value.
        bundle.putString("from", from)
        bundle.putParcelable("MODEL", childrenList[position])
        val fragment = ViewPrescriptionsFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return childrenList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return childrenList[position].name ?: ""
    }
}
