/*
 * Finishes an alternative unlock: onSuccess applies the low-secure mode on an IO coroutine, then
 * returns to the main thread to run onSecureProtectionDone. That step reloads the file system
 * provider on its own single-thread dispatcher, posts a license check to the activity and
 * completes the unlock. The license check runs only outside the secure wizard and shows a toast or
 * a license restriction depending on the reported state.
 */
package com.evvitia.roboform.dialog.secure.unlock.handler

import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.secure.unlock.SecureViewModel
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.securewizard.SecureWizardActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import ji.ToastHelper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlternativeSecureHandler(private val fragmentsActivity: ProtectedFragmentsActivity,
                               private val viewModel: SecureViewModel
) {

    private fun onSecureProtectionDone() {
        // A one-thread pool is wrapped as a dispatcher just for the reload; the finally block
        // closes it whether reload succeeds or throws, so the thread does not outlive the work.
        Executors.newFixedThreadPool(1)
            .asCoroutineDispatcher()
            .let {
                CoroutineScope(it).launch {
                    try {
                        viewModel.fileSystemProvider.reload()
                    } finally {
                        it.close()
                    }
                }
            }.also {
                // This runs as soon as launch returns, without waiting for the reload, so the
                // license check can overlap with it.
                fragmentsActivity.postAction {
                    fragmentsActivity.lifecycleScope.launch(Dispatchers.IO) {
                        val errorInfo = SibErrorInfo()
                        // The secure wizard handles the license state on its own
                        if (fragmentsActivity !is SecureWizardActivity) {
                            // requestLicenseInfo fills errorInfo, whose message the ERROR branch
                            // shows; a null result falls to the else branch and shows nothing.
                            val licenseInfo = viewModel.licenseInfoRepository().requestLicenseInfo(errorInfo).result
                            when (licenseInfo?.licenseInfoState) {
                                LicenseInfoState.OK -> {
                                    // The homepage-empty toast appears once: the flag is stored
                                    // after the first toast, so later unlocks skip it.
                                    if (!Preferences.wasHomepageEmptyShown()) {
                                        withContext(Dispatchers.Main) {
                                            ToastHelper.showToast(
                                                fragmentsActivity,
                                                fragmentsActivity.getString(R.string.homepage_empty_title)
                                            )
                                        }
                                        Preferences.setHomepageEmptyShown(true)
                                    }
                                }
                                LicenseInfoState.BLOCK_ACCESS -> {
                                    withContext(Dispatchers.Main) {
                                        fragmentsActivity.showLicenseRestriction()
                                    }
                                }
                                // Enforced licenses get the same restriction screen as blocked
                                // access.
                                LicenseInfoState.LICENSE_ENFORCE -> {
                                    withContext(Dispatchers.Main) {
                                        fragmentsActivity.showLicenseRestriction()
                                    }
                                }
                                LicenseInfoState.ERROR -> {
                                    withContext(Dispatchers.Main) {
                                        ToastHelper.showToast(fragmentsActivity, errorInfo.errorMessage)
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }

        // Called right away on the calling thread, so the unlock completes before the posted
        // license check runs and possibly before the reload ends.
        fragmentsActivity.completeUnlock()
    }

    fun onSuccess() {
        with(fragmentsActivity) {
            lifecycleScope.launch(Dispatchers.IO) {
                val exception = AndroidKeyStoreException()
                // A failed secure-mode switch is only logged, and only when the exception carries
                // an error; the unlock still continues below.
                if (!LowSecureModeController.getInstance().applySecureMode(exception)) {
                    exception.error?.let {
                        RfLogger.logError("AlternativeSecureHandler", it)
                    }
                }

                // onSecureProtectionDone works with the activity, so it is run on the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    onSecureProtectionDone()
                }
            }
        }
    }

    companion object
}
