/*
 * Shows one growth chart for a patient. setUpDataWithView runs once the host activity exists and
 * fills the lateinit fields that the later steps read from the fragment arguments. It then starts
 * an API request on an IO thread and styles the CombinedChart. The response comes back on the main
 * thread and goes through setGrowthChartData into drawGraphWithData, which turns the percentile
 * strings into line data sets. The progress bar, chart card and no-data layout are toggled so that
 * one of them shows at a time, and onStop disposes the pending request.
 */
package com.soldarel.connect.fragments

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.soldarel.connect.R
import com.soldarel.connect.activity.FullScreenGraphActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.graph.GraphValues
import com.soldarel.connect.model.graph.GrowthChartResponse
import com.soldarel.connect.model.graph.LessThanFive
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.GraphUtil
import com.soldarel.connect.util.NetworkUtilities
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.Locale

class LineGraphFragment : BaseFragment() {

    /**
     * These lateinit fields are assigned only in setUpDataWithView. drawGraphWithData reads
     * patientDob and patientName, so it depends on that method having run first.
     */
    private lateinit var patientName: String
    private lateinit var patientDob: String
    private lateinit var patientId: String
    private lateinit var chartType: String
    /**
     * Holds the chart request's subscription so that onStop can dispose it.
     */
    private var disposableGetChildInfo: Disposable? = null

    companion object {
        /**
         * Request code passed to startActivityForResult when the full-screen button opens
         * FullScreenGraphActivity; getReqCode exposes it outside the class.
         */
        private val reqCode: Int = 108
        private const val ARG_CHART_TYPE = "ARG_CHART_TYPE"
        private const val ARG_CHART = "ARG_CHART"
        private const val ARG_TAB_POSITION = "ARG_TAB_POSITION"

        fun getReqCode(): Int {
            return reqCode
        }

        /**
         * Packs every value into the argument Bundle. The literal keys "child_id", "name" and
         * "dob" must match the keys read in setUpDataWithView, or those fields fall back to empty
         * strings.
         */
        fun newInstance(
            chartType: String,
            tabPosition: Int,
            chartTitle: String?,
            patientId: String?,
            patientName: String?,
            patientDob: String?
        ): LineGraphFragment {
            val args = Bundle()
            args.putSerializable(ARG_CHART_TYPE, chartType)
            args.putInt(ARG_TAB_POSITION, tabPosition)
            args.putString(ARG_CHART, chartTitle)
            args.putString("child_id", patientId)
            args.putString("name", patientName)
            args.putString("dob", patientDob)
            val fragment = LineGraphFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_line_graph, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Each missing argument becomes an empty string, so the lateinit fields are always
        // initialised once this line and the next three run.
        chartType = arguments?.getString(ARG_CHART_TYPE) ?: ""
        patientId = arguments?.getString("child_id") ?: ""
        patientName = arguments?.getString("name") ?: ""
        patientDob = arguments?.getString("dob") ?: ""
        val currentPositionTab = arguments?.getInt(ARG_TAB_POSITION) ?: 0
        requireView().findViewById<TextView>(R.id.chartName)?.text = chartType
        val chartTypeDetail = arguments?.getString(ARG_CHART) ?: ""
        requireView().findViewById<TextView>(R.id.textViewGraphType)?.text = chartTypeDetail

        // The footer label switches at the same 60-month limit that drawGraphWithData uses to pick
        // a data bracket. For example, 60 months keeps the months label, while 61 months shows the
        // years label.
        val ageInMonths = AppAndroidUtils.getTotalMonthsFromUTCdate(patientDob)
        requireView().findViewById<TextView>(R.id.txtViewGraphFooter)
            ?.setText(getString(R.string.age_months))
        if (ageInMonths > 60) {
            requireView().findViewById<TextView>(R.id.txtViewGraphFooter)
                ?.setText(getString(R.string.age_years))
        }

        // The request is started before the chart is styled. This order works because results are
        // delivered through the main-thread scheduler, so they cannot run until this main-thread
        // method has returned.
        callGetGrowthChartDataApi(patientId.toString())
        initCombineGraph()

        // When the fragment is already hosted in the full-screen activity, the button is hidden,
        // so that screen cannot open itself again.
        if (activity is FullScreenGraphActivity) {
            requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen)?.visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen)?.visibility =
                View.VISIBLE
        }
        requireView().findViewById<ImageButton>(R.id.imageBtnFullScreen)?.setOnClickListener {
            val activity: Activity = requireActivity()
            val myIntent = FullScreenGraphActivity.getIntent(activity, currentPositionTab, -1)
            startActivityForResult(myIntent, reqCode)
        }
    }

    /**
     * Hides the grid lines and the left axis, so values are read from the right axis and the
     * bottom x axis, both drawn in the blue border colour with no axis lines. Pinch zoom scales
     * both axes together.
     */
    private fun initCombineGraph() {
        requireView().findViewById<CombinedChart>(R.id.chart)?.axisLeft?.setDrawGridLines(false)
        requireView().findViewById<CombinedChart>(R.id.chart)?.xAxis?.setDrawGridLines(false)
        requireView().findViewById<CombinedChart>(R.id.chart)?.axisRight?.setDrawGridLines(false)
        requireView().findViewById<CombinedChart>(R.id.chart)?.description = null
        requireView().findViewById<CombinedChart>(R.id.chart)?.axisLeft?.setDrawLabels(false)
        requireView().findViewById<CombinedChart>(R.id.chart)?.legend?.isEnabled = true
        requireView().findViewById<CombinedChart>(R.id.chart)!!.xAxis.position =
            XAxis.XAxisPosition.BOTTOM
        requireView().findViewById<CombinedChart>(R.id.chart)!!.xAxis.textColor =
            ContextCompat.getColor(requireActivity(), R.color.blue_border_color)
        requireView().findViewById<CombinedChart>(R.id.chart)!!.axisRight.textColor =
            ContextCompat.getColor(requireActivity(), R.color.blue_border_color)
        requireView().findViewById<CombinedChart>(R.id.chart)!!.setPinchZoom(true)
        requireView().findViewById<CombinedChart>(R.id.chart)!!.xAxis.setDrawAxisLine(false)
        requireView().findViewById<CombinedChart>(R.id.chart)!!.axisRight.setDrawAxisLine(false)
        requireView().findViewById<CombinedChart>(R.id.chart).let {
            val yAxis: YAxis? = it.axisLeft
            yAxis?.setEnabled(false)
            if (yAxis != null) {
                yAxis.setDrawAxisLine(false)
            }
        }

        // The legend sits inside the chart at the top left as a vertical list of circles. Its
        // entries follow the order in which drawGraphWithData adds the data sets.
        val legend: Legend =
            requireView().findViewById<CombinedChart>(R.id.chart).getLegend()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.form = Legend.LegendForm.CIRCLE
        legend.setDrawInside(true)
    }

    /**
     * With no connection, no request is made. The no-internet layout is reused to show the network
     * error text, and both the chart card and the progress bar are hidden.
     */
    private fun callGetGrowthChartDataApi(childId: String) {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardView)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewNoData)
                ?.setText(getString(R.string.hint_networkError))
            requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        } else {
            showProgressBar()
            val apiService: ApiInterface = RetrofitApiClient.createService(ApiInterface::class.java)
            // The chart type is lowercased with the default locale before it is sent as a query
            // value. subscribeOn moves the call onto the IO scheduler, and observeOn brings both
            // callbacks back to the main thread so they can touch views.
            disposableGetChildInfo =
                apiService.callGetGrowthChartDetails(childId, "chart", chartType.lowercase(Locale.getDefault()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            dismissProgressBar()
                            // Order of cases: a successful response with a body draws the chart,
                            // one with no body shows the no-data message, a 401 response is handed
                            // to handleAuthorizationFailed, and any other failure shows the parsed
                            // server message as a toast.
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    // Any exception raised while building the data is caught here
                                    // and shown as a generic toast instead of crashing. That
                                    // includes a null from the !! assertions, a missing list
                                    // index, or a value that toFloat cannot parse.
                                    try {
                                        setGrowthChartData(response)

                                    } catch (e: Exception) {
                                        showToast(getString(R.string.error_something_went_wrong))
                                    }

                                } else {
                                    // dismissProgressBar has already made the card visible, so it
                                    // is hidden again here, and the shared layout shows the
                                    // no-data text instead.
                                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                                        View.GONE
                                    requireView().findViewById<CardView>(R.id.cardView)?.visibility =
                                        View.GONE
                                    requireView().findViewById<TextView>(R.id.textViewNoData)
                                        ?.setText(getString(R.string.no_data_available))
                                    requireView().findViewById<View>(R.id.layoutNoInternet)
                                        ?.visibility = View.VISIBLE
                                }
                            } else if (response.code() == 401) {
                                handleAuthorizationFailed()
                            } else {
                                val errorMessage = ErrorUtils.parseError(response).message!!
                                showToast(errorMessage)
                            }
                        },
                        {
                            // A transport failure, such as a timeout or no route to the host, ends
                            // up here, while HTTP error codes take the branches above.
                            dismissProgressBar()
                            showServerError()
                        })
        }
    }

    private fun setGrowthChartData(response: Response<GrowthChartResponse>) {
        // If the fragment is not visible when the response arrives, the data is dropped and the
        // chart stays empty.
        if (isVisible) {
            val body = response.body()!!
            requireView().findViewById<TextView>(R.id.textViewUnitName)?.text =
                body.chart_data?.unit?.lowercase(Locale.getDefault())
            val data = CombinedData()
            data.setData(drawGraphWithData(body))
            // The line data is wrapped in CombinedData because the view is a CombinedChart.
            // animateX then replays the curves from left to right over 1500 ms.
            requireView().findViewById<CombinedChart>(R.id.chart)?.data = data
            requireView().findViewById<CombinedChart>(R.id.chart)?.animateX(1500)
            requireView().findViewById<CombinedChart>(R.id.chart)?.invalidate()
        }
    }

    /**
     * Builds the line data from one age bracket. It collects the named percentiles in a fixed
     * order, from 3rd up to 97th, and plots only the first five that have a non-empty name. It
     * then adds the patient's own data set from GraphUtil.
     */
    private fun drawGraphWithData(growthChartResponse: GrowthChartResponse): LineData {
        var lessThanFive: LessThanFive
        val age = AppAndroidUtils.getTotalMonthsFromUTCdate(patientDob)
        // The 60-month limit matches the footer label. A child aged exactly 60 months uses
        // less_than_five, and a child aged 61 months uses greater_than_five.
        if (age <= 60) {
            lessThanFive = growthChartResponse.chart_data?.less_than_five!!
        } else {
            lessThanFive = growthChartResponse.chart_data?.greater_than_five!!
        }
        val list: ArrayList<Entry> = ArrayList()
        val list1: ArrayList<Entry> = ArrayList()
        val list2: ArrayList<Entry> = ArrayList()
        val list3: ArrayList<Entry> = ArrayList()
        val list4: ArrayList<Entry> = ArrayList()
        val standord_ages = lessThanFive?.standard_ages!!
        // Pairs each percentile's name with its values. Because a percentile is added only when
        // its name is non-empty, positions shift. For example, if percentile_3rd has an empty
        // name, list5[0] is the 5th percentile and list5[4] is the 50th. The code reads list5[0]
        // to list5[4], so at least five named percentiles are needed.
        val list5: ArrayList<Pair<String, GraphValues?>> = ArrayList()
        lessThanFive.percentile_3rd.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_3rd?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_3rd!!.name!!, it
                )
            )
        }
        lessThanFive.percentile_5th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_5th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_5th!!.name!!, it
                )
            )
        }
        lessThanFive.percentile_10th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_10th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_10th!!.name!!, it
                )
            )
        }
        lessThanFive.percentile_25th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_25th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_25th!!.name!!, it
                )
            )
        }
        lessThanFive.percentile_50th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_50th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_50th!!.name!!, it
                )
            )
        }

        lessThanFive.percentile_71st.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_71st?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_71st!!.name!!, it
                )
            )
        }

        lessThanFive.percentile_75th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_75th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_75th!!.name!!, it
                )
            )
        }

        lessThanFive.percentile_90th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_90th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_90th!!.name!!, it
                )
            )
        }

        lessThanFive.percentile_95th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_95th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_95th!!.name!!, it
                )
            )
        }

        lessThanFive.percentile_97th.let {
            if (!TextUtils.isEmpty(lessThanFive?.percentile_97th?.name)) list5.add(
                Pair(
                    lessThanFive?.percentile_97th!!.name!!, it
                )
            )
        }

        // Index 0 of standard_ages is skipped, so the first age is never plotted. Each
        // percentile's values list is read at the same index as the ages, which keeps x and y
        // paired.
        for (i in 0 until standord_ages.size) {
            if (i != 0) {
                // An empty value string leaves a gap: no entry is added for that age, and that
                // curve links the neighbouring points. For example, the ages 0, 3 and 6 with the
                // values "", "5.1" and "" give just one entry, at (3.0, 5.1).
                if (!TextUtils.isEmpty(list5[0].second!!.values[i])) {
                    list.add(
                        Entry(
                            standord_ages[i].toFloat(), list5[0].second!!.values[i].toFloat()
                        )
                    )
                }
                if (!TextUtils.isEmpty(list5[1].second!!.values[i])) {
                    list1.add(
                        Entry(
                            standord_ages[i].toFloat(), list5[1].second!!.values[i].toFloat()
                        )
                    )
                }
                if (!TextUtils.isEmpty(list5[2].second!!.values[i])) {
                    list2.add(
                        Entry(
                            standord_ages[i].toFloat(), list5[2].second!!.values[i].toFloat()
                        )
                    )
                }
                if (!TextUtils.isEmpty(list5[3].second!!.values[i])) {
                    list3.add(
                        Entry(
                            standord_ages[i].toFloat(), list5[3].second!!.values[i].toFloat()
                        )
                    )
                }
                if (!TextUtils.isEmpty(list5[4].second!!.values[i])) {
                    list4.add(
                        Entry(
                            standord_ages[i].toFloat(), list5[4].second!!.values[i].toFloat()
                        )
                    )
                }
            }
        }
        // Data sets are added from the fifth percentile back to the first, which fixes the legend
        // order and the drawing order. A percentile whose every value was empty adds no data set.
        val dataLs = LineData()
        if (!list4.isNullOrEmpty()) dataLs.addDataSet(
            GraphUtil.getDataSet(
                list4, list5[4].second!!.color!!, list5[4].second!!.name!!
            )
        )
        if (!list3.isNullOrEmpty()) dataLs.addDataSet(
            GraphUtil.getDataSet(
                list3, list5[3].second!!.color!!, list5[3].second!!.name!!
            )
        )
        if (!list2.isNullOrEmpty()) dataLs.addDataSet(
            GraphUtil.getDataSet(
                list2, list5[2].second!!.color!!, list5[2].second!!.name!!
            )
        )
        if (!list1.isNullOrEmpty()) dataLs.addDataSet(
            GraphUtil.getDataSet(
                list1, list5[1].second!!.color!!, list5[1].second!!.name!!
            )
        )
        if (!list.isNullOrEmpty()) dataLs.addDataSet(
            GraphUtil.getDataSet(
                list, list5[0].second!!.color!!, list5[0].second!!.name!!
            )
        )
        // The patient's data set is added last, so it is drawn over the percentile curves and
        // appears last in the legend. When GraphUtil returns null, only the percentile curves
        // appear.
        GraphUtil.getDataSetWithCircle(requireActivity(), lessThanFive, patientName)
            ?.let { dataLs.addDataSet(it) }
        return dataLs
    }

    /**
     * Shows only the spinner, hiding both the chart card and the message layout while the request
     * runs.
     */
    private fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardView)?.visibility = View.GONE
    }

    /**
     * Shows the chart card and hides the spinner and the message layout. The empty-body branch
     * runs after this and hides the card again.
     */
    private fun dismissProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardView)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    /**
     * Disposing here cancels an in-flight request, so neither callback runs after the fragment
     * stops. The request is only started from setUpDataWithView, so stopping before a response
     * arrives leaves the chart empty until the view is recreated.
     */
    override fun onStop() {
        super.onStop()
        disposableGetChildInfo?.dispose()
        requireView().findViewById<CombinedChart>(R.id.chart)?.invalidate()

    }
}
