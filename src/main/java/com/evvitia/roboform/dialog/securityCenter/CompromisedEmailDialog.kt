/*
 * Shows a dialog warning that the login saved in a file item appeared in an email breach, offering
 * a view-report button and a close button. newInstance puts the item path into the arguments.
 * onCreateView reads that path, sets the buttons at once and fills in the message later, after the
 * item loads in a coroutine. onViewCreated dismisses the dialog when the shared activity view
 * model reports a positive or negative click carrying this dialog's tag.
 */
package com.evvitia.roboform.dialog.securityCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import unnamed.ProtectedBaseDialog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evvitia.roboform.R

class CompromisedEmailDialog : ProtectedBaseDialog() {

    /**
     * Returned as the dialog name and compared with click events, so clicks from other dialogs are
     * ignored.
     */
    private var dialogTag = "CompromisedEmailDialog"

    override fun getDialogName() = dialogTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A missing argument gives an empty path, and the message is then set only if loading
        // still returns an item.
        val fileItemPath = arguments?.getString("FILE_ITEM_PATH") ?: ""

        // The message arrives after the view is returned, and if load gives null, setMessage is
        // never called.
        lifecycleScope.launch(Dispatchers.Main) {
            val fileItem = FileItem.load(fileItemPath, SibErrorInfo())

            if (fileItem != null) {
                val email = fileItem.getCredentials().login

                // Fills the string with the item name taken from the path and the stored login.
                setMessage(requireContext().getString(R.string.cm_LoginIsCompromised_EmailBreach_Message, FileItemInfoHelper.getNameFromPath(fileItemPath), email))
            }
        }

        setPositiveButton(R.string.cm_EmailBreach_ViewReport)
        setNegativeButton(R.string.close)

        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
        activityViewModel.positiveClick.observe(viewLifecycleOwner,
            Observer { tag ->
                if (tag == dialogTag) {
                    dismiss()
                }
            }
        )

        activityViewModel.negativeClick.observe(viewLifecycleOwner,
            Observer { tag ->
                if (tag == dialogTag) {
                    dismiss()
                }
            }
        )
    }

    companion object {

        /**
         * Stores the path under FILE_ITEM_PATH, the key onCreateView reads back.
         */
        fun newInstance(fileItemPath: String): CompromisedEmailDialog {
            val dialog = CompromisedEmailDialog()
            val bundle = Bundle()

            bundle.putString("FILE_ITEM_PATH", fileItemPath)
            dialog.arguments = bundle

            return dialog
        }
    }
}
