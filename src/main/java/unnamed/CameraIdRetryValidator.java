/*
 * Adapts a TimeoutPolicy2 to the TimeoutPolicy interface in two modes. Mode 1 owns a
 * TimeoutPolicy2 built from the timeout and a FixedLongSupplier of the same value, and forwards
 * both methods to it. Mode 0 wraps a mode-1 instance and reaches through it to that same
 * TimeoutPolicy2. It reports the timeout unchanged but rewrites the decisions in createAction.
 */
package unnamed;

import androidx.camera.core.impl.CameraValidator$CameraIdListIncorrectException;

public final class CameraIdRetryValidator implements TimeoutPolicy {
    public final int mode;
    public final TimeoutPolicy delegate;

    public CameraIdRetryValidator(long timeout, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.delegate = new TimeoutPolicy2(timeout, new FixedLongSupplier(timeout));
                break;
            default:
                // Any mode other than 1 builds a mode-1 inner instance with the same timeout.
                this.delegate = new CameraIdRetryValidator(timeout, 1);
                break;
        }
    }

    @Override
    public final long getTimeoutMillis() {
        switch (this.mode) {
            case 0:
                return ((TimeoutPolicy2) ((CameraIdRetryValidator) this.delegate).delegate).timeoutMillis;
            default:
                return ((TimeoutPolicy2) this.delegate).timeoutMillis;
        }
    }

    @Override
    public final TimeoutAction createAction(StateValue state) {
        switch (this.mode) {
            case 0:
                TimeoutAction action = ((TimeoutPolicy2) ((CameraIdRetryValidator) this.delegate).delegate).createAction(state);
                // A success from the inner policy is answered with the shared SUCCESS constant.
                // Any other inner action ends as SUCCESS or ABORT below, never as the inner action
                // itself.
                if (action.succeeded) {
                    return TimeoutAction.SUCCESS;
                }
                Throwable throwable = (Throwable) state.payload;
                // Logged for every such exception. It completes without failure only when b is
                // positive, and every other failure aborts.
                if (throwable instanceof CameraValidator$CameraIdListIncorrectException) {
                    Logger3.error("CameraX", "The device might underreport the amount of the cameras. Finish the initialize task since we are already reaching the maximum number of retries.");
                    if (((CameraValidator$CameraIdListIncorrectException) throwable).b > 0) {
                        return TimeoutAction.SUCCESS;
                    }
                }
                return TimeoutAction.ABORT;
            default:
                return ((TimeoutPolicy2) this.delegate).createAction(state);
        }
    }
}
