/*
 * Keeps the app's persisted settings, flags and counters in one Preferences DataStore file named
 * settings, reached through a single object of suspend getters and setters. Reads go through
 * safeData and take one snapshot with first(). A read error becomes empty preferences, so each
 * getter returns its own default, or null, when a value is absent or unreadable. Writes use edit
 * or updateData, and each is an atomic transaction on the file; the counter and timestamp methods
 * read, increment and write inside one transaction. Account id and login token reads fall back to
 * Preferences when empty, and the breach lists use keys from NotificationsManager but share this
 * same file.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore as FileDataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences as DataStorePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond key definitions; all values live in the DataStore file bound to
 * the Context, so any Context of the same app reaches the same data through the delegate below.
 */
object DataStore {

    // Reset to defaults on corruption
    private val Context.dataStore: FileDataStore<DataStorePreferences> by preferencesDataStore(
        name = "settings",
        corruptionHandler = ReplaceFileCorruptionHandler { exception ->
            RfLogger.g("DataStore", "DataStore:: corruption detected, resetting to defaults", exception)
            // Replacing the corrupted file with empty preferences means every getter afterwards
            // sees missing keys and returns its fallback, for example false for most flags, true
            // for needSync, and null for the URL sets.
            emptyPreferences()
        },
        produceMigrations = { listOf() }
    )

    /**
     * Provide a Flow that can be observed and collected when data or errors update in the datastore
     */
    private fun safeData(context: Context): Flow<DataStorePreferences> = context.dataStore.data
        .catch {
            // catch only sees exceptions raised upstream while reading the file; the error is
            // logged rather than rethrown, so callers of first() never fail on a bad read.
            RfLogger.g("DataStore", "Failed to read datastore", it)
            // Emitting empty preferences gives first() a value to return, so a failed read looks
            // exactly like a store with nothing written.
            emit(emptyPreferences())
        }

    /**
     * Removes every key in the file, including the breach maps written under NotificationsManager
     * keys, because they share this store. After this, getAccountId and getLoginToken fall back to
     * Preferences since their stored values are gone.
     */
    suspend fun clearDataStore(context: Context){
        context.dataStore.edit {
            it.clear()
        }
    }

    /**
     * Key definitions for the DataStore preferences
     */
    private val passwordExpireIdKey = intPreferencesKey("PREF_PASSWORD_EXPIRE_ID")
    /**
     * The string passed to each key factory is the name persisted in the file. Renaming one leaves
     * the old value unreachable, and the getter then returns its default. Each key is typed, so
     * the same name must not be reused with another value type.
     */
    private val passwordExpireTimeKey = intPreferencesKey("PREF_PASSWORD_EXPIRE_TIME")
    private val openNewTabOnKey = intPreferencesKey("OPEN_NEW_TAB_ON_PREF")
    private val hasPinnedKey = booleanPreferencesKey("PREF_HAS_PINNED")
    private val showChromeNotifyKey = booleanPreferencesKey("PREF_SHOW_CHROME_NOTIFY")
    private val needAuthKey = booleanPreferencesKey("PREF_NEED_AUTH")
    private val needCheckConnectKey = booleanPreferencesKey("PREF_NEED_CHECK_CONNECT")
    private val needSyncKey = booleanPreferencesKey("PREF_NEED_SYNC")
    private val iconUrlKey = stringPreferencesKey("PREF_ICON_URL")
    private val userHaveProtectionDataKey =
        booleanPreferencesKey("pref_user_have_protection_data")
    /**
     * The stored name is used exactly as written here; existing data is found only under this
     * spelling.
     */
    private val isSixDdigitsPinSetKey = booleanPreferencesKey("IS_SIX_dDIGITS_PIN_SET")
    private val mpChangedKey = booleanPreferencesKey("PREF_MP_CHANGED")
    private val need2FaKey = booleanPreferencesKey("PREF_NEED_2FA")
    private val accountIdKey = stringPreferencesKey("PREF_ACCOUNT_ID")
    private val loginTokenKey = stringPreferencesKey("PREF_LOGIN_TOKEN")
    private val lastMpTimeStampKey = longPreferencesKey("PREF_LAST_MP_TIME_STAMP")
    private val needCheckCredentialsKey =
        booleanPreferencesKey("PREF_NEED_CHECK_CREDENTIALS")
    /**
     * The four string-set keys below have no default in their getters, so a never-written set
     * reads as null rather than empty.
     */
    private val whiteListUrlsKey = stringSetPreferencesKey("PREF_WHITE_LIST_URLS")
    private val blackListUrlsKey = stringSetPreferencesKey("PREF_BLACK_LIST_URLS")
    private val noAutoSaveOnUrlsKey = stringSetPreferencesKey("PREF_NO_AUTO_SAVE_ON_URLS")
    private val blackListAppsKey = stringSetPreferencesKey("PREF_BLACK_LIST_APPS")
    /**
     * Incremented by updateLockCount, anrDetected and crashDetected; read by lockCount with 0 when
     * absent.
     */
    private val lockCountKey = intPreferencesKey("PREF_LOCK_COUNT")
    /**
     * These four timestamps hold System.currentTimeMillis() values and read as 0L when never
     * written.
     */
    private val lastAnrKey = longPreferencesKey("PREF_LAST_ANR")
    private val lastCrashKey = longPreferencesKey("PREF_LAST_CRASH")
    private val lastErrorKey = longPreferencesKey("PREF_LAST_ERROR")
    private val lastTicketKey = longPreferencesKey("PREF_LAST_TICKET")
    private val timeToSendStatisticKey = longPreferencesKey("PREF_TIME_TO_SEND_STATISTIC")
    private val webViewFeatureStatsSentKey =
        booleanPreferencesKey("PREF_WEBVIEW_FEATURE_STATS_SENT")
    /**
     * Holds the ordinal of a BrowserBridgeMode, so reordering that enum would change what a stored
     * number means.
     */
    private val browserBridgeModeOverrideKey =
        intPreferencesKey("PREF_BROWSER_BRIDGE_MODE_OVERRIDE")
    private val contentInitialNavigationDelayMsKey =
        longPreferencesKey("PREF_CONTENT_INITIAL_NAVIGATION_DELAY_MS")
    private val lastCheckIsSsoKey = booleanPreferencesKey("PREF_LAST_CHECK_IS_SSO")

    /**
     * Discover if the mp has changed
     * @param context in which the datastore is created / exists
     */
    suspend fun getMpChanged(context: Context) = withContext(Dispatchers.IO) {
        // A missing key, or the empty preferences emitted after a read error, gives false.
        safeData(context).first()[mpChangedKey] ?: false
    }

    suspend fun setMpChanged(context: Context, value: Boolean) {
        RfLogger.n(
            "DataStore",
            Exception("DataStore::setNeedAuth value:$value ")
        )
        context.dataStore.edit {
            it[mpChangedKey] = value
        }
    }

    /**
     * Like the other boolean getters, the read runs on Dispatchers.IO and a missing key yields
     * false.
     */
    suspend fun getNeed2Fa(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[need2FaKey] ?: false
    }

    suspend fun setNeed2Fa(context: Context, value: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[need2FaKey] = value
        }
    }

    suspend fun getNeedAuth(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[needAuthKey] ?: false
    }

    suspend fun setNeedAuth(context: Context, value: Boolean) {
        RfLogger.n(
            "DataStore",
            Exception("DataStore::setNeedAuth value:$value ")
        )
        context.dataStore.edit {
            it[needAuthKey] = value
        }
    }

    // Falls back to the legacy preferences when nothing is stored yet
    suspend fun getAccountId(context: Context): String {
        val accountId = withContext(Dispatchers.IO) {
            // An unset id reads as an empty string, which triggers the fallback below; a stored
            // empty string does the same.
            safeData(context).first()[accountIdKey] ?: ""
        }
        if (accountId.isEmpty()) {
            return Preferences.getAccountId()
        }
        return accountId
    }

    suspend fun setAccountId(context: Context, value: String) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[accountIdKey] = value
        }
    }

    // Falls back to the legacy preferences when nothing is stored yet
    suspend fun getLoginToken(context: Context): String {
        val loginToken = withContext(Dispatchers.IO) {
            // Same rule as the account id: an absent or empty token makes the Preferences value
            // win.
            safeData(context).first()[loginTokenKey] ?: ""
        }
        if (loginToken.isEmpty()) {
            return Preferences.getLoginToken()
        }
        return loginToken
    }

    suspend fun setLoginToken(context: Context, value: String) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[loginTokenKey] = value
        }
    }

    /**
     * edit runs as one transaction and suspends until the new value is written to the file.
     */
    suspend fun setNeedCheckConnect(context: Context, value: Boolean) {
        context.dataStore.edit {
            it[needCheckConnectKey] = value
        }
    }

    suspend fun getNeedCheckConnect(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[needCheckConnectKey] ?: false
    }

    suspend fun setNeedSync(context: Context, value: Boolean) {
        context.dataStore.edit {
            it[needSyncKey] = value
        }
    }

    suspend fun getNeedSync(context: Context) = withContext(Dispatchers.IO) {
        // Defaults to true, so a fresh or cleared store reports that a sync is needed until
        // setNeedSync(false) is called.
        safeData(context).first()[needSyncKey] ?: true
    }

    /**
     * Replaces the whole set; edit returns the preferences snapshot taken after the write.
     */
    suspend fun setPolicyBlackListApps(context: Context, urls: Set<String>) : DataStorePreferences = context.dataStore.edit {
        it[blackListAppsKey] = urls
    }

    /**
     * Runs on the caller's dispatcher, unlike most getters here, and returns null when no set was
     * ever stored.
     */
    suspend fun getPolicyBlackListApps(context: Context) = safeData(context).first()[blackListAppsKey]

    suspend fun getUserHaveProtectionData(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[userHaveProtectionDataKey] ?: false
    }

    suspend fun setUserHaveProtectionData(context: Context, value: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[userHaveProtectionDataKey] = value
        }
    }

    /**
     * Returns null when no URL has been stored, leaving the caller to choose its own endpoint.
     */
    suspend fun getIconsServiceEndpointUrl(context: Context): String? = withContext(Dispatchers.IO) {
        safeData(context).first()[iconUrlKey]
    }

    suspend fun setIconsServiceEndpointUrl(context: Context, value: String) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[iconUrlKey] = value
        }
    }

    suspend fun getIs6DigitsPinSet(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[isSixDdigitsPinSetKey] ?: false
    }

    suspend fun setIs6DigitsPinSet(context: Context, value: Boolean) {
        context.dataStore.edit {
            it[isSixDdigitsPinSetKey] = value
        }
    }

    suspend fun setPasswordExpireTimerId(context: Context, value: Int) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[passwordExpireIdKey] = value
        }
    }

    suspend fun getPasswordExpireTimerId(context: Context): Int? = withContext(Dispatchers.IO) {
        safeData(context).first()[passwordExpireIdKey]
    }

    suspend fun getPasswordExpireTimerCustomValue(context: Context): Int? = withContext(Dispatchers.IO) {
        safeData(context).first()[passwordExpireTimeKey]
    }

    /**
     * Builds the pair from two separate reads; either part is null when its key is absent.
     */
    suspend fun getPasswordExpire(context: Context) = withContext(Dispatchers.IO) {
        getPasswordExpireTimerId(context) to getPasswordExpireTimerCustomValue(context)
    }

    suspend fun getOpenNewTabOn(context: Context): SettingsProvider.OpenNewTabOn = withContext(Dispatchers.IO) {
        // The enum is persisted by ordinal; an absent key uses PINNED's ordinal.
        val ordinal = safeData(context).first()[openNewTabOnKey] ?: SettingsProvider.OpenNewTabOn.PINNED.ordinal
        // getOrElse maps an ordinal outside values() to PINNED instead of throwing; for example, a
        // stored 99 reads as PINNED.
        SettingsProvider.OpenNewTabOn.values().getOrElse(ordinal) { SettingsProvider.OpenNewTabOn.PINNED }
    }

    suspend fun setOpenNewTabOn(context: Context, openNewTabOn: SettingsProvider.OpenNewTabOn) =
        withContext(Dispatchers.IO) {
        context.dataStore.edit {
            // Stores the ordinal only, so the stored number is tied to the enum's declaration
            // order.
            it[openNewTabOnKey] = openNewTabOn.ordinal
        }
    }

    /**
     * The when covers every OpenNewTabOn constant, so adding one requires a branch here; only
     * LAST_SORTING consults Preferences for the page.
     */
    suspend fun getPageTypeForNewTab(context: Context) =
        when (getOpenNewTabOn(context)) {
            SettingsProvider.OpenNewTabOn.LAST_SORTING -> Preferences.getLastNavigatorPageInfo()
            SettingsProvider.OpenNewTabOn.ALL_POPULAR_ITEMS -> NavigatorPageInfo.ALL
            SettingsProvider.OpenNewTabOn.POPULAR_LOGINS -> NavigatorPageInfo.LOGINS
            SettingsProvider.OpenNewTabOn.PINNED -> NavigatorPageInfo.HOME
        }

    suspend fun hasPinned(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[hasPinnedKey] ?: false
    }

    /**
     * This overload takes a Boolean and writes it; the single-argument hasPinned reads it, with
     * false when absent.
     */
    suspend fun hasPinned(context: Context, hasPinned: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[hasPinnedKey] = hasPinned
        }
    }

    suspend fun showChromeNotify(context: Context) = withContext(Dispatchers.IO) {
        // Defaults to true, so the notice is shown until it is turned off explicitly.
        safeData(context).first()[showChromeNotifyKey] ?: true
    }

    suspend fun showChromeNotify(context: Context, show: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[showChromeNotifyKey] = show
        }
    }

    /**
     * The three URL-list getters return the stored set, or null if never set.
     */
    suspend fun getWhiteListUrls(context: Context) = safeData(context).first()[whiteListUrlsKey]

    suspend fun setWhiteListUrls(context: Context, urls: Set<String>) : DataStorePreferences = context.dataStore.edit {
        it[whiteListUrlsKey] = urls
    }

    suspend fun getBlackListUrls(context: Context) = safeData(context).first()[blackListUrlsKey]

    suspend fun setBlackListUrls(context: Context, urls: Set<String>) : DataStorePreferences = context.dataStore.edit {
        it[blackListUrlsKey] = urls
    }

    suspend fun getNoAutoSaveOnUrls(context: Context) = safeData(context).first()[noAutoSaveOnUrlsKey]

    suspend fun setNoAutoSaveOnUrls(context: Context, urls: Set<String>): DataStorePreferences =
        context.dataStore.edit {
            it[noAutoSaveOnUrlsKey] = urls
        }

    /**
     * updateData makes the read and the increment one atomic step, so two concurrent calls give +2
     * rather than +1. For example, an absent count becomes 1, and a stored 4 becomes 5.
     */
    suspend fun updateLockCount(context: Context): DataStorePreferences =
        context.dataStore.updateData { preferences ->
            val mutablePreferences = preferences.toMutablePreferences()
            val lockCount = mutablePreferences[lockCountKey] ?: 0
            mutablePreferences[lockCountKey] = lockCount + 1

            mutablePreferences
        }

    /**
     * Returns 0 when nothing has been counted yet.
     */
    suspend fun lockCount(context: Context) = safeData(context).first()[lockCountKey] ?: 0

    suspend fun anrDetected(context: Context) {
        // Records the ANR time and bumps the lock count in the same transaction, so a reader never
        // sees one change without the other.
        context.dataStore.updateData { preferences ->
            val current = System.currentTimeMillis()
            val mutablePreferences = preferences.toMutablePreferences()
            mutablePreferences[lastAnrKey] = current

            // An absent count starts from 0, so the first ANR leaves lockCount at 1.
            val lockCount = mutablePreferences[lockCountKey] ?: 0
            mutablePreferences[lockCountKey] = lockCount + 1

            mutablePreferences
        }
    }

    suspend fun lastAnrTime(context: Context) = safeData(context).first()[lastAnrKey] ?: 0L

    suspend fun crashDetected(context: Context) {
        // Same pattern as anrDetected: the crash time and the lock count change together, in one
        // transaction.
        context.dataStore.updateData { preferences ->
            val current = System.currentTimeMillis()
            val mutablePreferences = preferences.toMutablePreferences()
            mutablePreferences[lastCrashKey] = current

            val lockCount = mutablePreferences[lockCountKey] ?: 0
            mutablePreferences[lockCountKey] = lockCount + 1

            mutablePreferences
        }
    }

    suspend fun lastCrashTime(context: Context) = safeData(context).first()[lastCrashKey] ?: 0L

    /**
     * No method in this object writes lastErrorKey, so this reads 0L unless the key was stored
     * elsewhere in this file.
     */
    suspend fun lastErrorTime(context: Context) = safeData(context).first()[lastErrorKey] ?: 0L

    suspend fun ticketCreated(context: Context) {
        // Only the ticket timestamp changes; the lock count is left as it is.
        context.dataStore.updateData { preferences ->
            val current = System.currentTimeMillis()
            val mutablePreferences = preferences.toMutablePreferences()
            mutablePreferences[lastTicketKey] = current

            mutablePreferences
        }
    }

    suspend fun lastTicketTime(context: Context) = safeData(context).first()[lastTicketKey] ?: 0L

    suspend fun setTimeToSendStatistic(context: Context, date: Long) {
        context.dataStore.updateData { preferences ->
            val mutablePreferences = preferences.toMutablePreferences()
            // The caller supplies the value; nothing here checks whether it lies in the past or
            // the future.
            mutablePreferences[timeToSendStatisticKey] = date

            mutablePreferences
        }
    }

    /**
     * Returns null, not 0, when no time has been stored.
     */
    suspend fun getTimeToSendStatistic(context: Context) = safeData(context).first()[timeToSendStatisticKey]

    suspend fun setWebViewFeatureStatsSent(context: Context, sent: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[webViewFeatureStatsSentKey] = sent
        }
    }

    suspend fun isWebViewFeatureStatsSent(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[webViewFeatureStatsSentKey] ?: false
    }

    suspend fun getBrowserBridgeModeOverride(context: Context) = withContext(Dispatchers.IO) {
        // Returns the raw stored ordinal, or null when no override is set; turning it back into a
        // BrowserBridgeMode is left to the caller.
        safeData(context).first().get(browserBridgeModeOverrideKey)
    }

    suspend fun setBrowserBridgeModeOverride(context: Context, mode: BrowserBridgeMode) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[browserBridgeModeOverrideKey] = mode.ordinal
        }
    }

    suspend fun getContentInitialNavigationDelayMs(context: Context) = withContext(Dispatchers.IO) {
        // Returns null when no delay has been stored, so the caller chooses its own default.
        safeData(context).first()[contentInitialNavigationDelayMsKey]
    }

    suspend fun setContentInitialNavigationDelayMs(context: Context, delayMs: Long) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[contentInitialNavigationDelayMsKey] = delayMs
        }
    }

    suspend fun isNeedCheckCredentials(context: Context) = withContext(Dispatchers.IO) {
        // Defaults to true, so credentials are checked until the flag is cleared.
        safeData(context).first()[needCheckCredentialsKey] ?: true
    }

    suspend fun setNeedCheckCredentials(context: Context, value: Boolean) {
        RfLogger.n(
            "DataStore",
            Exception("DataStore::setNeedCheckCredentials value:$value")
        )
        context.dataStore.edit {
            it[needCheckCredentialsKey] = value
        }
    }

    suspend fun getLastMPEnterTimeStamp(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[lastMpTimeStampKey] ?: 0L
    }

    /**
     * The default argument is evaluated on each call, so omitting timeStamp stores the current
     * time in milliseconds.
     */
    suspend fun storeLastMPEnterTimeStamp(context: Context, timeStamp: Long = Date().time) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[lastMpTimeStampKey] = timeStamp
        }
    }

    /**
     * True when more time has passed since the last stored master-password entry than the
     * configured number of days allows. Example: with a 30-day period, the limit is 30 ×
     * 86,400,000 = 2,592,000,000 ms. A stamp 31 days old gives true; one 29 days old gives false.
     * A never-stored stamp reads as 0L, so the elapsed time is the full current epoch time and the
     * result is true for any usual period.
     */
    suspend fun needEnterMasterPassword(context: Context) : Boolean = withContext(Dispatchers.IO) {
        val lastMasterPasswordEnterDate = getLastMPEnterTimeStamp(context)
        val needMasterPasswordLastDateInMills = AppSettings.getInstance()
            .needMasterPasswordDaysPeriod * DateUtils.DAY_IN_MILLIS
        // The comparison is strict, so elapsed time exactly equal to the period still returns
        // false.
        System.currentTimeMillis() - lastMasterPasswordEnterDate > needMasterPasswordLastDateInMills
    }

    suspend fun getItemsWithBreaches(context: Context) = withContext(Dispatchers.IO) {
        // The key comes from NotificationsManager, but the value is stored in this same settings
        // file; the getter returns null when absent.
        safeData(context).first()[NotificationsManager.Companion.getItemsWithBreachesKey()]
    }

    suspend fun setItemsWithBreaches(context: Context, items: Map<String, String>) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            // Overwrites the whole map on each call; entries are not merged with earlier ones.
            it[NotificationsManager.Companion.getItemsWithBreachesKey()] = items
        }
    }

    suspend fun getCheckedItemsBreaches(context: Context) = withContext(Dispatchers.IO) {
        safeData(context).first()[NotificationsManager.Companion.getCheckedItemsBreachesKey()]
    }

    /**
     * Replaces the stored set of checked items as a whole.
     */
    suspend fun setCheckedItemsBreaches(context: Context, items: Set<String>) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[NotificationsManager.Companion.getCheckedItemsBreachesKey()] = items
        }
    }

    suspend fun lastCheckIsSso(context: Context) = withContext(Dispatchers.IO) {
        // Returns false when absent, including after clearDataStore.
        safeData(context).first()[lastCheckIsSsoKey] ?: false
    }

    suspend fun setLastCheckIsSso(context: Context, value: Boolean) = withContext(Dispatchers.IO) {
        context.dataStore.edit {
            it[lastCheckIsSsoKey] = value
        }
    }
}
