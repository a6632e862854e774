/*
 * Asks the user to confirm account deletion, with the title, message and both buttons set on the
 * base dialog right after its view is built. It observes the shared viewModel's closeEvents and
 * dismissEvents and acts only on events that carry its own tag string. A close event calls
 * deleteAccount when the host is a SettingsActivity and then dismisses the dialog.
 */
package com.evvitia.roboform.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dialogs.BaseDialog2

import com.evvitia.roboform.R
import com.evvitia.roboform.settings.SettingsActivity

class AccountDeletingDialog : BaseDialog2() {

    companion object {

        fun create() =
            AccountDeletingDialog()
    }

    override fun getDialogTag(): String {
        return "AccountDeletingDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)

        setTitleRes(R.string.warning)
        setMessageRes(R.string.cm_Cmd_DeleteAccount_Question)
        setPositiveButton(R.string.cm_Cmd_DeleteAccount_ConfirmButton)
        setNegativeButton(R.string.cancel)

        return superView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The literal compared here matches getDialogTag, so renaming one of them without the
        // other stops these events from being handled.
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == "AccountDeletingDialog") {
                (activity as? SettingsActivity)?.deleteAccount()
                // The dialog dismisses even when the host is not a SettingsActivity; in that case
                // the safe cast simply skips deleteAccount.
                dismiss()
            }
        }

        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == "AccountDeletingDialog") {
                dismiss()
            }
        }

    }
}
