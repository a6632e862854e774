/*
 * Finishes the unlock flow once a master password is accepted. It reloads secure preferences and
 * initializes the key store off the main thread, then runs a shared completion step. That step
 * refreshes the file system provider on a one-thread executor, checks the license for any activity
 * other than the secure wizard, and reports unlock completion to the activity. The shared dialog
 * view model's secure-done and reencrypt events also trigger completion, but only when their value
 * equals this handler's tag. The reencrypt event then also opens settings with a reencrypt extra.
 */
package com.evvitia.roboform.dialog.secure.unlock.handler

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.secure.unlock.SecureViewModel
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.securewizard.SecureWizardActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import toast.ToastHelper
import login.LoginSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

class MasterPasswordSecureHandler(
    private val fragmentsActivity: ProtectedFragmentsActivity,
    private val viewModel: SecureViewModel,
    private val dialogViewModel: LoginSharedViewModel,
    private val owner: LifecycleOwner
) {

    companion object {
        private const val TAG = "MasterPasswordSecureHandler"
    }

    init {
        // Events carry the tag of the handler they are meant for
        dialogViewModel.secureDoneEvent.observe(owner) {
            if (it == TAG) {
                dialogViewModel.resetResult()
                onSecureProtectionDone()
            }
        }

        dialogViewModel.reencryptEvent.observe(owner) {
            if (it == TAG) {
                dialogViewModel.resetResult()
                onSecureProtectionDone()
                // Completion starts before the settings screen opens, so the refresh and the
                // license check are already launched.
                val intent = createReencryptIntent()
                fragmentsActivity.startActivity(intent)
            }
        }
    }

    private fun createReencryptIntent(): Intent {
        return Intent(fragmentsActivity, SettingsActivity::class.java).also {
            it.putExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", true)
        }
    }

    private fun onSecureProtectionDone() {
        // Each call creates its own single-thread executor. The finally block shuts it down
        // whether the refresh succeeds or throws, so the thread never outlives the refresh.
        val executor = Executors.newFixedThreadPool(1)
        CoroutineScope(executor.asCoroutineDispatcher()).launch {
            try {
                viewModel.fileSystemProvider.refresh()
            } finally {
                executor.shutdown()
            }
        }

        fragmentsActivity.runAction {
            fragmentsActivity.lifecycleScope.launch(Dispatchers.IO) {
                val errorInfo = SibErrorInfo()
                // The secure wizard skips the license check entirely.
                if (fragmentsActivity is SecureWizardActivity) return@launch
                // loadLicenseInfo fills errorInfo, which the ERROR branch shows. A null value
                // shows nothing.
                viewModel.accountLicenseInfoHelper.loadLicenseInfo(errorInfo).value?.let { licenseInfo ->
                    when (licenseInfo.licenseInfoState) {

                        LicenseInfoState.ERROR -> {
                            withContext(Dispatchers.Main) { ToastHelper.show(fragmentsActivity, errorInfo.errorMessage) }
                        }

                        LicenseInfoState.OK -> {
                            // The welcome toast appears once. The flag is saved only after the
                            // toast has been posted on the main thread.
                            if (!Preferences.isLicenseWelcomeShown()) {
                                withContext(Dispatchers.Main) {
                                    ToastHelper.show(fragmentsActivity, fragmentsActivity.getString(R.string.homepage_empty_title) ) }
                                Preferences.setLicenseWelcomeShown(true)
                            }
                        }

                        // LICENSE_ENFORCE and BLOCK_ACCESS get the same restriction screen.
                        LicenseInfoState.LICENSE_ENFORCE -> {
                            withContext(Dispatchers.Main) {
                                fragmentsActivity.showLicenseRestriction()
                            }
                        }

                        LicenseInfoState.BLOCK_ACCESS -> {
                            withContext(Dispatchers.Main) {
                                fragmentsActivity.showLicenseRestriction()
                            }
                        }
                    }
                }
            }
        }


        // This call runs right away, without waiting for the refresh or the license check launched
        // above.
        fragmentsActivity.onUnlockCompleted()
    }

    /**
     * A key store init failure is only logged. Completion still runs either way.
     */
    fun onSuccessPassword(type: LoginHolder.PasswordType) {
        fragmentsActivity.lifecycleScope.launch(Dispatchers.IO) {
            SecurePreferences.reload()
            AndroidKeyStoreException().also {
                if (!LowSecureModeController.getInstance().initKeyStore(it)) {
                    it.error?.let {
                            e -> RfLogger.error(TAG, e)
                    }
                }
            }
            // Completion is switched to the main thread, where the LiveData observers in init also
            // call it.
            withContext(Dispatchers.Main) { onSecureProtectionDone() }
        }
    }
}
