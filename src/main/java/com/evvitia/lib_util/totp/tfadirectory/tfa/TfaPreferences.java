package com.evvitia.lib_util.totp.tfadirectory.tfa;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;

/**
 * The preferences the two-factor directory is cached in. Keys are stored as the uppercase
 * SHA-256 hex of their name; "tsLastChecked-" plus a key holds when that entry was last written.
 */
public final class TfaPreferences {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final long REFRESH_INTERVAL_MILLIS = 1209600000L;

    public final android.content.SharedPreferences sharedPreferences;

    public TfaPreferences(Context context) {
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("TwoFactorAuthApi",
                Context.MODE_PRIVATE);
    }

    public String scopedKey(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 15];
                out[i * 2 + 1] = HEX[digest[i] & 15];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }

    /** Due when the directory was never checked or the last check is more than 14 days old. */
    public boolean shouldRefresh() {
        long last = this.sharedPreferences.getLong("tsLastChecked-" + scopedKey("TwoFactorAuthApi-v3-tfa"), 0L);
        return last == 0L || Instant.now().isAfter(Instant.ofEpochMilli(last + REFRESH_INTERVAL_MILLIS));
    }
}
