/*
 * Copies the page a ViewPager settles on into DoctorWithClinicListActivity's shared static
 * position and currentClinic fields, and ignores scroll events.
 */
package com.soldarel.connect.activity

import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.model.appointment.GetClinicListResponse

class ClinicPageChangeListener(private val body: List<GetClinicListResponse>?) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }
    override fun onPageSelected(selectedPage: Int) {
        DoctorWithClinicListActivity.position = selectedPage
        // When body or the clinic's name is null, toString turns it into the text "null" rather
        // than leaving the field empty.
        DoctorWithClinicListActivity.currentClinic = body?.get(DoctorWithClinicListActivity.position)?.name.toString()
    }
}
