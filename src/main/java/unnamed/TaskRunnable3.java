/*
 * Runs one of three deferred jobs chosen by kind, with four untyped slots cast differently for
 * each job. Kind 0 loads the native biometric dialog style for a configuration and publishes it in
 * ThemeConfigCache under a key. Kind 1 passes an item to a face engine only if its request is
 * still current. Any other kind cleans up the event store, then uploads a batch now or defers it
 * depending on connectivity, and always calls the finish callback.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Arrays;

import kotlin.text.Regex;

public final class TaskRunnable3 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;
    public final Object payload;

    public TaskRunnable3(int index, int kind, Object first, Object second, Object payload) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind selects which deferred task this instance runs
        switch (this.kind) {
            case 0:
                android.content.Context context = (android.content.Context) this.first;
                android.content.res.Configuration configuration = (android.content.res.Configuration) this.second;
                int widthDp = this.index;
                String key = (String) this.payload;

                long start = android.os.SystemClock.uptimeMillis();
                NativeDialogStyle result = null;
                try {
                    String pkgRaw;
                    String pkg;

                    // A missing or blank config value falls back to com.android.systemui, so ""
                    // and "  " both resolve to that package.
                    pkgRaw = SystemResources.getString(context, "config_biometric_prompt_ui_package");
                    if (pkgRaw != null) {
                        if (StringsKt.isBlank(pkgRaw)) {
                            pkgRaw = null;
                        }

                        if (pkgRaw == null) {
                            pkgRaw = "com.android.systemui";
                        }
                        pkg = pkgRaw;
                    } else {
                        pkg = "com.android.systemui";
                    }

                    Object[] logArgs = {"CheckBiometricUI", pkg};
                    if (LoggingConfig.enabled) {
                        Log.d("BiometricLogging", ListUtils.listOf(Arrays.copyOf(logArgs, 2)).toString());
                    }

                    // A missing package throws NameNotFoundException, which the Exception handler
                    // below catches, leaving result null.
                    Context ctx = context.createPackageContext(pkg, android.content.Context.CONTEXT_RESTRICTED);
                    ctx = ctx.createConfigurationContext(configuration);

                    Regex regex = DialogPatterns.pattern;

                    // Orientation 2 is landscape, and widthDp must also lie in 1..599, so 500
                    // gives true while 0 or 600 gives false.
                    boolean useLandscape = (configuration.orientation == 2) && (1 <= widthDp) && (widthDp < 600);

                    result = new dev.tornelor.biometric.compat.impl.dialogs.e(ctx, pkg, useLandscape).k();

                } catch (Exception e) {
                    if (LoggingConfig.enabled) {
                        Log.d("BiometricLogging", "NativeDialogStyle: unavailable (" + ((Object) e.getClass().getSimpleName()) + ")");
                    }
                } catch (LinkageError e) {
                    if (LoggingConfig.enabled) {
                        Log.d("BiometricLogging", "NativeDialogStyle: unavailable (" + ((Object) e.getClass().getSimpleName()) + ")");
                    }
                }

                // Put and remove happen under one lock, so a thread holding it sees the key either
                // pending or cached; a null result is cached too, as a CachedDialogStyle wrapping
                // null.
                synchronized (ThemeConfigCache.cacheLock) {
                    ThemeConfigCache.typefaceCache.put(key, new CachedDialogStyle(result));
                    ThemeConfigCache.pendingKeys.remove(key);
                }

                // Listeners are notified after the lock is released, when the cache already holds
                // the entry.
                ThemeConfigCache.defaultLoader.emit(key);

                if (LoggingConfig.enabled) {
                    // Logs source fallback when no style was built, along with the uptime elapsed
                    // since the job began.
                    Object source = result != null ? result.source : "fallback";
                    long duration = android.os.SystemClock.uptimeMillis() - start;
                    Log.d("BiometricLogging", "NativeDialogStyle: source=" + source + " durationMs=" + duration);
                }

                return;

            case 1:
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine =
                        (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.first;
                RequestTracker tracker = (RequestTracker) this.second;
                int itemId = this.index;
                String source = (String) this.payload;

                boolean valid = false;
                // The item is dropped unless engine.f is this very tracker, its session is active
                // and engine.i is true; only then are r(itemId, source) and B() called.
                if (engine.f == tracker && tracker.session.isActive() && engine.i.get()) {
                    valid = true;
                }

                if (!valid) {
                    return;
                }

                engine.r(itemId, source);
                engine.B();
                return;

            default:
                ItemLayoutInfo info = (ItemLayoutInfo) this.first;
                BufferPool batch = (BufferPool) this.second;
                int attempt = this.index;
                Runnable onFinish = (Runnable) this.payload;

                EventStore store = (EventStore) info.guard;
                try {
                    EventStore eventBackend = (EventStore) info.eventStore;

                    // Cleanup runs in its own critical section before the connectivity check,
                    // whatever happens to the upload afterwards.
                    store.runCriticalSection(new StoreCleanupTask(eventBackend, 1));

                    android.content.Context appContext = (android.content.Context) info.context;
                    android.net.ConnectivityManager connectivityManager =
                            (android.net.ConnectivityManager) appContext.getSystemService(
                                    android.content.Context.CONNECTIVITY_SERVICE);

                    boolean isConnected = false;
                    // No active network counts as disconnected, so the batch goes to a
                    // DeferredUploadTask instead of performUpload.
                    android.net.NetworkInfo network = connectivityManager.getActiveNetworkInfo();
                    if (network != null) {
                        isConnected = network.isConnected();
                    }

                    if (isConnected) {
                        info.performUpload(batch, attempt);
                    } else {
                        store.runCriticalSection(new DeferredUploadTask(info, batch, attempt));
                    }
                } catch (SynchronizationException e) {
                    MultiHolder multiHolder = (MultiHolder) info.scheduler;
                    multiHolder.scheduleUpload(batch, attempt + 1, false);
                } finally {
                    // Runs on success, deferral, reschedule and any thrown exception alike.
                    onFinish.run();
                }
        }
    }
}
