package unnamed;

public interface TimeoutPolicy {

    CameraIdRetryValidator DEFAULT_TIMEOUT = new CameraIdRetryValidator(6000L, 0);

    /**
     * Always true. Initializing it runs createSecondaryTimeout, whose validator is discarded.
     */
    boolean DEFAULTS_READY = createSecondaryTimeout();

    // Creates a second validator with the same value while the interface initializes
    static boolean createSecondaryTimeout() {
        new CameraIdRetryValidator(6000L, 1);
        return true;
    }

    TimeoutAction createAction(StateValue source);

    /**
     * Gets the timeout in milliseconds.
     */
    long getTimeoutMillis();
}
