/*
 * Turns security states that RASPManager posts into a shared LiveData into user-facing actions: an
 * error dialog, a toast followed by killing the process, or letting unlock continue. The
 * constructor loads the setup preferences, starts endless monitoring and subscribes to dialog
 * requests and error-dialog dismissals, so the activity must still exist when it runs. The
 * `dialog` field lets only one dialog show at a time: onPause dismisses it and stops monitoring,
 * and onResume clears it, resumes monitoring and, one second later, may show the
 * developer-settings dialog. When an error dialog is dismissed, the state saved in the error view
 * model picks the follow-up: wipe data, open app settings and exit, exit, or remember an unsafe
 * network.
 */
package com.evvitia.roboform.rasp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Process
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.main.ui.LockModel
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.SharedPreferencesManager
import dev.tornelor.common.contextprovider.AndroidContext
import em.ToastUtils
import ey.RaspFlags
import fw.DialogViewModel
import fw.ErrorDialogViewModel
import fw.isExempt
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qr.NetworkUtils
import tn.RaspDialogFactory
import vm.RString
import xx.RaspNetwork

/**
 * The activity is held weakly, and requireActivity throws IllegalStateException once it has been
 * collected, so every path that reaches requireActivity needs a live activity.
 */
class RASPInteractor(
    private val activityRef: WeakReference<ProtectedFragmentsActivity>,
    private val dialogViewModel: DialogViewModel,
    private val errorDialogViewModel: ErrorDialogViewModel
) {

    /**
     * Nullable, so every read falls back to its default (false or 0) when it is null.
     */
    private var preferences: SharedPreferences? = null
    private val tag: String = "RASPInteractor"
    /**
     * One LiveData feeds both the one-shot root observer and the endless observer, and RASPManager
     * posts into it for both.
     */
    private val stateLiveData: MutableLiveData<RASPState> = MutableLiveData()
    private var rootObserver: Observer<RASPState>? = null
    private var endlessObserver: Observer<RASPState>? = null
    /**
     * A non-null value means a dialog is showing or pending, and it blocks every other dialog.
     */
    private var dialog: BaseDialog? = null
    private var resumeJob: Job? = null
    private var rootJob: Job? = null

    init {
        preferences =
            SharedPreferencesManager.getPreferences(
                App.appContext ?: AndroidContext.o(),
                "setup_preferences",
                Context.MODE_PRIVATE
            )

        setupRASP()

        // If the activity is already gone, no subscriptions are made; both are tied to the
        // activity's lifecycle.
        activityRef.get()?.let { activity ->
            dialogViewModel.dialogRequest.observe(activity) { handleDialogRequest(it) }
            errorDialogViewModel
                .errorDismissed
                .observe(activity) { handleErrorDialogDismissed(it) }
        }
    }

    /**
     * Only the developer-settings request acts, and it clears the request first so that a value
     * LiveData delivers again is not handled twice.
     */
    private fun handleDialogRequest(value: String) {
        if (value == "com.evvitia.roboform.DeveloperSettings") {
            dialogViewModel.clearDialogRequest()
            dialog = null
            requireActivity().startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            )
        }
    }

    /**
     * Waits the platform medium animation time before clearing `dialog` and acting, and runs on
     * the app-wide scope rather than the activity's lifecycle scope.
     */
    private fun handleErrorDialogDismissed(it: Unit) {
        App.scope.launch(Dispatchers.Main) {
            val delay =
                requireActivity().resources.getInteger(android.R.integer.config_mediumAnimTime)
                    .toLong()
            delay(delay)
            dialog = null

            if (isExempt(requireActivity())) return@launch

            try {
                val state = errorDialogViewModel.currentState
                when (state?.type) {
                    RASPManager.Type.ROOTED -> removeDataAndExit()
                    RASPManager.Type.REPACK -> reinstallAndExit()
                    RASPManager.Type.TAMPERED -> exitApp()
                    // The message is normalized the same way as in showDeviceSecurityDialog, so
                    // the saved key matches the one isNetworkDialogDismissed looks up.
                    RASPManager.Type.NETWORK_UNSAFE -> {
                        val message = errorDialogViewModel.currentState?.message
                        persistDontShowAgainForNetwork(
                            message?.let { NetworkUtils.normalize(it) },
                            true
                        )
                    }

                    else -> {}
                }
            } finally {
                // Resets the error state even when a follow-up throws, so a later dismissal cannot
                // reuse a stale type.
                errorDialogViewModel.reset()
            }
        }
    }

    /**
     * Returns silently without an app context; on success the app restarts, and on failure the
     * error is logged and only the activity finishes.
     */
    private suspend fun removeDataAndExit() {
        val context = App.appContext ?: return
        LockModel.removeAllData(context)
            .onSuccess {
                LockModel.restartApp()
            }.onFailure {
                RfLogger.error(tag, "RASPInteractor:: remove data error:$it ")
                requireActivity().finish()
            }
    }

    /**
     * Removes the endless observer but keeps its reference, so repeated calls are harmless.
     */
    fun stopEndlessObserving() {
        endlessObserver?.let {
            stateLiveData.removeObserver(it)
        }
    }

    /**
     * Clears the session, waits 250 ms, then kills its own process, so no code after this call in
     * a caller runs.
     */
    private suspend fun exitApp() {
        App.clearSession(requireActivity())
        delay(250)
        Process.killProcess(Process.myPid())
    }

    /**
     * Opens this package's app-details screen, falls back to the general app list if starting that
     * screen throws, and exits in both cases.
     */
    private suspend fun reinstallAndExit() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = "package:com.evvitia.roboform"
            intent.setData(Uri.parse(uri))
            requireActivity().startActivity(intent)
        } catch (th: Throwable) {
            requireActivity().startActivity(
                Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)

            )
        }
        exitApp()
    }

    /**
     * Returns early when the activity is exempt, an ErrorDialog fragment exists, `dialog` is set,
     * or the unsafe network was marked "don't show again". Enterprise accounts get an error dialog
     * for every known type, while other accounts get one only for NETWORK_UNSAFE and otherwise see
     * a toast before the app exits.
     */
    fun showDeviceSecurityDialog(raspState: RASPState) {
        val activity = requireActivity()
        if (isExempt(activity)) return

        val type = raspState.type
        val info = raspState.message
        // The normalized message is the network key for "don't show again"; the raw `info` is
        // still used for the logged reason and the details text.
        val msg = info?.let { NetworkUtils.normalize(it) }

        if (activity.supportFragmentManager.findFragmentByTag("ErrorDialog") != null
            || dialog != null
        ) {
            return
        }

        if (type == RASPManager.Type.NETWORK_UNSAFE && isNetworkDialogDismissed(msg)) {
            // User dismissed this specific unsafe network with "Don't show again"
            return
        }

        // Each reason carries the type name and the raw info, for example "ROOTED/" followed by
        // the info; unknown types log a null reason and then return at titleRes.
        val reason = when (type) {
            RASPManager.Type.ROOTED -> DeviceRootedException("${type.name}/$info")
            RASPManager.Type.REPACK -> AppRepackedException("${type.name}/$info")
            RASPManager.Type.TAMPERED -> DeviceTamperedException("${type.name}/$info")
            RASPManager.Type.NETWORK_UNSAFE -> NetworkUnsafeException("${type.name}/$info")
            else -> null
        }
        RfLogger.logException("DeviceState", reason)

        val isEnterpriseAccount = activity.currentAccount.isEnterpriseAccount()
        val titleRes = when (type) {
            RASPManager.Type.ROOTED -> RString.modificationDetected
            RASPManager.Type.REPACK -> RString.repackDetected
            RASPManager.Type.TAMPERED -> RString.tamperDetected
            RASPManager.Type.NETWORK_UNSAFE -> RString.unsafeNetworkDetected
            else -> return
        }
        val message = activity.getString(titleRes)

        if (isEnterpriseAccount) {
            // The state must be stored before the dialog shows, because the dismissal handler
            // reads currentState to choose its follow-up.
            errorDialogViewModel.setState(raspState)
            val errorDialog = ErrorDialog.newInstance()
            errorDialog.configure(
                RString.cm_SecurityAlert,
                message + detailsSuffix(activity, info),
                false
            )
            dialog = errorDialog
            activity.showDialog(errorDialog)
        } else if (type == RASPManager.Type.NETWORK_UNSAFE) {
            errorDialogViewModel.setState(raspState)
            val errorDialog = ErrorDialog.newInstance()
            errorDialog.configure(
                RString.cm_SecurityAlert,
                message + detailsSuffix(activity, info),
                false
            )
            dialog = errorDialog
            activity.showDialog(errorDialog)
        } else {
            ToastUtils.showToast(App.appContext, message)
            App.scope.launch(Dispatchers.Main) {
                exitApp()
            }
        }
    }

    /**
     * Null or empty info yields an empty string; otherwise it appends two newlines, the localized
     * information title, a colon, a newline and the info.
     */
    private fun detailsSuffix(activity: ProtectedFragmentsActivity, info: String?): String =
        if (!info.isNullOrEmpty()) {
            "\n\n${
                activity.getString(RString.cm_PassAud_Information_Title)
            }:\n$info"
        } else {
            ""
        }

    /** Monitoring for root status after login **/
    fun checkIsRooted(continueWhenNonRooted: () -> Unit) {
        // Any earlier root observer is removed first, so at most one is attached before monitoring
        // starts.
        requireActivity().lifecycleScope.launch(Dispatchers.Main) {
            rootObserver?.let {
                stateLiveData.removeObserver(it)
                rootObserver = null
            }

            rootObserver = Observer<RASPState> {
                handleRootState(continueWhenNonRooted, it)
            }.also { stateLiveData.observe(requireActivity(), it) }
            RASPManager.startRootMonitoring(requireActivity(), stateLiveData)
        }
    }

    /**
     * Handles root status changes after login (one-time).
     */
    private fun handleRootState(completeUnlock: () -> Unit, state: RASPState) {
        RfLogger.debug(tag, "rootObserverWrapper: RASP Type $state")

        // The observer removes itself on its first delivery, so only the first state after login
        // decides the outcome.
        if (rootObserver != null) {
            stateLiveData.removeObserver(rootObserver!!)
            rootObserver = null
        }

        // ROOTED warns only enterprise accounts and lets other accounts unlock; every other
        // non-NONE type warns and never calls completeUnlock.
        val showRootWarning: Boolean = when (state.type) {
            RASPManager.Type.NONE -> false

            RASPManager.Type.ROOTED -> requireActivity().currentAccount.isEnterpriseAccount()

            else -> true
        }

        if (showRootWarning) {
            scheduleSecurityDialog(state)
        } else {
            completeUnlock()
        }
    }

    private fun scheduleSecurityDialog(state: RASPState) {
        // Cancels any pending dialog job, so only the latest state is shown.
        rootJob?.cancel()
        // Main.immediate runs the session reset at once when already on the main thread; every
        // type except NETWORK_UNSAFE ends the session before the one-second delay.
        rootJob = requireActivity().lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (state.type != RASPManager.Type.NETWORK_UNSAFE) {
                LoginHolder.getInstance().resetSession()
            }
            delay(TimeUnit.SECONDS.toMillis(1))
            showDeviceSecurityDialog(state)
        }
    }

    /**
     * The endless observer stays attached until stopEndlessObserving; onPause does not remove it.
     */
    private fun setupRASP() {
        requireActivity().lifecycleScope.launch(Dispatchers.Main) {
            endlessObserver = Observer<RASPState> {
                handleEndlessState(state = it)
            }.also {
                stateLiveData.observe(requireActivity(), it)
            }
            RASPManager.startEndlessMonitoring(requireActivity(), stateLiveData)
        }
    }

    /**
     * Handles RASP-state changes during the session (endless).
     */
    private fun handleEndlessState(state: RASPState) {
        RfLogger.debug(tag, "endlessObserverWrapper: RASP Type $state")

        val showRootWarning: Boolean = when (state.type) {
            RASPManager.Type.NONE -> false

            RASPManager.Type.ROOTED -> requireActivity().currentAccount.isEnterpriseAccount()

            else -> true
        }

        // Unlike the root check, this path has no unlock callback and acts only while a user is
        // logged in.
        val isLoggedIn = LoginHolder.getInstance().isLoggedIn()

        if (isLoggedIn && showRootWarning) {
            scheduleSecurityDialog(state)
        }
    }

    private fun isNetworkDialogDismissed(ssid: String?): Boolean {
        // A null or empty SSID never counts as dismissed.
        return if (ssid.isNullOrEmpty()) false
        else preferences?.getBoolean("dontShowAgainForNetwork-$ssid", false) == true
    }

    fun requireActivity(): ProtectedFragmentsActivity {
        return activityRef.get()
            ?: throw IllegalStateException("ProtectedFragmentsActivity is null")
    }

    private fun shouldShowDeveloperSettingsDialog(): Boolean {
        val now = System.currentTimeMillis()
        // A missing timestamp reads as 0, so the first check passes; a value saved 23 hours ago
        // gives false, and one saved 24 hours ago gives true.
        val last = preferences?.getLong("showDeveloperSettingsDialog_v2", 0L)
            ?: 0L
        return now - last >= TimeUnit.DAYS.toMillis(1)
    }

    fun onPause() {
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the activity
        // state has been saved.
        dialog?.dismissAllowingStateLoss()
        resumeJob?.cancel()
        rootJob?.cancel()
        RASPManager.stopMonitoring(requireActivity())

        // The one-shot root check does not survive a pause; checkIsRooted must be called again.
        rootObserver?.let {
            stateLiveData.removeObserver(it)
            rootObserver = null
        }
    }

    fun onResume() {
        // Clears the flag left by the dialog dismissed in onPause, so new dialogs are not blocked.
        dialog = null
        RASPManager.resumeMonitoring(requireActivity())

        resumeJob?.cancel()
        resumeJob = requireActivity().lifecycleScope.launch {
            delay(TimeUnit.SECONDS.toMillis(1))
            showUiDialog()
        }
    }

    private fun persistDontShowAgainForNetwork(ssid: String?, value: Boolean) {
        // Null or empty SSIDs are never saved, matching the lookup, which treats them as not
        // dismissed.
        if (!ssid.isNullOrEmpty()) {
            preferences?.edit()?.putBoolean("dontShowAgainForNetwork-$ssid", value)?.apply()
        }
    }

    private fun saveDeveloperSettingsShown() {
        preferences?.edit()?.putLong("showDeveloperSettingsDialog_v2", System.currentTimeMillis())
            ?.apply()
    }

    /**
     * Shows the developer settings dialog, at most once a day.
     */
    fun showUiDialog() {
        val activity = requireActivity()

        if (isExempt(activity)) {
            return
        }

        // Skips when any dialog is pending or the developer-settings fragment is already attached.
        if (dialog != null) return
        if (activity
                .supportFragmentManager
                .findFragmentByTag("com.evvitia.roboform.DeveloperSettings") != null
        ) {
            return
        }

        // Developer settings dialog: at most once per day
        if (shouldShowDeveloperSettingsDialog()
            && (RaspFlags.instance.needsDialog(activity) || RaspNetwork.isUnsafe(activity))
        ) {
            // The timestamp is saved before the dialog is built, so a failed build still uses up
            // that day's showing.
            saveDeveloperSettingsShown()
            try {
                // Both conditions are queried again here and passed to the factory; an
                // IllegalArgumentException from it is logged and leaves `dialog` unset.
                dialog = RaspDialogFactory.create(
                    RaspFlags.instance.needsDialog(activity),
                    RaspNetwork.isUnsafe(activity)
                )
                dialog?.let {
                    activity.showDialog(it)
                }
            } catch (e: IllegalArgumentException) {
                RfLogger.error("showUiDialog", e.message)
            }
        }
    }
}
