/*
 * Chooses the scheduler exposed as mainDispatcher once, at class load. It uses the main dispatcher
 * when the system property kotlinx.coroutines.main.delay is true, and
 * DefaultDelayExecutor.INSTANCE otherwise.
 */
package unnamed;

public abstract class MainDelay {
    public static final TimedTaskScheduler mainDispatcher;

    static {
        TimedTaskScheduler coroutineDispatcher;
        int cpus = ProcessorInfo.CPU_COUNT;
        String key = "kotlinx.coroutines.main.delay";
        String value;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
            value = null;
        }
        boolean enabled = false;
        if (value != null) {
            // Boolean.parseBoolean accepts only "true", ignoring case, so values such as "yes" or
            // "1" leave the feature off.
            if (Boolean.parseBoolean(value)) {
                enabled = true;
            }
        }

        if (!enabled) {
            coroutineDispatcher = DefaultDelayExecutor.INSTANCE;
        } else {
            TaskDispatcher dispatcher = DispatcherRegistry.Default;
            MainTaskDispatcher main = MainDispatcherHolder.MainDispatcher;
            MainTaskDispatcher safeMain = main;
            MainTaskDispatcher delegated = safeMain != null ? safeMain.delegate : null;

            coroutineDispatcher = safeMain;
            // With the property on but no main dispatcher available, this falls back to the
            // default executor rather than leaving mainDispatcher null.
            if (coroutineDispatcher == null) {
                coroutineDispatcher = DefaultDelayExecutor.INSTANCE;
            }
        }

        mainDispatcher = coroutineDispatcher;
    }
}
