/*
 * Decides whether a stored token must be renewed: a missing or empty token, or one expiring within
 * the next hour, needs a refresh.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class SessionTokenChecker {

    public static SessionTokenChecker instance;
    /**
     * Anchored by \A and \z, so the whole string must be an A followed by exactly 38 word
     * characters or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final Ticker clock;

    public SessionTokenChecker(Ticker clock) {
        this.clock = clock;
    }

    public final boolean needsRefresh(TokenRecord record) {
        if (TextUtils.isEmpty(record.token)) {
            return true;
        }
        // Times are in seconds. For example, created at 1000 with lifetime 3000 means expiry at
        // 4000, and a refresh is needed once the current time passes 400.
        return (record.createdAtSeconds + record.lifetimeSeconds) < (System.currentTimeMillis() / 1000 + 60 * 60);
    }
}
