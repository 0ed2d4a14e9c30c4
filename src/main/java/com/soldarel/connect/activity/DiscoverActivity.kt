/*
 * Shows the handouts already held in BaseFragment.handoutList, filtered by a case-insensitive
 * search on their names, and opens the one tapped. Nothing is fetched here, so the list holds only
 * what was loaded before this screen opened. Each change to the search box builds a new adapter
 * from the shared list. onHandoutClick chooses between the in-app web view and the external
 * browser.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DashboardHandoutAdapter
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.handouts.HandoutData

/**
 * The handouts of the home screen in full, searchable by name; a handout opens as it does on the home screen.
 */
class DiscoverActivity : BaseActivity(), OnHandoutClickListener {

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"

        fun getIntent(activity: Activity?, type: String): Intent {
            return Intent(activity, DiscoverActivity::class.java).putExtra(ARG_TYPE, type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover)
        val type = intent?.getStringExtra(ARG_TYPE) ?: ""
        // The type extra only titles the toolbar, with its first character upper-cased; it does
        // not filter the handouts.
        setUpActivityToolBar(type.replaceFirstChar { it.uppercase() })
        findViewById<RecyclerView>(R.id.recyclerViewHandouts).layoutManager = LinearLayoutManager(this)
        // An empty search matches every handout with a non-null name, because any string contains
        // the empty string; handouts with a null name never show.
        showHandouts("")
        findViewById<EditText>(R.id.editTextSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showHandouts(s.toString().trim())
            }
        })
    }

    private fun showHandouts(search: String) {
        val handouts = BaseFragment.handoutList.filter { it.name?.contains(search, ignoreCase = true) == true }
        findViewById<RecyclerView>(R.id.recyclerViewHandouts).adapter = DashboardHandoutAdapter(handouts, this)
        if (handouts.isEmpty()) {
            findViewById<View>(R.id.recyclerViewHandouts).visibility = View.GONE
            findViewById<View>(R.id.layoutNoInternet).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewNoData).text = getString(R.string.hint_no_result_found)
            // Retry is hidden because this screen has nothing to refetch.
            findViewById<View>(R.id.textViewRetry).visibility = View.GONE
        } else {
            findViewById<View>(R.id.recyclerViewHandouts).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
        }
    }

    override fun onHandoutClick(item: HandoutData) {
        // file wins over shareable_link when it is neither null nor empty. A null value then
        // becomes the string "null" through toString().
        val link: String = if (TextUtils.isEmpty(item.file)) item.shareable_link.toString() else item.file.toString()
        // In one build flavor the post-operation handout opens in the browser, and the two social
        // media handouts, matched by exact name against string resources, do so in every flavor.
        // Every other handout opens in CustomViewActivity with its handout type, which decides the
        // PDF viewer.
        if (BuildConfig.FLAVOR == "aasthaDental" && item.name == getString(R.string.post_operation_handout)) {
            openExternalBrowser(link)
        } else if (item.name != getString(R.string.as_lifeline_facebook) &&
            item.name != getString(R.string.as_lifeline_instagram)
        ) {
            startActivity(
                CustomViewActivity.getIntent(this, link, item.name.toString(), item.handout_type.toString())
            )
        } else {
            // Social media links open in the browser
            openExternalBrowser(link)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
