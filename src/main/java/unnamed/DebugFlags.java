package unnamed;

/**
 * Whether diagnostic logging of the library-side helpers (biometric prompt, passkey allowlist
 * reads) writes to logcat. ActivityLifecycleTracker sets it while the biometric prompt starts up.
 */
public final class DebugFlags {
    public static volatile boolean enabled;

    private DebugFlags() {
    }
}
