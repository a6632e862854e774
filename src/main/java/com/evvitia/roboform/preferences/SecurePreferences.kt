/*
 * Keeps the app's lock settings in shared preferences: the active unlock method, how long until
 * the vault locks, PIN attempts left, biometric lockout, and tab-reset and master-password
 * timestamps. Loading the object touches the application context, rewrites legacy lock-type values
 * to current ones and registers a preference listener. Every read of lockType is filtered through
 * a cached authentication policy. That policy is reloaded on an IO coroutine at most every five
 * seconds. A read that demotes the stored type also writes the demoted type back. The suspend
 * checks at the end load the policy directly instead of using the cache.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.ArrayResources
import unnamed.PreferenceStore

object SecurePreferences {
    val prefs = PreferenceStore.sharedPreferences

    init {
        // Fails early if the application context has not been set up yet
        PreferenceStore.appContext
    }

    /**
     * Job of the current background policy reload; a new one is launched only when this is null or
     * no longer active, so reloads never overlap.
     */
    private var refreshJob: Job? = null
    /**
     * Wall-clock millis when the last reload began; 0 makes the next check reload. It is volatile
     * because the IO coroutine writes it while any thread may read it.
     */
    @Volatile
    private var lastRefreshTime: Long = 0L
    /**
     * Last loaded policy; it stays ENABLED_ALL until the first reload job finishes, so reads right
     * after start-up see no restriction.
     */
    @Volatile
    private var disabledAuthentication: DisabledAuthenticationType = DisabledAuthenticationType.ENABLED_ALL

    private val prefsListener = SecurePreferencesListener()

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the fields above.
     * updateLockTypes reaches the lockType getter, which launches the policy reload and sets
     * refreshJob. If this block ran first, those fields' initial values would then overwrite the
     * job and the timestamp.
     */
    init {

        updateLockTypes()
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    // Migrates legacy lock type values to the current ones
    private fun updateLockTypes() {
        prefs.edit(commit = false) {
            // Read through the getter, so the policy filter runs first and may already have
            // rewritten the stored value; an unknown stored int reads as MASTER_PASSWORD and is
            // left alone.
            val type = lockType
            // Old and legacy biometric variants collapse onto BIOMETRIC or PIN_BIOMETRIC, e.g. a
            // stored 7 becomes 5 and a stored 2 becomes 4; any other type leaves the editor empty.
            val lockType = when (type) {
                LockType.BIOMETRIC_OLD ->
                    LockType.BIOMETRIC.value
                LockType.PIN_BIOMETRIC_OLD ->
                    LockType.PIN_BIOMETRIC.value
                LockType.BIOMETRIC_LEGACY ->
                    LockType.BIOMETRIC.value
                LockType.PIN_BIOMETRIC_LEGACY ->
                    LockType.PIN_BIOMETRIC.value
                else -> return@edit
            }
            putInt("pref_lock_roboform_type", lockType)
        }
    }

    /** Sets lockType, in the form the server-password page calls it. */
    @JvmStatic
    fun setLockType(context: android.content.Context, type: LockType) {
        // Goes through the property setter, so choosing PIN or master password also turns off
        // restoring the password with biometrics.
        lockType = type
    }

    var lockType: LockType
        get() {
            val type =
                prefs.getInt("pref_lock_roboform_type", 0)
            // Matches by ordinal although the setter stores value; this works because each
            // constant's value equals its ordinal (0 to 7). A missing key reads as 0, which is
            // MASTER_PASSWORD.
            var lockType = LockType.values().find { it.ordinal == type }
                ?: LockType.MASTER_PASSWORD
            // Demotes the stored type to what the policy still allows. Under DISABLED_PIN,
            // PIN_BIOMETRIC reads as BIOMETRIC and PIN as MASTER_PASSWORD. Under
            // DISABLED_BIOMETRIC, any biometric type becomes MASTER_PASSWORD while PIN stays.
            // DISABLED_ALL always gives MASTER_PASSWORD.
            when (getCachedDisabledAuthentication()) {
                DisabledAuthenticationType.ENABLED_ALL -> {
                }
                DisabledAuthenticationType.DISABLED_PIN -> {
                    lockType = if (lockType != LockType.MASTER_PASSWORD && lockType != LockType.PIN) {
                        LockType.BIOMETRIC
                    } else {
                        LockType.MASTER_PASSWORD
                    }
                    // Writes the result back through the setter on every read under this policy,
                    // even when the type did not change.
                    SecurePreferences.lockType = lockType
                }
                DisabledAuthenticationType.DISABLED_BIOMETRIC -> {
                    if (lockType != LockType.MASTER_PASSWORD && lockType != LockType.PIN) {
                        lockType = LockType.MASTER_PASSWORD
                        SecurePreferences.lockType = lockType
                    }
                }
                DisabledAuthenticationType.DISABLED_ALL -> {
                    lockType = LockType.MASTER_PASSWORD
                    SecurePreferences.lockType = lockType
                }
            }
            return lockType
        }
        set(type) {
            // Moving to a type without biometrics also clears restoring the password with
            // biometrics; the lock-type write itself is asynchronous via apply.
            if (type == LockType.PIN || type == LockType.MASTER_PASSWORD) {
                Preferences.setRestorePasswordWithBiometrics(false)
            }
            prefs.edit().putInt("pref_lock_roboform_type", type.value).apply()
        }

    fun getLockTime(context: Context): Int {
        var screenOff: Int
        try {
            val offTimeout = readScreenOffTimeout(context)
            // A missing, empty or non-numeric timeout becomes -1.
            screenOff = if (offTimeout.isNullOrEmpty()) -1 else offTimeout.toInt()
        } catch (e: IllegalStateException) {
            AppLog.error("SecurePreferences", e)
            screenOff = -1
        } catch (e2: NumberFormatException) {
            AppLog.error("SecurePreferences", e2)
            screenOff = -1
        }
        val times = context.resources.getIntArray(ArrayResources.pref_lock_times)
        // Index 1 when the screen timeout is below the shortest lock time, the last index when it is over 30 minutes
        var defaultLockTime = if (screenOff < times[1]) {
            1
        } else {
            0
        }
        // 1800000 ms is 30 minutes; e.g. a 3600000 device timeout gives the last index, and a
        // timeout between times[1] and 30 minutes gives index 0.
        if (screenOff > 1800000) {
            defaultLockTime = times.size - 1
        }
        // The computed default applies only while no index has been stored by setLockTime; the
        // result is an index, which getLockTimeMillis turns into milliseconds.
        return prefs.getInt("pref_locktime_id", defaultLockTime)
    }

    /** Stores the chosen lock time as its index into pref_lock_times (read back by getLockTime). */
    fun setLockTime(lockTimeId: Int) {
        prefs.edit().putInt("pref_locktime_id", lockTimeId).apply()
    }

    fun getLockTimeMillis(context: Context, lockTimeId: Int): Int {
        var screenOff: Int
        val times = context.resources.getIntArray(ArrayResources.pref_lock_times)
        screenOff = try {
            times[lockTimeId]
        } catch (e: NumberFormatException) {
            AppLog.error("SecurePreferences", e)
            -1
        }
        // -1 means the lock follows the device screen timeout
        if (screenOff == -1) {
            try {
                // A missing timeout becomes "", whose toInt throws and lands in the 10000 ms
                // fallback. A device timeout below times[1] is raised to times[1], e.g. 5000
                // becomes times[1] when that is larger; a value at or above times[1] is returned
                // as is.
                val offTimeout = readScreenOffTimeout(context) ?: ""
                screenOff = offTimeout.toInt()
                if (screenOff < times[1]) {
                    screenOff = times[1]
                }
            } catch (e: NumberFormatException) {
                AppLog.error("SecurePreferences", e)
                screenOff = 10000
            } catch (e: Exception) {
                AppLog.error("SecurePreferences", e)
                screenOff = 10000
            }
        }
        return screenOff
    }

    /**
     * Looks up the timeout in Secure, then System, then Global settings. A lookup that throws
     * counts as null, and the first non-null string wins, so null means none of the three returned
     * a value.
     */
    private fun readScreenOffTimeout(context: Context): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, "screen_off_timeout")
        } catch (ignored: Throwable) {
            null
        } ?: try {
            Settings.System.getString(context.contentResolver, "screen_off_timeout")
        } catch (ignored2: Throwable) {
            null
        } ?: try {
            Settings.Global.getString(context.contentResolver, "screen_off_timeout")
        } catch (ignored3: Throwable) {
            null
        }
    }

    /**
     * Reads through the filtered getter, so a policy that disables biometrics makes this false
     * even when a biometric type is stored; old biometric variants also return false.
     */
    fun isBiometricLock(): Boolean {
        val lockType = lockType
        return lockType == LockType.BIOMETRIC || lockType == LockType.PIN_BIOMETRIC
    }

    /** Biometric unlock is on: the lock type includes biometrics (setBiometricEnabled sets it). */
    fun isBiometricEnabled(): Boolean = isBiometricLock()

    /** Whether biometric unlock is locked out after too many failed tries. */
    fun isBiometricLockoutEnabled(): Boolean = prefs.getBoolean("pref_biometric_lockout", false)

    /** Milliseconds left of the biometric lockout (0 once it has ended). */
    fun getBiometricLockoutTime(): Long =
        (prefs.getLong("pref_biometric_lockout_until", 0L) - System.currentTimeMillis()).coerceAtLeast(0L)

    /**
     * Whether the vault session is unlocked now (in memory only; SessionManager reads and changes
     * it).
     */
    @Volatile
    @JvmStatic
    var sessionUnlocked = false

    /**
     * An unlock succeeded (master password, PIN or biometrics): the vault session is unlocked.
     */
    fun markUnlocked() {
        sessionUnlocked = true
    }

    /**
     * Stamps the time the master password was last entered.
     */
    @JvmStatic
    fun updateLastMasterPasswordTime(context: Context?) {
        // commit = true writes synchronously before returning, unlike the other setters here,
        // which write in the background.
        prefs.edit(commit = true) {
            putLong("pref_last_mp_time_stamp", System.currentTimeMillis())
        }
    }

    fun isPinLock(): Boolean {
        val lockType = lockType
        return lockType == LockType.PIN || lockType == LockType.PIN_BIOMETRIC
    }

    /**
     * Toggles only the biometric half of the lock type. Enabling maps MASTER_PASSWORD to BIOMETRIC
     * and PIN to PIN_BIOMETRIC; disabling reverses that, and any other type is left as is. The
     * current type is read through the filtered getter. The new int is written directly rather
     * than through the lockType setter.
     */
    fun setBiometricEnabled(isEnabled: Boolean) {
        prefs.edit(commit = false) {
            if (isEnabled) {
                when (lockType) {
                    LockType.MASTER_PASSWORD -> putInt("pref_lock_roboform_type", LockType.BIOMETRIC.value)
                    LockType.PIN -> putInt("pref_lock_roboform_type", LockType.PIN_BIOMETRIC.value)
                    else -> {}
                }
                return@edit
            }
            when (lockType) {
                LockType.PIN_BIOMETRIC -> putInt("pref_lock_roboform_type", LockType.PIN.value)
                LockType.BIOMETRIC -> putInt("pref_lock_roboform_type", LockType.MASTER_PASSWORD.value)
                else -> {}
            }
        }
    }

    /**
     * Toggles only the PIN half in the same way. Enabling maps MASTER_PASSWORD to PIN and
     * BIOMETRIC to PIN_BIOMETRIC; disabling reverses that, and other types stay unchanged.
     */
    fun setPinEnabled(isEnabled: Boolean) {
        prefs.edit(commit = false) {
            if (isEnabled) {
                when (lockType) {
                    LockType.MASTER_PASSWORD -> putInt("pref_lock_roboform_type", LockType.PIN.value)
                    LockType.BIOMETRIC -> putInt("pref_lock_roboform_type", LockType.PIN_BIOMETRIC.value)
                    else -> {}
                }
                return@edit
            }
            when (lockType) {
                LockType.PIN -> putInt("pref_lock_roboform_type", LockType.MASTER_PASSWORD.value)
                LockType.PIN_BIOMETRIC ->
                    putInt("pref_lock_roboform_type", LockType.BIOMETRIC.value)
                else -> {}
            }
        }
    }

    fun setLastResetTabs() {
        prefs.edit(commit = false) {
            putLong("pref_last_reset_tabs", System.currentTimeMillis())
        }
    }

    /** When the tabs were last reset after an unlock; 0 before the first reset. */
    @JvmStatic
    fun getLastResetTabs(): Long = prefs.getLong("pref_last_reset_tabs", 0L)

    /**
     * With no stored count the default is three attempts.
     */
    fun getRemainPinCodeAttempts(): Long =
        prefs.getLong("pref_remain_pin_code_attempts", 3L)

    fun setRemainPinCodeAttempts(remainAttempts: Long) {
        prefs.edit(commit = false) {
            putLong("pref_remain_pin_code_attempts", remainAttempts)
        }
    }

    /**
     * Returns the cached policy at once; a reload it triggers finishes later, so the value can lag
     * one reload behind.
     */
    fun getCachedDisabledAuthentication(): DisabledAuthenticationType {
        refreshDisabledAuthenticationIfNeeded()
        return disabledAuthentication
    }

    /** Reloads the cached authentication policy now (the stored credentials or password changed). */
    @JvmStatic
    fun refresh() {
        // Zeroing the timestamp passes the five-second gate, but if a reload job is still running
        // no new one starts, and that job's result is what gets cached.
        lastRefreshTime = 0L
        refreshDisabledAuthenticationIfNeeded()
    }

    // Reloads the cached value in the background at most once every 5 seconds
    private fun refreshDisabledAuthenticationIfNeeded() {
        // Example: if the last reload began at 10000 ms, a call at 14000 does nothing and a call
        // at 15001 launches a reload unless one is still active. The timestamp is set when the job
        // starts, not when the caller checks.
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            val job = refreshJob
            if (job == null || !job.isActive) {
                refreshJob = App.appScope.launch(Dispatchers.IO) {
                    lastRefreshTime = System.currentTimeMillis()
                    disabledAuthentication = getDisabledAuthentication()
                }
            }
        }
    }

    /**
     * Loads the policy fresh on the IO dispatcher on each call and does not update the cache.
     */
    suspend fun getDisabledAuthentication(): DisabledAuthenticationType {
        return withContext(Dispatchers.IO) {
            AuthenticationPolicy.loadDisabledAuthentication()
        }
    }

    /**
     * DISABLED_ALL counts as disabled here and in the PIN check below, and both checks use the
     * fresh load rather than the cached value.
     */
    suspend fun isBiometricAuthenticationDisabled(): Boolean {
        val type = getDisabledAuthentication()
        return type == DisabledAuthenticationType.DISABLED_BIOMETRIC || type == DisabledAuthenticationType.DISABLED_ALL
    }

    suspend fun isPinAuthenticationDisabled(): Boolean {
        val type = getDisabledAuthentication()
        return type == DisabledAuthenticationType.DISABLED_PIN || type == DisabledAuthenticationType.DISABLED_ALL
    }

    enum class DisabledAuthenticationType {
        ENABLED_ALL,
        DISABLED_PIN,
        DISABLED_BIOMETRIC,
        DISABLED_ALL
    }

    /**
     * The stored int is value, while the getter looks constants up by ordinal, so each value must
     * stay equal to its position; inserting or reordering constants would misread stored lock
     * types.
     */
    enum class LockType(val value: Int) {
        MASTER_PASSWORD(0),
        PIN(1),
        BIOMETRIC_OLD(2),
        PIN_BIOMETRIC_OLD(3),
        BIOMETRIC(4),
        PIN_BIOMETRIC(5),
        BIOMETRIC_LEGACY(6),
        PIN_BIOMETRIC_LEGACY(7);

        /** The lock's name as the settings' lock option shows it (also the lock-type event value). */
        val nameRes: Int
            get() = when (this) {
                MASTER_PASSWORD -> com.evvitia.roboform.R.string.pref_lock_roboform_master
                PIN -> com.evvitia.roboform.R.string.pref_lock_roboform_pin
                BIOMETRIC_OLD -> com.evvitia.roboform.R.string.pref_lock_roboform_fingerprint
                PIN_BIOMETRIC_OLD -> com.evvitia.roboform.R.string.pref_lock_roboform_fingerprint_and_pin
                BIOMETRIC -> com.evvitia.roboform.R.string.pref_lock_roboform_biometric
                PIN_BIOMETRIC -> com.evvitia.roboform.R.string.pref_lock_roboform_pin_biometric
                BIOMETRIC_LEGACY -> com.evvitia.roboform.R.string.pref_lock_roboform_biometric_fingerprint
                PIN_BIOMETRIC_LEGACY -> com.evvitia.roboform.R.string.pref_lock_roboform_pin_biometric_fingerprint
            }
    }
}
