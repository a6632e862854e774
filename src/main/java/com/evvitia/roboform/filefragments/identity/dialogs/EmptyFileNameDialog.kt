/*
 * Shows an error dialog with a single OK button when an identity instance name is empty, and
 * closes it on a matching close event.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dialogs.BaseDialog2
import com.evvitia.roboform.R

class EmptyFileNameDialog : BaseDialog2() {

    companion object {
        fun newInstance(): EmptyFileNameDialog {
            return EmptyFileNameDialog()
        }
    }

    /**
     * This string must match the one compared in onViewCreated.
     */
    override fun getDialogTag(): String = "EmptyFileNameDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The title, message and button are set after the base class has created the view.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            setTitleRes(R.string.error)
            setMessageRes(R.string.cm_Identities_Cmd_Instance_Empty_Error)
            setPositiveButton(R.string.ok)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends observation when the view is destroyed. Events
        // carrying any other string are ignored.
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            if (it == "EmptyFileNameDialog") dismiss()
        })
    }
}
