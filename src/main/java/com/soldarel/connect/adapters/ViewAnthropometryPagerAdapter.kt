/*
 * Builds one ViewAnthropometryFragment per ShowAnthropometry entry. Each fragment receives the
 * entry's records, its type and the patient id through its arguments. The tab title is the type,
 * or empty when the type is null. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page is resumed.
 */
package com.soldarel.connect.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soldarel.connect.fragments.ViewAnthropometryFragment
import com.soldarel.connect.model.graph.ShowAnthropometry

/**
 * One tab per anthropometry type (weight, height, ...) of the patient, each listing its records.
 */
class ViewAnthropometryPagerAdapter(
    fragmentManager: FragmentManager,
    private val patientId: String,
    private val list: List<ShowAnthropometry>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val item = list[position]
        val bundle = Bundle()
        // A null record list is sent as an empty list, so MODEL_LIST is always present. The copy
        // is made because putParcelableArrayList takes an ArrayList.
        bundle.putParcelableArrayList("MODEL_LIST", ArrayList(item.list ?: listOf()))
        bundle.putString("type", item.type)
        bundle.putString("parent_id", patientId)
        val fragment = ViewAnthropometryFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position].type ?: ""
    }
}
