/*
 * Shows clinic services with banner, name and description and filters them by name. servicesList
 * is fixed, and itemList is what is shown. filterItemList replaces itemList, redraws and reports
 * the count to the ServiceListener, which ClinicPagerAdapter's page holder implements. Binding
 * reads only itemList, and banners load through loadWithProgress.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.clinic.ClinicsServices

/**
 * Clinic services to search in by name; reports the result count and the opened service to the [ServiceListener].
 */
class DashboardServicesListAdapter(
    private val servicesList: List<ClinicsServices>,
    private val listener: ServiceListener,
) : RecyclerView.Adapter<DashboardServicesListAdapter.ViewHolder>() {

    private var itemList: List<ClinicsServices> = servicesList

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewServicePic: ImageView = view.findViewById(R.id.imageViewServicePic)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        val textViewServiceName: TextView = view.findViewById(R.id.textViewServiceName)
        val textViewServiceDescription: TextView = view.findViewById(R.id.textViewServiceDescription)
    }

    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            servicesList
        } else {
            // Trimmed, case-insensitive substring match: a search for " card " keeps "Cardiology",
            // and services with a null name are dropped. Blank text restores the full list.
            servicesList.filter { it.service_name?.contains(text.trim(), ignoreCase = true) == true }
        }
        notifyDataSetChanged()
        listener.searchResult(itemList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_clinic_services, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val clinicService = itemList[position]
        holder.textViewServiceName.text = clinicService.service_name
        holder.textViewServiceDescription.text = clinicService.description
        // Prefers the clinic service's own banner and falls back to the linked service's banner
        // when it is null or empty. If both are missing the URL is null and the loader ends with
        // its error thumbnail.
        val bannerImage = if (clinicService.banner_image.isNullOrEmpty())
            clinicService.service?.banner_image else clinicService.banner_image
        holder.imageViewServicePic.loadWithProgress(bannerImage, holder.progressBar)
        holder.itemView.setOnClickListener {
            listener.openItem(clinicService)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
