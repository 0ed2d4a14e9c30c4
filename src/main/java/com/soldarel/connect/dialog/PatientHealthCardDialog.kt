/*
 * A bottom sheet that reads the stored user info from SharedPreferenceManager when its view is
 * created. It shows the name, mobile number and email in dialog_patient_health_card and closes
 * when the close icon is tapped. The values are read once per view creation, so changes to the
 * stored user show up only when the sheet's view is created again.
 */
package com.soldarel.connect.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseDialogFragment
import com.soldarel.connect.util.SharedPreferenceManager

/**
 * Shows the signed-in user's card: name, mobile number and email.
 */
class PatientHealthCardDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_patient_health_card, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = SharedPreferenceManager.getUserInfo(requireActivity())
        requireView().findViewById<TextView>(R.id.textViewName)?.text = userData.name
        requireView().findViewById<TextView>(R.id.textViewMobile)?.text = userData.mobile
        requireView().findViewById<TextView>(R.id.textViewEmail)?.text = userData.email
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }
}
