/*
 * Creates an androidx.lifecycle.a and attaches to it, through a SiteBlockedDetector stored in its
 * n field, the block to run, a coroutine scope and a LazyInitializer. A variant fills in an empty
 * context by bitmask, and a helper adds suppressed exceptions by reflection.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineLifecycleKt {
    public static final androidx.lifecycle.a createLiveData(ExecutionContext context, SuspendBlock block) {
        androidx.lifecycle.a liveData = new androidx.lifecycle.a();
        // The scope combines MainDispatchers.current.immediate, the caller's context and a
        // NeverRetryFilter wrapping the JobHandle found in that context under
        // AppDownloadContextStore.hostInstance.
        JobHandle job = (JobHandle) context.get(AppDownloadContextStore.hostInstance);
        final NeverRetryFilter scope = new NeverRetryFilter(job);
        DispatcherRef defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        final kotlinx.coroutines.CoroutineScope coroutineScope = ScopeFactory.createScope(MainDispatchers.current.immediate.plus(context).plus(scope));
        final LazyInitializer cancelHandler = new LazyInitializer(6, liveData);
        final SiteBlockedDetector jobRef = new SiteBlockedDetector(0);
        jobRef.listener = liveData;
        jobRef.cache = block;
        jobRef.vendorHeaderPatterns = coroutineScope;
        jobRef.vendorBodyPatterns = cancelHandler;
        liveData.n = jobRef;
        return liveData;
    }

    public static androidx.lifecycle.a createLiveDataWithDefaults$default(ExecutionContext coroutineContext, SuspendBlock block, int i) {
        // When bit 0 of i is set, EmptyCoroutineContext replaces the given context, so i = 1
        // ignores coroutineContext and i = 0 uses it.
        return createLiveData((i & 1) != 0 ? EmptyCoroutineContext.b : coroutineContext, block);
    }

    /** Adds {@code th2} as a suppressed exception of {@code th} through reflection, ignoring any failure. */
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            Class[] parameterTypes = {Throwable.class};
            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(th, th2);
        } catch (Exception e) {
        }
    }
}
