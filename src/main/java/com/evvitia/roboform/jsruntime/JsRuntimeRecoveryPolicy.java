/*
 * Holds the time rules for JS runtime recovery: whether a crash-counting window has expired and
 * whether a disabled runtime may be retried. Both checks treat a start time of zero or less as not
 * set.
 */
package com.evvitia.roboform.jsruntime;

public final class JsRuntimeRecoveryPolicy {
    public static final int $stable = 0;
    public static final long crashWindowMillis = 60000;
    public static final JsRuntimeRecoveryPolicy INSTANCE = new JsRuntimeRecoveryPolicy();
    /**
     * Five minutes, 300000 ms.
     */
    private static final long retryDelayMillis = ((long) 60000) * ((long) 5);

    private JsRuntimeRecoveryPolicy() {
    }

    public final long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public final boolean isCrashCounterStale(long nowMs, long windowStartMs) {
        // Uses the literal 60000, so changing crashWindowMillis does not change this check; it is
        // strict, so exactly 60000 ms after the start is not yet stale.
        return windowStartMs > 0 && nowMs - windowStartMs > 60000;
    }

    public final boolean shouldRetryDisabledRuntime(long nowMs, long disabledAtMs) {
        // Inclusive: a retry is allowed from exactly 300000 ms after disabling.
        return disabledAtMs > 0 && nowMs - disabledAtMs >= retryDelayMillis;
    }
}
