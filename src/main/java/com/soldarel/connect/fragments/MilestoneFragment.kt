/*
 * Loads the selected child's milestones from the server and shows them as swipeable pages, one per
 * key of the returned milestones map, each page backed by a MilestoneItemFragment. Setup starts
 * once the activity exists: it fires the first request and configures the ViewPager. The result
 * either shows an offline, no-data or error message, or builds a new pager adapter. The
 * companion's selectedPagePosition is shared by all instances and follows every swipe, so a
 * refresh through updateScreen reopens the same page, while a first load jumps to the child's
 * current age group. Any pending request is disposed in onStop.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerTitleStrip
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.R
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.adapters.MilestonePagerAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.milestone.GetMilestoneListResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class MilestoneFragment: BaseFragment() {

    /**
     * Kept so that onStop can cancel an in-flight milestone request.
     */
    private var disposableGetMilestoneList: Disposable? = null

    companion object {
        /**
         * Index of the page to show after data loads. It is written on every page swipe and, on a
         * non-refresh load, set to the page of the current age group.
         */
        var selectedPagePosition = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_milestone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        //initial api call
        callMilestoneListApi(MedicalHistoryActivity.selectedChild.id ?: "", false)

        // Saves each selected page index so that a later refresh can restore the same page.
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(selectedPageIndex: Int) {
                selectedPagePosition = selectedPageIndex
            }
        })
        // With clipToPadding off, 48 pixels of side padding let neighbouring pages show at the
        // edges, and pageMargin puts 20 pixels between pages.
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.clipToPadding = false
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.setPadding(48, 0, 48, 0)
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.pageMargin = 20
    }

    /**
     * isCallForRefresh is passed on to setMilestoneListData. When it is true, the saved page
     * position is kept instead of jumping to the current age group.
     */
    private fun callMilestoneListApi(childId: String, isCallForRefresh: Boolean) {
        //check network
        if (!NetworkUtilities.isInternet(requireActivity())) {
            // When there is no internet, the progress bar and pager are hidden and the network
            // error text is shown, and the server is never called.
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = (View.GONE)
            requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.visibility = (View.GONE)
            requireView().findViewById<TextView>(R.id.textViewError)?.text = (getString(R.string.hint_networkError))
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = (View.VISIBLE)
            return
        }
        //get user id
        val userId = SharedPreferenceManager.getUserId(requireActivity())

        //show progress bar
        showProgressBar()

        //init api interface
        val fromServiceAPI = ApiInterface::class.java
        //call api
        disposableGetMilestoneList = RetrofitApiClient.createService(fromServiceAPI)
            .callGetMilestonesList(userId, childId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                //dismiss progress bar
                dismissProgressBar()
                if (it.isSuccessful) {
                    // A missing body, a null milestones map or an empty one all lead to the same
                    // no-data message.
                    if (it.body() == null || it.body()?.milestones == null || it.body()?.milestones?.isEmpty() == true) {
                        //display no data
                        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.visibility = (View.GONE)
                        requireView().findViewById<TextView>(R.id.textViewError)?.text = (getString(R.string.no_data_available))
                        requireView().findViewById<TextView>(R.id.textViewError)?.visibility = (View.VISIBLE)
                        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = (View.GONE)
                    } else {
                        //update data
                        setMilestoneListData(it.body(), isCallForRefresh)
                    }
                } else {
                    // A 401 response goes to handleAuthorizationFailed. Any other error code shows
                    // the server's parsed error message as a toast.
                    if (it.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        //show error
                        showToast(ErrorUtils.parseError(it).message!!)
                    }
                }
            }, {
                //dismiss progress bar
                dismissProgressBar()
                //show error
                showServerError()
            })
    }

    /**
     * Builds one (title, fragment) pair per map entry, in the map's iteration order, and hands the
     * list to the pager adapter. Each fragment gets its entry's list under "MODEL_LIST", the key
     * MilestoneItemFragment reads back.
     */
    private fun setMilestoneListData(response: GetMilestoneListResponse?, callForRefresh: Boolean) {
        val currentAgeGroup = response?.current_age_group ?: ""
        val fragmentAndDescription = ArrayList<Pair<String, MilestoneItemFragment>>()
        //add page title and data to it
        response?.milestones!!.run {
            for ((key, value) in this) {
                val fragment = MilestoneItemFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("MODEL_LIST", value)
                fragment.arguments = bundle
                fragmentAndDescription.add(Pair(key, fragment))
                //set selected page
                if (!callForRefresh && key.equals(currentAgeGroup, true)) {
                    // size - 1 is the index of the pair just added. For example, if the third key
                    // matches current_age_group (case ignored), the position becomes 2.
                    selectedPagePosition = fragmentAndDescription.size - 1
                }
            }
        }

        val drugListPagerAdapter = MilestonePagerAdapter(childFragmentManager, fragmentAndDescription)
        // Setting a new adapter replaces every page, so each refresh rebuilds all
        // MilestoneItemFragment instances.
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone).adapter = drugListPagerAdapter
        (requireView().findViewById<PagerTitleStrip>(R.id.pagerTabStrip)?.getChildAt(1) as TextView).setTextColor(resources.getColor(R.color.blue))
        (requireView().findViewById<PagerTitleStrip>(R.id.pagerTabStrip)?.getChildAt(1) as TextView).textSize = 16F
        // Keeps up to 10 pages on each side alive, so swiping back does not recreate their
        // fragments.
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.offscreenPageLimit = 10
        // On a refresh this is the page the user last selected. On a first load it is the matched
        // age group, or the earlier value if no key matched.
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.currentItem = selectedPagePosition
    }

    private fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = (View.VISIBLE)
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.visibility = (View.GONE)
        requireView().findViewById<TextView>(R.id.textViewError)?.visibility = (View.GONE)
    }

    /**
     * The pager is made visible before the response is inspected. The no-data branch then hides it
     * again.
     */
    private fun dismissProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = (View.GONE)
        requireView().findViewById<ViewPager>(R.id.viewPagerMilestone)?.visibility = (View.VISIBLE)
        requireView().findViewById<TextView>(R.id.textViewError)?.visibility = (View.GONE)
    }

    /**
     * Public reload entry for the host. It passes true so that the current page is preserved.
     */
    fun updateScreen() {
        callMilestoneListApi(MedicalHistoryActivity.selectedChild.id ?: "", true)
    }

    /**
     * Disposing here stops the subscription callbacks from touching the view after the fragment
     * stops.
     */
    override fun onStop() {
        super.onStop()
        //dispose all api calls
        disposableGetMilestoneList?.dispose()
    }
}
