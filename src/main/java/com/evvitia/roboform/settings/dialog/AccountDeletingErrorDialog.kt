/*
 * Shows an error dialog whose message comes from the fragment arguments set by newInstance, with a
 * single OK button. It dismisses itself on a closeEvents value equal to its tag string. Creating
 * it any other way leaves the message empty.
 */
package com.evvitia.roboform.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dialogs.BaseDialog2

import com.evvitia.roboform.R

class AccountDeletingErrorDialog : BaseDialog2() {

    /**
     * This returns the same tag string as AccountDeletingDialog, so a close event carrying it
     * reaches both dialogs whenever both are observing.
     */
    override fun getDialogTag(): String {
        return "AccountDeletingDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        // Missing arguments or a missing key both give an empty message instead of null.
        val message = arguments?.getString(DIALOG_MESSAGE) ?: ""

        setTitleRes(R.string.error)
        setMessage(message)
        setPositiveButton(R.string.ok)

        return superView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == "AccountDeletingDialog") {
                dismiss()
            }
        }
    }

    companion object {

        private const val DIALOG_MESSAGE = "dialog message"

        /**
         * The message goes into the arguments Bundle under DIALOG_MESSAGE, which onCreateView
         * reads back, so it is still there when the fragment is recreated.
         */
        fun newInstance(dialogMessage: String): AccountDeletingErrorDialog {
            val accountDeletingDialog = AccountDeletingErrorDialog()

            Bundle().also {
                it.putString(DIALOG_MESSAGE, dialogMessage)
                accountDeletingDialog.arguments = it
            }
            return accountDeletingDialog
        }
    }
}
