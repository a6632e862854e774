/*
 * Asks the user to turn on NFC through two event paths. A close event carrying this dialog's tag
 * opens the system NFC settings screen and then dismisses, while a dismiss event with the same tag
 * only dismisses. Events with any other string are ignored.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dialogs.BaseDialog2
import com.evvitia.roboform.R

class EnableNfcDialog : BaseDialog2() {

    companion object {

        fun newInstance() = EnableNfcDialog()
    }

    /**
     * Both observers compare against this exact string.
     */
    override fun getDialogTag(): String = "EnableNfcDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            setTitleRes(R.string.cm_Mobile_nfcIsMissing)
            setMessageRes(R.string.cm_Mobile_enableNfcInSystemSettings)
            setNegativeButton(R.string.cancel)
            setPositiveButton(R.string.cm_Options_AutoRenew_SwitchConfirmation_TurnOn_Text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer {
            if (it == "EnableNfcDialog") {
                // The settings activity is started while the fragment is still attached; dismiss
                // follows.
                val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                startActivity(intent)
                dismiss()
            }
        })

        // This path closes the dialog without leaving the app for settings.
        viewModel.dismissEvents.observe(viewLifecycleOwner, Observer {
            if (it == "EnableNfcDialog") {
                dismiss()
            }
        })
    }
}
