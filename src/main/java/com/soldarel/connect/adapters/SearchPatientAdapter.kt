/*
 * Feeds an AutoCompleteTextView with patients whose names contain the typed text. patientList
 * stays the full source, while the ArrayAdapter holds a separate copy that the filter clears and
 * refills, so filtering never shrinks the source. The view obtains the filter through getFilter.
 * Filter runs performFiltering on a worker thread and publishResults on the main thread. Each
 * shown row then binds name and date of birth, and a tap reports the patient together with type.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppDateTimeUtils
import java.util.Locale

/**
 * Drop-down of matching patients for an AutoCompleteTextView; a click passes the patient and the [type]
 * (which field it was searched from) to the [GetChildNameDataCallback].
 */
class SearchPatientAdapter(
    context: Context,
    private val resource: Int,
    private val patientList: ArrayList<Children>,
    private val callback: GetChildNameDataCallback,
    private val type: String,
) : ArrayAdapter<Children>(context, resource, ArrayList(patientList)) {

    interface GetChildNameDataCallback {
        fun itemSelected(patient: Children?, type: String)
    }

    /**
     * convertView is reused when given. The click listener is therefore set again on each call so
     * that it points at the patient now at this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val patient = getItem(position)
        view.findViewById<TextView>(R.id.textViewPatientName).text = patient?.name
        view.findViewById<TextView>(R.id.textViewPatientDob).text =
            AppDateTimeUtils.getDOBFromServerDate(patient?.dob)
        view.setOnClickListener {
            callback.itemSelected(patient, type)
        }
        return view
    }

    private val patientFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes an empty query. Every non-null name contains the empty
            // string, so all named patients are returned. Patients with a null name never match.
            // Both sides are lowercased with the default locale; for example, "ann" matches
            // "Joanne".
            val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
            val filtered = patientList.filter {
                it.name?.lowercase(Locale.getDefault())?.contains(query) == true
            }
            val results = FilterResults()
            results.values = filtered
            results.count = filtered.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // clear and addAll change the adapter's own copy, not patientList, so the next query
            // still filters the full set.
            clear()
            addAll((results?.values as? List<Children>) ?: listOf())
            notifyDataSetChanged()
        }

        // The text placed in the field for a chosen patient is the name. It is empty when the name
        // is null or the value is not a Children.
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as? Children)?.name ?: ""
        }
    }

    override fun getFilter(): Filter {
        return patientFilter
    }
}
