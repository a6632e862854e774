/*
 * Shows a confirmation dialog that erases all local data and then restarts the app, in one of two
 * modes: changing the account or logging out. The two factory methods store the mode in the
 * fragment arguments, `onCreate` reads it back, and `onViewCreated` sets the message and button
 * labels for that mode. Accept and cancel events come through the dialog view model and are acted
 * on only when they carry this dialog's tag.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import base.BaseDialog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.main.ui.LockModel
import databinding.DRemoveAllDataBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evvitia.roboform.R

class ClearAllDialog : BaseDialog() {
    private lateinit var binding: DRemoveAllDataBinding

    /**
     * A value of 1 selects the account-change texts and any other value selects the log-out texts;
     * it stays 0 when no arguments are set.
     */
    private var updateAccount: Int = 0

    companion object {
        fun createForUpdate(): ClearAllDialog {
            val dialog = ClearAllDialog()
            val bundle = Bundle()
            bundle.putInt("ClearAllDialog.updateAccount", 1)
            dialog.arguments = bundle
            return dialog
        }

        fun createForLogOut(): ClearAllDialog {
            val dialog = ClearAllDialog()
            val bundle = Bundle()
            bundle.putInt("ClearAllDialog.updateAccount", 0)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getDialogTag(): String = "ClearAllDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Keeping the mode in arguments rather than in a constructor lets it survive when the
            // framework re-creates the fragment.
            updateAccount = it.getInt("ClearAllDialog.updateAccount", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // The view returned is the base dialog's view, and this layout is placed inside it by
        // `setDialogContent`, so it is inflated without a parent.
        binding = DataBindingUtil.inflate(inflater, R.layout.d_remove_all_data, null, false)

        setDialogContent(binding.root)
        setOnCloseListener { doNothing() }

        // With `isCancelable` false, back presses and outside taps do not close the dialog, and
        // the close listener does nothing.
        isCancelable = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(Dispatchers.Main) {
            if (updateAccount == 1) {
                binding.messageText.text = context?.getString(
                    R.string.cm_Iphone_Prefs_ChangeAccountTip2,
                    RFlib.getRFOAccountEmail(SibErrorInfo())
                )
                setTitleText(R.string.clear_all_dialog_title)
                setPositiveButtonText(R.string.yes)
                setNegativeButtonText(R.string.no)
            } else {
                binding.messageText.text = context?.getString(R.string.cm_Options_Account_LogOut_Confirmation_Text)
                setPositiveButtonText(R.string.cm_Options_Account_LogOut_ConfirmationLogOut_Button)
                setNegativeButtonText(R.string.cancel)
            }
        }

        // Each event carries a view id, and the handlers compare it with the same string that
        // `getDialogTag` returns.
        getDialogViewModel().getAcceptEvent().observe(viewLifecycleOwner) { viewId: String ->
            onAcceptRequested(
                viewId
            )
        }

        getDialogViewModel().getCancelEvent().observe(viewLifecycleOwner) { viewId: String ->
            onCancelRequested(
                viewId
            )
        }
    }

    private fun onAcceptRequested(viewId: String) {
        if (viewId == "ClearAllDialog") {
            onAccept()
        }
    }

    private fun onCancelRequested(viewId: String) {
        if (viewId == "ClearAllDialog") {
            dismiss()
        }
    }

    private fun onAccept() {
        // The buttons are disabled and the text is dimmed so a second accept cannot start another
        // removal while one is running.
        setPositiveButtonEnabled(false)
        setNegativeButtonEnabled(false)
        binding.messageText.alpha = 0.5f

        val context = requireContext()

        setProgressVisible(true)
        lifecycleScope.launch(Dispatchers.Main) {
            // On success the app restarts and the dialog is never dismissed; on failure the
            // progress is hidden, the error message (or a fallback) is shown, and the dialog
            // closes.
            LockModel.removeAllData(context)
                .onSuccess {
                    LockModel.restartApp()
                }
                .onFailure {
                    setProgressVisible(false)
                    Toast.makeText(context, it.message ?: "removed data error", Toast.LENGTH_LONG).show()
                    dismiss()
                }
        }
    }

    private fun doNothing() {
        //nothing to do, dialog is not cancelable
    }
}
