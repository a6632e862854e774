/*
 * Asks the user to confirm how a sync conflict is resolved, with a title that depends on whether
 * the server side or the device side wins. newInstance stores that choice in the arguments,
 * onCreate reads it back, and onCreateView uses it to pick the title and add cancel and confirm
 * buttons. Once the view exists, events from the base dialog's view model that carry this dialog's
 * tag either report RESULT_OK to the target fragment and close, or just dismiss.
 */
package com.evvitia.roboform.sync.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class ConfirmSyncDiffResolutionDialog : BaseDialog2() {

    private var serverWin: Boolean = true

    override fun getDialogTag(): String = DIALOG_TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to true, so the server-side title is shown.
            serverWin = it.getBoolean(SERVER_WIN_BUNDLE, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        setTitleRes(if (serverWin) R.string.sync_diff_confirm_server_win else R.string.sync_diff_confirm_device_win)
        setNegativeButton(R.string.cancel)
        setPositiveButton(R.string.confirm)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvents.observe(viewLifecycleOwner) { tag ->
            if (tag == DIALOG_TAG) {
                // No data Intent is sent, so the target can read only the request code and
                // RESULT_OK. With no target fragment set, nothing is reported.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                // Allowing state loss keeps the dismissal from throwing if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }

        viewModel.dismissEvents.observe(viewLifecycleOwner) { tag ->
            if (tag == DIALOG_TAG) {
                dismiss()
            }
        }
    }

    companion object {
        private const val DIALOG_TAG = "confirm_resolution_dialog_tag"

        private const val SERVER_WIN_BUNDLE = "server_win_bundle"

        fun newInstance(serverWin: Boolean): ConfirmSyncDiffResolutionDialog {
            val dialog = ConfirmSyncDiffResolutionDialog()
            val bundle = Bundle()
            bundle.putBoolean(SERVER_WIN_BUNDLE, serverWin)
            dialog.arguments = bundle
            return dialog
        }
    }
}
