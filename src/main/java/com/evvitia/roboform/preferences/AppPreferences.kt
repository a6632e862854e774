package com.evvitia.roboform.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The app's settings as the newer screens and jobs read them. It works on the same default
 * preference file as [Preferences] ([preferences] is [Preferences.sharedPreferences]: "pref_account_id"
 * lives there) and answers from [Preferences] where that holds the setting.
 */
object AppPreferences {

    private const val ACCOUNT_ID = "pref_account_id"
    private const val SYNC_ALLOWED = "pref_sync_allowed"
    private const val LICENSE_EXPIRED_PROMPT_DISABLED = "pref_license_expired_prompt_disabled"
    private const val CREDENTIALS_LOADING_ENABLED = "pref_credentials_loading_enabled"
    private const val LAST_LOGIN_TIME = "pref_last_login_time"
    private const val LOGIN_SKIPPED = "pref_login_skipped"
    private const val ONLINE_CREDENTIALS_ENCRYPTED = "pref_online_credentials_encrypted"
    private const val MASTER_PASSWORD_ENABLED = "pref_master_password_enabled"
    private const val RATE_US_REACTION_INITIALIZED = "pref_rate_us_reaction_initialized"
    private const val OPEN_NEW_TAB_ON = "open_new_tab_on_pref"
    private const val ACCOUNT_ONE_FILE = "pref_account_one_file"
    private const val LAST_SYNC_FINISHED_TIME = "pref_last_sync_finished_time"
    private const val CACHED_EMAIL = "pref_cached_email"
    private const val CACHE_UPDATED = "pref_cache_updated"

    @JvmStatic
    val instance: AppPreferences
        get() = this

    @JvmStatic
    val preferences: SharedPreferences
        get() = Preferences.sharedPreferences

    @JvmStatic
    fun getDeviceType(context: Context?): String = Preferences.getDeviceType(context)

    /** The "open new tab on" choice as an ordinal; [default] when nothing is saved. */
    @JvmStatic
    fun getOpenNewTabOnIndex(default: Int): Int = preferences.getInt(OPEN_NEW_TAB_ON, default)

    @JvmStatic
    fun setOpenNewTabOnIndex(index: Int) = preferences.edit { putInt(OPEN_NEW_TAB_ON, index) }

    @JvmStatic
    fun isNotConnected(): Boolean = Preferences.isNotConnected()

    @JvmStatic
    fun isAccountOneFile(): Boolean = Preferences.accountOneFile

    /** Whether dialogs that pick a place show the parent folder's path (the create-folder dialog). */
    @JvmStatic
    fun isFolderPathVisible(): Boolean = preferences.getBoolean("pref_folder_path_visible", true)

    /** Whether the "action by tap on a login" choice is hidden from the settings. */
    @JvmStatic
    fun isPasscardActionHidden(): Boolean = preferences.getBoolean("pref_passcard_action_hidden", false)

    /** The colour theme setting (light, dark or system index). */
    @JvmStatic
    fun getThemeIndex(): Int = Preferences.themeMode

    @JvmStatic
    fun isAdBlockEnabled(): Boolean = Preferences.isBrowserAdblockEnabled

    @JvmStatic
    fun getAllowScreenshots(): Boolean = Preferences.isScreenshotsAllowed

    @JvmStatic
    fun getDontShowCompromisedIcons(): Boolean = Preferences.dontShowCompromisedPasswordsIndicator

    fun getAccountId(): String = preferences.getString(ACCOUNT_ID, "") ?: ""

    fun setAccountId(accountId: String) = preferences.edit { putString(ACCOUNT_ID, accountId) }

    /** The sync server's address: the specified everywhere server, else the default one. */
    @JvmStatic
    fun getServerUrl(): String = unnamed.WebViewAssetsHandler.getServerUrl()

    /** Records when a sync last finished. */
    @JvmStatic
    fun markSyncFinished() = preferences.edit { putLong(LAST_SYNC_FINISHED_TIME, System.currentTimeMillis()) }

    /** Whether the storage type (one file or many, [isAccountOneFile]) has been stored after a sync. */
    @JvmStatic
    fun isOneFileStorageChecked(): Boolean = preferences.contains(ACCOUNT_ONE_FILE)

    /** Stores the storage type that [isAccountOneFile] reads. */
    @JvmStatic
    fun setOneFileStorage(oneFile: Boolean) = preferences.edit { putBoolean(ACCOUNT_ONE_FILE, oneFile) }

    fun setSyncAllowed(syncAllowed: Boolean) = preferences.edit { putBoolean(SYNC_ALLOWED, syncAllowed) }

    /** The account email the data cache was last rebuilt for (RecryptDataViewModel.onUpdateCache). */
    @JvmStatic
    fun setCachedEmail(email: String) = preferences.edit { putString(CACHED_EMAIL, email) }

    @JvmStatic
    fun setCacheUpdated(updated: Boolean) = preferences.edit { putBoolean(CACHE_UPDATED, updated) }

    fun isLicenseExpiredPromptDisabled(): Boolean = preferences.getBoolean(LICENSE_EXPIRED_PROMPT_DISABLED, false)

    @JvmStatic
    fun isCredentialsLoadingEnabled(): Boolean = preferences.getBoolean(CREDENTIALS_LOADING_ENABLED, true)

    @JvmStatic
    fun getLastLoginTime(): Long = preferences.getLong(LAST_LOGIN_TIME, 0L)

    @JvmStatic
    fun setLastLoginTime(time: Long) = preferences.edit { putLong(LAST_LOGIN_TIME, time) }

    @JvmStatic
    fun isLoginSkipped(): Boolean = preferences.getBoolean(LOGIN_SKIPPED, false)

    @JvmStatic
    fun isOnlineCredentialsEncrypted(): Boolean = preferences.getBoolean(ONLINE_CREDENTIALS_ENCRYPTED, false)

    @JvmStatic
    fun setOnlineCredentialsEncrypted(value: Boolean) = preferences.edit { putBoolean(ONLINE_CREDENTIALS_ENCRYPTED, value) }

    @JvmStatic
    fun setMasterPasswordEnabled(value: Boolean) = preferences.edit { putBoolean(MASTER_PASSWORD_ENABLED, value) }

    @JvmStatic
    fun isRateUsReactionInitialized(): Boolean = preferences.getBoolean(RATE_US_REACTION_INITIALIZED, false)

    @JvmStatic
    fun setRateUsReactionInitialized(value: Boolean) = preferences.edit { putBoolean(RATE_US_REACTION_INITIALIZED, value) }
}
