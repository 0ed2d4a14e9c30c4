/*
 * Converts date strings between the fixed text patterns used across the app, builds Android
 * date-picker dialogs, and answers time-window questions such as whether an appointment is near or
 * a date is today. Most methods create their own SimpleDateFormat on each call, but calculateAge
 * and monthsDifferent share the single isoDateFormat field. Parsers either fall back to the
 * current time or to an empty string when input does not match, and which one each method uses
 * decides what callers see on bad data. The picker helpers turn a "MMM dd, yyyy" selection into a
 * YMDDate, open a themed DatePickerDialog on that date or on today, and report the chosen day
 * through OnDatePickerDialogListener.
 */
package com.soldarel.connect.util

import android.app.DatePickerDialog
import android.content.Context
import com.soldarel.connect.R
import com.soldarel.connect.model.appointment.Age
import com.soldarel.connect.model.lab.YMDDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppDateTimeUtils {
    /**
     * Holds the "dd/MM/yyyy" pattern that calculateAge uses to format the birth date and that
     * monthsDifferent uses to parse it back, so both must keep the same pattern.
     */
    private var isoDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    fun getCurrentDateYYYYMMDD(): String {
        val date = Calendar.getInstance()
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, unlike the other
        // formatters here, which use the default locale.
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date.time)
    }

    fun getCurrentMMMDDYYYYDate(): String {
        val date = Calendar.getInstance()
        val formatter: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        return formatter.format(date.time)
    }

    fun getCurrentTime(): String {
        val date = Calendar.getInstance()
        val formatter: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(date.time)
    }

    /**
     * Both arguments are force-unwrapped, so a null throws. Only whole days are returned: the
     * millisecond gap is divided by 86,400,000 and truncated toward zero, so a 36-hour gap gives
     * 1, and an end before the start gives a negative count.
     */
    fun getTwoDateDifferenceInDay(startDate: Date?, endDate: Date?): Int {
        val diff = endDate!!.time - startDate!!.time
        val seconds = 60L
        val mills = 1000L
        val minutesInMilli: Long = seconds * mills
        val hoursInMilli: Long = seconds * minutesInMilli
        val daysInMilli: Long = 24 * hoursInMilli
        val elapsedDays: Long = diff / daysInMilli
        var start = diff % daysInMilli
        val elapsedHours: Long = start / hoursInMilli
        start %= hoursInMilli
        val elapsedMinutes: Long = start / minutesInMilli
        val elapsedSeconds: Long = start % minutesInMilli / mills
        return elapsedDays.toInt()
    }

    fun getDOBYYYYMMDD(dateWithDashSeparator: String?): String {
        val dateDash = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        var date: Date? = null
        try {
            // A null input becomes an empty string, which fails to parse, so the method returns ""
            // rather than a date.
            date = dateDash.parse(dateWithDashSeparator ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formatterInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return date?.let { formatterInput.format(it) } ?: ""
    }

    fun getDOBFromServerDate(dateWithDashSeparator: String?): String {
        val dateDash = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        var date: Date? = null
        try {
            date = dateDash.parse(dateWithDashSeparator ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Returns the day, the month name in the default locale and the year; input that does not
        // parse yields "".
        val formatterInput = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return date?.let { formatterInput.format(it) } ?: ""
    }

    fun getInvoiceDate(dateWithDashSeparator: String?): String {
        val dateDash = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        var date: Date? = null
        try {
            date = dateDash.parse(dateWithDashSeparator ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formatterInput = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
        // Unlike getDOBFromServerDate, a parse failure here falls back to the current moment
        // instead of "".
        return formatterInput.format(date ?: Date())
    }

    fun formatDateIntoMMMDDYYYY(dateWithDashSeparator: String?): String {
        val dateDash = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date? = null
        try {
            date = dateDash.parse(dateWithDashSeparator ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formatterInput = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // A missing or malformed input is shown as today's date.
        return formatterInput.format(date ?: Date())
    }

    fun formatMMMDDYYYYInToYYYYMMDDHHMMSSSSS(date: String?): String? {
        val dateDash = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        var milis: Date? = null
        try {
            milis = dateDash.parse(date ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The quoted 'Z' is literal text, so the output is the local wall-clock time of midnight
        // on the parsed day followed by the letter Z; unparseable input formats the current moment
        // instead.
        val formatterInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        return formatterInput.format(milis ?: Date())
    }

    fun formatSelectedDateYYYYMMDD(dateWithDashSeparator: String?): String {
        val dateDash = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        var date: Date? = null
        try {
            date = dateDash.parse(dateWithDashSeparator ?: "")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formatterInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatterInput.format(date ?: Date())
    }

    /**
     * Expects "yyyy-MM-dd". An empty string leaves YMDDate untouched, fewer than three
     * dash-separated parts throw an index error, and non-numeric parts throw
     * NumberFormatException.
     */
    fun replaceDateToStringYMD(string: String): YMDDate {
        val ymdDate = YMDDate()
        if (string.length > 0) {
            val split = string.split("-")
            ymdDate.year = split[0].toInt()
            ymdDate.month = split[1].toInt()
            ymdDate.day = split[2].toInt()
        }
        return ymdDate
    }

    fun openDatePicker(
        context: Context, isFeatureDate: Boolean, mSelectedDate: String,
        listener: OnDatePickerDialogListener
    ) {
        // formatSelectedDateYYYYMMDD substitutes today for an unparseable selection, so the picker
        // then opens on the current date.
        val date = replaceDateToStringYMD(formatSelectedDateYYYYMMDD(mSelectedDate))
        if (date != null && date.year > 0) openDatePickerWithSelectedDateLab(
            context,
            isFeatureDate,
            date,
            listener
        ) else openDatePickerDialogLab(context, isFeatureDate, listener)
    }

    private fun openDatePickerWithSelectedDateLab(
        context: Context, isFeatureDate: Boolean, ymdDate: YMDDate,
        listener: OnDatePickerDialogListener
    ) {
        val date = Calendar.getInstance()
        date[Calendar.DAY_OF_MONTH] = ymdDate.day
        // Calendar months are zero-based while YMDDate holds 1–12, hence the subtraction.
        date[Calendar.MONTH] = ymdDate.month - 1
        date[Calendar.YEAR] = ymdDate.year
        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DAY_OF_MONTH]

        //Open the Data Picker
        val datePickerDialog =
            DatePickerDialog(
                context, R.style.AppDatePickerTheme, { _, year, month, dayOfMonth ->
                    val mCalendar = Calendar.getInstance()
                    // The fresh Calendar keeps the current time of day, and only year, month and
                    // day are replaced, so the Date sent to the listener carries the present clock
                    // time.
                    mCalendar[year, month] = dayOfMonth // save the date, then get it and send
                    val newTime = mCalendar.time
                    listener.onDateSelectionClick(newTime)
                }, year, month, day
            )
        // When isFeatureDate is false, the maximum date is set to now, so no later date can be
        // picked.
        if (!isFeatureDate) datePickerDialog.datePicker.setMaxDate(System.currentTimeMillis())
        datePickerDialog.show()
    }

    private fun openDatePickerDialogLab(
        context: Context, isFeatureDate: Boolean,
        listener: OnDatePickerDialogListener
    ) {
        // With no prior selection, the dialog opens on today.
        val date = Calendar.getInstance()
        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DAY_OF_MONTH]

        //Open the Data Picker
        val datePickerDialog =
            DatePickerDialog(
                context, R.style.AppDatePickerTheme, { _, year, month, dayOfMonth ->
                    val mCalendar = Calendar.getInstance()
                    mCalendar[year, month] = dayOfMonth // save the date, then get it and send

                    val newTime = mCalendar.time
                    listener.onDateSelectionClick(newTime)
                }, year, month, day
            )
        if (!isFeatureDate) datePickerDialog.datePicker.setMaxDate(System.currentTimeMillis())
        datePickerDialog.show()
    }

    interface OnDatePickerDialogListener {
        fun onDateSelectionClick(newTime: Date)
    }

    /**
     * Computes years, months and days by borrowing. For example, born on day 20 of month 3 and
     * today is day 10 of month 2: the day borrow adds the previous month's length (31 for January)
     * to give 41 and currentMonth 1; then the month borrow drops a year and makes currentMonth 13,
     * giving 21 days and 10 months.
     */
    fun calculateAge(birthDate: Date): Age {
        var years = 0
        var months = 0
        var days = 0
        //create calendar object for birth day
        val birthDay = Calendar.getInstance()
        birthDay.time = birthDate

        //create calendar object for current day
        val now: Date = Date()
        val now1 = Calendar.getInstance()
        now1.time = now
        var currentDay = now1.get(Calendar.DAY_OF_MONTH)
        var currentMonth = now1.get(Calendar.MONTH) + 1 //Month Started with 0 index base
        var currentYear = now1.get(Calendar.YEAR)


        // The birth date is round-tripped through "dd/MM/yyyy" text so that monthsDifferent can
        // count whole calendar months up to now.
        val monthDifference1 = monthsDifferent(isoDateFormat.format(birthDate).toString())
        val birthDay1 = birthDay[Calendar.DAY_OF_MONTH]
        var birthMonth = birthDay[Calendar.MONTH] + 1
        val birthYear = birthDay[Calendar.YEAR]


        if (birthDay1 > currentDay) {
            val previousMonth = now1.clone() as Calendar
            previousMonth.add(Calendar.MONTH, -1)
            // getActualMaximum on a clone moved back one month supplies that month's real length,
            // 28 to 31 days.
            currentDay += previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
            currentMonth = currentMonth - 1;
        }

        if (birthMonth > currentMonth) {
            currentYear = currentYear - 1
            currentMonth = currentMonth + 12;
        }
        days = currentDay - birthDay1;
        months = currentMonth - birthMonth
        years = currentYear - birthYear;

        // Past 216 months (18 years), the day component is reported as 0; months and years get the
        // same values as above.
        if (monthDifference1 > 18 * 12) {
            months = currentMonth - birthMonth;
            years = currentYear - birthYear;
            days = 0
        }

        //Create new Age object

        return Age(days, months, years)
    }

    private fun monthsDifferent(dobStr: String?): Int {
        if (!dobStr.isNullOrBlank()) {
            try {
                // Formatting today and parsing it back drops the time of day, leaving midnight.
                val dobDate = isoDateFormat.parse(isoDateFormat.format(Date()))
                val birthDate = isoDateFormat.parse(dobStr)
                val birthCal = Calendar.getInstance()
                birthCal.time = birthDate
                val nowCal = Calendar.getInstance()
                nowCal.time = dobDate
                val years: Int = nowCal[Calendar.YEAR] - birthCal[Calendar.YEAR]
                // Days of the month are ignored. From month 11 of one year to month 2 of the next,
                // this gives 12 + (1 − 10) = 3, and a result of 0 is reported as 1. Blank or
                // unparseable input returns 0.
                val months: Int = years * 12 + (nowCal[Calendar.MONTH] - birthCal[Calendar.MONTH])
                return if (months == 0) 1 else months
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    fun getStartDateTimeLiveHealth(): String {
        // The unquoted Z writes a numeric zone offset such as +0530 after the local time.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val c = Calendar.getInstance()
        // Starts one hour from now; getEndDateTimeLiveHealth ends one hour later, at now plus two
        // hours.
        c.add(Calendar.HOUR, 1)
        return sdf.format(c.time)
    }

    fun getEndDateTimeLiveHealth(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val c = Calendar.getInstance()
        c.add(Calendar.HOUR, 2)
        return sdf.format(c.time)
    }

    fun isToday(dateString: String?): Boolean {
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            // A null string leaves checkCal at the current moment, so the method returns true for
            // null.
            val dateToCheck: Date? = if (dateString != null) DATE_FORMAT.parse(dateString) else null
            val today = Date()

            val todayCal = Calendar.getInstance()
            todayCal.time = today
            val todayDay = todayCal[Calendar.DAY_OF_MONTH]
            val todayMonth = todayCal[Calendar.MONTH]
            val todayYear = todayCal[Calendar.YEAR]

            val checkCal = Calendar.getInstance()
            if (dateToCheck != null) {
                checkCal.time = dateToCheck
            }
            val checkDay = checkCal[Calendar.DAY_OF_MONTH]
            val checkMonth = checkCal[Calendar.MONTH]
            val checkYear = checkCal[Calendar.YEAR]

            // Compares calendar fields in the default time zone, so the time of day in the input
            // does not matter.
            return todayDay == checkDay && todayMonth == checkMonth && todayYear == checkYear
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    fun isTodayBefore5MinsAfter55Mins(appointmentDate: String?): Boolean {
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())

        var result = false

        try {
            // A null argument becomes the text "null", which fails to parse, so the catch returns
            // false. Text after the milliseconds, such as a zone suffix, is not read, and the time
            // is taken in the default zone.
            val dateToCheck = DATE_FORMAT.parse("$appointmentDate") ?: return false
            val now = Date()
            // Calculate the time 5 minutes before the date to check
            val fiveMinutesBefore = Calendar.getInstance()
            fiveMinutesBefore.time = dateToCheck
            fiveMinutesBefore.add(Calendar.MINUTE, -5)

            val fiftyFiveMinutesAfter = Calendar.getInstance()
            fiftyFiveMinutesAfter.time = dateToCheck
            fiftyFiveMinutesAfter.add(Calendar.MINUTE, 55)

            // Check if the current date and time are after 5 minutes before the date to check and before 55 minutes after the date to check
            result = now.after(fiveMinutesBefore.time) && now.before(fiftyFiveMinutesAfter.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun isCurrentTimeInTwoDateRange(startTime: String?, endTime: String?): Boolean {
        // XXX requires an ISO offset such as +05:30 or Z; a missing offset throws ParseException,
        // and the method returns false.
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())

        try {
            val startDate: Date? = if (startTime != null) DATE_FORMAT.parse(startTime) else null
            val endDate: Date? = if (endTime != null) DATE_FORMAT.parse(endTime) else null
            val now = Date()

            // Check if the current time is between the start time and end time
            return startDate != null && endDate != null && now.after(startDate) && now.before(
                endDate
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The target is parsed as local midnight, and toDays truncates. At noon, a target five
     * calendar days ahead is 4.5 days away, which becomes 4, so the result is false; six days
     * ahead gives 5, so the result is true. A past date gives a negative count and false.
     */
    fun isDateMoreThanFiveDaysAway(targetDateString: String): Boolean {
        // Create a SimpleDateFormat instance with the pattern "yyyy-MM-dd"
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        try {
            // Parse the target date string into a Date object
            val targetDate = sdf.parse(targetDateString)
            // Get the current date and time
            val currentDate = Date()
            // Calculate the difference between the target date and current date in milliseconds
            val diffInMillis =
                (targetDate?.time ?: System.currentTimeMillis()) - currentDate.time
            // Convert milliseconds to days
            val diffInDays =
                TimeUnit.MILLISECONDS.toDays(diffInMillis)

            // Check if the difference is at least 5 whole days and return the result
            return diffInDays > 4
        } catch (e: Exception) {
            // Log any parsing errors
            e.printStackTrace()
        }
        // Return false if there was an error
        return false
    }



}
