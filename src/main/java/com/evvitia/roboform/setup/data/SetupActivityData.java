/*
 * Keeps process-wide setup state in one lazily built instance: the credentials typed during setup
 * and per-key attempt counters with a timed lockout. Each call to getAccessOrTimeLimit counts as
 * one attempt for its key; on the maxBadAuth-th attempt the entry becomes a negated lockout start
 * time. While a key is locked, each call returns the milliseconds left; once the period has
 * passed, the entry resets and counting starts over. updateAttempts wipes every counter and
 * lockout.
 */
package com.evvitia.roboform.setup.data;

import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetupActivityData {
    public static final Companion Companion = new Companion(null);
    private static SetupActivityData setupActivityData;
    /**
     * Lockout length in milliseconds, since it is compared with differences of Date.getTime()
     * values: 900000 ms is 15 minutes.
     */
    private long limitTimeAuth = 900000;
    /**
     * Per key, either zero or a positive count of attempts so far, or a negative value while
     * locked out.
     */
    private HashMap<String, Long> loginsMap = new HashMap<>();
    /**
     * With 15, calls one to fourteen for a key return -1 and the fifteenth starts the lockout.
     */
    private int maxBadAuth = 15;
    private CredentialsData mCredentials = new CredentialsData();

    /** The shared instance, as Companion.getInstance() gives it (the form Kotlin callers use). */
    public static SetupActivityData getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds the instance on first use; the null check is repeated under the class lock so a
         * thread that waited on the lock reuses the instance another thread just built.
         */
        public final SetupActivityData getInstance() {
            if (SetupActivityData.setupActivityData == null) {
                synchronized (SetupActivityData.class) {
                    if (SetupActivityData.setupActivityData == null) {
                        SetupActivityData.setupActivityData = new SetupActivityData(null);
                    }
                }
            }
            SetupActivityData setupActivityData = SetupActivityData.setupActivityData;
            if (setupActivityData != null) {
                return setupActivityData;
            }
            Intrinsics.throwUninitializedPropertyAccessException("setupActivityData");
            throw null;
        }

        private Companion() {
        }
    }

    private SetupActivityData() {
    }

    public SetupActivityData(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Empties both fields of the CredentialsData object that getCredentials also returns, so
     * holders of that object see the change.
     */
    public final void clearCredentialData() {
        this.mCredentials.clear();
    }

    /**
     * Returns -1 when the key may proceed, otherwise the milliseconds of lockout left. With the
     * defaults, the fifteenth call stores minus the current time and returns about 900000. A call
     * five minutes later finds 300000 elapsed and returns 600000. A call after 15 minutes resets
     * the entry to 0 and returns -1 without counting itself. A null key throws
     * NullPointerException.
     */
    public final long getAccessOrTimeLimit(String str) {
        str.getClass();
        long timeElapsed = 0;
        Long timeStart = this.loginsMap.get(str);
        if (timeStart != null)
            timeElapsed = timeStart.longValue();

        // A negative entry holds the negated start time of a lockout
        if (timeElapsed < 0) {
            // The current time plus the negated start gives the milliseconds elapsed since the
            // lockout began.
            long timeElapsed2 = new Date().getTime() + timeElapsed;
            long j = this.limitTimeAuth;
            if (timeElapsed2 <= j) {
                return j - timeElapsed2;
            }
            this.loginsMap.put(str, 0L);
            return -1L;
        }
        this.loginsMap.put(str, Long.valueOf(timeElapsed + 1));
        int i = this.maxBadAuth;
        if (timeElapsed + 1 < i) {
            return -1L;
        }
        // The stored negative start marks the key as locked; the return is the full limit less the
        // little time between the two clock reads.
        long timeStart2 = System.currentTimeMillis();
        this.loginsMap.put(str, Long.valueOf(-timeStart2));
        return this.limitTimeAuth - (new Date().getTime() - timeStart2);
    }

    /** The login typed on the setup's login page. */
    public final String getLogin() {
        return this.mCredentials.getLogin();
    }

    /** Keeps what was typed on the login page until it is stored or cleared. */
    public final void setCredentials(String login, String password) {
        this.mCredentials.setLogin(login);
        this.mCredentials.setPassword(password);
    }

    /** The credentials themselves, which the setup screen (SetupActivity) shares with the login page. */
    public final CredentialsData getCredentials() {
        return this.mCredentials;
    }

    /**
     * The password from the last setCredentials or setCredentialPassword call, or empty after
     * clearCredentialData.
     */
    public final String getOnlinePassword() {
        return this.mCredentials.getPassword();
    }

    /**
     * Replaces only the password and leaves the login in place; null throws NullPointerException.
     */
    public final void setCredentialPassword(String str) {
        str.getClass();
        this.mCredentials.setPassword(str);
    }

    /**
     * Forgets the count and lockout of every key at once, not just one key's.
     */
    public final void updateAttempts() {
        this.loginsMap.clear();
    }
}
