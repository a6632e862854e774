/*
 * Reports that an identity instance name already exists, with one OK button, and closes the dialog
 * on a matching close event.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dialogs.BaseDialog2
import com.evvitia.roboform.R

class InstanceNameAlreadyExistDialog : BaseDialog2() {

    companion object {

        fun newInstance() = InstanceNameAlreadyExistDialog()
    }

    /**
     * The string is used exactly as written here and must match the comparison in onViewCreated
     * character for character.
     */
    override fun getDialogTag(): String = "InstanceNameAlreadyExis"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            setTitleRes(R.string.error)
            setMessageRes(R.string.cm_Identities_Cmd_Instance_AlreadyExists_Error)
            setPositiveButton(R.string.ok)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state has
            // been saved, where a plain dismiss would throw.
            if (it == "InstanceNameAlreadyExis") dismissAllowingStateLoss()
        })
    }
}
