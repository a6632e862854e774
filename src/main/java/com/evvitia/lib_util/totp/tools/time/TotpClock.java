package com.evvitia.lib_util.totp.tools.time;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The clock TOTP codes are generated against: the device time plus a correction in whole minutes,
 * kept in preferences so that a correction found once holds across restarts.
 */
public final class TotpClock {
    private static final String PREFERENCES = "totp_clock";
    private static final String KEY_CORRECTION = "time_correction_minutes";

    private final SharedPreferences preferences;

    public TotpClock(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getTimeCorrectionMinutes() {
        return this.preferences.getInt(KEY_CORRECTION, 0);
    }

    public void saveCorrectionMinutes(int minutes) {
        this.preferences.edit().putInt(KEY_CORRECTION, minutes).apply();
    }

    /** Milliseconds since the epoch, corrected. */
    public long getElapsedMillis() {
        return System.currentTimeMillis() + getTimeCorrectionMinutes() * 60_000L;
    }
}
