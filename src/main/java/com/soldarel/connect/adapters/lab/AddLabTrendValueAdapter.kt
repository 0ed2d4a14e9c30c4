/*
 * Lets the user type a value for each lab test. Each typed value is written straight into the
 * matching LabTrend in itemList, which the caller reads afterwards. Each holder keeps the last
 * TextWatcher it was given, so a rebind can detach it before refilling the field.
 */
package com.soldarel.connect.adapters.lab

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.lab.LabTrend

/**
 * Lab tests with a field each to enter a new value; the entered values are kept in [itemList].
 */
class AddLabTrendValueAdapter(
    val itemList: List<LabTrend>,
) : RecyclerView.Adapter<AddLabTrendValueAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewLabValue: TextView = view.findViewById(R.id.tv_lab_value)
        val editTextTestValue: EditText = view.findViewById(R.id.editTextTestValue)
        var textWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_add_lab_trend_value, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val labTrend = itemList[position]
        // The unit is appended in brackets only when present; for example, "Hemoglobin (g/dL)".
        holder.textViewLabValue.text = if (labTrend.unit.isNullOrEmpty()) {
            labTrend.name
        } else {
            "${labTrend.name} (${labTrend.unit})"
        }
        // The old watcher must be detached before setText. Otherwise setting the recycled field's
        // text would fire the previous item's watcher and overwrite that item's value with this
        // one's.
        holder.editTextTestValue.removeTextChangedListener(holder.textWatcher)
        // A null value shows as an empty field.
        holder.editTextTestValue.setText(labTrend.value ?: "")
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Stores the trimmed text on every edit. For example, " 5.4 " is kept as "5.4",
                // and a cleared field stores an empty string.
                labTrend.value = s?.toString()?.trim()
            }
        }
        holder.textWatcher = textWatcher
        holder.editTextTestValue.addTextChangedListener(textWatcher)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
