package unnamed;

/**
 * Set while the app moves between its own screens (an internal intent, a bubble resume), so that
 * the pause it causes is not taken for leaving the app; ActivityLifecycleTracker clears it on every
 * resume.
 */
public final class ForwardFlag {
    public static volatile boolean active;

    private ForwardFlag() {
    }
}
