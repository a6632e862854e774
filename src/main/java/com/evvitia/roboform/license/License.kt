package com.evvitia.roboform.license

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.rffs.RffsLogger
import com.evvitia.roboform.util.rx.RxUtils

import rx.Observable
import rx.Subscription

class License {

    private val canBuyState: MutableLiveData<CanBuyRFSubscriptionState> = MutableLiveData();

    /**
     * Read-only view. The value stays null until setCanBuyState is first called.
     */
    fun getCanBuyState(): LiveData<CanBuyRFSubscriptionState> {
        return canBuyState
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun setCanBuyState(canBuyState: CanBuyRFSubscriptionState) {
        this.canBuyState.value = canBuyState
    }

    enum class CanBuyRFSubscriptionState {
        NOT_INITED,     // not inited yet
        CAN_BUY,        // user can buy a subscription
        ALREADY_BOUGHT  // user already has an active subscription

    }

    /**
     * True if either the personal or the enterprise license is active.
     */
    fun hasActiveLicense() = isLicenseActive() || isEnterpriseLicenseActive()

    /** Licensed means an active personal or enterprise licence ([hasActiveLicense]). */
    fun isLicensed() = hasActiveLicense()

    private var subscription: Subscription? = null

    /**
     * Only one sync runs at a time. A call made while a subscription exists is ignored.
     * doOnTerminate clears the field so a later call can start again.
     */
    fun startAccountSync() {
        subscription?.let {
            return
        }
        subscription = RxUtils.applySchedulers(Observable
            .fromCallable {
                val errorInfo = SibErrorInfo()
                // On failure the native call fills errorInfo. Throwing it sends it to
                // ErrorReportAction instead of emitting a value.
                if (!GetAccountIDAndSyncAllowed(this, errorInfo)) {
                    throw errorInfo
                }
            })
            .doOnTerminate { subscription = null }
            .subscribe(NoOpNextAction, ErrorReportAction)
    }

    private external fun GetAccountIDAndSyncAllowed(license: License, error: SibErrorInfo): Boolean

    fun getAccountId(): String {
        return AppPreferences.instance.getAccountId()
    }

    fun setAccountId(accId: String) {
        AppPreferences.instance.setAccountId(accId)
    }

    fun setSyncAllowed(syncAllowed: Boolean) {
        AppPreferences.instance.setSyncAllowed(syncAllowed)
    }

    private external fun GetLicenseActive(): Boolean
    /**
     * The finally block closes the trace even when the native call throws. The other native
     * wrappers below follow the same pattern.
     */
    private fun isLicenseActive(): Boolean {
        return try {
            RffsLogger.tracer.begin("getLicenseActive()")
            GetLicenseActive()
        } finally {
            RffsLogger.tracer.end("getLicenseActive()")
        }
    }

    private external fun GetEnterpriseLicenseActive(): Boolean
    private fun isEnterpriseLicenseActive(): Boolean {
        return try {
            RffsLogger.tracer.begin("getEnterpriseLicenseActive()")
            GetEnterpriseLicenseActive()
        } finally {
            RffsLogger.tracer.end("getEnterpriseLicenseActive()")
        }
    }

    private external fun GetLicenseInfoPresentation(): String
    fun getLicenseInfoPresentation(): String {
        return try {
            RffsLogger.tracer.begin("getLicenseInfoPresentation()")
            GetLicenseInfoPresentation()
        } finally {
            RffsLogger.tracer.end("getLicenseInfoPresentation()")
        }
    }

    private external fun GetLicenseExpired(): Boolean
    fun isLicenseExpired(): Boolean {
        return try {
            RffsLogger.tracer.begin("getLicenseExpired()")
            GetLicenseExpired()
        } finally {
            RffsLogger.tracer.end("getLicenseExpired()")
        }
    }

    private external fun GetLicenseExpiredInDays(): Int
    fun getLicenseExpiredInDays() : Int {
        return try {
            RffsLogger.tracer.begin("getLicenseExpiredInDays()")
            GetLicenseExpiredInDays()
        } finally {
            RffsLogger.tracer.end("getLicenseExpiredInDays()")
        }
    }

    private external fun GetEnterprise(): Boolean
    fun isEnterprise(): Boolean {
        return try {
            RffsLogger.tracer.begin("getEnterprise()")
            GetEnterprise()
        } finally {
            RffsLogger.tracer.end("getEnterprise()")
        }
    }

    private external fun GetHaveLicenseInfo(): Boolean
    fun hasLicenseInfo(): Boolean {
        return try {
            RffsLogger.tracer.begin("getHaveLicenseInfo()")
            GetHaveLicenseInfo()
        } finally {
            RffsLogger.tracer.end("getHaveLicenseInfo()")
        }
    }

    /**
     * Requires license info to be present and the license not to be enterprise, so enterprise
     * expiry never counts here.
     */
    fun isPersonalLicenseExpired() = hasLicenseInfo() && !isEnterprise() && isLicenseExpired()

    companion object {
        // Runs when License is initialized, before any external function in this class can be
        // called.
        init {
            System.loadLibrary("rflib")
        }
    }

    private external fun GetLicenseTrial(): Boolean
    private fun isLicenseTrial(): Boolean {
        return try {
            RffsLogger.tracer.begin("getLicenseTrial()")
            GetLicenseTrial()
        } finally {
            RffsLogger.tracer.end("getLicenseTrial()")
        }
    }

    /** A paid licence is an active personal licence that is not a trial. */
    fun isPaid() = isLicenseActive() && !isLicenseTrial()

    /**
     * The licence as the account settings show it: valid (licence info present), paid, blocked
     * (expired), its expiration text and the days count the native library gives.
     */
    class LicenseInfo(
        val isValid: Boolean,
        val isPaid: Boolean,
        val isBlocked: Boolean,
        val expirationDate: String,
        val daysLeft: Int
    )

    fun loadLicenseInfo(): LicenseInfo = LicenseInfo(
        hasLicenseInfo(),
        isPaid(),
        isLicenseExpired(),
        getLicenseInfoPresentation(),
        getLicenseExpiredInDays()
    )

    /**
     * Shown only for an expired personal license, and only while the user has not turned the
     * prompt off.
     */
    fun shouldShowLicenseExpiredPrompt(): Boolean =
        isPersonalLicenseExpired() && !AppPreferences.instance.isLicenseExpiredPromptDisabled()

    /** Active means an active personal or enterprise licence ([hasActiveLicense]). */
    fun isActive() = hasActiveLicense()

    /** A subscription can be bought on a personal account that has no active licence. */
    fun purchaseAllowed() = !isEnterprise() && !hasActiveLicense()

    /** A personal account without an active licence must buy one to go on. */
    fun purchaseRequired() = !isEnterprise() && !hasActiveLicense()

    /** Asks the server again for the account id and whether sync is allowed ([startAccountSync]). */
    fun refreshState() = startAccountSync()
}
