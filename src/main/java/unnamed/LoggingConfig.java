package unnamed;

/**
 * Whether the biometric library's own log lines ("BiometricLogging") are written.
 * ActivityLifecycleTracker sets it while the biometric prompt starts up.
 */
public final class LoggingConfig {
    public static volatile boolean enabled;

    private LoggingConfig() {
    }
}
