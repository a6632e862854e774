/*
 * Shows a full-screen dialog offering biometric setup, which back presses and outside touches
 * cannot dismiss, and reports the user's choice through the activity-scoped ViewModelWithLiveData.
 * When the view is created, it reads the request key and the from-settings flag from its arguments
 * and sets the header label and an info message. When the stored lock type already uses
 * biometrics, it swaps the title and turn-on texts. It then observes the two promptCallback events
 * and wires the header and turn-on buttons to SetupBiometricClickListener with codes 0 and 1.
 * submitChoice writes the request key and then the choice into the view model.
 */
package com.evvitia.roboform.dialog.secure.setup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.util.BaseDialog
import unnamed.BiometricEnrollBinding
import unnamed.BiometricPromptHost
import unnamed.LayoutIds
import unnamed.ObserverAdapter
import unnamed.SetupBiometricCallback
import unnamed.SetupBiometricClickListener
import unnamed.BiometricPromptEvents
import unnamed.StringIds
import unnamed.ViewModelWithLiveData
import unnamed.SetupInsetsListener

class SetupBiometricDialog : BaseDialog() {
    val viewModelLazy = activityViewModels<ViewModelWithLiveData>()
    /** Handed to the prompt host; its two events report a failed and a successful check. */
    val promptCallback = BiometricPromptEvents(1)
    var biometricPromptHost: BiometricPromptHost? = null
    /**
     * Read in onViewCreated; when the arguments or the key are missing, it falls back to an empty
     * string.
     */
    var requestKey: String = ""
    lateinit var viewBinding: BiometricEnrollBinding

    /**
     * query is set before mutableState changes, so by the time the choice is posted the view model
     * already carries this dialog's request key.
     */
    fun submitChoice(choice: Boolean) {
        viewModelLazy.value.also {
            it.query = requestKey
        }.mutableState.setValue(choice)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogViewModel.isReady = true
        setFullScreen()
        isCancelable = false
    }

    override fun getDialogName(): String = "setup_biometric_dialog"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.d_setup_biometric,
                null,
                false
        )
        setContent(viewBinding.root, LinearLayout.LayoutParams(-1, -1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, SetupInsetsListener(26, this))
            viewBinding.root.requestApplyInsets()
        }
        // Read here rather than in onCreate, so the key is set before any button click can call
        // submitChoice.
        requestKey = arguments?.getString("request_key_dialog") ?: ""
        if (arguments?.getBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS") == true) {
            viewBinding.headerButton.setText(StringIds.cancel)
        }
        viewBinding.headerButton.setOnClickListener(
                SetupBiometricClickListener(
                        this,
                        0
                )
        )
        // The recovery tip is formatted with the biometric preference name as its argument.
        viewBinding.infoMessage.text = getString(StringIds.cm_Mobile_Prefs_Account_Recovery_Tip_Disabled_Biometrics, getString(StringIds.pref_lock_roboform_biometric))
        val lockType = SecurePreferences.lockType
        // For BIOMETRIC or PIN_BIOMETRIC, the recovery title and use-biometrics button text
        // replace the layout's texts; any other lock type keeps them.
        if (lockType == SecurePreferences.LockType.BIOMETRIC || lockType == SecurePreferences.LockType.PIN_BIOMETRIC) {
            viewBinding.headerTitle.setText(StringIds.cm_Mobile_Prefs_Account_Recovery_Title)
            viewBinding.turnOnButton.setText(StringIds.cm_Mobile_use_biometrics_button)
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // codes 0 and 1 tell the two events apart in SetupBiometricCallback.
        promptCallback.first.observe(
                viewLifecycleOwner,
                ObserverAdapter(18, SetupBiometricCallback(this, 0))
        )
        promptCallback.second.observe(
                viewLifecycleOwner,
                ObserverAdapter(18, SetupBiometricCallback(this, 1))
        )
        viewBinding.turnOnButton.setOnClickListener(
                SetupBiometricClickListener(
                        this,
                        1
                )
        )
    }
}
