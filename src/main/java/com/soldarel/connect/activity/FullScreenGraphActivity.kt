/*
 * Shows GrowthChartFragment full screen in landscape, passing on the page position the caller
 * chose under the key "position". getIntent packs the position and a tab id into the launching
 * intent, and onCreate reads the position back before placing the fragment. On back, the caller
 * receives RESULT_OK only when isDataChanged is set, and onStop disposes any held upload
 * subscription and hides the loader.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.GrowthChartFragment
import com.soldarel.connect.model.CommonResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Response

class FullScreenGraphActivity : BaseActivity() {
    private var addUpdateWeightHeightApi: Observable<Response<CommonResponse<Any>>>? = null
    private var disposableUploadWeightHeight: Disposable? = null
    private var isDataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_graph)
        // Locks this screen to landscape whatever way the device is held.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Falls back to page 0 when the intent or the extra is missing.
        val selectedPagePosition = intent?.extras?.getInt(ARG_PAGE_POSITION, 0) ?: 0
        val receivedBundle = Bundle()
        receivedBundle.putInt("position", selectedPagePosition)

        val fragment = GrowthChartFragment ()
        fragment.arguments = receivedBundle

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onStop() {
        super.onStop()
        disposableUploadWeightHeight?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        // When changes are flagged, the caller gets RESULT_OK and the activity closes; otherwise
        // the default back handling runs.
        if (isDataChanged) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val ARG_PAGE_POSITION = "ARG_PAGE_POSITION"
        private const val ARG_TAB_ID = "ARG_TAB_ID"
        /**
         * Both values go into the intent extras, but only ARG_PAGE_POSITION is read back here in
         * setUpDataWithView.
         */
        fun getIntent(activity: Activity, selectedPagePosition: Int, selectedTabId: Int): Intent {
            val intent = Intent(activity, FullScreenGraphActivity::class.java)
            intent.putExtra(ARG_PAGE_POSITION, selectedPagePosition)
            intent.putExtra(ARG_TAB_ID, selectedTabId)
            return intent
        }
    }
}
