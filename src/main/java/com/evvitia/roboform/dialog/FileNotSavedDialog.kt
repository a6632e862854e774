/*
 * Asks whether to save a file that has not been saved, offering Save and Don't Save buttons over a
 * fixed title and message. The dialog dismisses itself when the shared view model emits its tag on
 * either dismissEvents or closeEvents.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class FileNotSavedDialog : BaseDialog2() {

    companion object Factory {
        fun create(): FileNotSavedDialog {
            return FileNotSavedDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitleRes(R.string.file_not_saved_title)
        setMessageRes(R.string.file_not_saved_message)
        setNegativeButton(R.string.dont_save)
        setPositiveButton(R.string.save)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both event streams are matched against the same tag that getDialogTag returns; these
        // calls use dismiss, unlike the other dialogs, which use dismissAllowingStateLoss.
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == "FileNotSavedDialog") {
                dismiss()
            }
        }

        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == "FileNotSavedDialog") {
                dismiss()
            }
        }
    }

    override fun getDialogTag(): String = "FileNotSavedDialog"
}
