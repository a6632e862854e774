package unnamed;

/**
 * A retry backoff policy with generation-based reset support.
 *
 * <p>Callers use {@link #startAttempt(long)} to reserve an attempt and
 * {@link #onAttemptComplete(long, long)} to record its completion before reserving the next
 * attempt. {@link #reset()} starts a new generation, so attempts from older generations
 * cannot affect newer attempts.
 */
public final class RetryBackoff {
    public final long maxBackoffMs;

    public long generation = 0L;
    /**
     * null means no attempt is in flight.
     */
    public Long pendingAttemptGeneration = null;
    /**
     * 0 lets the first attempt run at once for any non-negative now.
     */
    public long nextAllowedAtElapsedRealtimeMs = 0L;
    public long lastAttemptAtMs;

    public RetryBackoff(long maxBackoffMs) {
        this.maxBackoffMs = maxBackoffMs;
    }

    /**
     * Returns remaining backoff duration if we are not already waiting for a pending attempt.
     *
     * <p>{@code null} means an attempt is in progress. {@code 0} means an attempt is allowed immediately.
     */
    public final synchronized Long remainingBackoff(long now) {
        if (pendingAttemptGeneration != null) {
            // Backoff is undefined while an attempt is in progress.
            return null;
        }
        long remaining = nextAllowedAtElapsedRealtimeMs - now;
        return remaining < 0L ? 0L : remaining;
    }

    /**
     * Cancels any pending attempt from the previous generation, and resets the backoff.
     */
    public final synchronized void reset() {
        generation += 1L;
        pendingAttemptGeneration = null;
        nextAllowedAtElapsedRealtimeMs = 0L;
    }

    /**
     * Decides whether to attempt immediately or wait for the next backoff-gated attempt to become eligible.
     * If the decision is to attempt now, it reserves the pending attempt (from the current generation), recording
     * its start time and returning the attempt token it must acknowledge later with {@link #onAttemptComplete(long, long)}.
     */
    public final synchronized Long startAttempt(long now) {
        Long remaining = remainingBackoff(now);
        if (remaining == null || remaining != 0L) return null;
        lastAttemptAtMs = now;
        // The token is the new generation. After a later reset the pending value is cleared, so
        // this token no longer matches.
        pendingAttemptGeneration = generation + 1L;
        generation += 1L;
        return pendingAttemptGeneration;
    }

    /**
     * Records the backoff for the completed attempt.
     */
    public final synchronized boolean onAttemptComplete(long token, long now) {
        // token is a primitive, so the Long is unboxed and compared by value, not by reference.
        if (pendingAttemptGeneration != null && pendingAttemptGeneration == token) {
            pendingAttemptGeneration = null;
            // With no backoff configured, nextAllowedAtElapsedRealtimeMs keeps its earlier value.
            if (maxBackoffMs <= 0L) return true;

            long elapsedMs = now - lastAttemptAtMs;
            // A negative elapsed time counts as zero.
            if (elapsedMs < 0L) {
                elapsedMs = 0L;
            }
            long nextBackoffMs = kotlin.ranges.RangesKt.coerceIn(2L * elapsedMs, Math.min(maxBackoffMs, 200L), maxBackoffMs);
            // The next attempt is never earlier than now. Example: last 1000, now 1300, backoff
            // 400 gives max(1300, 1400) = 1400.
            nextAllowedAtElapsedRealtimeMs = Math.max(now, lastAttemptAtMs + nextBackoffMs);
            return true;
        }
        // Stale or unknown tokens change nothing.
        return false;
    }
}
