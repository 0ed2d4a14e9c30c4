/*
 * Shows a child's handouts on one screen. It normally loads a handout list with favourites at
 * start-up, and the search box swaps that list for up to ten search hits once typing pauses. Each
 * network call follows the same pattern: check connectivity, hide the content behind a progress
 * indicator, run the request on the io scheduler, update views on the main thread, and route a 401
 * to handleAuthorizationFailed. Row callbacks from the two adapters open handout details, confirm
 * deletion, or send like and favourite toggles. onStop disposes all four subscriptions, and a list
 * request cut off there is sent again in onStart.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.adapters.DashboardHandoutListAdapter
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.adapters.SearchHandoutListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnSeparateHandoutItemClickListener
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutListingResponse
import com.soldarel.connect.model.handouts.HandoutSetFavouriteRequest
import com.soldarel.connect.model.handouts.HandoutSetLikeFavouriteResponse
import com.soldarel.connect.model.handouts.HandoutSetLikeRequest
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer

class HandoutFragment : BaseFragment(),OnHandoutClickListener,
    OnSeparateHandoutItemClickListener {

    /**
     * Subscription of the handout list request. onStop reads its isDisposed state to decide
     * whether onStart must reload the list.
     */
    private var disposableGetMilestoneList: Disposable? = null
    /**
     * Set in onStop when the list subscription was not yet disposed. onStart clears it and repeats
     * the list request once.
     */
    private var reloadHandoutsOnStart = false
    private var disposableSearchHandouts: Disposable? = null
    /**
     * Debounce timer for the search box. It is replaced on every edit because a java.util.Timer
     * that has been cancelled cannot schedule new tasks.
     */
    private var timer: Timer? = Timer()
    private var disposableDeleteActivity: Disposable? = null
    private var disposableSetLikeFavourite: Disposable? = null
    /**
     * Filled from the "selected_child" argument in onViewCreated. The requests below take the
     * child id from MedicalHistoryActivity.selectedChild instead.
     */
    private var selectedPatient: Children = Children()
    /**
     * Starts as an empty Data and is replaced in onCreate, before setUpDataWithView compares its
     * mobile number.
     */
    private var userData: Data = Data()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onActivityCreated, because setUpDataWithView branches on this user's
        // mobile number.
        userData = SharedPreferenceManager.getUserInfo(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_handout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty Children rather than null, so the field never
        // holds null.
        selectedPatient = arguments?.getParcelable<Children>("selected_child") ?: Children()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so every requireView() call in the setup already finds the
        // inflated layout.
        setUpDataWithView()
    }

    /**
     * Either shows the no-data state or starts the list request, and in both branches it attaches
     * the search watcher.
     */
    private fun setUpDataWithView() {
        // This account is shown an empty handout screen instead of loading handouts
        if (userData.mobile == "5550100199") {
            requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                View.GONE
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<EditText?>(R.id.editTextSearchHandout)?.visibility =
                View.GONE
            // The no-internet text view is reused here to show the no-data message.
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.text =
                getString(R.string.no_data_available)
        } else
            callTrendingAndFavouriteHandoutsApi()

        // The watcher is attached in both branches. For the account above, the search field is
        // hidden.
        requireView().findViewById<EditText?>(R.id.editTextSearchHandout)
            ?.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    // Each edit cancels the pending task and starts a fresh 1200 ms delay. If
                    // three characters are typed 300 ms apart, only the task scheduled after the
                    // last one runs, 1200 ms after that keystroke.
                    timer?.cancel()
                    timer = Timer()
                    // The scheduled task gets the current Editable and this fragment, and it runs
                    // on the timer's own thread, not the main thread.
                    timer?.schedule(
                        HandoutFragmentSetUpDataWithViewAfterTextChangedClosure1x1(s, this@HandoutFragment),
                        1200
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

    }

    /**
     * Searches the selected child's handouts for the given text and shows the hits in the separate
     * list, in place of the handout list.
     */
    fun callSearchHandoutsApi(searchString: String) {
        // When offline, the whole content area is replaced by the no-internet message and no
        // request is sent.
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.text =
                getString(R.string.no_internet_connection)
            return
        } else
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility = View.GONE

        // The progress bar stays visible and the scroll view stays hidden until
        // dismissProgressDialog runs in one of the branches below.
        showProgressDialog()
        val callPostLogin = RetrofitApiClient.createService(ApiInterface::class.java)
        val observable =
            callPostLogin.callSearchHandoutListAPI(MedicalHistoryActivity.selectedChild.id ?: "",searchString)

        // Kept so that onStop can dispose a search still in flight.
        disposableSearchHandouts = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        // Dismissed first, so the empty-body branch below only needs a toast.
                        dismissProgressDialog()
                        if (response.body() != null) {
                            try {
                                var listSearchHandouts: List<HandoutData>? = null
                                response.body()?.result?.let {
                                    // Keeps at most ten hits. For example, 25 results show the
                                    // first 10, and 4 results show all 4.
                                    listSearchHandouts = it.take(10)
                                }

                                // A null result and an empty result both end in the no-data
                                // message.
                                if (listSearchHandouts.isNullOrEmpty()) {
                                    requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                                        View.GONE
                                    requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
                                        View.GONE
                                    requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.text =
                                        getString(R.string.no_data_available)
                                } else {
                                    AppAndroidUtils.hideKeyboard(requireActivity())
                                    // Hides the handout list and its error text, so only the
                                    // search hits show. setDataForTrendingAndFavouriteHandouts
                                    // switches back.
                                    requireView().findViewById<RecyclerView?>(R.id.recyclerViewTrendingHandouts)?.visibility = View.GONE
                                    requireView().findViewById<TextView?>(R.id.textViewErrorNoTrendingHandouts)?.visibility = View.GONE

                                    requireView().findViewById<RecyclerView?>(R.id.recyclerViewSeparateHandouts)?.visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView?>(R.id.recyclerViewSeparateHandouts)?.layoutManager =
                                        LinearLayoutManager(requireActivity())
                                    // This fragment is passed as the adapter's listener, so row
                                    // taps reach onSeparateHandoutItemClick.
                                    val dashboardHandoutListAdapter = SearchHandoutListAdapter(
                                        listSearchHandouts,
                                        requireActivity(),
                                        this
                                    )
                                    requireView().findViewById<RecyclerView?>(R.id.recyclerViewSeparateHandouts)?.adapter = dashboardHandoutListAdapter

                                }
                            } catch (e: Exception) {
                                // Any exception while binding the hits ends in a generic toast and
                                // leaves the views as they were.
                                dismissProgressDialog()
                                showToast("Something went wrong.")
                                return@subscribe
                            }
                        } else {
                            showToast(getString(R.string.no_data_available))
                        }
                    } else if (response.code() == 401) {
                        dismissProgressDialog()
                        // A 401 goes to handleAuthorizationFailed instead of showing a toast.
                        handleAuthorizationFailed()
                    } else {
                        // Other HTTP errors are parsed from the response by ErrorUtils, and its
                        // message is shown.
                        val error = ErrorUtils.parseError(response)
                        val errorMessage = error.message!!
                        showToast(errorMessage)
                        dismissProgressDialog()
                    }
                }, { t ->
                    dismissProgressDialog()
                    // A transport failure, as opposed to an HTTP error, restores the content and
                    // reports a server error.
                    showServerError()
                }
            )

    }

    /**
     * Loads the handouts and favourites for the logged-in parent and the selected child, then
     * binds them through setDataForTrendingAndFavouriteHandouts.
     */
    fun callTrendingAndFavouriteHandoutsApi() {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.text =
                getString(R.string.no_internet_connection)
            return
        } else
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility = View.GONE

        // The parent id comes from shared preferences, while the child id comes from the
        // activity's static selectedChild.
        val parentId = SharedPreferenceManager.getUserId(requireActivity())
        showProgressDialog()
        val callPostLogin = RetrofitApiClient.createService(ApiInterface::class.java)
        val observable =
            callPostLogin.callGetHandoutListAPI(parentId, MedicalHistoryActivity.selectedChild.id ?: "")

        disposableGetMilestoneList = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissProgressDialog()
                    if (response.isSuccessful) {
                        // requireActivity and requireView would throw if the response arrived
                        // after the fragment was detached.
                        if (isAdded) {
                            AppAndroidUtils.hideKeyboard(requireActivity())
                            // The cast keeps a null body as null, which the binding method treats
                            // like an empty list.
                            val trendingHandoutResponse = response.body() as HandoutListingResponse?
                            setDataForTrendingAndFavouriteHandouts(trendingHandoutResponse)
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        val errorMessage = error.message!!
                        showToast(errorMessage)
                    }
                }, { t ->
                    dismissProgressDialog()
                    showServerError()
                }
            )

    }

    /**
     * Binds child_handouts to the list with favourites flagged, or shows the no-handouts text. It
     * always ends in list mode, with search results hidden.
     */
    private fun setDataForTrendingAndFavouriteHandouts(trendingHandoutResponse: HandoutListingResponse?) {
        // A null response and an empty child_handouts list both show the error text in place of
        // the list.
        if (trendingHandoutResponse == null || trendingHandoutResponse.child_handouts.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewTrendingHandouts)?.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.textViewErrorNoTrendingHandouts)?.visibility = View.VISIBLE
        } else {
            val handoutList = trendingHandoutResponse.child_handouts


            // Flags every handout whose id matches a favourite's id, changing the objects in place
            // before they reach the adapter. Favourites {a, c} with handouts [a, b, c] flag a and
            // c, and leave b unchanged.
            if (!trendingHandoutResponse.favourites.isNullOrEmpty()) {
                trendingHandoutResponse.favourites?.forEach { favouriteHandout ->
                    handoutList?.forEachIndexed { index, handoutData ->
                        if (favouriteHandout.id == handoutData.id) {
                            handoutData.mark_as_favourite = true
                            handoutList[index] == handoutData
                        }

                    }
                }
            }

            // A vertical layout that is not reversed, so items appear in the order the server sent
            // them.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewTrendingHandouts).layoutManager =
                LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            // The adapter reports row taps, deletes, likes and favourites back to this fragment.
            val dashboardHandoutListAdapter = DashboardHandoutListAdapter(
                handoutList,
                requireActivity(),
                this,

                )
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewTrendingHandouts)?.adapter = dashboardHandoutListAdapter
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewTrendingHandouts)?.visibility = View.VISIBLE

        }

        // Hides the search list and its error in both branches, which undoes the switch made by a
        // successful search.
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewSeparateHandouts)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewErrorNoHandouts)?.visibility = View.GONE

    }


    /**
     * Deletes one handout for the parent and the selected child, then shows the server's message.
     */
    private fun callDeleteHandoutApi(parentId: String, handoutID: String, position: Int) {
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.text =
                getString(R.string.no_internet_connection)
            // When offline, the content area is replaced by the no-internet message, as in the
            // list and search calls.
            return
        } else
            requireView().findViewById<TextView?>(R.id.textViewNoInternet)?.visibility = View.GONE

        // Hides the list while the delete request runs.
        showProgressDialog()
        val callPostLogin = RetrofitApiClient.createService(ApiInterface::class.java)
        val observable =
            callPostLogin.callDeleteHandout(
                parentId,
                MedicalHistoryActivity.selectedChild.id ?: "",
                handoutID
            )
        disposableDeleteActivity = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissProgressDialog()
                    if (response.isSuccessful) {
                        AppAndroidUtils.hideKeyboard(requireActivity())
                        // Sets the static MedicalHistoryActivity.profileUpdated flag after a
                        // successful delete.
                        MedicalHistoryActivity.profileUpdated = true
                        // A null body passes a null message to showToast.
                        val responseDelete = response.body() as CommonResponse?
                        showToast(responseDelete?.message)
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val error = ErrorUtils.parseError(response)
                        val errorMessage = error.message!!
                        showToast(errorMessage)
                    }
                },
                { t ->
                    dismissProgressDialog()
                    showServerError()

                }
            )
    }

    /**
     * Sends a like or favourite toggle for one handout. isLikeAction picks the endpoint, and
     * isMarked carries the new state.
     */
    private fun callSetHandoutLikeFavouriteApi(
        handoutID: String,
        isMarked: Boolean,
        isLikeAction: Boolean,
        position: Int
    ) {
        // When offline, only a toast is shown and the current list stays on screen, unlike the
        // other calls.
        if (!NetworkUtilities.isInternet(requireActivity())) {
            showToast(getString(R.string.hint_networkError))
            return
        }
        // Uses showLoader rather than the progress bar, so the scroll view is not hidden during a
        // toggle.
        showLoader()
        // Both request bodies carry the selected child's id and the new marked state.
        val callPostLogin = if (isLikeAction) RetrofitApiClient.createService(ApiInterface::class.java)
            .callSetLike(handoutID, HandoutSetLikeRequest(MedicalHistoryActivity.selectedChild.id,isMarked))
        else RetrofitApiClient.createService(ApiInterface::class.java)
            .callSetFavourite(handoutID, HandoutSetFavouriteRequest(MedicalHistoryActivity.selectedChild.id,isMarked))
        val observable = when {
            isLikeAction -> {
                callPostLogin
            }
            else -> {
                callPostLogin
            }
        }
        disposableSetLikeFavourite = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        AppAndroidUtils.hideKeyboard(requireActivity())
                        // Only the favourite action shows the server's message. A successful like
                        // gives no toast.
                        if (!isLikeAction) {
                            val responseLikeFavourite =
                                response.body() as HandoutSetLikeFavouriteResponse?
                            showToast(responseLikeFavourite?.message)
                        }
                        // Like the delete call, this sets MedicalHistoryActivity.profileUpdated.
                        MedicalHistoryActivity.profileUpdated = true
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showToast(ErrorUtils.parseError(response).message)
                    }
                    // Runs after every response branch, so the loader is cleared on success and on
                    // HTTP errors alike.
                    dismissLoader()
                },
                { t ->
                    dismissLoader()
                    showServerError()
                }
            )

    }

    /**
     * Opens the handout detail screen with the handout's shareable link, a title string, and its
     * type.
     */
    override fun onSeparateHandoutItemClick(item: HandoutData) {
        startActivity(CustomViewActivity.getIntent(requireActivity(),item.shareable_link.toString(), getString(R.string.hint_handout_detail), item.handout_type.toString()))
    }

    /**
     * Asks for confirmation first. Only the positive button sends the delete request.
     */
    override fun onDeleteHandoutCard(item: Pair<Int, HandoutData>) {
        AppAndroidUtils.openAlertDialog(
            requireActivity(),
            "Delete Handout?",
            "Are you sure want to delete this handout?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    // The handout id falls back to an empty string, and item.first is passed as
                    // the position.
                    callDeleteHandoutApi(
                        SharedPreferenceManager.getUserId(activity!!),
                        item.second.id ?: "",
                        item.first
                    )
                }
            }
        )
    }

    /**
     * isChecked is the new like state, sent as isMarked.
     */
    override fun onClickOfLikeButton(isChecked: Boolean, item: Pair<Int, HandoutData>) {
        callSetHandoutLikeFavouriteApi(item.second.id ?: "", isChecked, true, item.first)
    }

    /**
     * isChecked is the new favourite state, sent as isMarked.
     */
    override fun onClickOfFavouriteButton(isChecked: Boolean, item: Pair<Int, HandoutData>) {
        callSetHandoutLikeFavouriteApi(item.second.id ?: "", isChecked, false, item.first)
    }

    /**
     * Shows the progress bar in place of the scroll view.
     */
    private fun showProgressDialog() {
        requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
            View.GONE
    }

    /**
     * isAdded guards requireView, because response callbacks can arrive after the fragment is
     * detached.
     */
    private fun dismissProgressDialog() {
        if (isAdded) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility = View.GONE
            requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Opens the handout detail screen for a row tap in the handout list adapter.
     */
    override fun onHandoutClick(item: HandoutData) {
        startActivity(CustomViewActivity.getIntent(activity,item.shareable_link.toString(), getString(R.string.hint_handout_detail), item.handout_type.toString()))
    }

    /**
     * Repeats a list request that onStop cut off, and clears the flag first so the request is sent
     * only once.
     */
    override fun onStart() {
        super.onStart()
        if (reloadHandoutsOnStart) {
            reloadHandoutsOnStart = false
            callTrendingAndFavouriteHandoutsApi()
        }
    }

    /**
     * Disposes every pending request when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (disposableGetMilestoneList != null) {
            // The flag is true only if the list subscription was not yet disposed at this point.
            // For example, a list request still pending when the user leaves the screen is
            // reloaded on return.
            reloadHandoutsOnStart = disposableGetMilestoneList?.isDisposed == false
            disposableGetMilestoneList?.dispose()
        }

        if (disposableSearchHandouts != null)
            disposableSearchHandouts?.dispose()
        if (disposableDeleteActivity != null) {
            disposableDeleteActivity?.dispose()
        }
        if (disposableSetLikeFavourite != null) {
            disposableSetLikeFavourite?.dispose()
        }
    }

}
