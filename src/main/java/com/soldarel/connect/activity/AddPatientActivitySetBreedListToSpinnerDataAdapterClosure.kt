/*
 * Spinner adapter for AddPatientActivity that shows the given strings with the platform's simple
 * item layout and collapses the first entry out of the drop-down.
 */
package com.soldarel.connect.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class AddPatientActivitySetBreedListToSpinnerDataAdapterClosure(activity: AddPatientActivity, list: MutableList<String>) :
        ArrayAdapter<String>(
                activity, android.R.layout.simple_spinner_item, list
        ) {

    // the first entry is a placeholder and is hidden from the drop-down
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getDropDownView(position, convertView, parent)
        // Both branches set visibility because the drop-down reuses convertView. Without resetting
        // it, a row hidden at position 0 could reappear hidden at another position.
        if (position == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        return view
    }

}
