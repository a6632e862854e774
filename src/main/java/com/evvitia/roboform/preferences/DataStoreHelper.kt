/*
 * Keeps the app's small persistent settings and flags in a Preferences DataStore named "settings",
 * and offers typed suspend getters and setters over a fixed set of keys. Every read goes through
 * getPreferences, which takes a snapshot from runtimeCache. Writes take one of three routes: a
 * direct context.dataStore.edit on Dispatchers.IO, runtimeCache.edit or updateData, or
 * editPreferencesWriteThrough, which passes WRITE_THROUGH mode explicitly. Getters supply a
 * default when a key is missing, mostly false, 0 or the empty string, while the nullable getters
 * let callers tell unset from set. The account id and login token fall back to SharedPreferences
 * values when the DataStore holds an empty string.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.evvitia.roboform.App
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import com.evvitia.roboform.settings.SettingsProvider.OpenNewTabOn
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import com.evvitia.roboform.preferences.Preferences as PrefSingleton
import unnamed.AppLogger
import unnamed.LocalLog
import unnamed.Logger

object DataStoreHelper {

    /**
     * Written straight to the context's DataStore rather than through runtimeCache;
     * getUserHaveProtectionData returns false until this has been called.
     */
    suspend fun setUserHaveProtectionData(context: Context, haveData: Boolean) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[userHaveProtectionDataKey] = haveData
            }
        }
    }

    suspend fun getUserHaveProtectionData(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[userHaveProtectionDataKey] ?: false
        }
    }

    suspend fun setHasServerOnlySharedData(context: Context, hasData: Boolean) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[hasServerOnlySharedDataKey] = hasData
            }
        }
    }

    suspend fun hasServerOnlySharedData(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[hasServerOnlySharedDataKey] ?: false
        }
    }

    suspend fun setContentInitialNavigationDelayMs(context: Context, delayMs: Long) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[contentInitialNavigationDelayMsKey] = delayMs
            }
        }
    }

    /**
     * Returns null when no delay was ever stored, leaving the default to the caller.
     */
    suspend fun getContentInitialNavigationDelayMs(context: Context): Long? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[contentInitialNavigationDelayMsKey]
        }
    }

    /**
     * Stores the enum constant's name, not its ordinal. A null mode removes the key instead of
     * storing a marker, so the getter then returns null, exactly as for an override that was never
     * set.
     */
    suspend fun setBrowserBridgeModeOverride(context: Context, mode: BrowserBridgeMode?) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                if (mode == null) {
                    it.remove(browserBridgeModeOverrideKey)
                } else {
                    it[browserBridgeModeOverrideKey] = mode.name
                }
            }
        }
    }

    /**
     * Parsing goes by constant name. A stored name that matches no BrowserBridgeMode makes valueOf
     * throw, and runCatching turns that into null, so a stale value reads the same as no override.
     */
    suspend fun getBrowserBridgeModeOverride(context: Context): BrowserBridgeMode? {
        return withContext(Dispatchers.IO) {
            val raw = getPreferences(context)[browserBridgeModeOverrideKey] ?: return@withContext null
            runCatching { BrowserBridgeMode.valueOf(raw) }.getOrNull()
        }
    }

    /**
     * Both keys change in one edit, so storing a new timer id also resets the expire time to 0;
     * getPasswordExpire reports 0 until something writes a new time.
     */
    suspend fun setPasswordExpireTimerId(context: Context, timerId: Int) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[passwordExpireIdKey] = timerId
                it[passwordExpireTimeKey] = 0L
            }
        }
    }

    suspend fun getPasswordExpireTimerId(context: Context): Int? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[passwordExpireIdKey]
        }
    }

    /**
     * Unlike most getters here, it does not switch to Dispatchers.IO and reads the runtimeCache
     * snapshot on the caller's dispatcher; it returns 0 before the first updateLockCount.
     */
    suspend fun lockCount(context: Context): Int {
        return getPreferences(context)[lockCountKey] ?: 0
    }

    suspend fun lastErrorTime(context: Context): Long {
        return getPreferences(context)[lastErrorKey] ?: 0L
    }

    /**
     * Goes through runtimeCache.updateData with the cache's own writeMode, copying the current
     * preferences into mutable preferences and replacing only this one key.
     */
    suspend fun setTimeToSendStatistic(context: Context, timeInMillis: Long) {
        runtimeCache.updateData(context, runtimeCache.writeMode) {
            it.toMutablePreferences().also { prefs ->
                prefs[timeToSendStatisticKey] = timeInMillis
            }
        }
    }

    /**
     * Null means no send time has been stored yet.
     */
    suspend fun getTimeToSendStatistic(context: Context): Long? {
        return getPreferences(context)[timeToSendStatisticKey]
    }

    suspend fun setIconsServiceEndpointUrl(context: Context, value: String) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[iconUrlKey] = value
            }
        }
    }

    suspend fun getIconsServiceEndpointUrl(context: Context): String? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[iconUrlKey]
        }
    }

    /**
     * The text is stored as given; nothing here parses or checks it.
     */
    suspend fun setStartPageExtensionStorageJson(context: Context, value: String) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[startPageExtensionStorageKey] = value
            }
        }
    }

    suspend fun getStartPageExtensionStorageJson(context: Context): String? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[startPageExtensionStorageKey]
        }
    }

    /** The authenticator token the start page pairs with the account; empty when none is stored. */
    suspend fun getAuthenticatorToken(context: Context): String {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[authenticatorTokenKey] ?: ""
        }
    }

    /** The start page's authenticator items (JSON text) stored under the given key. */
    suspend fun getAuthenticatorItems(context: Context, key: String): String? {
        // The key is built on each call by appending the caller's key to a fixed prefix, e.g. key
        // "work" reads "PREF_AUTHENTICATOR_ITEMS_work"; setAuthenticatorItems uses the same
        // prefix, so the two must stay identical.
        return withContext(Dispatchers.IO) {
            getPreferences(context)[stringPreferencesKey("PREF_AUTHENTICATOR_ITEMS_$key")]
        }
    }

    suspend fun setAuthenticatorItems(context: Context, key: String, items: String) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[stringPreferencesKey("PREF_AUTHENTICATOR_ITEMS_$key")] = items
            }
        }
    }

    /**
     * The new count is computed from the preferences handed to the transform. A missing count
     * gives 0 + 1 = 1, and a stored 4 becomes 5. coerceAtLeast(1) keeps the result at 1 or more: a
     * stored -3 gives -2, which is stored as 1, and Int.MAX_VALUE wraps to Int.MIN_VALUE when 1 is
     * added, which is also stored as 1.
     */
    suspend fun updateLockCount(context: Context) =
        runtimeCache.updateData(context, runtimeCache.writeMode) {
            val lockCount = ((it[lockCountKey] ?: 0) + 1).coerceAtLeast(1)
            it.toMutablePreferences().also { prefs ->
                prefs[lockCountKey] = lockCount
            }
        }

    /**
     * Passes a freshly created Exception, which carries the caller's stack, to AppLogger.error
     * before writing; the write itself uses write-through mode.
     */
    suspend fun setNeedAuth(context: Context, value: Boolean) {
        AppLogger.error("DataStore", Exception("DataStore::setNeedAuth value:$value "))
        editPreferencesWriteThrough(context) {
            it[needAuthKey] = value
        }
    }

    suspend fun getNeedAuth(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[needAuthKey] ?: false
        }
    }

    /**
     * Like setNeedAuth, it logs an Exception and then writes in write-through mode.
     */
    suspend fun setMpChanged(context: Context, value: Boolean) {
        AppLogger.error("DataStore", Exception("DataStore::setNeedAuth value:$value "))
        editPreferencesWriteThrough(context) {
            it[mpChangedKey] = value
        }
    }

    suspend fun getMpChanged(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[mpChangedKey] ?: false
        }
    }

    /**
     * Reads both flags from one snapshot and returns true if either is true; with both keys
     * missing it returns false.
     */
    suspend fun needEnterMasterPassword(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            val preferences = getPreferences(context)
            (preferences[needAuthKey] ?: false) || (preferences[mpChangedKey] ?: false)
        }
    }

    /**
     * Unlike the need-auth flag, this one is written by a direct DataStore edit rather than in
     * write-through mode.
     */
    suspend fun setNeed2Fa(context: Context, value: Boolean) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[needTwoFaKey] = value
            }
        }
    }

    suspend fun getNeed2Fa(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[needTwoFaKey] ?: false
        }
    }

    suspend fun setAccountId(activity: Context, accountId: String) {
        withContext(Dispatchers.IO) {
            activity.dataStore.edit {
                it[accountIdKey] = accountId
            }
        }
    }

    /**
     * The DataStore read runs on Dispatchers.IO, but the SharedPreferences fallback runs on the
     * caller's dispatcher. A stored empty string counts as missing and also triggers the fallback;
     * if neither source has a value, the result is "".
     */
    suspend fun getAccountId(context: Context): String {
        val accountId = withContext(Dispatchers.IO) {
            getPreferences(context)[accountIdKey] ?: ""
        }
        if (accountId.isEmpty()) {
            // fall back to the value kept in shared preferences
            return PrefSingleton.sharedPreferences.getString("pref_account_id", "") ?: ""
        }
        return accountId
    }

    /**
     * Unlike setLoginToken(token), this overload leaves "pref_login_token" in SharedPreferences
     * untouched, so storing "" here makes getLoginToken return that older value again.
     */
    suspend fun setLoginToken(activity: Context, value: String) {
        withContext(Dispatchers.IO) {
            activity.dataStore.edit {
                it[loginTokenKey] = value
            }
        }
    }

    /**
     * Same lookup order as getAccountId: the DataStore first, then "pref_login_token" in
     * SharedPreferences when the DataStore value is missing or empty.
     */
    suspend fun getLoginToken(context: Context): String {
        val token = withContext(Dispatchers.IO) {
            getPreferences(context)[loginTokenKey] ?: ""
        }
        if (token.isEmpty()) {
            // fall back to the value kept in shared preferences
            return PrefSingleton.sharedPreferences.getString("pref_login_token", "") ?: ""
        }
        return token
    }

    /** When the app was last locked; the PIN page clears it (0) on each PIN entry and on forgot PIN. */
    suspend fun setLockTimestamp(context: Context, value: Long) {
        // The key is created inline, so any reader must use the same name "PREF_LOCK_TIMESTAMP"
        // and the long type.
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[longPreferencesKey("PREF_LOCK_TIMESTAMP")] = value
            }
        }
    }

    /**
     * The default is the current wall-clock time in milliseconds, taken afresh on each call that
     * omits value.
     */
    suspend fun storeLastMPEnterTimeStamp(context: Context, value: Long = Date().time) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[lastMpTimeStampKey] = value
            }
        }
    }

    suspend fun getLastMPEnterTimeStamp(context: Context): Long {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[lastMpTimeStampKey] ?: 0L
        }
    }

    suspend fun setNeedCheckCredentials(context: Context, value: Boolean) {
        AppLogger.error(
            "DataStore",
            Exception("DataStore::setNeedCheckCredentials value:$value")
        )
        editPreferencesWriteThrough(context) {
            it[needCheckCredentialsKey] = value
        }
    }

    suspend fun isNeedCheckCredentials(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            // Unlike the other flags, this one defaults to true, so on a fresh store or after
            // clearDataStore it reports that credentials need checking until false is stored.
            getPreferences(context)[needCheckCredentialsKey] ?: true
        }
    }

    suspend fun ticketCreated(context: Context) {
        //just update timestamp, newly set value will be our start point
        runtimeCache.updateData(context, runtimeCache.writeMode) {
            it.toMutablePreferences().also { prefs ->
                prefs[lastTicketKey] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Returns 0 until ticketCreated has stored a time; the crash and ANR getters below follow the
     * same pattern with their own keys.
     */
    suspend fun lastTicketTime(context: Context): Long {
        return getPreferences(context)[lastTicketKey] ?: 0L
    }

    suspend fun crashDetected(context: Context) {
        //just update timestamp, newly set value will be our start point
        runtimeCache.updateData(context, runtimeCache.writeMode) {
            it.toMutablePreferences().also { prefs ->
                prefs[lastCrashKey] = System.currentTimeMillis()
            }
        }
    }

    suspend fun lastCrashTime(context: Context): Long {
        return getPreferences(context)[lastCrashKey] ?: 0L
    }

    suspend fun anrDetected(context: Context) {
        //just update timestamp, newly set value will be our start point
        runtimeCache.updateData(context, runtimeCache.writeMode) {
            it.toMutablePreferences().also { prefs ->
                prefs[lastAnrKey] = System.currentTimeMillis()
            }
        }
    }

    suspend fun lastAnrTime(context: Context): Long {
        return getPreferences(context)[lastAnrKey] ?: 0L
    }

    /**
     * Returns 0 when no time is stored, including just after setPasswordExpireTimerId has reset
     * it.
     */
    suspend fun getPasswordExpire(context: Context): Long {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[passwordExpireTimeKey] ?: 0L
        }
    }

    /**
     * Stores the enum ordinal, so reordering the OpenNewTabOn entries would change what saved
     * values mean for both getOpenNewTabOn and getPageTypeForNewTab.
     */
    suspend fun setOpenNewTabOn(context: Context, value: OpenNewTabOn) {
        editPreferences(context) {
            it[openNewTabOnKey] = value.ordinal
        }
    }

    /**
     * getOpenNewTabOn honours a stored PINNED choice only while this flag is stored as true.
     */
    suspend fun setHasPinned(context: Context, hasPinned: Boolean) {
        editPreferences(context) {
            it[hasPinnedKey] = hasPinned
        }
    }

    suspend fun hasPinned(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[hasPinnedKey] ?: false
        }
    }

    /**
     * Resolution order: a missing or negative ordinal gives POPULAR_LOGINS; an ordinal that
     * matches no entry throws IllegalArgumentException; PINNED is changed to POPULAR_LOGINS unless
     * hasPinned is exactly true, so a missing hasPinned key counts as false. For example, a stored
     * PINNED ordinal with no hasPinned key returns POPULAR_LOGINS.
     */
    suspend fun getOpenNewTabOn(context: Context): OpenNewTabOn {
        val preferences = getPreferences(context)
        val openTabOn = preferences[openNewTabOnKey]
        if (openTabOn == null || openTabOn < 0) {
            return OpenNewTabOn.POPULAR_LOGINS//unset is not allowed
        }
        val selectedValue = OpenNewTabOn.entries.find { value -> value.ordinal == openTabOn }
            ?: throw IllegalArgumentException("Unknown ordinal $openTabOn for open new tav on setting")
        if (preferences[hasPinnedKey] != true
            && selectedValue == OpenNewTabOn.PINNED
        ) {
            return OpenNewTabOn.POPULAR_LOGINS//old users, that doesn't have pinned items, are not allowed
        }
        return selectedValue
    }

    suspend fun getPageTypeForNewTab(context: Context): NavigatorPageInfo? {
        // branches follow the declaration order of OpenNewTabOn
        val page = when (getOpenNewTabOn(context).ordinal) {
            // Ordinal 0 maps the "pref_default_starting_tab_position" SharedPreferences value, or
            // 0 if absent, to the NavigatorPageInfo entry whose sortOrder equals it.
            0 -> {
                val startingTabPosition =
                    PrefSingleton.sharedPreferences.getInt("pref_default_starting_tab_position", 0)
                LocalLog.debug(
                    "Preferences",
                    "getStartingTabPosition: $startingTabPosition!!!"
                )
                NavigatorPageInfo.entries
                    .find { it.sortOrder == startingTabPosition }
                    ?: run {
                        Logger.error("Navigator Page position Not Found!")
                        // This return exits getPageTypeForNewTab itself with null, after the error
                        // is logged, when no entry has that sortOrder.
                        return null
                    }
            }

            // Fixed mappings for ordinals 1 to 3; any higher ordinal reaches the else branch and
            // throws NoWhenBranchMatchedException.
            1 -> NavigatorPageInfo.ALL
            2 -> NavigatorPageInfo.LOGINS
            3 -> NavigatorPageInfo.HOME

            else -> throw NoWhenBranchMatchedException()
        }
        return page
    }

    /**
     * No method here stores false for this key; clearDataStore removes it, after which
     * showChromeNotify returns false.
     */
    suspend fun setShowChromeNotify(context: Context) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[showChromeNotifyKey] = true
            }
        }
    }

    suspend fun showChromeNotify(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[showChromeNotifyKey] ?: false
        }
    }

    /**
     * Written in write-through mode, like the other flags set through editPreferencesWriteThrough;
     * the getter defaults to false.
     */
    suspend fun setNeedCheckConnect(context: Context, value: Boolean) {
        editPreferencesWriteThrough(context) {
            it[needCheckConnectKey] = value
        }
    }

    suspend fun getNeedCheckConnect(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[needCheckConnectKey] ?: false
        }
    }

    suspend fun setNeedSync(context: Context, value: Boolean) {
        editPreferencesWriteThrough(context) {
            it[needSyncKey] = value
        }
    }

    suspend fun getNeedSync(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[needSyncKey] ?: false
        }
    }

    /**
     * Uses write-through mode; the overload without a context writes the same key through
     * editPreferences instead.
     */
    suspend fun setIs6DigitsPinSet(context: Context) {
        editPreferencesWriteThrough(context) {
            it[is6DigitsPinSetKey] = true
        }
    }

    suspend fun getIs6DigitsPinSet(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[is6DigitsPinSetKey] ?: false
        }
    }

    /**
     * Empties every key. Afterwards the getters return their defaults, isNeedCheckCredentials
     * returns true, and getAccountId and getLoginToken fall back to SharedPreferences.
     */
    suspend fun clearDataStore(context: Context) {
        editPreferencesWriteThrough(context) {
            it.clear()
        }
    }

    suspend fun setWebViewFeatureStatsSent(context: Context) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[webViewFeatureStatsSentKey] = true
            }
        }
    }

    suspend fun isWebViewFeatureStatsSent(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[webViewFeatureStatsSentKey] ?: false
        }
    }

    suspend fun getCheckedItemsBreaches(app: App): Set<String>? {
        // Null when the set was never stored, which differs from a stored empty set.
        return getPreferences(app)[stringSetPreferencesKey("PREF_CHECKED_ITEMS_BREACHES_MAP")]
    }

    suspend fun setCheckedItemsBreaches(app: App, itemsBreaches: Set<String>) {
        // The set is copied at call time, so later changes the caller makes to itemsBreaches do
        // not alter what the transform writes when it runs.
        val itemsBreachesCopy = HashSet(itemsBreaches)
        editPreferences(app) {
            it[stringSetPreferencesKey("PREF_CHECKED_ITEMS_BREACHES_MAP")] = itemsBreachesCopy
        }
    }

    /**
     * Builds one entry for each UserDataBreachType except None, in declaration order. Each key is
     * "PREF_ITEMS_WITH_BREACHES" followed directly by the type's name, with no separator. A
     * missing key gives an empty set, and each set is a fresh mutable copy that the caller may
     * change without touching stored data.
     */
    suspend fun getItemsWithBreaches(app: App): LinkedHashMap<UserDataBreachType, MutableSet<String>> {
        val preferences = getPreferences(app)
        val itemsWithBreachMap = UserDataBreachType.entries
            .filter { it != UserDataBreachType.None }
            .associateWith {
                preferences[stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES${it.name}")]?.toMutableSet()
                    ?: mutableSetOf()
            }
        return LinkedHashMap(itemsWithBreachMap)
    }

    suspend fun setItemsWithBreaches(
        app: App,
        itemsWithBreaches: LinkedHashMap<UserDataBreachType, MutableSet<String>>
    ) {
        // Each set is copied to a read-only set before the edit starts. Only the types present in
        // the map are written, so types left out keep their stored items.
        val breachSets = itemsWithBreaches.map { (key, value) -> Pair(key, value.toSet()) }
        editPreferences(app) {
            breachSets.forEach { (key, value) ->
                it[stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES${key.name}")] = value
            }
        }
    }

    /**
     * Null means no list is stored, while an empty set means an empty list was stored; the URL
     * lists below behave the same way.
     */
    suspend fun getPolicyBlackListApps(context: Context): Set<String>? {
        return getPreferences(context)[blackListAppsKey]
    }

    suspend fun setPolicyBlackListApps(context: Context, apps: Set<String>) {
        editPreferences(context) {
            it[blackListAppsKey] = apps
        }
    }

    suspend fun getWhiteListUrls(context: Context): Set<String>? {
        return getPreferences(context)[whiteListUrlsKey]
    }

    suspend fun setWhiteListUrls(context: Context, apps: Set<String>) {
        editPreferences(context) {
            it[whiteListUrlsKey] = apps
        }
    }

    suspend fun getBlackListUrls(context: Context): Set<String>? {
        return getPreferences(context)[blackListUrlsKey]
    }

    suspend fun setBlackListUrls(context: Context, apps: Set<String>) {
        editPreferences(context) {
            it[blackListUrlsKey] = apps
        }
    }

    suspend fun getNoAutoSaveOnUrls(context: Context): Set<String>? {
        return getPreferences(context)[noAutoSaveOnUrlsKey]
    }

    suspend fun setNoAutoSaveOnUrls(context: Context, apps: Set<String>) {
        editPreferences(context) {
            it[noAutoSaveOnUrlsKey] = apps
        }
    }

    suspend fun setLastCheckIsSso(context: Context, isDeviceProtected: Boolean) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[lastCheckIsSsoKey] = isDeviceProtected
            }
        }
    }

    /**
     * Null means no check result has been stored yet.
     */
    suspend fun lastCheckIsSso(context: Context): Boolean? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[lastCheckIsSsoKey]
        }
    }

    suspend fun setLastReportedPasswordRecovery(
        context: Context,
        isDevicePasswordRecoveryReported: Boolean
    ) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[lastReportedPasswordRecoveryKey] = isDevicePasswordRecoveryReported
            }
        }
    }

    suspend fun getLastReportedPasswordRecovery(context: Context): Boolean? {
        return withContext(Dispatchers.IO) {
            getPreferences(context)[lastReportedPasswordRecoveryKey]
        }
    }

    /**
     * Written directly to the DataStore; storedThirdPartyAutofillBrowsers reads it back without
     * suspending.
     */
    suspend fun setThirdPartyAutofillBrowsers(context: Context, browserStrings: MutableSet<String>) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit {
                it[thirdPartyAutofillBrowsersKey] = browserStrings
            }
        }
    }

    /**
     * The name and the path ids are written in the same edit, so getAuthenticatorPaths can tie the
     * paths to the account that stored them.
     */
    suspend fun setAuthenticatorPaths(context: Context, name: String, pathIds: MutableSet<String>) {
        editPreferences(context) { prefs ->
            prefs[authenticatorAccountV2Key] = name
            prefs[authenticatorPathsV2Key] = pathIds
        }
    }

    /**
     * Returns the paths only when the stored account name equals name; e.g. paths stored for "a"
     * and queried for "b" give null. The result is a copy made by toSet.
     */
    suspend fun getAuthenticatorPaths(context: Context, name: String): Set<String>? {
        return getPreferences(context).let { preferences ->
            if (preferences[authenticatorAccountV2Key] == name) {
                val paths = preferences[authenticatorPathsV2Key]
                if (paths != null) {
                    return paths.toSet()
                }
            }
            null
        }
    }

    /**
     * Edits through App.appContext via the private editPreferences. Inside the transform it also
     * blanks "pref_login_token" in SharedPreferences, and apply writes that to disk
     * asynchronously, so getLoginToken no longer falls back to an older SharedPreferences token.
     */
    suspend fun setLoginToken(token: String) {
        withContext(Dispatchers.IO) {
            editPreferences {
                // clear the login token kept in shared preferences
                PrefSingleton.sharedPreferences.edit().putString("pref_login_token", "").apply()
                it[loginTokenKey] = token
            }
        }
    }

    /**
     * Uses App.appContext and the plain editPreferences route, whereas the context overload writes
     * in write-through mode.
     */
    suspend fun setIs6DigitsPinSet() {
        editPreferences {
            it[is6DigitsPinSetKey] = true
        }
    }

    /**
     * Writes each pair's set as given, without copying, under the same "PREF_ITEMS_WITH_BREACHES"
     * plus name keys as the other overload; if a type appears twice in the list, the last set is
     * the one stored.
     */
    suspend fun setItemsWithBreaches(items: ArrayList<Pair<UserDataBreachType, Set<String>>>) {
        editPreferences { prefs ->
            items.forEach {
                val key = stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES" + it.first.name)
                prefs[key] = it.second
            }
        }
    }

    /** Edits through the application context (App.appContext). */
    private suspend fun editPreferences(transform: suspend (MutablePreferences) -> Unit) {
        // App.appContext must already be set; otherwise !! throws NullPointerException.
        editPreferences(App.appContext!!, transform)
    }

    suspend fun editPreferences(
        context: Context,
        transform: suspend (MutablePreferences) -> Unit
    ) {
        // Calls runtimeCache.edit with no mode argument, unlike editPreferencesWriteThrough, which
        // passes WRITE_THROUGH explicitly.
        runtimeCache.edit(context, transform)
    }

    suspend fun editPreferencesWriteThrough(
        context: Context,
        transform: suspend (MutablePreferences) -> Unit
    ) {
        runtimeCache.editWithMode(
            context,
            PreferencesDataStoreRuntimeCache.WriteMode.WRITE_THROUGH,
            transform
        )
    }

    /**
     * Every getter reads through this snapshot, including those that wrap the call in
     * Dispatchers.IO.
     */
    internal suspend fun getPreferences(context: Context): Preferences =
        runtimeCache.snapshot(context)

    /**
     * The stored third-party autofill browsers, read without waiting: null while the runtime
     * cache has not published its first snapshot, or when no set is stored.
     */
    fun storedThirdPartyAutofillBrowsers(context: Context): Set<String>? {
        runtimeCache.init(context)
        if (!runtimeCache.pendingWrites.isCompleted) return null
        return runtimeCache.snapshotFlow.value[thirdPartyAutofillBrowsersKey]
    }

    //EXACTLY datastore name !!
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { context ->
            listOf(SharedPreferencesMigration(context, "settings"))
        }
    )

    /**
     * Built with two DataStore lookups, one through the given context and one through its
     * application context, and with WRITE_THROUGH as its initial mode. Both resolve to the single
     * dataStore delegate above, which uses the file named "settings", replaces a corrupt file with
     * empty preferences, and migrates keys from the SharedPreferences file "settings" before the
     * first read.
     */
    internal val runtimeCache = PreferencesDataStoreRuntimeCache(
        { context -> context.dataStore },
        { context -> context.applicationContext.dataStore },
        PreferencesDataStoreRuntimeCache.WriteMode.WRITE_THROUGH
    )

    /**
     * These strings are the names stored on disk, so renaming one orphans its saved value, and a
     * key's type must match the one used when the value was written; names such as
     * "pref_user_have_protection_data" must stay exactly as written.
     */
    val lastMpTimeStampKey = longPreferencesKey("PREF_LAST_MP_TIME_STAMP")
    val needCheckCredentialsKey = booleanPreferencesKey("PREF_NEED_CHECK_CREDENTIALS")
    val needAuthKey = booleanPreferencesKey("PREF_NEED_AUTH")
    val mpChangedKey = booleanPreferencesKey("PREF_MP_CHANGED")
    val needTwoFaKey = booleanPreferencesKey("PREF_NEED_2FA")
    val hasServerOnlySharedDataKey = booleanPreferencesKey("PREF_HAS_SERVER_ONLY_SHARED_DATA")
    val contentInitialNavigationDelayMsKey =
        longPreferencesKey("PREF_CONTENT_INITIAL_NAVIGATION_DELAY_MS")
    val browserBridgeModeOverrideKey = stringPreferencesKey("PREF_BROWSER_BRIDGE_MODE_OVERRIDE")
    val accountIdKey = stringPreferencesKey("PREF_ACCOUNT_ID")
    val loginTokenKey = stringPreferencesKey("PREF_LOGIN_TOKEN")
    val userHaveProtectionDataKey = booleanPreferencesKey("pref_user_have_protection_data")
    val passwordExpireIdKey = intPreferencesKey("PREF_PASSWORD_EXPIRE_ID")
    val passwordExpireTimeKey = longPreferencesKey("PREF_PASSWORD_EXPIRE_TIME")
    val iconUrlKey = stringPreferencesKey("PREF_ICON_URL")
    val startPageExtensionStorageKey =
        stringPreferencesKey("PREF_START_PAGE_EXTENSION_STORAGE")
    val authenticatorTokenKey = stringPreferencesKey("PREF_AUTHENTICATOR_TOKEN")
    /**
     * The lock count and the ticket, crash and ANR timestamps are updated through
     * runtimeCache.updateData rather than through direct edits.
     */
    val lockCountKey = intPreferencesKey("PREF_LOCK_COUNT")
    val lastTicketKey = longPreferencesKey("PREF_LAST_TICKET")
    val lastCrashKey = longPreferencesKey("PREF_LAST_CRASH")
    val lastAnrKey = longPreferencesKey("PREF_LAST_ANR")
    val lastErrorKey = longPreferencesKey("PREF_LAST_ERROR")
    /**
     * Holds an OpenNewTabOn ordinal, not a name.
     */
    val openNewTabOnKey = intPreferencesKey("OPEN_NEW_TAB_ON_PREF")
    val hasPinnedKey = booleanPreferencesKey("PREF_HAS_PINNED")
    val showChromeNotifyKey = booleanPreferencesKey("PREF_SHOW_CHROME_NOTIFY")
    val needCheckConnectKey = booleanPreferencesKey("PREF_NEED_CHECK_CONNECT")

    val timeToSendStatisticKey = longPreferencesKey("PREF_TIME_TO_SEND_STATISTIC")
    val needSyncKey = booleanPreferencesKey("PREF_NEED_SYNC")
    val is6DigitsPinSetKey = booleanPreferencesKey("IS_SIX_dDIGITS_PIN_SET")

    val whiteListUrlsKey = stringSetPreferencesKey("PREF_WHITE_LIST_URLS")
    val blackListUrlsKey = stringSetPreferencesKey("PREF_BLACK_LIST_URLS")

    val noAutoSaveOnUrlsKey = stringSetPreferencesKey("PREF_NO_AUTO_SAVE_ON_URLS")

    val blackListAppsKey = stringSetPreferencesKey("PREF_BLACK_LIST_APPS")
    val lastCheckIsSsoKey = booleanPreferencesKey("PREF_LAST_CHECK_IS_SSO")
    val lastReportedPasswordRecoveryKey =
        booleanPreferencesKey("PREF_LAST_REPORTED_PASSWORD_RECOVERY")
    val webViewFeatureStatsSentKey = booleanPreferencesKey("PREF_WEBVIEW_FEATURE_STATS_SENT")
    val thirdPartyAutofillBrowsersKey =
        stringSetPreferencesKey("PREF_THIRD_PARTY_AUTOFILL_BROWSERS")
    val authenticatorAccountV2Key = stringPreferencesKey("PREF_AUTHENTICATOR_ACCOUNT_V2")
    val authenticatorPathsV2Key = stringSetPreferencesKey("PREF_AUTHENTICATOR_PATHS_V2")
}
