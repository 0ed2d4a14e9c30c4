/*
 * Shows a dialog with two options that each close it and send a fixed string to the caller's
 * callback, plus a close icon that only closes it.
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

/**
 * The callback defaults to a no-op, so clicks on a dialog built without arguments report nothing.
 */
class DialogSharePrescription(private val callback: (String) -> Unit = {}) : BaseDialogFragment() {

    companion object {
        fun newInstance(callback: (String) -> Unit): DialogSharePrescription {
            return DialogSharePrescription(callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_share_prescription, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initListener uses requireView(), which throws before the view exists.
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tvRecords)?.setOnClickListener {
            dismiss()
            // The callback receives exactly "Record" or "UPLOAD_RECORD", so callers must match
            // both strings exactly, including case.
            callback.invoke("Record")
        }
        requireView().findViewById<TextView>(R.id.tvUploadPrescription)?.setOnClickListener {
            dismiss()
            callback.invoke("UPLOAD_RECORD")
        }
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            // Closing here sends nothing to the callback.
            dismiss()
        }
    }

}
