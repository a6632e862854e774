package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The biometric prompt's start-up state as the app reads it: whether it is initialized yet, and
 * whether its logging may be switched by the app (ActivityLifecycleTracker does so while it is not
 * initialized).
 */
public final class BiometricPromptCompat {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile boolean loggingEnabled;

    private BiometricPromptCompat() {
    }
}
