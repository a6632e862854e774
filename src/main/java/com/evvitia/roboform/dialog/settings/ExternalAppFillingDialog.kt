/*
 * Explains external app filling with a message that depends on whether AutofillSupport reports
 * autofill as enabled, then acts on the user's answer. A close event carrying this dialog's tag
 * opens the autofill settings screen when autofill is off. When autofill is on, the same event
 * records accessibility consent and opens accessibility settings instead. A dismiss event with the
 * tag only dismisses the dialog.
 */
package com.evvitia.roboform.dialog.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autofill.AutofillSupport
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.permission.PermissionChecker
import com.evvitia.roboform.util.AutofillSettingsInteractor

class ExternalAppFillingDialog : BaseDialog2() {

    companion object {
        fun create(): ExternalAppFillingDialog = ExternalAppFillingDialog()
    }

    /**
     * Called both when the message is chosen and when the close event arrives, so the action
     * follows the state at that moment, which may differ from the message shown.
     */
    fun isAutofillEnabled(): Boolean {
        return AutofillSupport.isEnabled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val autofillEnabled = isAutofillEnabled()

        val title =
                if (autofillEnabled) {
                    getString(R.string.enable_external_app_filling_explain)
                } else {
                    getString(R.string.enable_external_app_filling_explain_23)
                }

        setTitleRes(R.string.external_app_filling_title)
        setMessage(title)
        setPositiveButton(R.string.ok)
        setNegativeButton(R.string.cancel)


        return view
    }

    override fun getDialogTag(): String {
        return "ExternalAppFillingDialo"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val f = viewModel.closeEvents
        f.observe(viewLifecycleOwner) {
            if (it == getDialogTag()) {
                if (!isAutofillEnabled()) {
                    val intent = AutofillSupport.getSettingsIntent(activity)
                    // If AutofillSupport returns no intent, nothing is launched.
                    if (intent != null) {
                        // Started from the activity, so the result for request code 1100 goes to
                        // the activity, not to this dialog.
                        requireActivity().startActivityForResult(intent, 1100)
                    }
                } else {
                    // When autofill is on, accessibility settings open in a new task; accepting
                    // this explanation is the user's consent to go there.
                    PermissionChecker.setAccessibilityConsentGiven()
                    AutofillSettingsInteractor.launchAutofillSettings(requireActivity(), Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }

        val g = viewModel.dismissEvents
        g.observe(viewLifecycleOwner) {
            if (it == getDialogTag()) {
                dismissAllowingStateLoss()
            }
        }
    }
}
