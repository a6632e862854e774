/*
 * Shows an error dialog, built on BaseDialog2, telling the user not to take the card away so fast,
 * with one OK button. onCreateView lets the base class build the view and then sets the title,
 * message and button, and onViewCreated dismisses the dialog when the view model's closeEvents
 * emits the same string that getDialogTag returns.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class TooFastScanningNfcDialog : BaseDialog2() {

    override fun getDialogTag(): String {
        return "TooFastScanningNfcDialo"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitleRes(R.string.error)
        setMessageRes(R.string.cm_Mobile_dontTakeTheCardAwaySoFast)
        setPositiveButton(R.string.ok)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // close this dialog when the host reports its tag
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            // This literal has to stay identical to getDialogTag's value, or close events meant
            // for this dialog are ignored.
            if (it == "TooFastScanningNfcDialo") {
                dismiss()
            }
        })
    }

    companion object {
        fun create(): TooFastScanningNfcDialog {
            val dialog = TooFastScanningNfcDialog()
            return dialog
        }
    }
}
