package com.evvitia.roboform.preferences

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.settings.PasswordRecoveryReporter
import com.evvitia.roboform.tools.securecenter.CurrentSortType
import com.evvitia.roboform.web.DesktopSiteGlobalMode
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.AppLogger
import unnamed.AutoSyncGate
import unnamed.ExceptionLogger
import unnamed.HeaderUtils
import unnamed.InternalPreferences
import unnamed.PreferenceStore
import unnamed.ResetFlagTask
import unnamed.ToastHelper
import unnamed.isSystemDarkTheme
import unnamed.putBoolean
import unnamed.putString
import com.evvitia.roboform.web.formfiller.FillOptions

object Preferences {
    /**
     * Key that isFolderedEnabled reads; as a mutable field it lets callers change which key that
     * check reads at run time.
     */
    @JvmField
    var folderedPrefKey = "pref_foldered"

    /**
     * Keys for this object's private settings; each is passed unchanged to the SharedPreferences
     * calls below, so renaming one leaves any value already stored under the old name unread.
     */
    private const val PRIORITY_CONTACT_PATH = "priority_contact_path_pref"
    private const val PRIORITY_IDENTITY_PATH = "priority_identity_path_pref"
    private const val SHOW_FOLDER_SELECTOR_IN_NEW_LOGIN = "show_folder_selector_in_new_login_pref"
    private const val SAFENOTE_FONT_SIZE = "safenote_font_size_pref"
    private const val SYNC_PERIOD = "pref_sync_period"
    private const val SAVE_FOLDER = "pref_last_save_folder"
    private const val AUTO_SYNC = "pref_auto_sync"
    private const val AUTO_SYNC_NOT_ALLOWED = "pref_auto_sync_disabled_veto"

    /** The object itself, for callers that reach preferences through an instance. */
    @JvmField
    val instance: Preferences = this

    /**
     * The main store, exposed as a field so other classes can read keys this object has no
     * accessor for; it is the same reference PreferenceStore holds.
     */
    @JvmField
    val sharedPreferences = PreferenceStore.sharedPreferences
    /**
     * The second store: privateIsNotConnected, isNotConnected, the protection-data flag and the
     * web recovery date live here, and clearAllPrefs and clearAll wipe it along with
     * sharedPreferences.
     */
    @JvmField
    val roboFormPreferences = PreferenceStore.roboFormPreferences
    /**
     * Application context used for resources (theme indices, generator defaults) and for the
     * InternalPreferences store whenever a caller passes no context.
     */
    private val appContext = PreferenceStore.appContext

    // The stored starting tab position is read once here; the value is not kept
    init {
        sharedPreferences.getInt(DEFAULT_STARTING_TAB_POSITION, -1)
    }

    private const val HAS_IDENTITIES = "pref_has_identities"
    private const val HAS_CONTACTS = "pref_has_contacts"

    private const val ACCOUNT_ONE_FILE = "pref_account_one_file"
    private const val AUTHENTICATOR_ACCOUNT = "pref_authenticator_account"
    private const val HOME_DIR = "pref_homedir"

    private const val PREFERENCES_SETUP = "setup_preferences"

    private const val FOLDERS = "pref_folders"

    private const val LAST_CHECKED_CLIPBOARD_PACKAGE_NAME = "key_pref_last_checked_clipboard_package_name"
    private const val LAST_CHECKED_RFACCESS_PACKAGE_NAME = "key_pref_last_checked_rfaccess_package_name"
    private const val ACCESSIBILITY_CHECK = "key_pref_accessibility_check"

    private const val CREDIT_CARDS = "pref_credit_cards"

    private const val RESTORE_PASSWORD_WITH_BIOMETRICS = "key_pref_restore_password_with_biometrics"

    private const val LOAD_BROWSER_BY_TAB = "pref_load_browser_by_tap"

    private const val NEED_UPGRADE_LICENSE_STATE = "pref_need_upgrade_license_state"

    private const val START_SWITCH_LOGIN_METHOD = "pref_start_switch_login_method"

    private const val START_PAGE_TABS = "start_page_tabs"

    //Zero and Browser shared data
    private const val SPECIFIC_EVERYWHERE_SERVER_ADDRESS = "everywhere_server_address_pref_key"
    private const val USE_SPECIFIED_EVERYWHERE_SERVER = "use_specified_everywhere_server_pref_key"

    private const val PREF_FCM_TOKEN = "pref_fcm_token"
    private const val PREF_LAST_UPDATE_PUSH_INFO = "pref_last_update_push_info"
    private const val PREF_NOT_CONNECTED = "pref_not_connected"
    private const val PREF_NOT_CONNECTED_TIME = "pref_not_connected_time"
    private const val REGIONAL_SERVER_ADDRESS = "regional_server_address_pref_key"
    private const val PREF_LOGIN_METHOD_TO_SWITCH = "pref_login_method_to_switch"

    private const val AUDIT_SORTING = "password_audit_sort_pref"
    private const val AUDIT_SORTING_TYPE = "password_audit_sort_type_pref"

    private const val DONT_SHOW_COMPROMISED_DATA_ICONS = "pref_dont_show_compromised_password_indicator"

    private const val COLOR_THEME = "color_theme"

    private const val DEFAULT_SEARCH_ENGINE_TITLE = "default_search_engine_title"

    private const val ADBLOCK_ENABLED_KEY = "browser_adblock_enabled"

    /**
     * Public so other classes can use the same keys; desktopSiteGlobalMode falls back to the two
     * boolean browser keys only when DESKTOP_SITE_GLOBAL_MODE holds nothing.
     */
    const val BROWSER_USE_DESKTOP_UA = "pref_browser_use_desktop_ua"

    /**
     * Holds NavigatorPageInfo.sortOrder of the starting tab, as written by setStartingTabPosition.
     */
    const val DEFAULT_STARTING_TAB_POSITION = "pref_default_starting_tab_position"

    const val DESKTOP_SITE_GLOBAL_MODE = "browser_desktop_site_global_mode"

    // Browser settings
    const val DESKTOP_MODE_DEFAULT_ENABLED = "browser_desktop_mode_default"

    private const val BLACK_LIST_OF_APP = "black_list_of_app"

    private const val BLACK_LIST_BY_POLICY = "black_list_by_policy"

    private const val PREF_PARENTAL_CONTROL_MODE_ON = "pref_parental_control_mode_on_device"
    private const val PREF_PARENTAL_CONTROL_SUPPORT_ALLOWED = "pref_parental_control_support_allowed"

    /**
     * Asks the in-memory AutoSyncGate; readPersistedAutoSyncEnabled is passed as a function
     * reference, so the stored keys are read only if the gate calls it.
     */
    fun getAutoSyncEnabled(): Boolean = autoSyncSemaphore.isEnabled(::readPersistedAutoSyncEnabled)

    /**
     * The stored device type codes: getDeviceType writes value, not the name, so pref_robo_device
     * holds "1" for a tablet and "0" for a phone.
     */
    enum class DeviceTypes(val value: String) {
        TABLET("1"),
        PHONE("0")
    }

    /**
     * Cache for getDeviceType; "UNSET" means not resolved yet, and it stays so until a call with a
     * non-null context resolves it.
     */
    private var deviceType = "UNSET"
    /**
     * Set by showExitConfirmation when it shows the warning; while it is true, the next call
     * returns true.
     */
    @JvmField
    var exitWarningShown = false


    /**
     * A tab host's path list starts over: the last folder items were saved to no longer applies.
     */
    fun onPathsReset() {
        sharedPreferences.edit().remove(SAVE_FOLDER).apply()
    }

    /**
     * Null when no home directory has been stored.
     */
    val homeDir: String?
        get() = sharedPreferences.getString(HOME_DIR, null)

    fun setHomeDir(dir: String) {
        putString(sharedPreferences, HOME_DIR, dir)
    }

    /**
     * When the key is absent the result is !isParentalControlModeOn in both remaining branches, as
     * long as RFlib.isNewAccount returns the same value on each call; a stored value counts only
     * while parental control mode is off. Example: stored false, mode off → false; stored true,
     * mode on → false; nothing stored, mode off → true.
     */
    @JvmStatic
    val isLoadBrowserByTap: Boolean
        get() = if (sharedPreferences.contains(LOAD_BROWSER_BY_TAB)) {
            // A stored value is present, so the default passed here is never used; parental
            // control mode overrides a stored true.
            sharedPreferences.getBoolean(LOAD_BROWSER_BY_TAB, !RFlib.isNewAccount()) && !isParentalControlModeOn
        } else if (RFlib.isNewAccount()) {
            // No stored value on a new account: the tap opens the browser unless parental control
            // mode is on.
            !isParentalControlModeOn
        } else {
            // No stored value on an older account: the default !isNewAccount() is true here, so
            // this yields the same result as the branch above.
            sharedPreferences.getBoolean(LOAD_BROWSER_BY_TAB, !RFlib.isNewAccount()) && !isParentalControlModeOn
        }

    /** The tap-on-login choice of the settings: true opens the site and logs in, false shows the login. */
    fun setLoadBrowserByTap(logIn: Boolean) {
        sharedPreferences.edit().putBoolean(LOAD_BROWSER_BY_TAB, logIn).apply()
    }

    /**
     * Test builds allow screenshots by default; other builds forbid them until
     * pref_allow_screenshots is stored.
     */
    val isScreenshotsAllowed: Boolean
        get() = sharedPreferences.getBoolean("pref_allow_screenshots", AppCompanion.isTestBuild())

    /**
     * Keep-alive: while the app is in the background and unlocked, a notification counts down the
     * lock time (KeepAliveServiceLauncher). Off until the user turns it on.
     */
    val isKeepAliveEnabled: Boolean
        get() = sharedPreferences.getBoolean("pref_keep_alive", false)

    /**
     * Parental control mode was enabled for this device
     */
    val isParentalControlModeOn: Boolean
        get() = sharedPreferences.getBoolean(PREF_PARENTAL_CONTROL_MODE_ON, false)
                && sharedPreferences.getBoolean(PREF_PARENTAL_CONTROL_SUPPORT_ALLOWED, false)

    /** Whether the native library's warnings are to be dropped rather than shown. */
    @JvmStatic
    fun isNativeWarningSuppressed(): Boolean = sharedPreferences.getBoolean("pref_suppress_native_warning", false)

    /** Whether ParentalControlHelper's last scan found parental control on this device. */
    @JvmStatic
    fun isParentalControlDetected(): Boolean = sharedPreferences.getBoolean(PREF_PARENTAL_CONTROL_MODE_ON, false)

    /** Whether confirmation dialogs cap their message at the window's height (the rest scrolls). */
    @JvmStatic
    fun isDialogHeightLimitEnabled(): Boolean = sharedPreferences.getBoolean("pref_dialog_height_limit", true)

    /** Whether the message height cap is turned off although enabled. */
    @JvmStatic
    fun isDialogHeightLimitSuppressed(): Boolean =
        sharedPreferences.getBoolean("pref_dialog_height_limit_suppressed", false)

    /**
     * Writes only the detection key; isParentalControlModeOn also requires
     * PREF_PARENTAL_CONTROL_SUPPORT_ALLOWED, so detection alone does not turn the mode on.
     */
    @JvmStatic
    fun setParentalControlDetected(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_PARENTAL_CONTROL_MODE_ON, value).apply()
    }

    /**
     * Kotlin-side setter; the overload taking a Context forwards here and ignores its context.
     */
    fun setRegionalServerAddress(value: String?) {
        putString(sharedPreferences, REGIONAL_SERVER_ADDRESS, value)
    }

    /**
     * Returns "" rather than null when nothing is stored; the context is ignored.
     */
    @JvmStatic
    fun getRegionalServerAddress(context: Context?): String =
        sharedPreferences.getString(REGIONAL_SERVER_ADDRESS, "") ?: ""

    @JvmStatic
    fun setRegionalServerAddress(context: Context?, value: String?) = setRegionalServerAddress(value)

    /**
     * Goes through the useSpecifiedEverywhereServer property, so both names write the same key.
     */
    @JvmStatic
    fun setUseSpecifiedEverywhereServer(context: Context?, value: Boolean) {
        useSpecifiedEverywhereServer = value
    }

    @JvmStatic
    fun setEverywhereServerAddress(context: Context?, value: String?) {
        putString(sharedPreferences, SPECIFIC_EVERYWHERE_SERVER_ADDRESS, value)
    }

    /**
     * The getter returns the store's own set, which must not be modified in place;
     * removeCreditCard and addCreditCard copy it before editing. The setter replaces the stored
     * set through an applied edit.
     */
    var creditCards: Set<String>
        get() = sharedPreferences.getStringSet(CREDIT_CARDS, mutableSetOf())
                ?: mutableSetOf()
        set(value) = sharedPreferences.edit {
            putStringSet(CREDIT_CARDS, value)
        }

    /**
     * Copies, removes and writes back; the write happens even when value was not in the set.
     */
    fun removeCreditCard(value: String) {
        creditCards = mutableSetOf<String>().apply { addAll(creditCards) }.apply { remove(value) }
    }

    fun addCreditCard(cardToStore: String) {
        val cards = mutableSetOf<String>().apply { addAll(creditCards) }

        // Only a card not yet in the set triggers a write, so adding a duplicate leaves the store
        // untouched.
        if (!cards.contains(cardToStore)) {
            cards.add(cardToStore)

            creditCards = cards
        }
    }

    /**
     * Serialises the whole list with Gson into one JSON string under FOLDERS, replacing what was
     * there; the elements must be something Gson can serialise.
     */
    fun setFolders(value: List<*>) = sharedPreferences.edit {
        putString(FOLDERS, Gson().toJson(value))
    }

    /**
     * Returns RFlib's GetDontShowCompromisedDataIcons result in every case; the local key is only
     * cleared when RFlib says false while the local copy still says true. Example: RFlib false,
     * local true → local rewritten to false, returns false; RFlib true → returns true without
     * touching the key.
     */
    val dontShowCompromisedPasswordsIndicator: Boolean
        get() {
            val isRfShowIcons = RFlib.GetDontShowCompromisedDataIcons()
            val previousPreference = sharedPreferences.getBoolean(DONT_SHOW_COMPROMISED_DATA_ICONS, false)
            val isShowIcons =
                if (!isRfShowIcons && previousPreference) {
                    // Brings the local copy back in line with RFlib.
                    putBoolean(sharedPreferences, DONT_SHOW_COMPROMISED_DATA_ICONS, false)
                    false
                } else
                    isRfShowIcons
            return isShowIcons
        }

    /**
     * RFlib and the local key are both set to the same value, so the getter finds them in
     * agreement and does not rewrite the key.
     */
    fun setDontShowCompromisedPasswordsIndicator(value: Boolean) {
        RFlib.SetAndSaveDontShowCompromisedDataIcons(value)
        putBoolean(sharedPreferences, DONT_SHOW_COMPROMISED_DATA_ICONS, value)
        App.appScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Maps themeMode to a style: the dark index gives the dark style, the system index follows the
     * device's current night mode, and anything else, including the light index or an unknown
     * stored number, gives the light style.
     */
    val theme: Int
        get() {
            return when (themeMode) {
                appContext.resources.getInteger(R.integer.theme_dark_idx) -> R.style.Theme_Roboform_Dark
                appContext.resources.getInteger(R.integer.theme_system_idx) -> {
                    // Decided on each read, so a device switching between light and dark changes
                    // the result without any stored change.
                    if (appContext.isSystemDarkTheme(false)) {
                        R.style.Theme_Roboform_Dark
                    } else {
                        R.style.Theme_Roboform_Light
                    }
                }
                else -> R.style.Theme_Roboform_Light
            }
        }

    /**
     * True only for the light style, so in system mode on a dark device this reports false.
     */
    @JvmStatic
    val isLightTheme : Boolean
        get() = theme == R.style.Theme_Roboform_Light

    val alertDialogTheme : Int
        get() = if (isLightTheme) R.style.AppAlertDialog_Light else R.style.AppAlertDialog_Dark

    /**
     * The stored index, or a default: the system index from Android 10 (API 29) up, where the
     * platform has a system-wide dark theme, and the light index below that.
     */
    val themeMode: Int
        get() {
            val defaultValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appContext.resources.getInteger(R.integer.theme_system_idx)
            } else {
                appContext.resources.getInteger(R.integer.theme_light_idx)
            }
            return sharedPreferences.getInt(COLOR_THEME, defaultValue)
        }

    /**
     * Falls back to the built-in title both when the key is absent and when getString yields null.
     */
    var defaultSearchEngineTitle: String
        get() = sharedPreferences.getString(DEFAULT_SEARCH_ENGINE_TITLE, "Google") ?: "Google"
        set(value) = sharedPreferences.edit().putString(DEFAULT_SEARCH_ENGINE_TITLE, value).apply()

    /** The default search engine's title, as the search rows name it. */
    @JvmStatic
    fun getSearchEngineName(context: Context?): String = defaultSearchEngineTitle

    /**
     * Resolution order: a stored DesktopSiteGlobalMode name wins, and an unrecognised name gives
     * AUTO instead of throwing. Without one, DESKTOP_MODE_DEFAULT_ENABLED decides, itself
     * defaulting to BROWSER_USE_DESKTOP_UA and then to false; true maps to DESKTOP. Example: only
     * pref_browser_use_desktop_ua=true stored → DESKTOP.
     */
    val desktopSiteGlobalMode: DesktopSiteGlobalMode
        get() {
            val stored = sharedPreferences.getString(DESKTOP_SITE_GLOBAL_MODE, null)
            if (stored != null) {
                return runCatching {
                    DesktopSiteGlobalMode.valueOf(stored)
                }.getOrDefault(DesktopSiteGlobalMode.AUTO)
            }

            val legacyDesktopDefault = sharedPreferences.getBoolean(
                DESKTOP_MODE_DEFAULT_ENABLED,
                sharedPreferences.getBoolean(BROWSER_USE_DESKTOP_UA, false)
            )
            return if (legacyDesktopDefault) DesktopSiteGlobalMode.DESKTOP else DesktopSiteGlobalMode.AUTO
        }

    /**
     * The token lives in the InternalPreferences setup store. When that store has none but
     * sharedPreferences has one, the getter passes it to the setter (which also writes -1 as the
     * last push update time), removes the shared copy and returns it; otherwise it returns the
     * setup store's value, or "" when absent.
     */
    var fcmToken: String
        get() {
            val key = PREF_FCM_TOKEN
            val sharedFcmToken = sharedPreferences.getString(key, "")
            val fcmToken = InternalPreferences.get(appContext, PREFERENCES_SETUP)
                .getString(PREF_FCM_TOKEN, null)

            return when {
                fcmToken.isNullOrEmpty() &&
                        !sharedFcmToken.isNullOrEmpty() -> {
                    //Migration code
                    Preferences.fcmToken = sharedFcmToken
                    sharedPreferences.edit { remove(PREF_FCM_TOKEN) }
                    sharedFcmToken
                }
                else -> fcmToken ?: ""
            }
        }
        set(value) {
            // Every new token resets PREF_LAST_UPDATE_PUSH_INFO to -1 through
            // setLastUpdatePushTime(true) before the token itself is written.
            setLastUpdatePushTime(true)

            InternalPreferences.get(appContext, PREFERENCES_SETUP)
                .edit { putString(PREF_FCM_TOKEN, value) }
        }


    //Update Push SP

    fun setLastUpdatePushTime(fcmNotShown: Boolean) = sharedPreferences.edit {
        // true stores the marker -1, false the current epoch milliseconds; both go through an
        // applied edit.
        putLong(
            PREF_LAST_UPDATE_PUSH_INFO,
            if (fcmNotShown) -1 else System.currentTimeMillis()
        )
    }

    //Setup SP

    var privateIsNotConnected: Boolean
        get() = roboFormPreferences.getBoolean(PREF_NOT_CONNECTED, true)
        set(isNotConnected) {
            // Every change is reported through ExceptionLogger with a freshly built Exception,
            // which carries the caller's stack trace.
            ExceptionLogger.log("Preferences", Exception("Preferences::setPrivateIsNotConnected b:$isNotConnected "))

            putBoolean(roboFormPreferences, PREF_NOT_CONNECTED, isNotConnected)
            // Only the switch to connected stamps PREF_NOT_CONNECTED_TIME with the current time;
            // going back to not connected keeps the old stamp.
            if (!isNotConnected) {
                roboFormPreferences.edit {
                    val calendar = Calendar.getInstance()
                    putLong(PREF_NOT_CONNECTED_TIME, calendar.timeInMillis)
                }
            }
        }

    /** Sets privateIsNotConnected (logged, and the connect time kept when it becomes connected). */
    @JvmStatic
    fun setNotConnected(value: Boolean) {
        privateIsNotConnected = value
    }

    /**
     * Whether passwords are shown as text rather than as stars (show_password_as_stars_pref, which a policy may set;
     * stars by default).
     */
    @JvmStatic
    fun isShowPasswords(context: Context): Boolean = !sharedPreferences.getBoolean("show_password_as_stars_pref", true)

    /** The option the file screens hand to the native create-passcard call (the Java copy's isUnsupported): always off. */
    @JvmStatic
    fun isUnsupported(context: Context): Boolean = false

    /**
     * The safe note editor's text size in sp, one of the sizes ChangeSafenoteFontSizeDialog offers
     * (10, 14, 22, 28); "normal" (14) until one is chosen.
     */
    @JvmStatic
    fun getSafenoteFontSize(context: Context): Float = sharedPreferences.getFloat(SAFENOTE_FONT_SIZE, 14f)

    /**
     * Stored as a float in sp and read back by getSafenoteFontSize and getFontSize.
     */
    @JvmStatic
    fun setSafenoteFontSize(context: Context, size: Float) {
        sharedPreferences.edit().putFloat(SAFENOTE_FONT_SIZE, size).apply()
    }

    /** SafenoteFileFragment's name for the safe note text size. */
    @JvmStatic
    fun getFontSize(context: Context): Float = getSafenoteFontSize(context)

    /**
     * False until a value is stored.
     */
    fun isShowFolderSelectorInNewLogin() : Boolean {
        return sharedPreferences.getBoolean(SHOW_FOLDER_SELECTOR_IN_NEW_LOGIN, false)
    }

    /**
     * The stored int is a LicenseInfoState ordinal; with nothing stored it is 4, and any number
     * that is no entry's ordinal, negative or too large, gives NO_INFO. Ordinals follow
     * declaration order, so reordering the enum changes what stored values mean.
     */
    val needUpgradeLicenseState: LicenseInfoState
        get() {
            val determinateState = sharedPreferences.getInt(NEED_UPGRADE_LICENSE_STATE, 4).toInt()
            return LicenseInfoState.entries.firstOrNull { it.ordinal == determinateState }
                ?: LicenseInfoState.NO_INFO
        }

    fun setStartSwitchLoginMethod(value: Boolean) = putBoolean(sharedPreferences, START_SWITCH_LOGIN_METHOD, value)

    /**
     * Kept in roboFormPreferences, not the main store.
     */
    fun setWebLastRecoveredDate(value: Long) = roboFormPreferences.edit {
        putLong("pref_web_last_recovered", value)
    }

    /**
     * returns true if should used biometric lock value for password restore else false
     */
    fun shouldRestorePasswordWithBiometrics(): Boolean {
        // Only the very first call can turn the option on by itself: it clears the first-time flag
        // and, if the biometric lock is on, stores true and returns it.
        if (sharedPreferences.getBoolean("key_pref_restore_password_first_time", true)) {
            sharedPreferences.edit {
                putBoolean("key_pref_restore_password_first_time", false)
            }
            if (SecurePreferences.isBiometricLock()){
                setRestorePasswordWithBiometrics(true)
                return true
            }
        }
        // With the biometric lock off the option is forced to false and stored, so turning the
        // lock on later does not bring back an old true.
        if (!SecurePreferences.isBiometricLock()) {
            setRestorePasswordWithBiometrics(false)
            return false
        }
        // Lock on and not the first call: the stored choice, false when absent.
        return sharedPreferences.getBoolean(RESTORE_PASSWORD_WITH_BIOMETRICS, false)
    }

    /**
     * Calls PasswordRecoveryReporter.schedule only on a real change: a missing key counts as a
     * change, so the first write always schedules, while writing the stored value again does not.
     */
    fun setRestorePasswordWithBiometrics(value: Boolean) {
        val isChanged = with(sharedPreferences){
            if (contains(RESTORE_PASSWORD_WITH_BIOMETRICS)){
                getBoolean(RESTORE_PASSWORD_WITH_BIOMETRICS, false) != value
            }else true
        }
        putBoolean(sharedPreferences, RESTORE_PASSWORD_WITH_BIOMETRICS, value)
        if (isChanged) PasswordRecoveryReporter.schedule()
    }

    /** The account whose authenticator items the start page shows; null when none is set. */
    fun getAuthenticatorAccount(): String? = sharedPreferences.getString(AUTHENTICATOR_ACCOUNT, null)

    /**
     * True when nothing is stored.
     */
    val accountOneFile: Boolean
        get() = sharedPreferences.getBoolean(ACCOUNT_ONE_FILE, true)

    /**
     * The stored string gets four zeros appended before parsing, which multiplies it by 10,000:
     * the default "1814400" becomes 18,144,000,000. An empty stored string gives "0000", that is
     * 0, and a non-numeric one throws NumberFormatException.
     */
    val syncPeriod : Long
        get() = (sharedPreferences.getString(SYNC_PERIOD, "1814400") + "0000").toLong()

    /** The last-state timeout (one of pref_last_state_timeout_values); 15 while none is stored. */
    fun getLastStateTimeout(): Int = sharedPreferences.getInt("pref_last_state_timeout", 15)

    fun setLastStateTimeout(value: Int) {
        sharedPreferences.edit().putInt("pref_last_state_timeout", value).apply()
    }

    /** Stores a period as pref_sync_per_values holds it (read back by syncPeriod). */
    fun setSyncPeriod(value: String) {
        sharedPreferences.edit().putString(SYNC_PERIOD, value).apply()
    }

    var isFolderCreated: Boolean
        get() = sharedPreferences.getBoolean("pref_folder_created", false)
        set(value) = sharedPreferences.edit { putBoolean("pref_folder_created", value) }

    /**
     * Empty string when no folder is saved; onPathsReset removes the key, which brings the getter
     * back to "".
     */
    var lastSaveFolder: String
        get() = sharedPreferences.getString(SAVE_FOLDER, "") ?: ""
        set(value) = putString(sharedPreferences, SAVE_FOLDER, value)

    /**
     * Android lets an app only give up its place as the autofill service, not take it: false asks
     * the system to stop using this app's service (when it is the selected one); true changes
     * nothing, the user picks the service in the system settings.
     */
    fun setAutofillEnabled(enabled: Boolean) {
        // AutofillManager exists from Android 8.0 (API 26), so earlier versions return before
        // reaching it.
        if (enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = App.appContext ?: return
        val manager = context.getSystemService(android.view.autofill.AutofillManager::class.java) ?: return
        if (manager.hasEnabledAutofillServices()) {
            manager.disableAutofillServices()
        }
    }

    /** Whether filled-in logins are offered for saving: the setting's pref_forms_autosave switch. */
    fun setSavePasswordsEnabled(enabled: Boolean) {
        com.evvitia.roboform.preferences.AppPreferences.preferences.edit().putBoolean("pref_forms_autosave", enabled).apply()
    }

    /**
     * Updates the in-memory gate at once and returns a job for the persisted flag. Disabling
     * always commits the veto key, even with persist false; enabling removes the veto only with
     * persist true. The job stores AUTO_SYNC only when persist is set and, for a disable, the veto
     * commit succeeded. Example: (false, true) → veto committed, job writes false; (true, false) →
     * gate enabled, keys untouched.
     */
    fun setAutoSyncEnabled(enable: Boolean, persist: Boolean): Job {
        var vetoSaved = false
        // The gate update and the veto write happen together under lock, so concurrent calls to
        // this method apply both changes in the same order.
        synchronized(lock) {
            // The gate changes before any disk write, so readers of the gate see the new state
            // before the keys do.
            autoSyncSemaphore.updateEnabled(enable)
            if (!enable) {
                // The veto is written synchronously so that it is on disk before the job runs
                vetoSaved = sharedPreferences.edit()
                    .putBoolean(AUTO_SYNC_NOT_ALLOWED, true)
                    .commit()
            } else if (persist) {
                // Removing the veto is what lets readPersistedAutoSyncEnabled return true again.
                sharedPreferences.edit().remove(AUTO_SYNC_NOT_ALLOWED).commit()
            }
        }
        // The AUTO_SYNC write runs on the IO dispatcher of App.appScope; a caller that reads the
        // key straight back can join the returned job first.
        return App.appScope.launch(Dispatchers.IO) {
            // A disable whose veto commit failed stores nothing, so AUTO_SYNC is never set to
            // false without the veto written beside it.
            if (persist && (enable || vetoSaved)) {
                sharedPreferences.edit { putBoolean(AUTO_SYNC, enable) }
            }
        }
    }

    fun setStartingTabPosition(info: NavigatorPageInfo) {
        AppLogger.logVerbose("Preferences", "setStartingTabPosition: $info")
        sharedPreferences.edit { putInt(DEFAULT_STARTING_TAB_POSITION, info.sortOrder) }
    }

    val isBrowserAdblockEnabled: Boolean
        get() = sharedPreferences.getBoolean(ADBLOCK_ENABLED_KEY, false)

    /** The user lets sites track: off sends Do Not Track and Global Privacy Control. */
    fun isTrackingAllowed(): Boolean = sharedPreferences.getBoolean("pref_firebase_tracking", true)

    /**
     * Returns a permit only when the gate reports auto sync enabled, the current state's volume is
     * absent or released, and tryStart accepts the new permit; otherwise null.
     */
    fun acquireAutoSyncStartPermit(): HeaderUtils? {
        if (autoSyncSemaphore.isEnabled(::readPersistedAutoSyncEnabled)) {
            // One snapshot of the gate's state; the volume check and the new permit's generation
            // both come from it.
            val current = autoSyncSemaphore.Lock.get()

            // A running sync that has not been released blocks a new start
            current.volume?.let { volume ->
                if (!volume.isReleased) return null
            }

            val permit = HeaderUtils(current.generation)
            if (autoSyncSemaphore.tryStart(permit)) {
                return permit
            }
        }
        return null
    }

    /**
     * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private val oneDayMillis = 24 * 60 * 60 * 1000L

    /**
     * Auto sync state shared by getAutoSyncEnabled, setAutoSyncEnabled and
     * acquireAutoSyncStartPermit.
     */
    val autoSyncSemaphore = AutoSyncGate()
    val mutex = Mutex()
    /**
     * Monitor for setAutoSyncEnabled's synchronized block.
     */
    val lock = Any()
    /**
     * Delay before showExitConfirmation's timer task runs: 3,000 ms.
     */
    private const val fakeTimer = 3000L
    private val invalidTime = -2L

    /**
     * Returns false on a call that shows the warning (toast, exitWarningShown set, one-shot timer
     * started) and true on any call while exitWarningShown is still set.
     */
    fun showExitConfirmation(context: Context): Boolean {
        // Only while exitWarningShown is false does a warning show and a timer start.
        if (!exitWarningShown) {
            ToastHelper.showMessageRes(context, R.string.exit_confirm, 0xFF00FF00.toInt())

            exitWarningShown = true

            // A new Timer per warning; the task cancels its own timer after running, so the
            // timer's thread ends.
            val timer = Timer()
            val cleanupTask = ResetFlagTask()

            // Scheduled for an absolute Date 3,000 ms after now; the task runs ResetFlagTask and
            // then cancels the timer.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    cleanupTask.run()
                    timer.cancel()
                }
            }, Date(Date().time + fakeTimer))

            return false
        } else {
            return true
        }
    }

    /**
     * Account-level preferences go first, then both stores; clearAll does the store part with
     * commit but leaves AccountPreferences alone.
     */
    suspend fun clearAllPrefs() {
        AccountPreferences.clear()

        // edit { } applies by default, so these clears are queued rather than written to disk
        // before the function returns.
        sharedPreferences.edit() { clear() }

        roboFormPreferences.edit() { clear() }
    }

    fun setHasIdentities(hasIdentities: Boolean) {
        putBoolean(sharedPreferences, HAS_IDENTITIES, hasIdentities)
    }

    fun setHasContacts(hasContacts: Boolean) {
        putBoolean(sharedPreferences, HAS_CONTACTS, hasContacts)
    }

    /**
     * Resolves once per process: with a context and no cached value it reads pref_robo_device, and
     * if that is unset too it decides from R.bool.is_tablet and stores the code. Once resolved,
     * later calls return the cache even with a null context.
     */
    fun getDeviceType(context: Context?): String {
        // A null context skips the lookup and returns the cache, which is "UNSET" until some call
        // resolves it.
        if (context != null && deviceType == "UNSET") {
            val preferences = sharedPreferences
            deviceType = preferences.getString("pref_robo_device", "UNSET") ?: "UNSET"

            if ("UNSET" == deviceType) {
                deviceType = if (context.resources.getBoolean(R.bool.is_tablet)) {
                    DeviceTypes.TABLET.value
                } else {
                    DeviceTypes.PHONE.value
                }

                // Stored only when nothing was stored before, so the first decision is kept across
                // restarts and configuration changes.
                putString(preferences, "pref_robo_device", deviceType)
            }
            return deviceType
        } else {
            return deviceType
        }
    }

    /** Whether the app runs with its tablet layout (the device type getDeviceType settled on). */
    fun isTabletLayout(): Boolean = getDeviceType(App.appContext) == DeviceTypes.TABLET.value

    /** Whether the app currently lays out in landscape (the app context's configuration). */
    fun isLandscapeLayout(): Boolean =
        App.appContext?.resources?.configuration?.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * Gson reads the JSON array into TabType values; text that is not a JSON array makes
     * JsonParser or asJsonArray throw.
     */
    val startPageTabs: List<TabType>
        get() {
            val startPageTabsString: String = sharedPreferences.getString(START_PAGE_TABS, "") ?: ""
            // Empty or absent key: no tabs, without calling the parser.
            if (startPageTabsString.isEmpty()) return emptyList()
            val json = JsonParser.parseString(startPageTabsString).asJsonArray
            return Gson().fromJson(
                json,
                Array<TabType>::class.java
            ).asList()
        }

    /**
     * Written as a Gson JSON array, the form startPageTabs parses.
     */
    fun setStartPageTabs(tabPages: ArrayList<TabType>) {
        val json: String = Gson().toJson(tabPages)
        putString(sharedPreferences, START_PAGE_TABS, json)
    }

    /**
     * True when nothing is stored.
     */
    @JvmStatic
    var passwordAuditSort: Boolean
        get() = sharedPreferences.getBoolean(AUDIT_SORTING, true)
        set(isBestExposed) = putBoolean(sharedPreferences, AUDIT_SORTING, isBestExposed)

    /**
     * Stored 0 reads as BY_STRENGTH and 1 as BY_NAME, nothing stored gives BY_STRENGTH, and any
     * other stored number makes the getter throw IllegalArgumentException.
     */
    @JvmStatic
    var passwordAuditSortType: CurrentSortType
        get() = when (sharedPreferences.getInt(AUDIT_SORTING_TYPE, 0)) {
            0 -> CurrentSortType.BY_STRENGTH
            1 -> CurrentSortType.BY_NAME
            else -> throw IllegalArgumentException("Wrong sort type")
        }
        set(isBestExposed) = sharedPreferences.edit {
            // Stores the enum's value field, which the getter maps back through the 0/1 table
            // above.
            putInt(AUDIT_SORTING_TYPE, isBestExposed.value)
        }

    /**
     * Empty string when no path is stored.
     */
    @JvmStatic
    var priorityContactPath: String
        get() = sharedPreferences.getString(PRIORITY_CONTACT_PATH, "") ?: ""
        set(path) = putString(sharedPreferences, PRIORITY_CONTACT_PATH, path)

    @JvmStatic
    var priorityIdentityPath: String
        get() = sharedPreferences.getString(PRIORITY_IDENTITY_PATH, "") ?: ""
        set(path) = putString(sharedPreferences, PRIORITY_IDENTITY_PATH, path)

    /** The priority identity's path, or null when none is saved. */
    @JvmStatic
    fun getPriorityIdentityPath(context: Context): String? = priorityIdentityPath.ifEmpty { null }

    /**
     * Null is stored as "", which getPriorityIdentityPath turns back into null, so null and empty
     * read back the same.
     */
    @JvmStatic
    fun setPriorityIdentityPath(context: Context, path: String?) {
        priorityIdentityPath = path ?: ""
    }


    /**
     * Same copy-before-edit rule as creditCards: the returned set belongs to the store.
     */
    @JvmStatic
    var blackListOfApp: Set<String>
        get() = sharedPreferences.getStringSet(BLACK_LIST_OF_APP, mutableSetOf())?: mutableSetOf()
        set(value) = sharedPreferences.edit { putStringSet(BLACK_LIST_OF_APP, value) }

    /**
     * Builds a list from the user's list, the policy list and fixed package names, then returns
     * default_black_list_of_app whenever that key is stored, ignoring the built list; only without
     * it is the built list returned, as a set in which repeated names collapse.
     */
    fun getEffectiveBlackList(): Set<String> {
        // A list, so duplicates survive until the final copy into a set.
        val mutableSetOf: MutableList<String> = ArrayList(blackListOfApp)
        mutableSetOf.addAll(sharedPreferences.getStringSet(BLACK_LIST_BY_POLICY, mutableSetOf()) ?: mutableSetOf())

        // Fixed entries added on every call, whatever the stored lists hold.
        mutableSetOf.add("com.evvitia.roboform")
        mutableSetOf.add("com.google.android.apps.nexuslauncher")
        mutableSetOf.add("com.android.settings")
        mutableSetOf.add("com.evvitia.roboform.alpha")
        mutableSetOf.add("com.sec.android.app.launcher")
        mutableSetOf.add("com.android.keyguard")
        mutableSetOf.add("com.android.systemui")
        mutableSetOf.add("com.android.launcher")
        mutableSetOf.add("com.sec.android.app.launcher")
        mutableSetOf.add("com.google.android.googlequicksearchbox")
        mutableSetOf.add("inputmethod")
        mutableSetOf.add("android")
        mutableSetOf.add("com.google.android.inputmethod.latin")
        mutableSetOf.add("com.samsung.android.incallui")
        mutableSetOf.add("com.mi.android.globalminusscreen")
        mutableSetOf.add("com.candl.athena")

        // The built list only serves as the default of this lookup, copied into a new set first.
        return sharedPreferences.getStringSet(
            "default_black_list_of_app",
            mutableSetOf<String>().apply { addAll(mutableSetOf) }) ?: mutableSetOf<String>()
            .apply { addAll(mutableSetOf) }
    }

    /**
     * Stores LoginMethod.intVal as a string; null passes null to putString, which removes the key.
     */
    fun setLoginMethodToSwitch(value: LoginMethod?) {
        sharedPreferences.edit { putString(PREF_LOGIN_METHOD_TO_SWITCH, value?.intVal) }
    }

    var useSpecifiedEverywhereServer: Boolean
        get() = sharedPreferences.getBoolean(USE_SPECIFIED_EVERYWHERE_SERVER, false)
        set(value) = putBoolean(sharedPreferences, USE_SPECIFIED_EVERYWHERE_SERVER, value)

    @JvmStatic
    @get:JvmName("readEverywhereServerAddress")
    val everywhereServerAddress: String?
        get() = sharedPreferences.getString(SPECIFIC_EVERYWHERE_SERVER_ADDRESS, "")

    @JvmStatic @JvmOverloads
    fun getEverywhereServerAddress(context: Context? = null): String? = everywhereServerAddress

    @JvmStatic @JvmOverloads
    fun isUseSpecifiedEverywhereServer(context: Context? = null): Boolean = useSpecifiedEverywhereServer

    /**
     * Null is stored as "", so the key is present after any call.
     */
    fun setLastCheckedRfAccessPackageName(value: String?) {
        sharedPreferences.edit { putString(LAST_CHECKED_RFACCESS_PACKAGE_NAME, value ?: "") }
    }

    /** The accessibility service's last stored check (RFA11yCheck as JSON), "" when none. */
    fun getAccessibilityCheck(): String = sharedPreferences.getString(ACCESSIBILITY_CHECK, "") ?: ""

    /**
     * Overwrites the previous check; getAccessibilityCheck reads it back as stored.
     */
    fun setAccessibilityCheck(value: String) {
        sharedPreferences.edit { putString(ACCESSIBILITY_CHECK, value) }
    }

    /** Set for one-file accounts (HomeDir writes it); autofill serves only those. */
    @JvmStatic @JvmOverloads
    fun isAccountOneFile(context: Context? = null): Boolean = sharedPreferences.getBoolean("pref_account_one_file", false)

    /** The settings switch for inline suggestions (off unless the user turns it on). */
    fun isInlineSuggestionsEnabled(): Boolean = sharedPreferences.getBoolean("enable_inline_suggestion_pref", false)

    /** Whether the autofill service checks the clipboard before offering inline suggestions. */
    fun isClipboardCheckEnabled(): Boolean = sharedPreferences.getBoolean("clipboard_check_enabled_pref", true)

    /** The package of the last autofill structure the service remembered, "" when none. */
    fun getLastStructurePackage(): String = sharedPreferences.getString("last_structure_package_pref", "") ?: ""

    fun setLastStructurePackage(packageName: String) {
        sharedPreferences.edit { putString("last_structure_package_pref", packageName) }
    }

    fun setLastCheckedClipboardPackageName(value: String?) {
        sharedPreferences.edit { putString(LAST_CHECKED_CLIPBOARD_PACKAGE_NAME, value ?: "") }
    }

    /**
     * Auto sync counts as on only with no veto stored and AUTO_SYNC true or absent. Example: no
     * veto, AUTO_SYNC absent → true; veto stored → false whatever AUTO_SYNC holds.
     */
    private fun readPersistedAutoSyncEnabled(): Boolean =
        !sharedPreferences.getBoolean(AUTO_SYNC_NOT_ALLOWED, false) &&
                sharedPreferences.getBoolean(AUTO_SYNC, true)

    /**
     * Per-page key built from the page's name, for example name "X" gives
     * "X_navigator_page_sort_type_pref"; pages with equal names share the key.
     */
    fun getNavigatorPageSortTypeKey(navigatorPageInfo: NavigatorPageInfo): String {
        return navigatorPageInfo.name + "_navigator_page_sort_type_pref"
    }

    // The members below are the Java copy's (Preferences.java) that callers use and this object
    // lacked; each reads or writes the same key as there.
    @JvmStatic
    fun setSyncSkipped(context: Context?, time: Long) {
        // Written with commit, so it is on disk when this returns; the same holds for the other
        // commit setters below, while the apply setters return before the disk write.
        sharedPreferences.edit().putLong("pref_sync_skiped", time).commit()
    }

    @JvmStatic @JvmOverloads
    fun isColorThemeLight(context: Context? = null): Boolean = isLightTheme

    @JvmStatic
    fun setColorTheme(context: Context?, theme: Int) {
        // Committed before themeChanges is dispatched, so listeners that read theme or getAppTheme
        // see the new index.
        sharedPreferences.edit().putInt("color_theme", theme).commit()
        unnamed.AppEvents.getInstance().themeChanges.dispatch()
    }

    @JvmStatic @JvmOverloads
    fun getUuid(context: Context? = null): String = sharedPreferences.getString("pref_uuid", "") ?: ""

    @JvmStatic
    fun setUuid(context: Context?, uuid: String) {
        sharedPreferences.edit().putString("pref_uuid", uuid).commit()
    }

    @JvmStatic
    fun setDontDropMp(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("pref_dont_drop_mp", value).commit()
    }

    @JvmStatic @JvmOverloads
    fun isDontDropMp(context: Context? = null): Boolean = sharedPreferences.getBoolean("pref_dont_drop_mp", false)

    /**
     * Read back trimmed; setOnlineLogin already strips whitespace before storing.
     */
    @JvmStatic @JvmOverloads
    fun getOnlineLogin(context: Context? = null): String =
        (sharedPreferences.getString("pref_online_login", "") ?: "").trim()

    /**
     * "-1" when no version has been stored.
     */
    @JvmStatic @JvmOverloads
    fun getLastAppVersion(context: Context? = null): String =
        sharedPreferences.getString("pref_last_app_version", "-1") ?: ""

    @JvmStatic
    fun setLastAppVersion(context: Context?, version: String) {
        sharedPreferences.edit().putString("pref_last_app_version", version).commit()
    }

    // Kept in the app's store, and reads as true when nothing is stored.
    @JvmStatic @JvmOverloads
    fun isNotConnected(context: Context? = null): Boolean = roboFormPreferences.getBoolean("pref_not_connected", true)

    /**
     * Same key as privateIsNotConnected but written directly: no log entry and no connect
     * timestamp.
     */
    @JvmStatic
    fun setNotConnected(context: Context?, value: Boolean) {
        roboFormPreferences.edit().putBoolean("pref_not_connected", value).commit()
    }

    /** The autosync timeout in minutes (0: never), as the autosync timeout chooser lists it. */
    @JvmStatic
    fun getAutosyncTimeout(context: Context?): Int = sharedPreferences.getInt("pref_autosync_timeout", 0)

    @JvmStatic
    fun setAutosyncTimeout(context: Context?, timeout: Int) {
        sharedPreferences.edit().putInt("pref_autosync_timeout", timeout).commit()
    }

    /** The browser's maximum tab count (HomeDir.getMaxTabCount reads it). */
    @JvmStatic
    fun setMaxTabCount(context: Context?, count: Int) {
        sharedPreferences.edit().putInt("pref_max_tab_count", count).commit()
    }

    /**
     * The default comes from R.integer.pg_default_password_length, read through the given context
     * or appContext when none is passed.
     */
    @JvmStatic @JvmOverloads
    fun getPasswordLength(context: Context? = null): Int =
        sharedPreferences.getInt("password_length_gp_pref",
        (context ?: appContext).resources.getInteger(R.integer.pg_default_password_length))

    @JvmStatic
    fun setPasswordLength(context: Context?, passwordLength: Int) {
        sharedPreferences.edit().putInt("password_length_gp_pref", passwordLength).commit()
    }

    // The older character generator's settings; the keys it shares with the newer generator hold the same options.
    @JvmStatic
    fun resetPasswordLength(context: Context?) =
        setPasswordLength(context, (context ?: appContext)
        .resources.getInteger(R.integer.pg_default_password_length))

    /**
     * 0 when nothing is stored; resetPasswordType writes that same 0.
     */
    @JvmStatic @JvmOverloads
    fun getPasswordType(context: Context? = null): Int = sharedPreferences.getInt("password_type_gp_pref", 0)

    @JvmStatic
    fun setPasswordType(context: Context?, value: Int) {
        sharedPreferences.edit().putInt("password_type_gp_pref", value).commit()
    }

    @JvmStatic
    fun resetPasswordType(context: Context?) = setPasswordType(context, 0)

    /**
     * Reads a generator switch: the stored value if present, else the resource default when
     * defaultRes is given, else false. Example: isPasswordUseExclusions passes no resource, so it
     * reads false until set.
     */
    private fun pgBoolean(key: String, context: Context?, defaultRes: Int? = null): Boolean =
        sharedPreferences.getBoolean(key, defaultRes != null && (context ?: appContext).resources.getBoolean(defaultRes))

    /**
     * Committed like the other generator setters.
     */
    private fun setPgBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).commit()
    }

    /**
     * Each generator option below is a triple over one key: the reader uses the resource default,
     * the setter commits, and reset stores the resource default explicitly rather than removing
     * the key.
     */
    @JvmStatic fun isPasswordUppercase(context: Context?): Boolean =
        pgBoolean("pref_use_uppercase_generate_password", context, R.bool.pg_default_uppercase)
    @JvmStatic fun setPasswordUppercase(context: Context?, value: Boolean) =
        setPgBoolean("pref_use_uppercase_generate_password", value)
    @JvmStatic fun resetPasswordUppercase(context: Context?) =
        setPasswordUppercase(context, (context ?: appContext).resources.getBoolean(R.bool.pg_default_uppercase))

    @JvmStatic fun isPasswordLowercase(context: Context?): Boolean =
        pgBoolean("pref_use_lowercase_generate_password", context, R.bool.pg_default_lowercase)
    @JvmStatic fun setPasswordLowercase(context: Context?, value: Boolean) =
        setPgBoolean("pref_use_lowercase_generate_password", value)
    @JvmStatic fun resetPasswordLowercase(context: Context?) =
        setPasswordLowercase(context, (context ?: appContext).resources.getBoolean(R.bool.pg_default_lowercase))

    @JvmStatic fun isPasswordDigits(context: Context?): Boolean =
        pgBoolean("pref_use_numbers_generate_password", context, R.bool.pg_default_have_digits)
    @JvmStatic fun setPasswordDigits(context: Context?, value: Boolean) =
        setPgBoolean("pref_use_numbers_generate_password", value)
    @JvmStatic fun resetPasswordDigits(context: Context?) =
        setPasswordDigits(context, (context ?: appContext).resources.getBoolean(R.bool.pg_default_have_digits))

    @JvmStatic fun isPasswordSymbols(context: Context?): Boolean =
        pgBoolean("pref_use_extra_alphabet_generate_password", context, R.bool.pg_default_special_symbols)
    @JvmStatic fun setPasswordSymbols(context: Context?, value: Boolean) =
        setPgBoolean("pref_use_extra_alphabet_generate_password", value)
    @JvmStatic fun resetPasswordSymbols(context: Context?) =
        setPasswordSymbols(context, (context ?: appContext).resources.getBoolean(R.bool.pg_default_special_symbols))

    @JvmStatic fun isPasswordNoAmbiguous(context: Context?): Boolean =
        pgBoolean("pref_generate_password_exclude_similar", context, R.bool.pg_default_exclude_similar)
    @JvmStatic fun setPasswordNoAmbiguous(context: Context?, value: Boolean) =
        setPgBoolean("pref_generate_password_exclude_similar", value)
    @JvmStatic fun resetPasswordNoAmbiguous(context: Context?) =
        setPasswordNoAmbiguous(context, (context ?: appContext)
        .resources.getBoolean(R.bool.pg_default_exclude_similar))

    @JvmStatic fun isPasswordUseExclusions(context: Context?): Boolean =
        pgBoolean("pref_generate_password_use_exclusions", context)
    @JvmStatic fun setPasswordUseExclusions(context: Context?, value: Boolean) =
        setPgBoolean("pref_generate_password_use_exclusions", value)
    @JvmStatic fun resetPasswordUseExclusions(context: Context?) = setPasswordUseExclusions(context, false)

    /**
     * Empty string when nothing is stored; setPasswordExcludedChars with null removes the key.
     */
    @JvmStatic
    fun getPasswordExcludedChars(context: Context?): String =
        sharedPreferences.getString("pref_generate_password_excluded_chars", "") ?: ""

    @JvmStatic
    fun setPasswordExcludedChars(context: Context?, value: String?) {
        sharedPreferences.edit().putString("pref_generate_password_excluded_chars", value).commit()
    }

    /**
     * True when nothing is stored; desktopSiteGlobalMode reads the same key with false as its
     * default.
     */
    @JvmStatic @JvmOverloads
    fun isBrowserUseDesktopUa(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("pref_browser_use_desktop_ua", true)

    @JvmStatic
    fun setBrowserUseDesktopUa(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("pref_browser_use_desktop_ua", value).commit()
    }

    @JvmStatic @JvmOverloads
    fun isFormsAutosave(context: Context? = null): Boolean = sharedPreferences.getBoolean("pref_forms_autosave", true)

    @JvmStatic
    fun setFormsAutosave(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("pref_forms_autosave", value).commit()
    }

    /**
     * Reads whichever key folderedPrefKey holds at the time of the call; true when absent.
     */
    @JvmStatic @JvmOverloads
    fun isFolderedEnabled(context: Context? = null): Boolean = sharedPreferences.getBoolean(folderedPrefKey, true)

    /** When an empty storage was made for an account that signed in with an expired licence. */
    @JvmStatic
    fun setStorageCreationTime(time: Long) {
        sharedPreferences.edit().putLong("pref_storage_creation_time", time).apply()
    }

    /** When the setup last opened the cache update (SetupRouterViewModel.showUpdateCache). */
    @JvmStatic
    fun setLastCacheUpdateTime(time: Long) {
        sharedPreferences.edit().putLong("pref_last_cache_update_time", time).apply()
    }

    /** Whether the stored online credentials still wait to be encrypted with the master password. */
    @JvmStatic
    fun setNeedEncryptCredentials(value: Boolean) {
        AppPreferences.setOnlineCredentialsEncrypted(!value)
    }

    /** When the user last signed in on the setup screen (LoginPresenter, after the credentials are stored). */
    @JvmStatic
    fun setLoginTime(context: Context?, time: Long) {
        sharedPreferences.edit().putLong("pref_login_time", time).apply()
    }

    @JvmStatic
    fun setSyncLastTime(context: Context?, time: Long) {
        sharedPreferences.edit().putLong("pref_sync_lasttime", time).commit()
    }

    /** When the sync reminder dialog was last shown; OnSecureProtectionDone reads it back. */
    @JvmStatic
    fun setLastReminder(time: Long) {
        sharedPreferences.edit().putLong("syncReminderDialogLastTime", time).apply()
    }

    /** Whether the app runs in enterprise mode (switched on for enterprise accounts). */
    @JvmStatic
    fun isEnterpriseMode(): Boolean = sharedPreferences.getBoolean("pref_enterprise_mode", false)

    /** commit writes at once; otherwise the write is applied in the background. */
    @JvmStatic
    fun setEnterpriseMode(enabled: Boolean, commit: Boolean) {
        val editor = sharedPreferences.edit().putBoolean("pref_enterprise_mode", enabled)
        if (commit) editor.commit() else editor.apply()
    }

    /** With auto sync on there is nothing to remind of, so the sync reminder stays off. */
    @JvmStatic
    fun isSyncReminderDisabled(): Boolean = getAutoSyncEnabled()

    /** True when a positive auto-lock timeout is set (LockTimer treats a non-positive one as off). */
    @JvmStatic
    fun isAutoLockConfigured(): Boolean {
        // Without an application context there is no lock time to read, so the answer is false.
        val context = App.appContext ?: return false
        return SecurePreferences.getLockTimeMillis(context, SecurePreferences.getLockTime(context)) > 0
    }

    @JvmStatic @JvmOverloads
    fun isLockOnExit(context: Context? = null): Boolean = sharedPreferences.getBoolean("lock_on_exit", true)

    /**
     * False by default, so filling writes into all fields unless set.
     */
    @JvmStatic @JvmOverloads
    fun isFillEmptyFieldsOnly(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("pref_fill_empty_fields_only", false)

    @JvmStatic
    fun setFillEmptyFieldsOnly(context: Context?, isEmptyFieldsOnly: Boolean) {
        sharedPreferences.edit().putBoolean("pref_fill_empty_fields_only", isEmptyFieldsOnly).commit()
    }

    /** The fill settings a fill from the browser's chooser uses. */
    @JvmStatic
    fun getFillOptions(): FillOptions = FillOptions(isFillEmptyFieldsOnly(), isSubmitAfterFill())

    /** Whether a login also fills pages on its site's subdomains. */
    @JvmStatic
    fun isMatchSubdomains(): Boolean = sharedPreferences.getBoolean("pref_match_subdomains", false)

    /** Origin rules the browser's document-start filler script runs on; every origin unless set. */
    @JvmStatic
    fun getWhitelistedHosts(): Set<String> =
        sharedPreferences.getStringSet("pref_whitelisted_hosts", null)?.toSet() ?: setOf("*")

    @JvmStatic @JvmOverloads
    fun isSubmitAfterFill(context: Context? = null): Boolean = sharedPreferences.getBoolean("pref_submit_after_fill", true)

    @JvmStatic
    fun setSubmitAfterFill(context: Context?, isSubmitAfterFill: Boolean) {
        sharedPreferences.edit().putBoolean("pref_submit_after_fill", isSubmitAfterFill).commit()
    }

    /** Whether links and logins open in the device's browser instead of the app's; off unless set. */
    @JvmStatic
    fun useExternalBrowser(): Boolean = sharedPreferences.getBoolean("pref_use_external_browser", false)

    @JvmStatic @JvmOverloads
    fun getDefaultSearchEnginePattern(context: Context? = null): String =
        sharedPreferences.getString("default_search_engine_pattern",
        "http:\\/\\/www.google.com\\/search?ie=UTF-8&oe=UTF-8&q=%query%") ?: ""

    @JvmStatic
    fun setDefaultSearchEnginePattern(context: Context?, defaultSearchEnginePattern: String) {
        sharedPreferences.edit().putString("default_search_engine_pattern", defaultSearchEnginePattern).commit()
    }

    @JvmStatic
    fun setFileSystemInfoFileName(context: Context?, fileName: String) {
        sharedPreferences.edit().putString("file_system_info_file_name_pref_key", fileName).commit()
    }

    /**
     * 0 until setAutofillNotificationClosingCount stores a count.
     */
    @JvmStatic @JvmOverloads
    fun getAutofillNotificationClosingCount(context: Context? = null): Int =
        sharedPreferences.getInt("enable_autofill_notification_closing_count_pref", 0)

    @JvmStatic
    fun setAutofillNotificationClosingCount(count: Int) {
        sharedPreferences.edit().putInt("enable_autofill_notification_closing_count_pref", count).apply()
    }

    /** Whether the autofill service was found set in the system settings at the last check. */
    @JvmStatic
    fun isRoboformServiceTurnedOn(): Boolean = sharedPreferences.getBoolean("roboform_service_turned_on_pref", false)

    @JvmStatic
    fun setRoboformServiceTurnedOn(turnedOn: Boolean) {
        sharedPreferences.edit().putBoolean("roboform_service_turned_on_pref", turnedOn).apply()
    }

    /** Epoch milliseconds of the last use that the enable-autofill notification schedule counts from. */
    @JvmStatic
    fun getAutofillNotificationLastUsingTime(): Long =
        sharedPreferences.getLong("autofill_notification_last_using_time_pref", 0)

    @JvmStatic
    fun setAutofillNotificationLastUsingTime(time: Long) {
        sharedPreferences.edit().putLong("autofill_notification_last_using_time_pref", time).apply()
    }

    /**
     * On by default.
     */
    @JvmStatic
    fun isAutofillNotificationEnabled(): Boolean = sharedPreferences.getBoolean("autofill_notification_enabled_pref", true)

    /**
     * 0 when nothing is stored; setPurchaseNotificationLoginCount applies rather than commits.
     */
    @JvmStatic @JvmOverloads
    fun getPurchaseNotificationLoginCount(context: Context? = null): Int =
        sharedPreferences.getInt("purchase_notification_login_count_pref", 0)

    @JvmStatic
    fun setPurchaseNotificationLoginCount(context: Context?, count: Int) {
        sharedPreferences.edit().putInt("purchase_notification_login_count_pref", count).apply()
    }

    /** Set when in-app purchases are turned off on this install; the purchase service then starts no billing work. */
    @JvmStatic
    fun isPurchaseDisabled(): Boolean = sharedPreferences.getBoolean("purchase_disabled_pref", false)

    /** Files are sent through the send-via-API dialog (SendViaRFAPIDialog) when set; otherwise by email (the default). */
    @JvmStatic
    fun isSendViaApiEnabled(): Boolean = sharedPreferences.getBoolean("send_via_api_pref", false)

    @JvmStatic @JvmOverloads
    fun getLastPurchaseNotificationTime(context: Context? = null): Long =
        sharedPreferences.getLong("last_purchase_notification_time_pref", 0)

    @JvmStatic
    fun setLastPurchaseNotificationTime(context: Context?, time: Long) {
        sharedPreferences.edit().putLong("last_purchase_notification_time_pref", time).apply()
    }

    /**
     * False until set.
     */
    @JvmStatic @JvmOverloads
    fun isClearWebViewCache(context: Context? = null): Boolean = sharedPreferences.getBoolean("clear_web_view_cache", false)

    @JvmStatic
    fun setClearWebViewCache(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("clear_web_view_cache", value).apply()
    }

    /**
     * True when nothing is stored; setDisableAutosync writes it.
     */
    @JvmStatic @JvmOverloads
    fun isDisableAutosync(context: Context? = null): Boolean = sharedPreferences.getBoolean("disable_autosync", true)

    /** An autosync met shared items to confirm: the main screen asks the user once the autosync is done. */
    @JvmStatic @JvmOverloads
    fun enableAutosyncShareRequestForUser(context: Context? = null) {
        sharedPreferences.edit().putBoolean("pref_autosync_share_request_for_user", true).apply()
    }

    @JvmStatic
    fun setLastAndroidVersion(context: Context?, androidVersion: Int) {
        sharedPreferences.edit().putInt("pref_last_android_version", androidVersion).commit()
    }

    /**
     * True when nothing is stored.
     */
    @JvmStatic @JvmOverloads
    fun isStartWithRecentTabs(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("start_with_recent_tabs", true)

    @JvmStatic
    fun setStartWithRecentTabs(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("start_with_recent_tabs", value).apply()
    }

    /**
     * Reads pref_allow_screenshots with false as the default; isScreenshotsAllowed reads the same
     * key with the test-build default.
     */
    @JvmStatic @JvmOverloads
    fun isAllowScreenshots(context: Context? = null): Boolean = sharedPreferences.getBoolean("pref_allow_screenshots", false)

    @JvmStatic
    fun setAllowScreenshots(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("pref_allow_screenshots", value).commit()
    }

    @JvmStatic @JvmOverloads
    fun isClearImageCacheForNewDesign(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("clear_image_cache_for_new_design_pref", true)

    @JvmStatic
    fun setClearImageCacheForNewDesign(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("clear_image_cache_for_new_design_pref", value).apply()
    }

    @JvmStatic
    fun setRateDialogRated(context: Context?, isRateDialogRated: Boolean) {
        sharedPreferences.edit().putBoolean("rate_dialog_rated", isRateDialogRated).commit()
    }

    /**
     * True when nothing is stored, so the dialog may show until it is switched off.
     */
    @JvmStatic @JvmOverloads
    fun isUpgradeAccountDialogShow(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("upgrade_account_dialog_show", true)

    @JvmStatic
    fun setUpgradeAccountDialogShow(context: Context?, showUpgradeAccountDialog: Boolean) {
        sharedPreferences.edit().putBoolean("upgrade_account_dialog_show", showUpgradeAccountDialog).apply()
    }

    /**
     * 24 when nothing is stored.
     */
    @JvmStatic @JvmOverloads
    fun getFavoritesItemCount(context: Context? = null): Int = sharedPreferences.getInt("favorites_item_count_pref_key", 24)

    @JvmStatic
    fun setEverywhereServerPort(context: Context?, everywhereServerPort: String?) {
        sharedPreferences.edit().putString("everywhere_server_port_pref_key", everywhereServerPort).commit()
    }

    @JvmStatic
    fun setFavoritesItemCount(context: Context?, count: Int) {
        sharedPreferences.edit().putInt("favorites_item_count_pref_key", count).commit()
    }

    @JvmStatic @JvmOverloads
    fun getEverywhereServerPort(context: Context? = null): String =
        sharedPreferences.getString("everywhere_server_port_pref_key", "") ?: ""

    /**
     * Returns the stored string as is, "" when absent; this object does no encryption itself.
     */
    @JvmStatic @JvmOverloads
    fun getEncryptedPin(context: Context? = null): String = sharedPreferences.getString("encrypted_pin_pref_key", "") ?: ""

    @JvmStatic
    fun setEncryptedPin(context: Context?, encryptedPin: String) {
        sharedPreferences.edit().putString("encrypted_pin_pref_key", encryptedPin).commit()
    }

    @JvmStatic @JvmOverloads
    fun getEncryptedPassword(context: Context? = null): String =
        sharedPreferences.getString("encrypted_password_pref_key", "") ?: ""

    @JvmStatic
    fun setEncryptedPassword(context: Context?, encryptedPassword: String) {
        sharedPreferences.edit().putString("encrypted_password_pref_key", encryptedPassword).commit()
    }

    @JvmStatic
    fun setOtpExpirationTime(context: Context?, otpExpirationTime: Long) {
        sharedPreferences.edit().putLong("otp_expiration_time_pref", otpExpirationTime).apply()
    }

    @JvmStatic @JvmOverloads
    fun getOtpExpirationTime(context: Context? = null): Long = sharedPreferences.getLong("otp_expiration_time_pref", 0)

    // Kept in the app's store, and reads as true when nothing is stored.
    @JvmStatic @JvmOverloads
    fun isUserHaveProtectionData(context: Context? = null): Boolean =
        roboFormPreferences.getBoolean("pref_user_have_protection_data", true)

    @JvmStatic
    fun setUserHaveProtectionData(context: Context?, haveProtectionData: Boolean) {
        roboFormPreferences.edit().putBoolean("pref_user_have_protection_data", haveProtectionData).commit()
    }

    @JvmStatic @JvmOverloads
    fun getDataSetNum(context: Context? = null): Int = sharedPreferences.getInt("data_set_num", 0)

    @JvmStatic
    fun setDataSetNum(context: Context?, dataSetNum: Int) {
        sharedPreferences.edit().putInt("data_set_num", dataSetNum).commit()
    }

    @JvmStatic @JvmOverloads
    fun isLastStatisticResult(context: Context? = null): Boolean =
        sharedPreferences.getBoolean("pref_last_statistic_result", false)

    @JvmStatic
    fun setLastStatisticResult(context: Context?, result: Boolean) {
        sharedPreferences.edit().putBoolean("pref_last_statistic_result", result).commit()
    }

    /**
     * Commits both clears, unlike clearAllPrefs, and leaves AccountPreferences untouched.
     */
    @JvmStatic
    fun clearAll(context: Context?) {
        sharedPreferences.edit().clear().commit()
        roboFormPreferences.edit().clear().commit()
    }

    /**
     * Java-facing name for theme.
     */
    @JvmStatic @JvmOverloads
    fun getAppTheme(context: Context? = null): Int = theme

    /**
     * Same false-then-true results as showExitConfirmation.
     */
    @JvmStatic
    fun confirmExit(context: Context): Boolean = showExitConfirmation(context)

    /**
     * Same result as getDeviceType, including "UNSET" for a null context before resolution.
     */
    @JvmStatic
    fun getOrCreateRobotDevice(act: Context?): String = getDeviceType(act)

    /** Records when the vault was last unlocked (milliseconds since the epoch). */
    @JvmStatic
    fun setLastUnlockTime(context: Context?, time: Long) {
        sharedPreferences.edit().putLong("pref_last_unlock_time", time).apply()
    }

    @JvmStatic
    fun setOnlineLogin(context: Context?, value: String) {
        // Surrounding whitespace, a trailing tab and every whitespace character inside are
        // dropped, so " a b " is saved as "ab".
        var login = value.trim()
        if (login.endsWith("\t")) login = login.substring(0, login.length - 1)
        login = login.replace(Regex("\\s"), "")
        sharedPreferences.edit().putString("pref_online_login", login).commit()
    }

    @JvmStatic
    fun setDisableAutosync(context: Context?, value: Boolean) {
        sharedPreferences.edit().putBoolean("disable_autosync", value).commit()
        // The native setting receives the same value just stored under disable_autosync.
        RFlibSettings.SetAutoSyncEnabled(value)
    }

    /**
     * Written by the licence check (AccountLicenseInfoHelper) when an expired licence restricts
     * this device; sharingRestricted also stops sharing.
     */
    fun setLicenseRestricted(restricted: Boolean, sharingRestricted: Boolean) {
        // Both flags go into one edit, so they are applied together.
        sharedPreferences.edit()
            .putBoolean("pref_license_restricted", restricted)
            .putBoolean("pref_sharing_restricted", sharingRestricted)
            .apply()
    }

    /**
     * False until setLicenseRestricted stores it.
     */
    val isLicenseRestricted: Boolean
        get() = sharedPreferences.getBoolean("pref_license_restricted", false)

    val isSharingRestricted: Boolean
        get() = sharedPreferences.getBoolean("pref_sharing_restricted", false)
}
