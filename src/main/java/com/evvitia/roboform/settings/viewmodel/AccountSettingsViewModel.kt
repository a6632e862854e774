/*
 * Holds the account settings screen state as LiveData. On creation it takes the restriction
 * manager, license helper and license from the app component, sets the master-password and backup
 * flags once, and reloads the license-based sync state in the background. The sync flags and texts
 * come from the license being valid, paid or blocked, the stored upgrade-license state and the
 * server restrictions. Account deletion collects a reason through setters, checks it, and reports
 * loading, success or error through status. Each background operation keeps its Job and cancels
 * the previous one before starting again.
 */
package com.evvitia.roboform.settings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.R
import com.evvitia.roboform.license.License
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponents2
import com.evvitia.lib_util.model.Resource
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.settings.data.DeletingReasons
import unnamed.OperationState

class AccountSettingsViewModel(application: Application) : AndroidViewModel(application) {

    val syncStatusText = MutableLiveData<String>()
    /**
     * Each ...Live name refers to the same MutableLiveData object as the field above it, so
     * observers of either name see the same values.
     */
    val syncStatusTextLive = syncStatusText

    val daysLeftText = MutableLiveData<String>()
    val daysLeftTextLive = daysLeftText

    val canSync = MutableLiveData<Boolean>()
    val canSyncLive = canSync

    val syncOptionsDisabled = MutableLiveData<Boolean>()
    val syncOptionsDisabledLive = syncOptionsDisabled

    val autoSyncAllowed = MutableLiveData<Boolean>()
    val autoSyncAllowedLive = autoSyncAllowed

    val syncPeriodText = MutableLiveData<String>()
    val syncPeriodTextLive = syncPeriodText

    val disableMasterPasswordChangeState = MutableLiveData<Any?>()

    /**
     * True only when restrictions allow backup management and the license helper reports an OK
     * license; it is set once in init and invalidateAll never refreshes it.
     */
    val backupAllowed = MutableLiveData<Boolean>()

    val status = MutableLiveData<Resource<Any?>>()
    val statusLive = status

    /**
     * deleteAllAccounts reads these fields instead of taking parameters, so they must be set
     * before it is called.
     */
    var accountEmail: String = ""
    var accountPassword: String = ""

    lateinit var restrictionManager: RestrictionManager
    private lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var license: License

    private var autoSyncJob: Job? = null
    private var invalidateJob: Job? = null
    private var deleteAccountJob: Job? = null

    /**
     * The three dependencies must be assigned before the setValue calls below read them.
     */
    init {
        val component = AppComponents2.getComponent()
        restrictionManager = component.restrictionManagerProvider.get()
        accountLicenseInfoHelper = component.accountLicenseInfoHelperProvider.get()
        license = component.licenseProvider.get()

        disableMasterPasswordChangeState.setValue(restrictionManager.disableMasterPasswordChangeState)
        backupAllowed.setValue(
            (restrictionManager.isBackupManagementAllowed && accountLicenseInfoHelper.isLicenseOk()))

        invalidateAll()
    }

    /**
     * Runs on Dispatchers.IO through invalidateAll, which is why every field is updated with
     * postValue rather than setValue.
     */
    private suspend fun invalidateSyncOptions() {
        val l = license.loadLicenseInfo()
        val isLicense = l.isValid
        val isLicenseActive = l.isPaid
        val isLicenseBlocked = l.isBlocked

        // Example: a valid, paid license with auto sync enabled gives true; if any of the three is
        // false, canSync is false.
        val sync = isLicense && isLicenseActive && Preferences.getAutoSyncEnabled()
        canSync.postValue(sync)

        val syncState = Preferences.needUpgradeLicenseState
        // If the upgrade state is anything other than OK or NO_INFO, or the license is blocked,
        // the flag is true; otherwise it takes the value of sync.
        syncOptionsDisabled.postValue(
            if ((syncState == LicenseInfoState.OK || syncState == LicenseInfoState.NO_INFO) && !isLicenseBlocked) sync
            else true
        )
        autoSyncAllowed.postValue(isLicense && !restrictionManager.isEnterpriseAccount)
        // The expiration date is shown only off self-hosted servers and only for a valid license
        // that is paid or blocked; in every other case the text is empty.
        syncStatusText.postValue(
            if (!restrictionManager.isSelfHostedServer && (isLicense && (isLicenseActive || isLicenseBlocked))
            ) l.expirationDate else ""
        )
        // daysLeft is negated before display, so a daysLeft of -5 shows "5". This applies only to
        // a valid license that is neither paid nor blocked, off self-hosted servers.
        daysLeftText.postValue(
            if (!restrictionManager.isSelfHostedServer && isLicense && !isLicenseActive && !isLicenseBlocked
            ) (-l.daysLeft).toString() else ""
        )
    }

    fun deleteAccount(email: String, password: String) {
        status.setValue(Resource(Status.LOADING, null, null))
        deleteAccountJob?.cancel()
        deleteAccountJob = viewModelScope.launch {
        }
    }

    /**
     * Filled by the setters below and read by isSelectedReasonCorrect and deleteAllAccounts.
     */
    private var selectedReason: DeletingReasons? = null
    private var deviationReason: String = ""

    fun setSelectedReason(reason: DeletingReasons) {
        selectedReason = reason
    }

    fun setDeviationReason(reason: String) {
        deviationReason = reason
    }

    /** A reason is picked, and "Other" also carries the user's own words. */
    fun isSelectedReasonCorrect(): Boolean {
        val reason = selectedReason ?: return false
        return reason != DeletingReasons.OTHER || deviationReason.isNotBlank()
    }

    /**
     * Deletes the online account with the chosen reason (the user's words for "Other"); status
     * ends as OperationState.SuccessState or an ERROR carrying the library's error.
     */
    fun deleteAllAccounts() {
        // With no reason selected, nothing happens and status keeps its previous value.
        val reason = selectedReason ?: return
        // For OTHER the user's text is sent as entered; any other reason sends its localized title
        // string.
        val reasonText = if (reason == DeletingReasons.OTHER) deviationReason
        else getApplication<Application>().getString(reason.titleRes)
        status.setValue(OperationState.LoadingState)
        deleteAccountJob?.cancel()
        // viewModelScope runs on the main dispatcher, so setValue inside this block is called on
        // the main thread.
        deleteAccountJob = viewModelScope.launch {
            // Filled by the library call and passed into the ERROR resource when the deletion
            // fails.
            val info = SibErrorInfo()
            val deleted = RFlib.deleteRFOAccount(accountEmail, accountPassword, reasonText, info)
            status.setValue(if (deleted) OperationState.SuccessState else Resource(Status.ERROR, null, info))
        }
    }

    fun invalidateAll() {
        // Cancelling the running reload keeps an older license read from posting values after a
        // newer one.
        invalidateJob?.cancel()
        invalidateJob = viewModelScope.launch(Dispatchers.IO) {
            invalidateSyncOptions()
        }
    }

    fun refreshSyncPeriod() {
        val context = getApplication<Application>().applicationContext
        val entryNames = context.resources.getStringArray(R.array.pref_sync_per_entries)
        val entryValues = context.resources.getStringArray(R.array.pref_sync_per_values)

        // If no entry value matches, index stays 0 and the first entry name is shown.
        var index = 0
        for (i in entryValues.indices) {
            // Entry values are scaled by 10000 before the comparison, so an entry "6" matches a
            // syncPeriod of 60000. A non-numeric entry makes toLong throw.
            if (Preferences.syncPeriod == (entryValues[i].toLong() * 10000)) {
                index = i
                break
            }
        }

        syncPeriodText.setValue(entryNames[index])
    }

    fun onAutoSyncCheckedChange(sync: Boolean) {
        autoSyncJob?.cancel()
        val updateJob = Preferences.setAutoSyncEnabled(sync, true)
        autoSyncJob = viewModelScope.launch {
            // Joining the preference write before reloading ensures invalidateSyncOptions reads
            // the new auto-sync setting.
            updateJob.join()
            invalidateAll()
        }
    }
}
