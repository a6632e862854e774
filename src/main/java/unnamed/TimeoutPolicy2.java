/*
 * Wraps a delegate timeout policy and replaces its result with TIMED_OUT once the previous state's
 * timestamp reaches the limit.
 */
package unnamed;

public final class TimeoutPolicy2 implements TimeoutPolicy {
    public final long timeoutMillis;
    public final TimeoutPolicy delegate;

    public TimeoutPolicy2(long timeoutMillis, TimeoutPolicy delegate) {
        Preconditions.checkArgument(timeoutMillis >= 0L, "Timeout must be non-negative.");
        this.timeoutMillis = timeoutMillis;
        this.delegate = delegate;
    }

    @Override
    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override
    public final TimeoutResult createAction(StateValue previousState) {
        TimeoutResult policyResult = this.delegate.createAction(previousState);
        long l = this.timeoutMillis;
        // A zero timeout turns this check off. With a 1000 ms timeout and 300 ms remaining, a
        // timestamp of 700 or more times out.
        if (l > 0L && previousState.timestamp >= l - policyResult.remainingTimeoutMillis) {
            return TimeoutResult.TIMED_OUT;
        }
        return policyResult;
    }
}
