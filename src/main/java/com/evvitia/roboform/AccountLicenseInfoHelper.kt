package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.preferences.AccountPreferences
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import unnamed.Resource
import unnamed.SessionManager
import androidx.lifecycle.MutableLiveData

/**
 * Holds the latest AccountLicenseInfo. It is seeded with an empty one at construction, so readers
 * never see an unset holder.
 */
class AccountLicenseInfoHelper(private val licenseSource: PurchaseService) {

    private val licenseInfoData = MutableLiveData<Any?>()
    val licenseInfo = licenseInfoData

    private val emptyString = ""

    init {
        resetLicenseInfo()
    }

    /**
     * Returns the held value unchanged when the session is not ready, when RFlib.checkLicenseInfo
     * returns false, or when it throws. Only a successful check replaces it.
     */
    fun updateLicenseInfo(errorInfo: SibErrorInfo): MutableLiveData<Any?> {
        val info = AccountLicenseInfo()
        try {
            if (!SessionManager.getInstance().isReady()) return licenseInfo
            if (!RFlib.checkLicenseInfo(info, errorInfo)) {
                return licenseInfo
            }
        } catch (ex: Throwable) {
            AppLogger.logException(TAG, ex)
            return licenseInfo
        }
        applyLicenseState(info)
        return finishUpdate(info)
    }

    private fun applyLicenseState(info: AccountLicenseInfo) {
        // An active enterprise license wins over expiry. An expired license restricts the device
        // only when a free or read-only device can be set, or when the client is blocked. Sync
        // permission or read-only access keeps it OK.
        val state = if (info.isEnterprise && info.enterpriseLicenseIsActive) {
            LicenseInfoState.OK
        } else if (info.licenseExpired) {
            if (info.canSetFreeDevice || info.canSetReadonlyDevice) {
                Preferences.setLicenseRestricted(true, false)
                LicenseInfoState.LICENSE_ENFORCE
            } else if (info.isSyncAllowed || info.clientReadonly) {
                LicenseInfoState.OK
            } else {
                if (info.isClientBlocked) {
                    Preferences.setLicenseRestricted(true, false)
                    LicenseInfoState.BLOCK_ACCESS
                } else {
                    LicenseInfoState.OK
                }
            }
        } else {
            LicenseInfoState.OK
        }
        info.licenseInfoState = state

        // Any active purchase turns a non-OK state back to OK. The restricted flag already written
        // above is not cleared here.
        if (info.licenseInfoState != LicenseInfoState.OK && hasActiveEntries()) {
            info.licenseInfoState = LicenseInfoState.OK
        }
    }

    private fun finishUpdate(info: AccountLicenseInfo): MutableLiveData<Any?> {
        // Lazily create the shared analytics sender
        if (AnalyticsSender.instance == null) {
            synchronized(AnalyticsSender::class.java) {
                if (AnalyticsSender.instance == null) {
                    val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                    AnalyticsSender.instance = AnalyticsSender(context)
                }
            }
        }
        val sender = AnalyticsSender.instance
            ?: throw UninitializedPropertyAccessException("mInstance")
        sender.sendAccountLicenseInfo(licenseSource.restrictionManager, info.licenseInfoState, info)

        val state = info.licenseInfoState
        // Stored as the enum ordinal, so reordering LicenseInfoState changes the meaning of values
        // already saved.
        Preferences.sharedPreferences.edit().putInt("pref_need_upgrade_license_state", state.ordinal).apply()

        // Skips the set when the held value already equals info.
        if (licenseInfoData.value != info) {
            licenseInfoData.postValue(info)
        }
        return licenseInfo
    }

    suspend fun checkServerLicense(errorInfo: SibErrorInfo): MutableLiveData<Any?> {
        var info = AccountLicenseInfo()
        try {
            if (SessionManager.getInstance().isReady()) {
                if (!RFlib.UserLoginStatus(
                        RFlib.getRFOAccountEmail(SibErrorInfo()),
                        RFlib.getOnlinePassword(SibErrorInfo()),
                        info, errorInfo
                    )
                ) {
                    return licenseInfo
                }
            } else {
                return licenseInfo
            }
        } catch (ex: Throwable) {
            AppLogger.logException(TAG, ex)
            return licenseInfo
        }
        // Policies are reloaded only after a successful server login status. Every early return
        // above skips this.
        licenseSource.restrictionManager.loadPoliciesWithLicense()
        applyLicenseState(info)
        return finishUpdate(info)
    }

    /**
     * Set by the licence check (applyLicenseState) when an expired licence restricts this device.
     */
    fun isLicenseRestricted(): Boolean = Preferences.isLicenseRestricted

    fun isSharingRestricted(): Boolean = Preferences.isSharingRestricted

    /** Whether the held licence info says the licence has expired (false while there is none). */
    fun isLicenseExpired(): Boolean = (licenseInfoData.value as? AccountLicenseInfo)?.licenseExpired ?: false

    /** The main menu's licence gate (TabFragment): an expired licence shows the licence notice. */
    fun isAccessRestricted(): Boolean = isLicenseExpired()

    /** Whether the held licence info blocks this client's access (BLOCK_ACCESS). */
    fun isBlocked(): Boolean =
        (licenseInfoData.value as? AccountLicenseInfo)?.licenseInfoState == LicenseInfoState.BLOCK_ACCESS

    /** Whether the held licence info enforces the expired licence on this device (LICENSE_ENFORCE). */
    fun isPending(): Boolean =
        (licenseInfoData.value as? AccountLicenseInfo)?.licenseInfoState == LicenseInfoState.LICENSE_ENFORCE

    fun isClientReadonly(): Boolean {
        // These readers return false when the held value is absent or not an AccountLicenseInfo.
        val info = licenseInfoData.value as? AccountLicenseInfo
        return info?.clientReadonly ?: false
    }

    fun isLicenseOk(): Boolean {
        val info = licenseInfoData.value as? AccountLicenseInfo
        return info?.licenseInfoState == LicenseInfoState.OK
    }

    /** Whether the held licence info says the licence is active (false while there is none). */
    fun isLicenseActive(): Boolean {
        val info = licenseInfoData.value as? AccountLicenseInfo
        return info?.licenseActive ?: false
    }

    fun hasOneFreeDevice(): Boolean {
        val info = licenseInfoData.value as? AccountLicenseInfo
        return info?.oneFreeDevice ?: false
    }

    fun hasActiveEntries(): Boolean {
        var purchases: List<*> = emptyList<Any>()
        try {
            // A failure to read purchases is logged and counts as having no active purchases.
            val resource = licenseSource.getAvailablePurchases().value as Resource?
            if (resource != null) {
                val data = resource.data as List<*>?
                if (data != null) {
                    purchases = data
                }
            }
        } catch (ex: Throwable) {
            AppLogger.error(TAG, ex.message, ex)
        }
        // Each element must be an RFProductDetails; active means the store reports it bought.
        // This cast sits outside the try above.
        return purchases.any { (it as RFProductDetails).isPurchased }
    }

    /**
     * checkServerLicense with a fresh error holder (the licence notice's refresh and retry).
     */
    suspend fun checkServerLicenseStatic(): MutableLiveData<Any?> {
        return checkServerLicense(SibErrorInfo())
    }

    fun resetLicenseInfo() {
        val info = AccountLicenseInfo()
        // Posted: the constructor runs on whichever thread first asks for the helper (the
        // accessibility service's background scope among them).
        licenseInfoData.postValue(info)
    }

    companion object {
        private const val TAG = "AccountLicenseInfoHelper"

    }
}
