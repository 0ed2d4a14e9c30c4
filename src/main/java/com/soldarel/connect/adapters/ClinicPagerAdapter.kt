/*
 * Builds one page per clinic, each holding its own services list and search box. The map's values
 * are copied into a list once at construction, in the map's iteration order, and the keys are
 * dropped. Each page holder owns a DashboardServicesListAdapter that is rebuilt on every bind and
 * reports back through the holder's ServiceListener methods. Typed search text filters that
 * adapter, the result count switches between the list and a no-result message, and a tapped
 * service opens its details screen.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.ServicesDetailsActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.util.AppAndroidUtils

/**
 * One page per clinic (in the order of [groupedData]'s keys), each listing that clinic's services with a search
 * box; a service opens its details.
 */
class ClinicPagerAdapter(
    private val activity: FragmentActivity,
    groupedData: Map<Int, List<ClinicsServices>>,
) : RecyclerView.Adapter<ClinicPagerAdapter.PageViewHolder>() {

    /**
     * Taken once at construction, so later additions or removals in the map do not reach the
     * pages.
     */
    private val clinicServicesList = groupedData.values.toList()

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view), ServiceListener {
        val editTextSearch: EditText = view.findViewById(R.id.editTextSearch)
        val layoutNoInternet: View = view.findViewById(R.id.layoutNoInternet)
        val textViewNoDataTitle: TextView = view.findViewById(R.id.textViewNoDataTitle)
        val recyclerViewServices: RecyclerView = view.findViewById(R.id.recyclerViewServices)
        var servicesAdapter: DashboardServicesListAdapter? = null

        init {
            recyclerViewServices.layoutManager = LinearLayoutManager(activity)
            // Wired once per holder; it filters whichever adapter the holder holds at that moment
            // and does nothing while that is null.
            editTextSearch.doAfterTextChanged { servicesAdapter?.filterItemList(it.toString()) }
        }

        override fun openItem(data: ClinicsServices) {
            // Passes the shared BaseFragment.childrenList along with the chosen service.
            activity.startActivity(ServicesDetailsActivity.getIntent(activity, data, BaseFragment.childrenList))
            AppAndroidUtils.startFwdAnimation(activity)
        }

        override fun searchResult(count: Int) {
            if (count <= 0) {
                recyclerViewServices.visibility = View.GONE
                layoutNoInternet.visibility = View.VISIBLE
                textViewNoDataTitle.text = activity.getString(R.string.hint_no_result_found)
            } else {
                recyclerViewServices.visibility = View.VISIBLE
                layoutNoInternet.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_clinic_services, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Cleared before the text is reset, because setText fires the text watcher, which would
        // otherwise filter the adapter of the clinic this recycled holder showed before.
        holder.servicesAdapter = null
        holder.editTextSearch.setText("")
        val servicesAdapter = DashboardServicesListAdapter(clinicServicesList[position], holder)
        holder.servicesAdapter = servicesAdapter
        holder.recyclerViewServices.adapter = servicesAdapter
        // Shows the no-result message at once for a clinic with no services; the search box is
        // empty here, so the count is the full list size.
        holder.searchResult(servicesAdapter.itemCount)
    }

    override fun getItemCount(): Int {
        return clinicServicesList.size
    }
}
