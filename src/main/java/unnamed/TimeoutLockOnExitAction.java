/*
 * Holds a lock action with a timeout in milliseconds, passing 1 and the kind to LockAction. Two
 * actions are equal only when both are this class, LockAction's equals agrees and the timeouts
 * match. toString formats the timeout with a fixed prefix.
 */
package unnamed;

public final class TimeoutLockOnExitAction extends LockAction {

    public final long timeoutMs;

    public TimeoutLockOnExitAction(long millis, int kind) {
        super(1, kind);
        timeoutMs = millis;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof TimeoutLockOnExitAction) {
            boolean z = super.equals(object);
            if (z) {
                long l = ((TimeoutLockOnExitAction) object).timeoutMs;
                if (timeoutMs == l) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The cast keeps the low 32 bits of the timeout. For example, kind 2 with 5000 ms gives 2
        // * 37 + 5000 = 5074.
        return (kind * 37) + ((int) timeoutMs);
    }

    @Override
    public final String toString() {
        return CommonHelpers.formatLongWithPrefix(timeoutMs, "Timeout Lock On Exit Action ");
    }
}
