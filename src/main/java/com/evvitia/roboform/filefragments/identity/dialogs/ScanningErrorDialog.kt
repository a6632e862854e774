/*
 * Shows an error dialog with one OK button after an NFC scan fails, and dismisses it when a close
 * event carries its tag.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dialogs.BaseDialog2
import com.evvitia.roboform.R

class ScanningErrorDialog : BaseDialog2() {

    companion object {
        fun newInstance() = ScanningErrorDialog()
    }

    /**
     * The closeEvents observer compares against this same string.
     */
    override fun getDialogTag(): String = "ScanningErrorDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            setTitleRes(R.string.error)
            setMessageRes(R.string.cm_Mobile_scanByNfcError)
            setPositiveButton(R.string.ok)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            // Events carrying any other string leave the dialog open.
            if(it == "ScanningErrorDialog") dismiss()
        })
    }
}
