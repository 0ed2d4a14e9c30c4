/*
 * Shows a child's growth graphs in a swipeable pager, next to a form for weight, height,
 * temperature, pulse, respiratory rate, blood pressure and oxygen saturation, and posts a valid
 * entry to the server. Patient data is read from static fields on MedicalHistoryActivity.
 * onViewCreated stores the start page, then onActivityCreated builds the pager and wires the date
 * picker, buttons and text watchers. The update button runs the validation chain, which builds a
 * request and passes it to the upload call. On success the form is cleared and the whole view
 * setup runs again, and the upload subscription is kept in a field so onStop can dispose it.
 */
package com.soldarel.connect.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.activity.FullScreenGraphActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.ViewAnthropometryActivity
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.graph.AddAnthropometry
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**Fragment for Growth chart
 *------------------------------------------------------------------------------------------------------------------
 */

class GrowthChartFragment : BaseFragment() {
    /**
     * Holds the running upload subscription so onStop can dispose it; each new upload replaces it.
     */
    private var disposableUploadWeightHeight: Disposable? = null
    /**
     * Record date in year-month-day order, written by setSelectedDate and joined with the current
     * time when the request is built; it stays empty until setUpDataWithView first runs.
     */
    private var selectedRecordDate: String = ""

    /**
     * Pager page to open first, read from the "position" argument; Bundle.getInt gives 0 when the
     * key is absent, and only values 0 to 2 are applied.
     */
    private var selectedPagePosition = 0
    /**
     * Request code shared by both startActivityForResult calls, for the full-screen graph and the
     * record list.
     */
    private val reqCode = 1


    /**
     * Only inflates the layout; every lookup happens later through requireView, so view work must
     * wait until this has returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_growth_chart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onActivityCreated, so the page index is already known when setUpDataWithView
        // selects the pager item.
        arguments?.let {
            selectedPagePosition = it.getInt("position")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both calls look views up through requireView, which works here because onCreateView has
        // already returned the layout.
        setUpDataWithView()
        setUpViewListener()

    }

    private fun setUpViewListener() {
        // Each edit to weight or height recomputes BMI; emptying a field skips the call, so the
        // last BMI value stays on screen.
        requireView().findViewById<EditText>(R.id.editTextWeight).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    updateBMI()

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        requireView().findViewById<EditText>(R.id.editTextHeight).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    updateBMI()

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun updateBMI() {
        try {
            if (MedicalHistoryActivity.patientAgeInMonth >= 60) {

                val enteredWeight = requireView().findViewById<EditText>(R.id.editTextWeight).text.toString()
                val enteredHeight = requireView().findViewById<EditText>(R.id.editTextHeight).text.toString()
                if (enteredWeight.isNotEmpty() && enteredHeight.isNotEmpty()) {
                    val value = 10000 * enteredWeight.toDouble() / (enteredHeight.toDouble() * enteredHeight.toDouble())
                    requireView().findViewById<EditText>(R.id.editTextBMI).setText(value.toString().removeSuffix(".0"))
                    requireView().findViewById<TextView>(R.id.textViewBMIHeader)?.visibility = View.VISIBLE
                    requireView().findViewById<EditText>(R.id.editTextBMI)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textViewBMIUnit)?.visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<TextView>(R.id.textViewBMIHeader)?.visibility = View.GONE
                requireView().findViewById<EditText>(R.id.editTextBMI)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.textViewBMIUnit)?.visibility = View.GONE
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the graph pager and wires the date picker, buttons and oxygen field; it runs again
     * after each successful upload, which rebuilds the pager and resets the record date to today.
     */
    fun setUpDataWithView() {

        // 216 months is 18 years; from that age on the pager and its tabs are hidden and no graph
        // pages are built.
        if (MedicalHistoryActivity.patientAgeInMonth >= 216) {
            requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.visibility = View.GONE
            requireView().findViewById<TabLayout>(R.id.tabIndicator)?.visibility = View.GONE

        } else {
            val diagramArray = MedicalHistoryActivity.selectedChild.relevant_anthropometical_parameters
            val selectedParameter = MedicalHistoryActivity.selectedChild.assigned_chart_type
            /** pager fragment list */
            val graphList = ArrayList<Fragment>()
            // One LineGraphFragment per relevant parameter, each given its index, the upper-cased
            // chart type and the child's id, name and date of birth; an empty parameter list gives
            // an empty pager.
            for (i in diagramArray.indices) {
                graphList.add(
                    LineGraphFragment.newInstance(
                        diagramArray[i],
                        i,
                        selectedParameter?.toUpperCase(Locale.getDefault()),
                        MedicalHistoryActivity.selectedChild.id,
                        MedicalHistoryActivity.selectedChild.name,
                        MedicalHistoryActivity.selectedChild.dob


                    )
                )
            }
            // The child fragment manager ties the graph pages to this fragment's lifecycle rather
            // than to the activity's.
            val doctorPagerAdapter = DoctorPagerAdapter(childFragmentManager, graphList)
            requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.adapter = doctorPagerAdapter
            requireView().findViewById<TabLayout>(R.id.tabIndicator)?.setupWithViewPager(requireView().findViewById(R.id.viewPagerGraph))
            requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.setPageTransformer(true, DepthPageTransformer())
            // The three comparisons are between fixed literals that differ, so with these values
            // the else branch runs and the pager and tabs are shown.
            if ("flavorMain" == "flavorOne" ||
                "flavorMain" == "flavorTwo" ||
                "flavorMain" == "flavorThree"
            ) {
                requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.visibility = View.GONE
                requireView().findViewById<TabLayout>(R.id.tabIndicator)?.visibility = View.GONE

            } else {
                requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.visibility = View.VISIBLE
                requireView().findViewById<TabLayout>(R.id.tabIndicator)?.visibility = View.VISIBLE
            }
        }



        // Any other position leaves the pager on its first page.
        if (selectedPagePosition == 0 || selectedPagePosition == 1 || selectedPagePosition == 2) {
            requireView().findViewById<ViewPager>(R.id.viewPagerGraph)?.currentItem = selectedPagePosition
        }

        // Inside the full-screen graph activity the same fragment shows only the graphs: the
        // full-screen button and the record form are hidden.
        if (activity is FullScreenGraphActivity) {
            requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.recordLayout)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.recordLayout)?.visibility = View.VISIBLE
        }
        // This lookup has no null-safe call, so the layout must contain imageBtnFullScreen; the
        // full-screen activity receives the pager's current page and -1.
        requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen).setOnClickListener {

            startActivityForResult(
                FullScreenGraphActivity.getIntent(
                    requireActivity(),
                    requireView().findViewById<ViewPager>(R.id.viewPagerGraph).currentItem, -1
                ), reqCode
            )
        }
        /** Get Current Date */
        val c = Calendar.getInstance()
        // These are vars captured by the picker callback, so each reopening of the dialog starts
        // on the last date picked rather than on today.
        var mYear = c.get(Calendar.YEAR)
        var mMonth = c.get(Calendar.MONTH)
        var mDay = c.get(Calendar.DAY_OF_MONTH)


        // Shows today as the default record date, so an entry saved without touching the picker is
        // dated today.
        setSelectedDate(mDay, mMonth, mYear)
        requireView().findViewById<TextView>(R.id.textViewRecordDate)?.setOnClickListener {
            /** date picker dialog(set Date) */
            val datePickerDialog = activity?.let { act ->
                DatePickerDialog(
                    act,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        setSelectedDate(dayOfMonth, monthOfYear, year)
                        mYear = year
                        mMonth = monthOfYear
                        mDay = dayOfMonth
                    }, mYear, mMonth, mDay

                )
            }
            /** minimum date is the child's date of birth, maximum is today */
            val cal = Calendar.getInstance()
            // If getDateObjectFromUTC returns null, the minimum falls back to now, which leaves
            // today as the only date the picker allows.
            val date = AppAndroidUtils.getDateObjectFromUTC(MedicalHistoryActivity.selectedChild.dob ?: "")
            cal.time = date ?: Date()
            datePickerDialog?.datePicker?.minDate = cal.timeInMillis
            datePickerDialog?.datePicker?.maxDate = Calendar.getInstance().timeInMillis
            datePickerDialog?.show()
        }
        // The range check starts only once two or more characters are typed, so a single digit is
        // never flagged while typing.
        requireView().findViewById<EditText>(R.id.editTextOXSat).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true && s.length > 1) {
                    validEnterOxygenSaturation()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        requireView().findViewById<Button>(R.id.buttonUpdateRecord)?.setOnClickListener {
            validateData()
        }
        requireView().findViewById<Button>(R.id.buttonEditRecord)?.setOnClickListener {

            startActivityForResult(
                ViewAnthropometryActivity.getIntent(
                    requireActivity(),
                    MedicalHistoryActivity.patientAgeInMonth,
                    MedicalHistoryActivity.selectedChild.id,
                    MedicalHistoryActivity.selectedChild.dob
                ), reqCode
            )
        }
    }

    /**
     * Accepts values from 0 to 100 inclusive. Anything else shows a toast and clears the field,
     * which fires the watcher again with empty text that it ignores.
     */
    private fun validEnterOxygenSaturation() {
        val enteredOxygen = requireView().findViewById<EditText>(R.id.editTextOXSat).text.toString()
        if (enteredOxygen.toDouble() >= 0.0 && enteredOxygen.toDouble() <= 100.0) {
            // A valid value only goes to standard output through print; nothing is stored here.
            print(enteredOxygen)
        } else {
            AppAndroidUtils.showLongToastMessage("Oxygen Saturation should be less than 100")
            requireView().findViewById<EditText>(R.id.editTextOXSat).setText("")
        }
    }


    /** validate data */
    private fun validateData() {
        // matches needs the whole string to fit: one to three digits and at most one decimal
        // digit, so 72.5 matches while 72.55 and 1000 do not.
        val weightExpression = "\\d{1,3}((\\.\\d{1,1}){0,1})".toRegex()
        // Height has the same shape as weight: 110.5 matches, 110.55 does not.
        val heightExpression = "\\d{1,3}((\\.\\d){0,1})".toRegex()
        // Blood pressure needs two or three digits, a slash, then two or three digits: 120/80
        // matches, 120/8 and 120 do not.
        val bpExpression = "^\\d{2,3}\\/\\d{2,3}$".toRegex()
        // Pulse takes one to three digits and respiratory rate one or two, with no decimals
        // allowed in either.
        val pulseExpression = "\\d{1,3}".toRegex()
        val rateExpression = "\\d{1,2}".toRegex()

        /** get entered values */
        val enteredWeight = requireView().findViewById<EditText>(R.id.editTextWeight).text.toString()
        val enteredHeight = requireView().findViewById<EditText>(R.id.editTextHeight).text.toString()
        val enteredTemperature = requireView().findViewById<EditText>(R.id.editTextTemperature).text.toString()
        val enteredPluse = requireView().findViewById<EditText>(R.id.editTextPluse).text.toString()
        val enteredRespRate = requireView().findViewById<EditText>(R.id.editTextRespRate).text.toString()
        val enteredBP = requireView().findViewById<EditText>(R.id.editTextBP).text.toString()
        val enteredOxygenSatrut = requireView().findViewById<EditText>(R.id.editTextOXSat).text.toString()


        // Stays 0 when no temperature is typed, which lets the range check below pass for an empty
        // field.
        var convertedFloatTemp = 0.0F
        /** conver string to float */
        if (!TextUtils.isEmpty(enteredTemperature)) {
            // Text that is not a number becomes Float.MAX_VALUE, so it fails the upper bound below
            // instead of being skipped.
            convertedFloatTemp = enteredTemperature.toFloatOrNull() ?: Float.MAX_VALUE

        }
        /** Must enter either weight or height */
        if (enteredWeight.isEmpty() && enteredHeight.isEmpty()) {
            showToast("Weight or Height is required")
        } else {
            /** check weight input */
            if (enteredWeight.isNotEmpty() && !enteredWeight.matches(weightExpression)) {
                showToast("Weight should be max 3 digit and 2 digit after decimal")
            } else {
                /** check height input */
                if (enteredHeight.isNotEmpty() && !enteredHeight.matches(heightExpression)) {
                    showToast("Height should be max 3 digit and 1 digit after decimal")
                } else {
                    /** check temperature input */
                    if ((convertedFloatTemp > 0 && convertedFloatTemp < 96.0F) || convertedFloatTemp > 106.0F) {
                        showToast("Temperature range should be between 96-106")
                    } else {
                        /** check pluse input */
                        if (enteredPluse.isNotEmpty() && !enteredPluse.matches(pulseExpression)) {
                            showToast("Pulse should be max 3 digit")
                        } else {
                            /** check respiratory rate input */
                            if (enteredRespRate.isNotEmpty() && !enteredRespRate.matches(rateExpression)) {
                                showToast("Respiratory Rate should be max 2")
                            } else {
                                /** check BP input */
                                if (enteredBP.isNotEmpty() && !enteredBP.matches(bpExpression)) {
                                    showToast("Blood Pressure should be like 120/80")
                                } else {
                                    // Only values above 100 are rejected at this point.
                                    if (enteredOxygenSatrut.isNotEmpty() && enteredOxygenSatrut.toInt() > 100) {
                                        showToast("Oxygen Saturation should be less than 100")
                                    } else {
                                        if (enteredWeight.isEmpty() && enteredHeight.isEmpty() && enteredTemperature.isEmpty() && enteredPluse.isEmpty() && enteredRespRate.isEmpty() &&
                                            enteredBP.isEmpty() && enteredOxygenSatrut.isEmpty()
                                        ) {
                                            AppAndroidUtils.showLongToastMessage("Please enter values")

                                        } else {
                                            /** api integration to insert data */
                                            val addWeightHeightRequest = AddWeightHeightRequest(

                                                AddAnthropometry(
                                                    MedicalHistoryActivity.selectedChild.id,
                                                    enteredWeight,
                                                    enteredHeight,
                                                    enteredTemperature,
                                                    enteredPluse,
                                                    enteredRespRate,
                                                    enteredBP,
                                                    enteredOxygenSatrut,
                                                    AppAndroidUtils.getUTCDateFromyyyyMMddTHHMMSS(
                                                        "$selectedRecordDate ${AppDateTimeUtils.getCurrentTime()}"
                                                    )
                                                )
                                            )


                                            // Every field is sent as typed text, with empty ones
                                            // as empty strings, and the record time joins the
                                            // picked date with the current time. Without a
                                            // connection the dialog is shown and the form keeps
                                            // its values, so the entry can be sent again.
                                            if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
                                                callAddUploadWeightHeightApi(
                                                    MedicalHistoryActivity.selectedChild.id ?: "",
                                                    addWeightHeightRequest
                                                )
                                            } else {
                                                showNoInternetDialog()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /** api integration to update weight height */
    private fun callAddUploadWeightHeightApi(childId: String, addWeightHeightRequest: AddWeightHeightRequest) {
        // The loader stays up until one of the callbacks dismisses it; the call runs on the io
        // scheduler and results come back on the main thread, where the views are touched.
        showLoader()
        disposableUploadWeightHeight = RetrofitApiClient.createService(
            ApiInterface::class.java
        ).callAddUploadWeightHeight(childId, addWeightHeightRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                dismissLoader()
                // The response body is read as a CommonResponse, and its message, possibly null,
                // is shown as a toast.
                if (response.isSuccessful) {
                    val resultResponse = response.body() as CommonResponse?
                    showToast(resultResponse?.message)

                    // Clearing every field, BMI included, readies the form for the next entry; the
                    // weight and height watchers ignore the empty text, so BMI is not recomputed.
                    requireView().findViewById<EditText>(R.id.editTextHeight)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextWeight)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextBMI)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextTemperature)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextPluse)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextRespRate)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextBP)?.setText("")
                    requireView().findViewById<EditText>(R.id.editTextOXSat)?.setText("")

                    // Rerunning setup rebuilds the pager with fresh LineGraphFragment pages and
                    // resets the record date to today.
                    setUpDataWithView()


                } else {
                    // A 401 goes to handleAuthorizationFailed; any other error code shows the
                    // message parsed from the error body.
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message!!)
                    }
                }
            }, {
                // Failures that produce no HTTP response land here and show the generic server
                // error.
                dismissLoader()
                showServerError()
            })
    }


    /** set picked date */
    private fun setSelectedDate(dayOfMonth: Int, monthOfYear: Int, selectedYear: Int) {
        // The label shows day/month/year; monthOfYear is zero-based as DatePicker and Calendar
        // give it, so 1 is added and month index 0 appears as 1.
        requireView().findViewById<TextView>(R.id.textViewRecordDate)?.text = StringBuilder()
            .append(AppAndroidUtils.checkDigit(dayOfMonth)).append("/")
            .append(AppAndroidUtils.checkDigit(monthOfYear + 1)).append("/").append(selectedYear).toString()


        // The same date is kept year first for the request: month index 2 and day 9 give the year,
        // checkDigit(3) and checkDigit(9) joined by hyphens.
        selectedRecordDate = selectedYear.toString() + "-" +
                AppAndroidUtils.checkDigit(monthOfYear + 1) + "-" +
                AppAndroidUtils.checkDigit(dayOfMonth)
    }

    override fun onStop() {
        super.onStop()
        // Disposing here drops a pending upload result, so its callback does not touch the view
        // after the fragment stops.
        disposableUploadWeightHeight?.dispose()
    }

    /** Animate Pager transition */
    inner class DepthPageTransformer : ViewPager.PageTransformer {

        /**
         * position is the page's offset from the centre in page widths. At position 0.5 a page has
         * alpha 0.5, translationX of minus half its width so it stays in place, and scale 0.9. At
         * -0.5 a page has alpha 0.95 and moves left by a quarter width.
         */
        override fun transformPage(view: View, position: Float) {
            view.apply {
                val pageWidth = width
                when {
                    // Pages a full width or more away are reset to defaults, so a page does not
                    // keep a faded or scaled state once it leaves the screen.
                    position <= -1 || position >= 1 -> { // off-screen pages
                        alpha = 1f
                        translationX = 0f
                        scaleX = 1f
                        scaleY = 1f
                    }
                    position >= 0 -> { // [0,1)
                        // Fade the page out.
                        alpha = Math.max(1 - position, 0f)

                        // Counteract the default slide transition
                        translationX = -pageWidth * position
                        // Scale the page down (between 0.8 and 1)
                        val scaleFactor = -0.2f * position + 1
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                    }
                    else -> { // (-1,0)
                        // Slide at half speed and fade slightly
                        alpha = Math.max(position * 0.1f + 1, 0f)
                        translationX = pageWidth * 0.5f * position
                        scaleX = 1f
                        scaleY = 1f
                    }
                }
            }
        }
    }
}
