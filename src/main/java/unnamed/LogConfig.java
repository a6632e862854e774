package unnamed;

/**
 * The biometric prompt library's logging switch: its "BiometricLogging" lines are written only
 * while it is on. Written from its callers; App turns it on at start.
 */
public final class LogConfig {
    public static volatile boolean enabled;

    private LogConfig() {
    }
}
