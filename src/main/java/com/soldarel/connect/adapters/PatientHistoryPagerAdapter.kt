/*
 * Builds three tabs for a patient's history. Each getItem call creates a new fragment and passes
 * its data in a Bundle under "MODEL_LIST". The prescriptions and records tabs both receive the
 * records response, and the invoices tab receives the invoice response. A missing data list
 * becomes an empty one.
 */
package com.soldarel.connect.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soldarel.connect.fragments.InvoicesFragment
import com.soldarel.connect.fragments.PrescriptionsFragment
import com.soldarel.connect.fragments.RecordsFragment
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryInvoice
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryRecords

/**
 * Tabs of a patient's history: prescriptions, records and invoices.
 * [hideAddRecord] hides the add-record button of the records tab.
 */
class PatientHistoryPagerAdapter(
    fragmentManager: FragmentManager,
    private val medicalHistoryRecords: GetMedicalHistoryRecords,
    private val medicalHistoryInvoice: GetMedicalHistoryInvoice,
    private val hideAddRecord: Boolean,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The number of titles sets the page count, so the three branches of getItem must stay in step
     * with this array.
     */
    private val titles = arrayOf("Prescriptions", "Records", "Invoices")

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val fragment = when (position) {
            0 -> {
                bundle.putParcelableArrayList("MODEL_LIST", medicalHistoryRecords.data ?: ArrayList())
                PrescriptionsFragment()
            }
            1 -> {
                bundle.putParcelableArrayList("MODEL_LIST", medicalHistoryRecords.data ?: ArrayList())
                // Only the records tab receives hideAddRecord, under the key "tab_type".
                bundle.putBoolean("tab_type", hideAddRecord)
                RecordsFragment()
            }
            else -> {
                bundle.putParcelableArrayList("MODEL_LIST", medicalHistoryInvoice.data ?: ArrayList())
                InvoicesFragment()
            }
        }
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
