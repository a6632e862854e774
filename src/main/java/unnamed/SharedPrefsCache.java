/*
 * Process-wide holder for SharedPreferences that queues the load on a single background thread and
 * writes values through the loaded preferences. Each put method first tries to start the load
 * using the app context, and if prefs is still null after that, the write is dropped. Writes use
 * apply, and a null string removes its key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedPrefsCache {

    public static SharedPrefsCache instance;

    public static final FirebasePerfLogger logger = FirebasePerfLogger.getInstance();

    public final ExecutorService executor;
    /**
     * volatile, so a value stored by another thread is seen by the unlocked null checks in the put
     * methods.
     */
    public volatile SharedPreferences prefs;

    public SharedPrefsCache(ExecutorService executor) {
        this.executor = executor;
    }

    public static Context getContext() {
        try {
            // An IllegalStateException from getInstance yields a null context instead of
            // propagating, and initPrefs ignores a null context.
            AppContextProvider.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppContextProvider provider = AppContextProvider.getInstance();
        provider.checkNotDeleted();
        return provider.context;
    }

    public static synchronized SharedPrefsCache getInstance() {
        // Created lazily under the class lock, so concurrent first calls still share one instance
        // and one executor.
        if (instance == null) {
            instance = new SharedPrefsCache(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    public final synchronized void initPrefs(Context context) {
        // Skipped when prefs is already set or no context is given; calls made before prefs is set
        // can each queue another task.
        if (prefs == null && context != null) {
            executor.execute(new RunnableTask(27, this, context));
        }
    }

    public final void putStringValue(String name, String value) {
        if (prefs == null) {
            initPrefs(getContext());
            // initPrefs only queues work on the executor, so prefs can still be null here, and the
            // value is then skipped rather than kept for later.
            if (prefs == null) {
                return;
            }
        }

        SharedPreferences prefs = this.prefs;
        if (value == null) {
            prefs
                .edit()
                .remove(name)
                .apply();
        } else {
            prefs.edit().putString(name, value).apply();
        }
    }

    public final void putBoolean(String name, boolean value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }

        Logger2.putBooleanValue(prefs, name, value);
    }

    /**
     * Takes the value before the name, unlike the other put methods.
     */
    public final void putLong(long value, String name) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }

        prefs
            .edit()
            .putLong(name, value)
            .apply();
    }

    public final void putDouble(String name, double value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }

        prefs
            .edit()
            .putLong(name, Double.doubleToRawLongBits(value))
            .apply();
    }
}
