/*
 * Shows a full-screen dialog offering to turn on biometric unlock, which back presses and outside
 * touches cannot dismiss. The layout is inflated through data binding and placed into the base
 * dialog's content. On Android 15 and later an insets listener is set on its root. Once the
 * activity is created, the cancel and turn-on buttons get BiometricDialogClickListener with codes
 * 0 and 1. The two promptCallback events are observed for the view's lifetime, each forwarding to
 * RegisterBiometricCallback with its own code.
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
import com.evvitia.roboform.util.BaseDialog
import unnamed.BiometricDialogClickListener
import unnamed.BiometricPromptHost
import unnamed.ObserverAdapter
import unnamed.LayoutIds
import unnamed.RegisterBiometricBinding
import unnamed.BiometricPromptEvents
import unnamed.RegisterBiometricCallback
import unnamed.StringIds
import unnamed.ViewModelWithLiveData
import unnamed.SetupInsetsListener

class RegisterBiometricDialog : BaseDialog() {

    lateinit var viewBinding: RegisterBiometricBinding
    val viewModelLazy = activityViewModels<ViewModelWithLiveData>()
    /** Handed to the prompt host; its two events report a failed and a successful enrolment. */
    val promptCallback = BiometricPromptEvents(0)
    /** Made on the first turn-on click (BiometricDialogClickListener) and kept for the next. */
    var biometricPromptHost: BiometricPromptHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogViewModel.isReady = true
        setFullScreen()
        isCancelable = false
    }

    override fun getDialogName(): String = "com.evvitia.roboform.dialog.register_biometric_tag"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base dialog's view is what is returned; the bound layout is only placed inside it
        // through setContent.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent and not attached, because setContent adds it with its own
        // layout params.
        viewBinding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.d_register_biometric,
                null,
                false
        )
        // -1 is MATCH_PARENT, so the layout fills the content area in both directions.
        setContent(viewBinding.root, LinearLayout.LayoutParams(-1, -1))
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, SetupInsetsListener(10, this))
            // Requests insets at once so that the listener runs without waiting for a later layout
            // pass.
            viewBinding.root.requestApplyInsets()
        }
        // Only a true flag relabels the button; missing arguments or a missing key leave the
        // layout's own text.
        if (arguments?.getBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS") == true) {
            viewBinding.cancelButton.setText(StringIds.cancel)
        }
        viewBinding.cancelButton.setOnClickListener(
                BiometricDialogClickListener(
                        this,
                        0
                )
        )
        // Both observers are tied to viewLifecycleOwner, so they stop receiving events when the
        // view is destroyed.
        promptCallback.also {
            it.first.observe(
                    viewLifecycleOwner,
                    ObserverAdapter(20, RegisterBiometricCallback(this, 0))
            )
            it.second.observe(
                    viewLifecycleOwner,
                    ObserverAdapter(20, RegisterBiometricCallback(this, 1))
            )
        }
        viewBinding.turnOnButton.setOnClickListener(
                BiometricDialogClickListener(
                        this,
                        1
                )
        )
    }
}
