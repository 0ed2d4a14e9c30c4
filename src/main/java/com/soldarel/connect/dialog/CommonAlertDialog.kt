/*
 * Shows an AlertDialog with only an OK button, in the app's alert theme. Its title, message and
 * cancelable flag come from the arguments Bundle that newInstance sets, so they are restored when
 * the fragment is recreated. newInstance is called on a dialog that already exists and returns
 * that same object.
 */
package com.soldarel.connect.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.soldarel.connect.R

class CommonAlertDialog : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CANCELABLE = "cancelable"
    }

    fun newInstance(title: String?, message: String?, cancelable: Boolean): CommonAlertDialog {
        arguments = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_MESSAGE, message)
            putBoolean(ARG_CANCELABLE, cancelable)
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the dialog stays cancelable.
        isCancelable = arguments?.getBoolean(ARG_CANCELABLE, true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
        val title = arguments?.getString(ARG_TITLE)
        // A null or empty title leaves the dialog with no title area at all, rather than a blank
        // one.
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        return builder.create()
    }
}
