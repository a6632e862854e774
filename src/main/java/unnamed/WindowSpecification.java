/*
 * Holds a value that has passed verification so far. verify runs a predicate on the value and
 * either returns this same object or a FailedSpecification carrying the value, the message, the
 * failure handler and the verification mode.
 */
package unnamed;

import androidx.window.core.VerificationMode;

public final class WindowSpecification extends BaseSpecification {
    public final Object value;
    public final VerificationMode verificationMode;
    public final FileIntentFactory failureHandler;

    public WindowSpecification(Object value, VerificationMode verificationMode, FileIntentFactory failureHandler) {
        super();
        // The value and the mode are null-checked through getClass(), while failureHandler is
        // stored without a check and may be null.
        value.getClass();
        verificationMode.getClass();
        this.value = value;
        this.verificationMode = verificationMode;
        this.failureHandler = failureHandler;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final BaseSpecification verify(String message, Callback4 condition) {
        // The predicate must return a Boolean. Any other result throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        if (((Boolean) condition.invoke(this.value)).booleanValue()) {
            return this;
        }
        return new FailedSpecification(this.value, message, this.failureHandler, this.verificationMode);
    }
}
