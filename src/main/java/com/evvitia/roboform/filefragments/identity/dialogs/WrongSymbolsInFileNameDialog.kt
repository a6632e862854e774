/*
 * Shows an error dialog, built on BaseDialog2, saying that an identity instance name has an
 * invalid character, with one OK button. The base class builds the view before onCreateView sets
 * the title, message and button resources, and onViewCreated dismisses the dialog once the view
 * model's closeEvents emits the same string that getDialogTag returns.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class WrongSymbolsInFileNameDialog : BaseDialog2() {

    override fun getDialogTag(): String {
        return "com.evvitia.roboform.wrong_symbols_in_file_name_dialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitleRes(R.string.error)
        setMessageRes(R.string.cm_Identities_InstanceNameInvalidCharacter)
        setPositiveButton(R.string.ok)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // close this dialog when the host reports its tag
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            // The compared string must match getDialogTag exactly; any other emitted value leaves
            // this dialog open.
            if (it == "com.evvitia.roboform.wrong_symbols_in_file_name_dialog") {
                dismiss()
            }
        })
    }

    companion object {
        /**
         * Takes no arguments, since all of the dialog's content comes from the resources set in
         * onCreateView.
         */
        fun create(): WrongSymbolsInFileNameDialog {
            val dialog = WrongSymbolsInFileNameDialog()
            return dialog
        }
    }
}
