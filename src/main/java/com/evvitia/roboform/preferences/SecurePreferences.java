/*
 * Keeps the security-wizard state in shared preferences: the lock type, the lock-time index, the
 * master-password expiry, the last master-password entry time and whether the wizard must run. The
 * lock type is one int key. setPinEnabled and setFingerprintEnabled read it and write a combined
 * value, so each toggle keeps the other choice. Lock and expiry times are looked up in resource
 * int arrays by stored index, with fallbacks to the system screen-off timeout or a stored minute
 * count. isPasswordExpired compares the timestamp saved by updateLastMasterPasswordTime with the
 * expiry in milliseconds.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.R;

import java.util.Date;

/* Class for loading/saving shared preferences linked to
 * security wizard */

public class SecurePreferences extends PreferencesBase {

    /**
     * The stored int is written with getValue but read back through fromOrdinal, so each
     * constant's value must stay equal to its ordinal (0 to 3 here) for a round trip to give the
     * same constant.
     */
    public enum LockType {
        MASTER_PASSWORD(0, R.string.pref_lock_roboform_master),
        PIN(1, R.string.pref_lock_roboform_pin),
        FINGERPRINT(2, R.string.pref_lock_roboform_fingerprint),
        PIN_AND_FRINGERPRINT(3, R.string.pref_lock_roboform_fingerprint_and_pin);

        private final int value;
        private final int labelResId;

        LockType(int value, int labelResId) {
            this.value = value;
            this.labelResId = labelResId;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown stored int, such as 7, maps to MASTER_PASSWORD rather than failing.
         */
        public static LockType fromOrdinal(int value) {
            for (LockType type : LockType.values()) {
                if (type.ordinal() == value) {
                    return type;
                }
            }
            return MASTER_PASSWORD;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }

    public static void setLockType(Context context, LockType lockType) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("pref_lock_roboform_type", lockType.getValue());
        editor.commit();
    }

    public static void setPasswordExpireId(Context context, Integer value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("pref_key_password_expire_id", value);
        editor.commit();
    }

    public static Integer getLockTime(Context context) {
        int lockTimeId = getLockTimeId(context);
        return getLockTimeValue(context, lockTimeId);
    }

    public static int getLockTimeId(Context context) {
        Integer screenTimeout;
        String val = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        try {
            // An empty setting, or one that does not parse as an integer, is treated as -1.
            screenTimeout = TextUtils.isEmpty(val) ? -1 : Integer.valueOf(val);
        } catch (NumberFormatException e) {
            screenTimeout = -1;
            Crashlytics.getInstance().core.logException(e);
        }

        int[] lockTimes = context.getResources().getIntArray(R.array.pref_lock_times);
        // The default index is 1 when the system screen timeout is below the second array entry,
        // otherwise 0; a value stored under "pref_locktime_id" always takes precedence.
        int defaultLockTimeIndex = screenTimeout < lockTimes[1] ? 1 : 0;
        SharedPreferences sp = getDefaultPreferences(context);
        return sp.getInt("pref_locktime_id", defaultLockTimeIndex);
    }

    public static LockType getLockType(Context context) {
        SharedPreferences sp = getDefaultPreferences(context);
        return LockType.fromOrdinal(sp.getInt("pref_lock_roboform_type", 0));
    }

    // returns millis!!!!
    public static long getPasswordExpireMillis(Context context){
        final long def = 60 * 24 * 7; // 1 week
        long time = def;
        int[] times = context.getResources().getIntArray(R.array.pref_logoff_time_values);
        try {
            // The id (default 9) selects a minute count from the logoff-time array; an id outside
            // that array falls back to the minute count stored by setPasswordExpireTime.
            time = times[getPasswordExpireId(context)];
        } catch (IndexOutOfBoundsException ex) {
            time = getPasswordExpireTime(context);
        } catch (NumberFormatException ex) {
            // keeps the default time
        }
        // Converts minutes to milliseconds, for example 10080 minutes (one week) gives 604,800,000
        // ms.
        return time * 60 * 1000;
    }

    public static int getPasswordExpireTime(Context context) {
        SharedPreferences sp = getDefaultPreferences(context);
        return sp.getInt("pref_key_password_expire_time", 60 * 24 * 7);
    }

    public static int getPasswordExpireId(Context context) {
        SharedPreferences sp = getDefaultPreferences(context);
        // The default id 9 is used as an index into the logoff-time array in
        // getPasswordExpireMillis.
        return sp.getInt("pref_key_password_expire_id", 9);
    }

    public static boolean usesFingerprint(Context context) {
        return getLockType(context) == LockType.FINGERPRINT || getLockType(context) == LockType.PIN_AND_FRINGERPRINT;
    }

    public static boolean usesPin(Context context) {
        return getLockType(context) == LockType.PIN || getLockType(context) == LockType.PIN_AND_FRINGERPRINT;
    }

    public static boolean isPasswordExpired(Context context) {
        long now = new Date().getTime();
        // When no entry time has been stored this is 0, so the elapsed time is the whole epoch
        // time and the password counts as expired.
        long lastInput = getLastMasterPasswordTime(context);
        long toleranceTime = SecurePreferences.getPasswordExpireMillis(context);
        return now - lastInput > toleranceTime;
    }

    public static boolean needsSecurityWizard(Context context) {
        SharedPreferences sp = getDefaultPreferences(context);
        // Defaults to true, so the wizard is needed until clearNeedSecurityWizard has been called.
        return sp.getBoolean("pref_need_security_wizard", true);
    }

    public static void setNeedSecurityWizard(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("pref_need_security_wizard", true);
        editor.commit();
    }

    public static void clearNeedSecurityWizard(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("pref_need_security_wizard", false);
        editor.commit();
    }

    public static void updateLastMasterPasswordTime(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        long last = new Date().getTime();
        editor.putLong("pref_last_mp_time_stamp", last);
        editor.commit();
    }

    private static long getLastMasterPasswordTime(Context context){
        SharedPreferences sp = getDefaultPreferences(context);
        return  sp.getLong("pref_last_mp_time_stamp", 0L);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getEditor(context);
        if (enabled) {
            // The current type is read from the saved preferences, so the PIN part of it is kept
            // while the fingerprint part changes.
            if (usesPin(context))
                editor.putInt("pref_lock_roboform_type", LockType.PIN_AND_FRINGERPRINT.getValue());
            else
                editor.putInt("pref_lock_roboform_type", LockType.FINGERPRINT.getValue());
        } else {
            if (usesPin(context))
                editor.putInt("pref_lock_roboform_type", LockType.PIN.getValue());
            else
                editor.putInt("pref_lock_roboform_type", LockType.MASTER_PASSWORD.getValue());
        }
        editor.commit();
    }

    public static void setPasswordExpireTime(Context context, int time) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("pref_key_password_expire_time", time);
        editor.commit();
    }

    public static void setPinEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = getEditor(context);
        if (enabled) {
            // Mirror of setFingerprintEnabled: the fingerprint part of the saved type is kept
            // while the PIN part changes.
            if (usesFingerprint(context))
                editor.putInt("pref_lock_roboform_type", LockType.PIN_AND_FRINGERPRINT.getValue());
            else
                editor.putInt("pref_lock_roboform_type", LockType.PIN.getValue());
        } else {
            if (usesFingerprint(context))
                editor.putInt("pref_lock_roboform_type", LockType.FINGERPRINT.getValue());
            else
                editor.putInt("pref_lock_roboform_type", LockType.MASTER_PASSWORD.getValue());
        }
        editor.commit();
    }

    public static int getLockTimeValue(Context context, int lockTimeId) {
        int[] lockTimes = context.getResources().getIntArray(R.array.pref_lock_times);
        Integer lockTime;
        try {
            // An index outside the array is not caught here and throws
            // ArrayIndexOutOfBoundsException.
            lockTime = lockTimes[lockTimeId];
        } catch (NumberFormatException e) {
            lockTime = -1;
            Crashlytics.getInstance().core.logException(e);
        }

        // An array entry of -1 means the system screen-off timeout, in milliseconds, is used
        // instead.
        if (lockTime == -1) {
            String val = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            try {
                // A missing setting also ends here, because Integer.valueOf throws
                // NumberFormatException for null.
                lockTime = Integer.valueOf(val);
            } catch (NumberFormatException e) {
                // 1000 * 60 gives 60,000 ms, one minute.
                lockTime = 1000 * 60;
                Crashlytics.getInstance().core.logException(e);
            }
        }
        return lockTime;
    }

    public static void setLockTimeId(Context context, Integer value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("pref_locktime_id", value);
        editor.commit();
    }
}
