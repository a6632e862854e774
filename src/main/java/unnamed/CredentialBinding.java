/*
 * Holds a request code, target, callback handle and priority given at construction, and serves
 * three of them through the CredentialBase getters.
 */
package unnamed;

public final class CredentialBinding extends CredentialBase {
    public final RequestCode requestCode;
    public final TypedHolder requestTarget;
    public final ConfigSource callbackHandle;
    /**
     * Boxed, so it may be null; getPriority hands it back unchanged.
     */
    public final Integer priority;

    public CredentialBinding(RequestCode requestCode, TypedHolder requestTarget, ConfigSource callbackHandle, Integer priority) {
        this.requestCode = requestCode;
        this.requestTarget = requestTarget;
        this.callbackHandle = callbackHandle;
        this.priority = priority;
    }

    @Override
    public final Integer getPriority() {
        return priority;
    }

    @Override
    public final KeyAlgorithm getRequestTarget() {
        return requestCode;
    }

    @Override
    public final ConfigSource getCallbackHandle() {
        return callbackHandle;
    }

}
