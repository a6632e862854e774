/*
 * Runs the screen that walks the user through choosing how the app is locked: a PIN, biometrics or
 * the master password. Work starts in startSecuritySetup, which reads the disabled-authentication
 * policy off the main thread, closes dialogs the policy no longer allows, and shows the PIN dialog
 * or, through checkBiometricAndProceed, a biometric dialog. Results come back through two observed
 * view models: a PIN string from wizardViewModel and a biometric on/off choice from lockViewModel.
 * Their observers store the secret where allowed, then either re-enter startSecuritySetup for the
 * next step or call completeSetup. completeSetup clears the need-wizard preference set at each
 * setup start, reports the chosen lock type and finishes the activity.
 */
package com.evvitia.roboform.securewizard

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.secure.setup.RegisterBiometricDialog
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.dialog.secure.setup.SetupBiometricDialog
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.securewizard.ui.UnlockRoboFormByFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.statistics.AnalyticsSender
import dev.tornelor.biometric.compat.BiometricApi
import dev.tornelor.biometric.compat.BiometricAuthRequest
import dev.tornelor.biometric.compat.BiometricConfirmation
import dev.tornelor.biometric.compat.BiometricProviderType
import dev.tornelor.biometric.compat.BiometricType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import com.evvitia.lib_util.Toster
import unnamed.DeviceTypes
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ViewModelWithLiveData as SecureWizardActivityViewModel
import unnamed.SecureWizardViewModel
import unnamed.SetupStepPolicy

class SecureWizardActivity : ProtectedFragmentsActivity() {
    /**
     * Emits the PIN entered in the PIN dialog; startSecuritySetup treats a null value as no PIN
     * entered yet when it decides whether to offer the PIN dialog.
     */
    val wizardViewModel: SecureWizardViewModel by viewModels()
    /**
     * Reports the biometric choice through setupState and failures through setupError, both
     * observed in onCreate.
     */
    val lockViewModel: SecureWizardActivityViewModel by viewModels()

    /**
     * Set in onCreate and read by completeSetup, so completeSetup must not run before onCreate.
     */
    lateinit var eventSender: AnalyticsSender

    /**
     * True when opened from settings. In that case a refused PIN step or the end of the PIN flow
     * ends the activity instead of continuing the wizard, and menu and key events go to the
     * unlock-method page.
     */
    var fromSettings = false
    /**
     * Holds the running startSecuritySetup coroutine so that a new call cancels the old one and
     * only one run decides which dialog to show.
     */
    var setupJob: Job? = null

    override fun getLogTag(): String = "SecureWizardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_frame_layout)
        // The screen's shared members (restrictions, tabs, file system ...) come from
        // ProtectedFragmentsActivity's injection in super.onCreate; the wizard adds its sender.
        val components = AppComponentHolder.get(this)
        // Assigned before any observer is registered, so completeSetup called from those observers
        // finds it initialized.
        eventSender = components.statistics()

        // A missing intent or missing extra both give false.
        fromSettings =
            intent?.getBooleanExtra("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", false) ?: false

        wizardViewModel.stateFlow.observe(this) { pin ->
            lifecycleScope.launch {
                // An empty PIN means no PIN is set; the code then goes on to the biometric check
                // below without storing anything.
                if (pin.isEmpty()) {
                    SecurePreferences.setPinEnabled(false)
                } else {
                    val pinPolicyResult =
                        runCatching {
                            withContext(Dispatchers.IO) {
                                SecurePreferences.getDisabledAuthentication()
                            }
                        }
                    val error = pinPolicyResult.exceptionOrNull()
                    // Cancellation is rethrown so a destroyed lifecycle stops the coroutine
                    // instead of being treated as a failed policy read.
                    if (error is CancellationException) throw error
                    val decision =
                        when {
                            // A failed policy read counts as FAIL_CLOSED: the PIN is not stored
                            // and the wizard ends.
                            error != null -> PinSetupPolicyDecision.FAIL_CLOSED
                            SetupStepPolicy.isStepRequired(pinPolicyResult.getOrThrow(), SecureWizardStep.PIN) ->
                                PinSetupPolicyDecision.ALLOW
                            else -> PinSetupPolicyDecision.DENY
                        }
                    if (error != null) RfLogger.error("SecureWizardActivity", error)
                    when (decision) {
                        PinSetupPolicyDecision.ALLOW -> {
                            SecurePreferences.setPinEnabled(true)
                            val exception = AndroidKeyStoreException()
                            // storePasswordWithPin fills the passed exception on failure. The PIN
                            // flag set just before is then turned off again, so the preferences
                            // never claim a PIN with no stored password.
                            if (!LowSecureModeController.getInstance().storePasswordWithPin(pin, exception)) {
                                RfLogger.v(SecureWizardActivity::class.java.toString(), exception.getErrorMessage())
                                SecurePreferences.setPinEnabled(false)
                            }
                        }
                        PinSetupPolicyDecision.FAIL_CLOSED -> {
                            SecurePreferences.setPinEnabled(false)
                            completeSetup()
                            return@launch
                        }
                        PinSetupPolicyDecision.DENY -> {
                            SecurePreferences.setPinEnabled(false)
                            // Outside settings the wizard restarts so the next step the policy
                            // allows is shown.
                            if (fromSettings) completeSetup() else startSecuritySetup()
                            return@launch
                        }
                    }
                }

                val biometricDisabled =
                    withContext(Dispatchers.IO) { SecurePreferences.isBiometricAuthenticationDisabled() }
                // Biometrics are offered next only when the data store is in KEYSTORE mode and the
                // policy does not disable them; otherwise the wizard ends here.
                if (LowSecureModeController.getInstance().mSecureDataStore.mode == SecureDataStore.Mode.KEYSTORE &&
                    !biometricDisabled
                ) {
                    if (fromSettings) completeSetup() else startSecuritySetup()
                } else {
                    completeSetup()
                }
            }
        }
        // enabled is the user's biometric choice; when it is false, the policy is not read at all.
        lockViewModel.setupState.observe(this) { enabled ->
            lifecycleScope.launch {
                val policyResult =
                    if (!enabled) {
                        null
                    } else {
                        runCatching {
                            withContext(Dispatchers.IO) {
                                SecurePreferences.isBiometricAuthenticationDisabled()
                            }
                        }.also { result ->
                            val error = result.exceptionOrNull()
                            if (error is CancellationException) throw error
                        }
                    }
                // Logs a failed read; the value below is then null.
                policyResult?.exceptionOrNull()?.let { RfLogger.error("SecureWizardActivity", it) }
                val biometricDisabled = policyResult?.getOrNull()
                when (
                    when {
                        !enabled -> BiometricSetupCompletion.DISABLE_AND_FINISH
                        // Only an explicit false from the policy read enables biometrics. A read
                        // error leaves biometricDisabled null, which, like true, falls through to
                        // DISABLE_AND_REENTER_WIZARD.
                        biometricDisabled == false -> BiometricSetupCompletion.ENABLE_AND_STORE
                        else -> BiometricSetupCompletion.DISABLE_AND_REENTER_WIZARD
                    }
                ) {
                    BiometricSetupCompletion.ENABLE_AND_STORE -> {
                        SecurePreferences.setBiometricEnabled(true)
                        val exception = AndroidKeyStoreException()
                        // As with the PIN, the biometric flag is rolled back if the password
                        // cannot be stored, but the wizard still completes.
                        if (!LowSecureModeController.getInstance().ensurePasswordStored(exception)) {
                            RfLogger.v(SecureWizardActivity::class.java.toString(), exception.getErrorMessage())
                            SecurePreferences.setBiometricEnabled(false)
                        }
                        completeSetup()
                    }
                    BiometricSetupCompletion.DISABLE_AND_REENTER_WIZARD -> {
                        // Both biometric settings are cleared before the wizard picks its next
                        // step again.
                        Preferences.setRestorePasswordWithBiometrics(false)
                        SecurePreferences.setBiometricEnabled(false)
                        startSecuritySetup()
                    }
                    BiometricSetupCompletion.DISABLE_AND_FINISH -> {
                        Preferences.setRestorePasswordWithBiometrics(false)
                        SecurePreferences.setBiometricEnabled(false)
                        completeSetup()
                    }
                }
            }
        }
        lockViewModel.setupError.observe(this) { errorMessage ->
            Toster.showShort(this, errorMessage)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // From settings, the unlock-method page, found by the fixed tag that replaceFragment gives
        // it, handles the item first. If that page is absent or declines the item, the default
        // handling runs.
        return if (fromSettings) {
            val myView =
                supportFragmentManager.findFragmentByTag("UnlockRoboFormByFragment") as? BaseFragment
            myView?.run {
                if (onOptionsItemSelected(item)) {
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            } ?: super.onOptionsItemSelected(item)
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // restrict all attempts leave activity
    }

    fun completeSetup() {
        // Clears the flag that each startSecuritySetup run sets to true; apply writes it
        // asynchronously.
        SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", false).apply()
        val sender = eventSender
        val lockType = SecurePreferences.lockType
        val context = sender.context
        val eventName = context.getString(R.string.event_lock_type_selected)
        val params = Bundle()
        // The event carries the localized name from the current lock type's string resource.
        params.putString("lock_type", context.getString(lockType.nameRes))
        sender.sendEvent(params, eventName)

        // The low-secure executor is stopped unless a PIN lock was chosen.
        if (!SecurePreferences.isPinLock()) {
            LowSecureModeController.getInstance().stopExecutor()
        }
        finish()
    }

    fun startSecuritySetup() {
        setupJob?.cancel()
        setupJob =
            lifecycleScope.launch(Dispatchers.Main) {
                // The need-wizard flag is set before any other work, so it stays true if this run
                // fails or is cancelled before completeSetup.
                SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", true).apply()
                val flags =
                    try {
                        withContext(Dispatchers.IO) {
                            SecurePreferences.getDisabledAuthentication()
                        }
                    } catch (cancelled: CancellationException) {
                        throw cancelled
                    } catch (error: Throwable) {
                        RfLogger.error("SecureWizardActivity", error)
                        // On a policy read error the run stops and no dialog is shown.
                        return@launch
                    }
                // Dialogs of steps that the policy no longer allows are closed
                val removable =
                    supportFragmentManager.fragments.mapNotNull { fragment ->
                        val step =
                            when (fragment) {
                                is SetPinCodeDialog -> SecureWizardStep.PIN
                                is RegisterBiometricDialog -> SecureWizardStep.REGISTER_BIOMETRIC
                                is SetupBiometricDialog -> SecureWizardStep.SETUP_BIOMETRIC
                                else -> null
                            }
                        // Fragments that are not wizard dialogs, and dialogs for steps the policy
                        // still requires, are kept.
                        if (step == null || SetupStepPolicy.isStepRequired(flags, step)) {
                            null
                        } else {
                            fragment to step
                        }
                    }
                try {
                    // All forbidden dialogs are removed in one transaction. A failure here, such
                    // as committing after the state is saved, is logged and the run stops before
                    // it shows anything.
                    if (removable.isNotEmpty()) {
                        supportFragmentManager.beginTransaction().apply {
                            removable.forEach { (fragment, _) -> remove(fragment) }
                            commit()
                        }
                    }
                } catch (error: Throwable) {
                    RfLogger.error("SecureWizardActivity", error)
                    return@launch
                }
                // ENABLED_ALL offers the PIN first, then biometrics. DISABLED_PIN skips to biometrics. DISABLED_BIOMETRIC
                // offers only the PIN. DISABLED_ALL falls back to the master password lock.
                when (flags) {
                    SecurePreferences.DisabledAuthenticationType.ENABLED_ALL -> {
                        // The PIN dialog (id 63) appears only if no PIN lock exists and no PIN has
                        // been emitted. After a PIN is stored, the observer restarts this run and
                        // the biometric check follows instead.
                        if (!SecurePreferences.isPinLock() && wizardViewModel.stateFlow.value == null) {
                            showDialogById(63)
                        } else {
                            checkBiometricAndProceed(this@SecureWizardActivity)
                        }
                    }

                    SecurePreferences.DisabledAuthenticationType.DISABLED_PIN -> {
                        checkBiometricAndProceed(this@SecureWizardActivity)
                    }

                    SecurePreferences.DisabledAuthenticationType.DISABLED_BIOMETRIC -> {
                        if (!SecurePreferences.isPinLock() && wizardViewModel.stateFlow.value == null) {
                            showDialogById(63)
                        } else {
                            // With a PIN already present and biometrics barred, nothing is left to
                            // set up.
                            completeSetup()
                        }
                    }

                    SecurePreferences.DisabledAuthenticationType.DISABLED_ALL -> {
                        // The lock type is switched before completeSetup so the analytics event
                        // reports the master password.
                        SecurePreferences.lockType = SecurePreferences.LockType.MASTER_PASSWORD
                        completeSetup()
                    }
                }
            }
    }

    override fun createDialog(dialogId: Int): BaseDialog? {
        return when (dialogId) {
            // Ids 63, 223 and 224 map to the PIN, register-biometric and setup-biometric dialogs;
            // any other id gives null.
            63 -> {
                SetPinCodeDialog().apply {
                    arguments =
                        Bundle().apply {
                            // The PIN dialog always gets false here, whatever this activity's
                            // fromSettings is.
                            putBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", false)
                        }
                }
            }

            223 -> {
                RegisterBiometricDialog()
            }

            224 -> {
                SetupBiometricDialog()
            }

            else -> {
                null
            }
        }?.let {
            // A dialog that is already shown is brought back instead of adding a second one
            val tag = it.getDialogName()
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                // With flags 0 the back stack is popped down to, but not including, the entry with
                // that name. Returning null leaves nothing new to show.
                supportFragmentManager.popBackStackImmediate(tag, 0)
                return null
            }
            return it
        }
    }

    override fun handleSecureProtectionDone() {
        super.handleSecureProtectionDone()
        // From settings, the unlock-method page is shown, and it is not replaced if it is already
        // in the container; otherwise the wizard starts.
        if (fromSettings) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment !is UnlockRoboFormByFragment) {
                replaceFragment(UnlockRoboFormByFragment())
            }
        } else {
            startSecuritySetup()
        }
    }

    /** Shows the wizard page of the given tag; the welcome page's button asks for the unlock-method page. */
    fun showFragment(tag: String) {
        // Any other tag is ignored.
        if (tag == "com.evvitia.roboform.securesettings.master_password_setting_fragment_tag") {
            replaceFragment(UnlockRoboFormByFragment())
        }
    }

    override fun replaceFragment(fragment: BaseFragment) {
        // Every fragment gets the tag UnlockRoboFormByFragment, which is the tag
        // onOptionsItemSelected and handleKeyEvent look up.
        this.currentFragmentTag = "UnlockRoboFormByFragment"
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, currentFragmentTag)
        // commitAllowingStateLoss lets this run after the state is saved, but the change is then
        // not kept if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun handleKeyEvent(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Keys go to the unlock-method page only when opened from settings; any key not consumed
        // there returns false.
        if (fromSettings) {
            val myFragment =
                supportFragmentManager.findFragmentByTag("UnlockRoboFormByFragment") as? BaseFragment
            myFragment?.run {
                if (onKeyEvent(keyCode, event)) {
                    return true
                }
            }
        }

        return false
    }

    companion object {
        const val NO_RESULT_CODE = 0

        fun checkBiometricAndProceed(activity: SecureWizardActivity) {
            // Limited or restricted biometric devices go straight to the setup-biometric dialog
            // (224) without an availability check.
            if (DeviceTypes.isLimitedBiometricDevice() || DeviceTypes.isRestrictedBiometricDevice()) {
                activity.showDialogById(224)
            } else {
                // Whether any biometric type is available through the combined provider decides
                // between the register dialog (223) and ending the wizard.
                val supported =
                    DeviceTypes.biometricStatus(
                        BiometricAuthRequest(
                            BiometricApi.AUTO,
                            BiometricType.BIOMETRIC_ANY,
                            BiometricConfirmation.ANY,
                            BiometricProviderType.COMBINED,
                        ),
                        true,
                    ).isAvailable()
                if (supported) {
                    activity.showDialogById(223)
                } else {
                    activity.completeSetup()
                }
            }
        }
    }
}
