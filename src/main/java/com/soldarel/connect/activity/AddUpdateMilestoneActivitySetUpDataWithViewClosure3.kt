/*
 * Keeps a milestone date in step with the years typed into a form. Each change caps the years,
 * sets the activity's month cap, and adds the years and the months field's value to the selected
 * child's date of birth. It then pushes the resulting date to the activity and the
 * DatePickerDialog, and stores it in the three AtomicReferences for the caller to read.
 */
package com.soldarel.connect.activity

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.soldarel.connect.R
import com.soldarel.connect.util.AppAndroidUtils
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

class AddUpdateMilestoneActivitySetUpDataWithViewClosure3 internal constructor(
    private val activity: AddUpdateMilestoneActivity,
    private val datePickerDialog: DatePickerDialog,
    private val day: AtomicReference<Int?>,
    private val month: AtomicReference<Int?>,
    private val year: AtomicReference<Int?>
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Example: birth 15 March 2020, 2 years and a months field of 5 give 15 August 2022, stored
     * with the zero-based month 7. Empty text returns at once.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)) return
        var y: Int = s.toString().toInt()
        // Above the cap, a toast is shown, the field is reset to the cap and the cap is used as
        // the year count.
        if (y > activity.maxYearValue) {
            activity.showToast("You can't add milestone for the future date.")
            activity.findViewById<EditText>(R.id.editTextYears).setText("")
            activity.findViewById<EditText>(R.id.editTextYears)
                .append(activity.maxYearValue.toString())
            y = activity.maxYearValue
        }

        // A year count equal to the first element of yearMonthFromChildDOB caps months at its
        // second element and writes that value into the months field; any other count allows
        // months up to 11.
        if (y == activity.yearMonthFromChildDOB.first) {
            activity.maxMonthValue = activity.yearMonthFromChildDOB.second
            activity.findViewById<EditText>(R.id.editTextMonths)
                .setText(activity.maxMonthValue.toString())
        } else {
            activity.maxMonthValue = 11
        }

        val calendar: Calendar = Calendar.getInstance()
        val dob = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob!!)
        calendar.time = dob!!
        calendar.add(Calendar.YEAR, y)
        calendar.add(
            Calendar.MONTH,
            activity.findViewById<EditText>(R.id.editTextMonths).text.toString().toIntOrNull() ?: 0
        )
        var d = datePickerDialog.datePicker.dayOfMonth
        // Zero years and zero months mean the birth date itself, so a picker day before the birth
        // day becomes the birth day.
        if (activity.findViewById<EditText>(R.id.editTextYears).text.toString().toInt() == 0
            && (activity.findViewById<EditText>(R.id.editTextMonths).text.toString().toIntOrNull() ?: 0) == 0
        ) {
            //show date of birth
            if (d < calendar.get(Calendar.DAY_OF_MONTH)) {
                val c = Calendar.getInstance()
                c.time = dob
                d = c.get(Calendar.DAY_OF_MONTH)
            } else {
                d = datePickerDialog.datePicker.dayOfMonth
            }
        }

        // At the year and month pair held in yearMonthFromChildDOB, a picker day past the computed
        // day becomes today's day of the month; otherwise the picker's day is kept.
        if (activity.findViewById<EditText>(R.id.editTextYears).text.toString()
                .toInt() == activity.yearMonthFromChildDOB.first
            && (activity.findViewById<EditText>(R.id.editTextMonths).text.toString()
                .toIntOrNull() ?: 0) == activity.yearMonthFromChildDOB.second
        ) {
            if (d > calendar.get(Calendar.DAY_OF_MONTH)) {
                d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            } else {
                d = datePickerDialog.datePicker.dayOfMonth
            }
        }


        activity.updateDate(
            d,
            calendar[Calendar.MONTH],
            calendar[Calendar.YEAR]
        )

        datePickerDialog.updateDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            d
        )

        day.set(d)
        month.set(calendar[Calendar.MONTH])
        year.set(calendar[Calendar.YEAR])
    }
}
