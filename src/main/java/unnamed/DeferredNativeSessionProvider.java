/*
 * Stands in for a native session provider that only becomes available later. Lookups go to
 * whatever provider sits in the atomic delegate reference. While that reference is empty, they
 * answer with a fixed stub or with false. The constructor subscribes a ViewHolderCallback carrying
 * this object to the deferred value. openSession requests are queued on that same deferred value
 * instead of running at once.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessionProvider implements NativeSessionProvider {
    /**
     * Shared stub that getSession returns whenever no delegate has been set yet.
     */
    public static final NativeSessionStub FALLBACK_RESULT = new NativeSessionStub(13);
    public final AtomicReference delegate = new AtomicReference<>(null);
    public final DeferredValue dispatcher;

    public DeferredNativeSessionProvider(DeferredValue deferredValue) {
        this.dispatcher = deferredValue;
        deferredValue.subscribe(new ViewHolderCallback(20, this));
    }

    @Override // unnamed.NativeSessionProvider
    public NativeSession getSession(String str) {
        NativeSessionProvider nativeSessionProvider = (NativeSessionProvider) this.delegate.get();
        return nativeSessionProvider == null ? FALLBACK_RESULT : nativeSessionProvider.getSession(str);
    }

    @Override // unnamed.NativeSessionProvider
    public boolean isAvailable() {
        NativeSessionProvider nativeSessionProvider = (NativeSessionProvider) this.delegate.get();
        return nativeSessionProvider != null && nativeSessionProvider.isAvailable();
    }

    @Override // unnamed.NativeSessionProvider
    public boolean hasSession(String str) {
        NativeSessionProvider nativeSessionProvider = (NativeSessionProvider) this.delegate.get();
        return nativeSessionProvider != null && nativeSessionProvider.hasSession(str);
    }

    @Override // unnamed.NativeSessionProvider
    public void openSession(String str, long j, SessionCallback sessionCallback) {
        // The message is built on every call, but it is logged only when verbose logging is
        // enabled for the tag. The request is then handed to the deferred value as a
        // DeferredOpenSession.
        String format = HashUtils2.concat("Deferring native open session: ", str);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        this.dispatcher.subscribe(new DeferredOpenSession(str, j, sessionCallback));
    }
}
