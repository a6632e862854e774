/*
 * Checks the Play in-app update service for a newer build, then either starts an immediate update
 * flow or publishes a FeatureItem so the UI can offer a flexible update or its install. Update
 * info arrives asynchronously through success listeners and is cached in appUpdateInfo and
 * availableVersionCode. Install progress reaches handleInstallStatus both from the registered
 * listener and from each fetched info. Update flows need an activity, which checkForUpdate binds
 * weakly before querying; UI actions clear the published item.
 */
package com.evvitia.roboform.update

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.features.FeatureItem
import livedata.EventLiveData
import java.lang.ref.WeakReference

class AppUpdater(val context: Context) : InstallStateUpdatedListener {
    companion object {
        private const val TAG = "AppUpdater"
        /**
         * Request codes passed to startUpdateFlowForResult; the flow's outcome comes back to the
         * bound activity's activity-result callback under the matching code.
         */
        private const val REQUEST_CODE_IMMEDIATE_UPDATE = 1001
        private const val REQUEST_CODE_FLEXIBLE_UPDATE = 1002
    }
    /**
     * Held weakly so the updater does not keep a finished activity alive; the activity getter
     * yields null once it is collected or if none was bound.
     */
    var activityRef: WeakReference<Activity>? = null
    private val activity: Activity?
        get() = activityRef?.get()
    // The listener FeatureController.checkForUpdates registers for the bound activity; it is
    // unregistered when another activity binds.
    var installStateListener: InstallStateUpdatedListener? = null
    private var updateDeferred = false
    /**
     * Last status seen by handleInstallStatus; completeIfDownloaded reads it to decide whether
     * completing the install is possible.
     */
    private var installStatus: Int = InstallStatus.UNKNOWN

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    // Install-state listeners are registered with, and update info is requested from, the Play
    // update manager.
    val installStateRegistry: AppUpdateManager
        get() = appUpdateManager
    val updateChecker: AppUpdateManager
        get() = appUpdateManager
    private var appUpdateInfo: AppUpdateInfo? = null
    var availableVersionCode: Int = 0

    // Every change is also pushed to featureStateData
    var featureItem: FeatureItem? = null
        private set(value) {
            field = value
            featureStateHolder.value = value
        }

    private val featureStateHolder: EventLiveData<FeatureItem?> = EventLiveData()
    @JvmField
    val featureStateData: LiveData<FeatureItem?> = featureStateHolder

    /**
     * Registering first means status changes reported while the initial check runs reach
     * onStateUpdate; the immediate branch of that check starts a flow only if an activity has been
     * bound by the time the info arrives.
     */
    init {
        appUpdateManager.registerListener(this)
        updateIfRequired()
    }

    /**
     * Acts only on UPDATE_AVAILABLE. Immediate wins when allowed and the version code is eligible,
     * e.g. 2340 qualifies but 2345 does not; otherwise, if flexible is allowed, the info is cached
     * and UPDATE_AVAILABLE is published. A failed info task has no listener here, so nothing
     * changes.
     */
    fun updateIfRequired() {
        RfLogger.debug(TAG, "updateIfRequired")
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            RfLogger.debug(TAG, "updateIfRequired: updateAvailable = ${appUpdateInfo.updateAvailability()} available code = ${appUpdateInfo.availableVersionCode()}")
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                availableVersionCode = appUpdateInfo.availableVersionCode()
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && isVersionCodeEligible(appUpdateInfo.availableVersionCode())) {
                    this.appUpdateInfo = appUpdateInfo
                    startImmediateUpdate()
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    RfLogger.debug(TAG, "updateIfRequired: Flexible update available")
                    this.appUpdateInfo = appUpdateInfo
                    updateDeferred = false
                    featureItem = FeatureItem.UPDATE_AVAILABLE
                }
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        RfLogger.debug(TAG, "onStateUpdate")
        handleInstallStatus(state.installStatus())
    }

    fun checkForUpdate(activity: Activity) {
        this.activityRef = WeakReference(activity)
        RfLogger.debug(TAG, "checkUpdating")
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo -> onUpdateInfoReceived(appUpdateInfo) }
    }

    /**
     * Unlike updateIfRequired, caches the info and version code whatever the availability, and
     * also resumes an update the developer already triggered when the code is eligible. It then
     * records the info's install status, so an already downloaded update republishes
     * UPDATE_INSTALL.
     */
    fun onUpdateInfoReceived(appUpdateInfo: AppUpdateInfo) {
        RfLogger.debug(TAG, "checkUpdating: UpdateAvailable = ${appUpdateInfo.updateAvailability()} available code = ${appUpdateInfo.availableVersionCode()}")
        this@AppUpdater.appUpdateInfo = appUpdateInfo
        availableVersionCode = appUpdateInfo.availableVersionCode()
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
            && isVersionCodeEligible(appUpdateInfo.availableVersionCode())
        ) {
            startImmediateUpdate()
        }
        handleInstallStatus(appUpdateInfo.installStatus())
    }

    fun clearFeatureItem() {
        featureItem = null
    }

    fun completeInstall() {
        appUpdateManager.completeUpdate()
    }

    /**
     * Clears the item first, then completes only when the last status was DOWNLOADED; in any other
     * state the call just hides the prompt.
     */
    fun completeIfDownloaded() {
        featureItem = null
        if (installStatus == InstallStatus.DOWNLOADED) {
            completeInstall()
        }
    }

    fun deferUpdate() {
        updateDeferred = true
        featureItem = null
    }

    fun dismissFeature() {
        featureItem = null
    }

    // Immediate updates are only offered for version codes that are multiples of 10
    private fun isVersionCodeEligible(versionCode: Int): Boolean {
        // The > 0 test excludes 0, which would otherwise pass % 10 == 0.
        return versionCode > 0 && versionCode % 10 == 0
    }

    /**
     * Relies on appUpdateInfo cached by an earlier check and on a bound activity, doing nothing
     * without either; exceptions from the Play API are logged, not rethrown.
     */
    fun startFlexibleUpdate() {
        try {
            featureItem = null
            RfLogger.debug(TAG, "startFlexibleUpdate")
            val appUpdateInfo = appUpdateInfo
            val activity = activity
            if (appUpdateInfo != null && activity != null) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_FLEXIBLE_UPDATE)
            }
        } catch (e: Exception) {
            RfLogger.error(TAG, "UpdateFlexible", e)
        }
    }

    /**
     * Same guards as startFlexibleUpdate but requests the IMMEDIATE flow; featureItem is cleared
     * even when the flow cannot start.
     */
    private fun startImmediateUpdate() {
        try {
            featureItem = null
            RfLogger.debug(TAG, "startImmediateUpdate")
            val appUpdateInfo = appUpdateInfo
            val activity = activity
            if (appUpdateInfo != null && activity != null) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_IMMEDIATE_UPDATE)
            }
        } catch (e: Exception) {
            RfLogger.error(TAG, "immediateUpdate", e)
        }
    }

    /**
     * Stores the status before branching so completeIfDownloaded sees it; only DOWNLOADED changes
     * what the UI sees, by publishing UPDATE_INSTALL, while other statuses are just logged.
     */
    private fun handleInstallStatus(status: Int) {
        installStatus = status
        when (status) {
            InstallStatus.CANCELED -> RfLogger.debug(TAG, "stateUpdate: Cancelled")
            InstallStatus.DOWNLOADING -> RfLogger.debug(TAG, "stateUpdate: Downloading")
            InstallStatus.INSTALLED -> RfLogger.debug(TAG, "stateUpdate: Installed")
            InstallStatus.PENDING -> RfLogger.debug(TAG, "stateUpdate: Pending")
            InstallStatus.DOWNLOADED -> {
                RfLogger.debug(TAG, "stateUpdate: Downloaded")
                featureItem = FeatureItem.UPDATE_INSTALL
            }
            InstallStatus.FAILED -> RfLogger.debug(TAG, "stateUpdate: Failed")
            InstallStatus.INSTALLING -> RfLogger.debug(TAG, "stateUpdate: Installing")
            InstallStatus.UNKNOWN -> RfLogger.debug(TAG, "stateUpdate: Unknown")
        }
    }
}
