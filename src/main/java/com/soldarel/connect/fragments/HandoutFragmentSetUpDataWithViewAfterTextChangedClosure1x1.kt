/*
 * Timer task that runs after the handout search text changes. It chooses an API call from the text
 * and posts that call to the UI thread. A trimmed, non-empty text starts a search, and blank text
 * loads the trending and favourite handouts instead.
 */
package com.soldarel.connect.fragments

import android.text.Editable
import android.text.TextUtils

import java.util.TimerTask

class HandoutFragmentSetUpDataWithViewAfterTextChangedClosure1x1(private val s: Editable?, private val fragment: HandoutFragment) : TimerTask() {
    override fun run() {
        val mCurrentUser = s
        // Text is trimmed before the check and before the search. For example, "  abc " searches
        // for "abc", and text made only of spaces loads the trending list.
        if (!TextUtils.isEmpty(mCurrentUser.toString().trim())) {
            // requireActivity throws if the fragment is no longer attached when the timer fires.
            val activity = fragment.requireActivity()
            activity.runOnUiThread(Runnable {
                fragment.callSearchHandoutsApi(
                    mCurrentUser.toString().trim()
                )
            })
        } else {
            val activity = fragment.requireActivity()
            activity.runOnUiThread(Runnable {
                fragment.callTrendingAndFavouriteHandoutsApi()
            })

        }
    }
}
