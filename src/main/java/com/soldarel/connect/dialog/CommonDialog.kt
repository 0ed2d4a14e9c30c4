/*
 * Keeps the same argument contract as CommonAlertDialog, but uses the CustomDialog style and
 * inflates dialog_alert_positive, filling its title and message views; the OK button dismisses it.
 * The values live in the arguments Bundle, so they are restored after recreation. newInstance must
 * be called before the dialog is shown, so that onCreate and onViewCreated can read them.
 */
package com.soldarel.connect.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.soldarel.connect.R

class CommonDialog : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CANCELABLE = "cancelable"
    }

    fun newInstance(title: String?, message: String?, cancelable: Boolean): CommonDialog {
        arguments = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_MESSAGE, message)
            putBoolean(ARG_CANCELABLE, cancelable)
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the CustomDialog theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        isCancelable = arguments?.getBoolean(ARG_CANCELABLE, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_alert_positive, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks one of these ids, that view is simply skipped. A missing argument
        // sets empty text.
        requireView().findViewById<TextView>(R.id.textViewTitle)?.text = arguments?.getString(ARG_TITLE)
        requireView().findViewById<TextView>(R.id.textViewMessage)?.text = arguments?.getString(ARG_MESSAGE)
        requireView().findViewById<Button>(R.id.buttonOK)?.setOnClickListener {
            dismiss()
        }
    }
}
