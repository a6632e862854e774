/*
 * Shows a non-cancelable warning asking the user to confirm an action on a file, reading the file
 * path and whether it already has TOTP from the fragment arguments. When TOTP is present, the text
 * and positive button offer an overwrite; otherwise they ask for confirmation and show the file
 * name in parentheses. The dialog closes itself when the shared view model emits its own tag on
 * closeEvents.
 */
package com.evvitia.roboform.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import formatting.FileNameFormatter
import databinding.DTextWarningBinding
import dialogs.BaseDialog2

class ConfirmTotpDialog : BaseDialog2() {

    private var fileName: String = ""
    private var hasTotp: Boolean = false

    companion object Factory {
        /**
         * Puts the path and TOTP flag into the arguments, which the fragment keeps across
         * recreation, instead of holding them in fields.
         */
        fun create(fileItem: FileItem): ConfirmTotpDialog {
            return ConfirmTotpDialog().apply {
                arguments = Bundle().apply {
                    putString(FILE_NAME_BUNDLE, fileItem.path)
                    putBoolean(HAS_TOTP_BUNDLE, fileItem.hasTotp())
                }
            }
        }

        private const val FILE_NAME_BUNDLE = "file_name_bundle"
        private const val HAS_TOTP_BUNDLE = "hasTotp_bundle"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without arguments or the name key, fileName stays empty, and the text then shows "()".
        if (arguments != null && requireArguments().containsKey(FILE_NAME_BUNDLE)) {
            val name = requireArguments().getString(FILE_NAME_BUNDLE) ?: ""
            fileName = FileNameFormatter.format(name)
        }

        // Both fields are filled before super.onCreate runs; a missing key reads as false.
        hasTotp = arguments?.getBoolean(HAS_TOTP_BUNDLE) ?: false

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and then passed to setCustomView, which places it in the base
        // dialog's layout.
        val binding = DataBindingUtil.inflate<DTextWarningBinding>(inflater, R.layout.d_text_warning, null, false)
        val customContent = binding.root

        setTitleRes(R.string.warning)
        setCustomView(customContent)

        // Makes long warning text scroll inside the TextView instead of being cut off.
        binding.text.movementMethod = ScrollingMovementMethod()

        // For a file named Bank without TOTP, the text is the cancel-confirm string followed by a
        // new line and "(Bank)"; with TOTP, the name is formatted into the overwrite message.
        binding.text.text = if (hasTotp) {
            getString(R.string.cm_Mobile_TOTP_Import_OverwriteTOTPValue, fileName)
        } else {
            getString(R.string.editor_cancel_confirm) + "\n($fileName)"
        }

        setPositiveListener { }

        setPositiveButton(if (hasTotp) R.string.overwrite else R.string.confirm)
        setNegativeButton(R.string.cancel)
        // Back presses and outside touches do not close the dialog; only the buttons or a matching
        // close event do.
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.closeEvents.observe(viewLifecycleOwner) {
            // The tag compared here is the same string that getDialogTag returns.
            if (it == "ConfirmTotpDialog") {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getDialogTag(): String = "ConfirmTotpDialog"
}
