/*
 * Holds the company policy restrictions for the signed-in account and answers questions about what
 * the app may do under them. loadPolicies resets the fields to defaults, passes this manager to
 * RFlib.loadPolicies, and then hands the resulting field values to refreshSettings. For enterprise
 * accounts, refreshSettings turns the newline-delimited URL and app lists into sets, stores them
 * through DataStoreHelper and notifies observers of loadPolicies. The autofill, autosave,
 * password-strength, offline and purchase checks read these fields afterwards, so their answers
 * reflect the last completed load. Concurrent loads share one running job, guarded by a mutex.
 */
package com.evvitia.roboform.restriction

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.license.License
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.UrlUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.LocalLog
import unnamed.PlayServicesChecker
import unnamed.Restriction

class RestrictionManager(
        val context: Context,
        val license: License
) {

    /**
     * Also decides the default for disableAutofill on each load and gates the purchase checks.
     */
    private var isOneFileStorage = false
    private var showPasswordsAsStarsValue = true
    /**
     * Only when this flag is set does a load write showPasswordsAsStarsValue into the shared
     * preference; otherwise the user's own choice stays.
     */
    private var showPasswordsAsStarsState = false
    private var disableChangeMasterPasswordValue = false
    private var disableChangeMasterPasswordState = false
    private var disableLogoffValue = false
    private var disableLogoffState = false
    private var disableEmergencyAccess = false
    private var disableSharing = false
    private var companyAdmin = false
    private var disableAutofill = false
    var isSelfHostedServer = false
        private set
    private var memorizeDevice = true
    private var disableNonGroupData = false
    var loginMethodIsSSO = false
        private set
    var isDisableOfflineAccessMobile = false
        private set
    private var deleteLocalDataOnIncorrectMP = false
    var isAutoSaveEnable = false
        private set
    private var enterprise = false

    var isBackupManagementAllowed: Boolean = true
        private set

    private var jsonPolicy: String = ""
    private var whiteListUrls = ""
    private var blackListUrls = ""
    private var noAutoSaveOnUrls = ""
    private var blackListApps = ""
    private var policyWhiteListUrls: Set<String> = mutableSetOf()
    private var policyBlackListUrls: Set<String> = mutableSetOf()
    private var policyNoAutoSaveOnUrls: Set<String> = mutableSetOf()
    var policyBlackListApps: Set<String> = mutableSetOf()
        private set
    private var enrollNewDevicePolicy = false
    private var haveEnrollNewDevicePolicy = false
    var enrollDevicesForMins = -1
        private set
    var enrollDevicesForDays = -1
        private set
    /**
     * Written on an IO thread by refreshGooglePlayServicesAvailability and read from any thread,
     * hence volatile. The first value is computed at construction time.
     */
    @Volatile
    private var cachedGooglePlayServicesAvailable = PlayServicesChecker.isAvailable(context)
    /**
     * Posted only after an enterprise account's policies have been applied. Non-enterprise loads
     * never emit here.
     */
    private val _loadPolicies = MutableLiveData<Unit>()
    val loadPolicies: LiveData<Unit>
        get() = _loadPolicies
    private val policiesLoadMutex = Mutex()

    /**
     * Native getters are queried on every read of the matching Restriction property, so their
     * results are never cached in this class.
     */
    private external fun GetDisableCreateLogins(): Boolean

    private external fun GetDisableCreateIdentities(): Boolean

    private external fun GetDisableCreateContacts(): Boolean

    private external fun GetDisableCreateBookmarks(): Boolean

    private external fun GetDisableCreateSafenotes(): Boolean

    private external fun GetDisableCreateAppLogins(): Boolean

    private external fun GetDisablePasswordBreach(): Boolean

    /** Whether the company policy turns off breach monitoring of saved passwords. */
    fun isPasswordBreachDisabled(): Boolean = GetDisablePasswordBreach()

    val canBuy: LiveData<License.CanBuyRFSubscriptionState>
        get() = license.getCanBuyState()

    /**
     * An enrollment policy, when present, overrides whatever the user chose through setMemorize.
     */
    val memorizeRequired: Boolean
        get() = if (haveEnrollNewDevicePolicy) enrollNewDevicePolicy else memorizeDevice

    val isEnterpriseAccount: Boolean
        get() = enterprise

    val isCompanyAdmin: Boolean
        get() = companyAdmin

    fun setMemorize(memorizeDevice: Boolean) {
        this.memorizeDevice = memorizeDevice
    }

    /**
     * The mutex makes the check of policiesInFlight and its replacement a single step, so two
     * callers cannot both start a load. The job runs in App.appScope rather than the caller's
     * scope, so cancelling one waiting caller ends only its join and leaves the shared load
     * running.
     */
    suspend fun loadPolicies() {
        // a load that is still running is reused instead of starting another one
        val job = policiesLoadMutex.withLock {
            policiesInFlight?.takeIf { !it.isCompleted }
                    ?: App.appScope.launch(Dispatchers.IO) {
                        runLoadPolicies()
                    }.also { policiesInFlight = it }
        }
        job.join()
    }

    /**
     * The order matters: Play Services availability is refreshed first because the purchase checks
     * read the cached value, and the license state is refreshed before purchaseAllowed is asked.
     * onDone runs on the Default dispatcher after the can-buy state is set.
     */
    fun loadPoliciesWithLicense(onDone: () -> Unit = {}) {
        App.appScope.launch(Dispatchers.Default) {
            refreshGooglePlayServicesAvailability()
            loadPolicies()
            license.refreshState()
            val purchaseAllowed = license.purchaseAllowed()
            setCanBuy(if (purchaseAllowed) License.CanBuyRFSubscriptionState.CAN_BUY else License.CanBuyRFSubscriptionState.ALREADY_BOUGHT)

            onDone()
        }
    }

    private var policiesInFlight: Job? = null

    /**
     * Switches to Main to read the LiveData value and update the license state, and only writes
     * when the state actually changes, so observers see no duplicate emissions.
     */
    suspend fun setCanBuy(canBuyRFSubscriptionState: License.CanBuyRFSubscriptionState) = withContext(Dispatchers.Main) {
        if (canBuyRFSubscriptionState != canBuy.value) {
            license.setCanBuyState(canBuyRFSubscriptionState)
        }
    }

    /**
     * Each load starts from defaults so a flag dropped from the policy does not linger from the
     * previous load. Only the fields listed here are reset; enterprise, the enrollment fields,
     * deleteLocalDataOnIncorrectMP, isAutoSaveEnable and memorizeDevice keep their prior values
     * unless the native load changes them.
     */
    private suspend fun runLoadPolicies() {
        isOneFileStorage = Preferences.accountOneFile
        showPasswordsAsStarsValue = true
        showPasswordsAsStarsState = false
        disableChangeMasterPasswordValue = false
        disableChangeMasterPasswordState = false
        disableLogoffValue = false
        disableLogoffState = false
        disableEmergencyAccess = false
        disableSharing = false
        companyAdmin = false
        disableAutofill = isOneFileStorage
        isSelfHostedServer = false
        disableNonGroupData = false
        loginMethodIsSSO = false
        isDisableOfflineAccessMobile = false
        whiteListUrls = ""
        blackListUrls = ""
        noAutoSaveOnUrls = ""
        blackListApps = ""

        // The values the fields hold once this call returns are the ones refreshSettings applies
        // next.
        RFlib.loadPolicies(this)
        refreshSettings()
        LocalLog.logVerbose(TAG, "Policies Read Done")
    }

    private suspend fun refreshGooglePlayServicesAvailability() {
        cachedGooglePlayServicesAvailable = withContext(Dispatchers.IO) {
            PlayServicesChecker.isAvailable(context)
        }
    }

    val disableCreateLoginsRestriction: Restriction
        get() = Restriction(GetDisableCreateLogins())

    val disableCreateIdentitiesRestriction: Restriction
        get() = Restriction(GetDisableCreateIdentities())

    val disableCreateContactsRestriction: Restriction
        get() = Restriction(GetDisableCreateContacts())

    val disableCreateBookmarksRestriction: Restriction
        get() = Restriction(GetDisableCreateBookmarks())

    val disableCreateSafenotesRestriction: Restriction
        get() = Restriction(GetDisableCreateSafenotes())

    val disableCreateAppLoginsRestriction: Restriction
        get() = Restriction(GetDisableCreateAppLogins())

    /**
     * Combines the policy flag with the storage type, whether a purchase is required and whether
     * the server is self-hosted.
     */
    suspend fun getDisableEmergencyAccessRestriction(): Restriction {
        return Restriction(disableEmergencyAccess, !isOneFileStorage,
                license.purchaseRequired(), isSelfHostedServer)
    }

    val disableSupportRestriction: Restriction
        get() = Restriction(isSelfHostedServer = isSelfHostedServer)

    val disableSecurityCenter: Restriction
        get() = Restriction(isNotOneFileStorage = !isOneFileStorage)

    /**
     * Returning early for non-enterprise accounts leaves the four policy sets as they were and
     * posts nothing to loadPolicies.
     */
    private suspend fun refreshSettings() {
        //if not Enterprise we don't apply policy
        if (!isEnterpriseAccount) return

        //show password as stars
        if (showPasswordsAsStarsState) {
            Preferences.sharedPreferences.edit().putBoolean("show_password_as_stars_pref", showPasswordsAsStarsValue).apply()
        }

        policyWhiteListUrls = if (whiteListUrls.isEmpty()) {
            mutableSetOf()
        } else {
            // String.split with a String argument matches the delimiter literally, so entries are
            // separated by the two-character text backslash-n, not by a newline character. The
            // same rule applies to the other three lists below.
            whiteListUrls.split("\\n").toSet()
        }
        DataStoreHelper.setWhiteListUrls(context, policyWhiteListUrls)

        policyBlackListUrls = if (blackListUrls.isEmpty()) {
            mutableSetOf()
        } else {
            blackListUrls.split("\\n").toSet()
        }
        DataStoreHelper.setBlackListUrls(context, policyBlackListUrls)

        policyNoAutoSaveOnUrls = if (noAutoSaveOnUrls.isEmpty()) {
            mutableSetOf()
        } else {
            noAutoSaveOnUrls.split("\\n").toSet()
        }
        DataStoreHelper.setNoAutoSaveOnUrls(context, policyNoAutoSaveOnUrls)

        policyBlackListApps = if (blackListApps.isEmpty()) {
            mutableSetOf()
        } else {
            blackListApps.split("\\n").toSet()
        }
        DataStoreHelper.setPolicyBlackListApps(context, policyBlackListApps)

        // postValue is used because this runs on an IO thread, not the main thread.
        _loadPolicies.postValue(Unit)
    }

    val disableMasterPasswordChangeState: Boolean
        get() = disableChangeMasterPasswordState

    val disableCreateSharingRestriction: Restriction
        get() = Restriction(disableSharing, !isOneFileStorage,
                license.purchaseRequired(), isSelfHostedServer)

    /**
     * Every failed rule adds its own message, joined by newlines, and the password is valid only
     * when no message was produced. Enterprise accounts check the minimum length, other accounts
     * the 500-character maximum. For example, with one required upper-case letter, the password
     * "abc12" adds only the upper-case message.
     */
    fun checkNewPassword(newPassword: String): CheckPasswordResult {
        val minLength = masterPasswordMinLength
        val minUpperCaseChars = masterPasswordMinUpperCaseChars
        val minLowerCaseChars = masterPasswordMinLowerCaseChars
        val minDigitChars = masterPasswordMinDigitChars
        val minNonNumChars = masterPasswordMinNonNumChars
        var errorMessage = if (isEnterpriseAccount) {
            if (newPassword.length < minLength) {
                context.getString(R.string.cm_MasterPass_New_Length_Error, minLength.toString(), RF_PASSWORD_MAX_CHARS.toString())
            } else ""
        } else {
            if (newPassword.length > RF_PASSWORD_MAX_CHARS) {
                context.getString(R.string.cm_MasterPass_New_Length_Error, minLength.toString(), RF_PASSWORD_MAX_CHARS.toString())
            } else ""
        }

        var currentMinUpperCaseChars = 0
        for (i in newPassword.indices) {
            if (Character.isUpperCase(newPassword[i])) {
                currentMinUpperCaseChars++
            }
        }

        if (currentMinUpperCaseChars < minUpperCaseChars) {
            val er = context.getString(R.string.cm_MasterPass_New_UpperCaseChars_Error, minUpperCaseChars.toString())
            errorMessage = if (errorMessage.isEmpty()) er else errorMessage + "\n" + er
        }

        var currentMinLowerCaseChars = 0
        for (i in newPassword.indices) {
            if (Character.isLowerCase(newPassword[i])) {
                currentMinLowerCaseChars++
            }
        }

        if (currentMinLowerCaseChars < minLowerCaseChars) {
            val er = context.getString(R.string.cm_MasterPass_New_LowerCaseChars_Error, minLowerCaseChars.toString())
            errorMessage = if (errorMessage.isEmpty()) er else errorMessage + "\n" + er
        }

        var currentMinDigitChars = 0
        for (i in newPassword.indices) {
            if (Character.isDigit(newPassword[i])) {
                currentMinDigitChars++
            }
        }

        if (currentMinDigitChars < minDigitChars) {
            val er = context.getString(R.string.cm_MasterPass_New_DigitChars_Error, minDigitChars.toString())
            errorMessage = if (errorMessage.isEmpty()) er else errorMessage + "\n" + er
        }

        // Despite the name, this counts letters via Character.isLetter, so "Ab1!" counts two.
        var currentMinNonNumChars = 0
        for (i in newPassword.indices) {
            if (Character.isLetter(newPassword[i])) {
                currentMinNonNumChars++
            }
        }

        if (currentMinNonNumChars < minNonNumChars) {
            val er = context.getString(R.string.cm_MasterPass_New_NonNumChars_Error, minNonNumChars.toString())
            errorMessage = if (errorMessage.isEmpty()) er else errorMessage + "\n" + er
        }

        return CheckPasswordResult(errorMessage.isEmpty(), errorMessage)
    }

    fun deleteLocalDataOnIncorrectMP(): Boolean {
        return deleteLocalDataOnIncorrectMP
    }

    /**
     * Blocks autofill if any of these holds: no app id while an app blacklist exists; a browser
     * with no URL while a URL whitelist or blacklist exists; the app id starts with a blacklisted
     * entry, ignoring case, so an entry "com.foo" also blocks "com.foo.bar"; a browser URL that
     * matches none of a non-empty whitelist; or a browser URL that matches the blacklist.
     */
    fun autofillDisabled(appUrl: String, appId: String): Boolean {
        if (!isEnterpriseAccount) return false

        //block autofill if trying to autofill browser and app urls is empty
        return ((appId.isEmpty() && policyBlackListApps.isNotEmpty()) || (BrowserPackages.isBrowser(appId) && appUrl.isEmpty() && (policyWhiteListUrls.isNotEmpty() || policyBlackListUrls.isNotEmpty())) || (appId.isNotEmpty() && policyBlackListApps.any { appId.startsWith(it, true) }) || (BrowserPackages.isBrowser(appId) && appUrl.isNotEmpty() && policyWhiteListUrls.isNotEmpty() && !UrlUtils.matchesAny(appUrl, policyWhiteListUrls)) || (BrowserPackages.isBrowser(appId) && appUrl.isNotEmpty() && UrlUtils.matchesAny(appUrl, policyBlackListUrls)))
    }

    /**
     * Unlike autofillDisabled, app ids are compared by exact set membership here, so "com.foo" in
     * either list does not block "com.foo.bar". URL rules apply only in browsers, and an empty
     * browser URL blocks autosave whenever the no-autosave list is non-empty.
     */
    fun autoSaveDisabled(appUrl: String, appId: String): Boolean {
        if (!isEnterpriseAccount) return false

        //block autosave if trying to autosave in browser and app urls is empty
        return (policyNoAutoSaveOnUrls.isNotEmpty() && appUrl.isEmpty() && BrowserPackages.isBrowser(appId)) || (policyNoAutoSaveOnUrls.isNotEmpty() && UrlUtils.matchesAny(appUrl, policyNoAutoSaveOnUrls) && BrowserPackages.isBrowser(appId)) || (policyNoAutoSaveOnUrls.isNotEmpty() && policyNoAutoSaveOnUrls.contains(appId)) || (policyBlackListApps.isNotEmpty() && policyBlackListApps.contains(appId))
    }

    val disabledNonGroupData: Boolean
        get() = disableNonGroupData

    /**
     * Offline access is refused only for a non-admin member of an enterprise account whose policy
     * disables it.
     */
    fun isAllowOfflineAccess(): Boolean {
        return !isEnterpriseAccount || companyAdmin || !isDisableOfflineAccessMobile
    }

    val isAccountLicenseActive: Boolean
        get() = license.isActive()

    /**
     * Purchases are offered only on one-file storage, off self-hosted servers and with Play
     * Services present. The availability comes from the cache, so it is only as current as the
     * last refresh.
     */
    suspend fun isPurchaseLicenseAllowed(): Boolean {
        if (isSelfHostedServer || !isOneFileStorage || !isGooglePlayServicesAvailable()) return false

        return license.purchaseAllowed()
    }

    suspend fun isPurchaseLicenseRequired(): Boolean {
        if (isSelfHostedServer || !isOneFileStorage || !isGooglePlayServicesAvailable()) return false

        return license.purchaseRequired()
    }

    /**
     * With no policy text the value comes from the native library; otherwise the largest value in
     * the policy text is used, falling back to 12.
     */
    val masterPasswordMinLength: Int
        get() {
            return if (jsonPolicy.isEmpty()) {
                RFlib.GetMasterPasswordMinLength()
            } else {
                getMaxValueFromPolicy("MasterPasswordMinLength", CHARTERS_MINIMUM_VALUE)
            }
        }

    val masterPasswordMinUpperCaseChars: Int
        get() {
            return if (jsonPolicy.isEmpty()) {
                RFlib.GetMasterPasswordMinUpperCaseChars()
            } else {
                getMaxValueFromPolicy("MasterPasswordMinUpperCaseChars", RF_POLICY_DEF_VALUE)
            }
        }

    val masterPasswordMinLowerCaseChars: Int
        get() {
            return if (jsonPolicy.isEmpty()) {
                RFlib.GetMasterPasswordMinLowerCaseChars()
            } else {
                getMaxValueFromPolicy("MasterPasswordMinLowerCaseChars", RF_POLICY_DEF_VALUE)
            }
        }

    val masterPasswordMinDigitChars: Int
        get() {
            return if (jsonPolicy.isEmpty()) {
                RFlib.GetMasterPasswordMinDigitChars()
            } else {
                getMaxValueFromPolicy("MasterPasswordMinDigitChars", RF_POLICY_DEF_VALUE)
            }
        }

    /**
     * The fallback here is 4 rather than 0, so a policy text without this entry still requires
     * four letters.
     */
    val masterPasswordMinNonNumChars: Int
        get() {
            return if (jsonPolicy.isEmpty()) {
                RFlib.GetMasterPasswordMinNonNumChars()
            } else {
                getMaxValueFromPolicy("MasterPasswordMinNonNumChars", NON_NUMERIC_ERROR_VALUE)
            }
        }

    fun isGooglePlayServicesAvailable(): Boolean {
        return cachedGooglePlayServicesAvailable
    }

    /**
     * Minutes take precedence over days. For example, 30 minutes gives 1,800,000 ms, while 2 days
     * with no minutes gives 172,800,000 ms. A return of -1 means neither value is positive.
     */
    fun getEnrollPeriod(): Long {
        return when {
            enrollDevicesForMins > 0 -> {
                TimeUnit.MINUTES.toMillis(enrollDevicesForMins.toLong())
            }
            enrollDevicesForDays > 0 -> {
                TimeUnit.DAYS.toMillis(enrollDevicesForDays.toLong())
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Reads the first run of digits on each line that starts with policyName and keeps the
     * largest. For example, lines "MasterPasswordMinLength 8" and "MasterPasswordMinLength 14"
     * give 14. A result of 0, either from no matching line or from only zeros, returns defValue
     * instead.
     */
    private fun getMaxValueFromPolicy(policyName: String, defValue: Int): Int {
        var maxValue = 0
        val digitRegex = Regex("\\d+")
        jsonPolicy.split("\n").forEach {
            if (it.startsWith(policyName)) {
                digitRegex.find(it)?.value?.toInt()?.let { value ->
                    if (value > maxValue) {
                        maxValue = value
                    }
                }
            }
        }

        return if (maxValue == 0) defValue else maxValue
    }

    companion object {
        const val NON_NUMERIC_ERROR_VALUE = 4
        const val LOGOFF_TIME_MINS_STATE = 10
        const val RF_PASSWORD_MAX_CHARS = 500
        /**
         * Zero means the character-class minimum imposes no requirement, since every count is at
         * least zero.
         */
        const val RF_POLICY_DEF_VALUE = 0
        const val CHARTERS_MINIMUM_VALUE = 12
        const val TAG = "RestrictionManager"
    }
}
