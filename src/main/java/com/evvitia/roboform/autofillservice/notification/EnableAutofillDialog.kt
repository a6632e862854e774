/*
 * Shows a non-cancelable dialog with cards for turning on the app's autofill service and its
 * accessibility service, each shown only while that setup is still needed. Tapping a card opens
 * the matching system settings screen. Cards and their listeners are set up in onActivityCreated.
 * onResume refreshes both switches and the negative button, so returning from settings shows the
 * current states.
 */
package com.evvitia.roboform.autofillservice.notification

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import com.crashlytics.android.core.CrashlyticsCore
import com.evvitia.lib_util.OnClickButtonListener
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.RoboFormDialog
import com.evvitia.roboform.util.TestAccessibilityEnabled

class EnableAutofillDialog : RoboFormDialog() {

    companion object {

        fun newInstance(): EnableAutofillDialog {
            return EnableAutofillDialog()
        }
    }

    override fun getDialogTag(): String {
        return "emable_autofill_dialog_tag"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The layout d_enable_autofill is handed to the base dialog as content, while the view the
        // base returns is the one the fragment shows.
        setContentView(View.inflate(activity, R.layout.d_enable_autofill, null))
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setCancelable(false)
        setContentPadding(0, 0, 0, 0)
        setOnClickButtonListener(OnClickButtonListener {
        })
        setNegativeButton(R.string.not_now, View.OnClickListener {
            dismiss()
        })

        // The autofill card appears only on Android O and later, for one-file accounts, while the
        // service is not yet on.
        if (needsAutofillSetup()) {
            requireView().findViewById<ConstraintLayout>(R.id.autofill_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.autofill_layout).setOnClickListener {
                //Check if supported
                val afm = activity!!.getSystemService(AutofillManager::class.java)
                // When autofill is not supported, the tap does nothing.
                if (afm!!.isAutofillSupported) {
                    val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
                    // The request-autofill-service action takes a package URI. If no settings
                    // screen handles it, the exception is logged and a toast is shown.
                    intent.data = Uri.parse("package:nopackage")
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        CrashlyticsCore.getInstance().logException(e) //Settings was not found as expected
                        Toster.showShort(activity, R.string.error_autofill_setting_not_found)
                    }
                }
            }
        }

        if (shouldShowAccessibilityCard()) {
            requireView().findViewById<ConstraintLayout>(R.id.accessibility_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.accessibility_layout).setOnClickListener {
                // open draw over the apps prompt before enabling accessibility
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(activity)) {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        // The intent is started from the activity, so its result goes to the
                        // activity rather than to this fragment.
                        activity?.startActivityForResult(intent, 1100)
                    } else {
                        // open accessibility settings
                        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility of the cards is not changed here. When neither card is needed, because both
        // services are on or their conditions are unmet, the negative button becomes close. For
        // example, enabling both services in settings and coming back swaps not now for close.
        if (!needsAutofillSetup() && !shouldShowAccessibilityCard()) { //Only show close button if there are not sections to show
            setNegativeButton(R.string.close, View.OnClickListener {
                dismiss()
            })
        }
        // The switches show the live service states each time the dialog resumes.
        requireView().findViewById<Switch>(R.id.accessibility_switch).isChecked = isAccessibilityEnabled()
        requireView().findViewById<Switch>(R.id.autofill_switch).isChecked = isAutofillEnabled()
    }

    private fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun isAccessibilityEnabled(): Boolean {
        return TestAccessibilityEnabled.isAccessibilityServiceEnabled(requireContext())
    }

    private fun shouldShowAccessibilityCard(): Boolean {
        return isMarshmallowOrLater() && !isAccessibilityEnabled()
    }

    private fun shouldShowAutofillPrompt(): Boolean {
        // The autofill framework needs API 26, and the prompt is further limited to one-file
        // accounts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Preferences.isAccountOneFile(requireContext())
    }

    private fun isAutofillEnabled(): Boolean {
        return AutofillHelper.isRoboformServiceTurnOn(requireContext())
    }

    private fun needsAutofillSetup(): Boolean {
        return shouldShowAutofillPrompt() && !isAutofillEnabled()
    }

}
