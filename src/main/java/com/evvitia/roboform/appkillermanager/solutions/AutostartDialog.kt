/*
 * Shows a cancelable dialog with the common autostart-limitations message, the app name as title,
 * and allow and dismiss buttons. It registers its tag with the dialog host when its view is built.
 * It closes itself when the shared dialog view model sends a dismiss event carrying that same tag.
 * The tag string appears in three places and all three must match.
 */
package com.evvitia.roboform.appkillermanager.solutions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import dialogs.BaseDialog2

class AutostartDialog : BaseDialog2() {

    override fun getDialogTag(): String = "com.evvitia.roboform.miuiautostart_dialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getDialogHost().registerDialog("com.evvitia.roboform.miuiautostart_dialog")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setDialogMessage(getString(R.string.autostartLimitations_common))
        setDialogTitle(R.string.app_name)
        setPositiveButtonText(R.string.allow)
        setNegativeButtonText(R.string.dismiss)
        isCancelable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDialogViewModel().getDismissDialogEvent().observe(viewLifecycleOwner) {
            // The dismiss event is shared, so events carrying any other dialog's tag are ignored
            // here.
            if (it == "com.evvitia.roboform.miuiautostart_dialog") {
                // This dismisses even after the fragment's state has been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(): AutostartDialog {
            return AutostartDialog()
        }
    }
}
