/*
 * Creates one LabTrendsFragment per lab test. Each fragment gets the same patient under "patient"
 * and its own LabTrend under MODEL. The tab title is the test name, or empty when it is null.
 * Pages follow labTrendList by index.
 */
package com.soldarel.connect.adapters.lab

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soldarel.connect.fragments.LabTrendsFragment
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.lab.LabTrend

/**
 * One tab per lab test of the patient, each showing the test's trend.
 */
class LabTrendPagerAdapter(
    fragmentManager: FragmentManager,
    private val patient: Children,
    private val labTrendList: List<LabTrend>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Every page receives the same patient object.
        bundle.putParcelable("patient", patient)
        bundle.putParcelable("MODEL", labTrendList[position])
        val fragment = LabTrendsFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return labTrendList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return labTrendList[position].name ?: ""
    }
}
