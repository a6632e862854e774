/*
 * Shows a dialog asking for a backup's master password, with its message and an optional
 * wrong-password error taken from the fragment arguments. The dialog cannot be cancelled, and back
 * presses are ignored, so it closes only through its own dismiss calls. It shares an
 * activity-scoped LiveDataViewModel and dismisses itself when either liveData or stateLiveData
 * emits, whatever the value, so the code handling the password decides when it closes.
 */
package com.evvitia.roboform.restorebackup.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.util.BaseDialog
import unnamed.BackupPasswordBinding
import unnamed.Callback5
import unnamed.LayoutIds
import unnamed.LiveDataViewModel
import unnamed.StringIds

class EnterPasswordForBackupDialog : BaseDialog() {

    val logTag = "enter_password_for_backup_dialog_tag"

    override fun getDialogName(): String = logTag

    lateinit var viewBinding: BackupPasswordBinding

    private val passwordViewModel: LiveDataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog view model is tagged with this dialog's name before the base view is built.
        dialogViewModel.tag = logTag
        val parent = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, then placed inside the base dialog's content area.
        viewBinding = DataBindingUtil.inflate(inflater, LayoutIds.d_enter_password_for_backup, null, false)
        setContent(viewBinding.root)
        isCancelable = false
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(StringIds.cm_Iphone_Prefs_Master_Password_Required)
        // requireArguments throws when no arguments were set; a missing message shows as empty
        // text.
        setMessage(requireArguments().getString("message_argument") ?: "")

        // A missing flag reads as false, so no error is shown.
        if (requireArguments().getBoolean("show_wrong_password_error_argument")) {
            viewBinding.backupPasswordLayout.error = getString(StringIds.wrong_password_error)
        }
        // Back presses do nothing (the base handler would close the dialog).
        backHandler = Callback5 {
        }
        setPositiveButton(StringIds.ok)
        setNegativeButton(StringIds.cancel)

        // Observed with viewLifecycleOwner, so the observers end with the dialog's view.
        passwordViewModel.liveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        passwordViewModel.stateLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
