/*
 * Builds, once at class load, a table from AuthenticationFailureReason ordinals to small case
 * numbers that switch statements over that enum can index. Each entry is written in its own try
 * block, so a NoSuchFieldError is swallowed and leaves that slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

public abstract class AuthReasonSwitchMap {
    // Maps enum ordinals to case numbers for switches over AuthenticationFailureReason.
    public static final int[] $SwitchMap$dev$tornelor$biometric$compat$AuthenticationFailureReason;

    static {
        // Sized to the enum's constant count. Slot 3 and any slot past 5 are never written and
        // stay 0, a value no case number uses.
        int[] map = new int[AuthenticationFailureReason.values().length];
        try {
            AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
            map[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
            map[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AuthenticationFailureReason reason = AuthenticationFailureReason.NO_HARDWARE;
            map[2] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$tornelor$biometric$compat$AuthenticationFailureReason = map;
    }
}
