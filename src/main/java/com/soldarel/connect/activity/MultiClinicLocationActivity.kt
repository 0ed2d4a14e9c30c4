/*
 * Shows a picker of clinic locations and, when one is tapped, saves that clinic's app id and
 * restarts the app at MainActivity in a fresh task. Callers get the launch intent from getIntent,
 * and onCreate inflates the layout and calls setUpDataWithView. That method builds the list
 * through getClinicList and hands it to MultiClinicLocationAdapter together with this activity as
 * the click listener. The adapter reports a chosen row back through onListItemClick, while the
 * cancel button leaves the screen through the normal back handling.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.adapters.MultiClinicLocationAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.clinic.MultiClinicLocation
import com.soldarel.connect.util.SharedPreferenceManager

/**
 * Implements OnListItemClickListener itself so that it can pass `this` to the adapter and receive
 * row taps without a separate listener object.
 */
class MultiClinicLocationActivity : BaseActivity(),
    OnListItemClickListener<MultiClinicLocation>{
    companion object {
        /**
         * Builds an explicit intent for this screen from the calling activity; it adds no extras
         * or flags, so the caller decides how to start it.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, MultiClinicLocationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_clinic_location)

        // The layout must be set first, because setUpDataWithView looks up the RecyclerView by id
        // in the inflated view tree.
        setUpDataWithView();
    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        val list : ArrayList<MultiClinicLocation> = getClinicList()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewList)
        // The safe call means that if the layout has no view with this id, findViewById returns
        // null and no adapter is attached, so the list stays blank instead of throwing.
        recyclerView?.adapter = MultiClinicLocationAdapter(list, this)

    }

    /**
     * Builds a new list on every call, and the order of the add calls is the order in which
     * entries reach the adapter. Only the branch whose string equals the flavour literal
     * contributes entries; if none matches, the returned list is empty.
     */
    private fun getClinicList(): ArrayList<MultiClinicLocation> {
        val list : ArrayList<MultiClinicLocation> = ArrayList<MultiClinicLocation>()

        // Each branch only applies to the build flavour it names; this build is "rxHpathy"
        if ("rxHpathy" == "doctorBirch") {
            // In every branch, the first entries set only name, location and appId, so their time,
            // contact and active fields keep whatever defaults MultiClinicLocation gives them.
            val plus = MultiClinicLocation()
            plus.name = "East End, Example Town"
            plus.location = "Harborview Hospital"
            plus.appId = "com.soldarel.connect.doctorbirch"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Lakeview, Example Town"
            plus1.location = "Parkside Hospital"
            plus1.appId = "com.soldarel.connect.doctorbirch1"
            list.add(plus1)
            val location = MultiClinicLocation()
            location.name = "Market Lane, Near East Station, East End (E), Example Town."
            location.location = "Central Hospital"
            location.appId = "com.soldarel.connect.doctorbirch2"
            // From this entry on, the branch also fills in time, contact and active, which the
            // earlier entries leave unset.
            location.time = "-"
            location.contact = "For appointment – 555 0100 0101"
            location.active = false
            list.add(location)
            val location1 = MultiClinicLocation()
            location1.name = "Garden Colony, Hill Road, Hilltop."
            location1.location = "Evergreen Hospital"
            location1.appId = "com.soldarel.connect.doctorbirch3"
            location1.time = "Timing: 10:00 P.M."
            location1.contact = "For appointment – 555 01000102 / 555010103"
            location1.active = false
            list.add(location1)
            val location2 = MultiClinicLocation()
            location2.name =
                "Bldg. No. 1, Sample Tower, Market Road, Valley Park, Lakeview."
            location2.location = "Willow Ortho & Physio Clinic"
            location2.appId = "com.soldarel.connect.doctorbirch4"
            location2.time = "Timing: 10:00 A.M. to 11:30 A.M."
            location2.contact = "For appointment – 5550100104 / 5550100105"
            location2.active = false
            list.add(location2)
        } else if ("rxHpathy" == "doctorAmber") {
            val plus = MultiClinicLocation()
            plus.name = "North Quarter, Sample City"
            plus.location = "Sample General Hospital"
            plus.appId = "com.soldarel.connect.doctoramber"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Lake Side, Sample City"
            plus1.location = "Amber Medical Practice"
            plus1.appId = "com.soldarel.connect.doctoramber1"
            list.add(plus1)

        } else if("rxHpathy" == "doctorCedar"){
            val plus = MultiClinicLocation()
            plus.name = "Riverside, Example Town"
            plus.location = "Cedar Clinic"
            plus.appId = "com.soldarel.connect.doctorcedar"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Lakeview, Example Town"
            plus1.location = "Lakeview Hospital"
            plus1.appId = "com.soldarel.connect.doctorcedar1"
            list.add(plus1)
        }
        else if("rxHpathy" == "deltaOrtho"){
            val plus = MultiClinicLocation()
            plus.name = "Seashore, Southport"
            plus.location = "Delta Orthopaedic and Spine Centre"
            plus.appId = "com.soldarel.connect.deltaortho"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Tech Park, Southport"
            plus1.location = "Harbor Hospital (Orthopaedic Spine Department)"
            plus1.appId = "com.soldarel.connect.deltaortho1"
            list.add(plus1)
        }
        else if("rxHpathy" == "echoCare"){
            val plus = MultiClinicLocation()
            plus.name = "Old Town, Pearl City"
            plus.location = "Meadow Hospital (Tiny Moon Clinic)"
            plus.appId = "com.soldarel.connect.echo.care"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Stone Fort, Other State"
            plus1.location = "Echo Clinic"
            plus1.appId = "com.soldarel.connect.echo.care1"
            list.add(plus1)
        }
        else if("rxHpathy" == "foxtrotMind"){
            val plus = MultiClinicLocation()
            plus.name = "CENTRAL SQUARE"
            plus.location = "FOXTROT MIND CENTRE"
            plus.appId = "com.soldarel.connect.foxtrotmind"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "WEST GROVE"
            plus1.location = "FOXTROT MIND CENTRE"
            plus1.appId = "com.soldarel.connect.foxtrotmind1"
            list.add(plus1)
        }
        else if("rxHpathy" == "golfSmile"){
            // This branch is the only one that adds four entries (plus through plus3), each with a
            // distinct appId suffix.
            val plus = MultiClinicLocation()
            plus.name = "Near Northbury gate, Riverbend road, Sample District, Sample State, India - 100001"
            plus.location = "Golf Dental"
            plus.appId = "com.soldarel.connect.golfsmile"
            list.add(plus)
            val plus1 = MultiClinicLocation()
            plus1.name = "Station Road Hillside-, Sample District, Sample State, India - 100002"
            plus1.location = "Golf Dental Hillside"
            plus1.appId = "com.soldarel.connect.golfsmile1"
            list.add(plus1)

            val plus2 = MultiClinicLocation()
            plus2.name = "Opp. City  Hospital, Near Riverbend Heart Hospital, Canal Road Old Riverbend, Old Riverbend, Sample State, India - 100003"
            plus2.location = "Golf Dental Riverbend"
            plus2.appId = "com.soldarel.connect.golfsmile2"
            list.add(plus2)
            val plus3 = MultiClinicLocation()
            plus3.name = "Opp. City bank,Near New Bus, Stand Brookfield Northbury, Northbury, Sample State, India - 100004"
            plus3.location = "Golf Dental Brookfield"
            plus3.appId = "com.soldarel.connect.golfsmile3"
            list.add(plus3)
        }
        return list;
    }

    /**
     * The tapped row's appId becomes the stored selection, so two rows that share an appId would
     * be indistinguishable after this point.
     */
    override fun onListItemClick(item: MultiClinicLocation) {
        // The id is saved before MainActivity is launched, so it is already stored when the new
        // task starts.
        SharedPreferenceManager.setSelectedClinicAppId(this, item.appId)
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; with both flags the existing task,
        // this picker included, is cleared, so Back from MainActivity cannot return here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
        startFwdAnimation(this)
    }

    /**
     * Public, with a single View parameter, which is the signature Android's XML onClick attribute
     * binding expects; the parameter itself is unused.
     */
    fun onCancelButtonClick(view: View) {
        // Goes through the standard back handling, so cancelling saves no selection and leaves any
        // previously stored app id unchanged.
        onBackPressed()
    }
}
