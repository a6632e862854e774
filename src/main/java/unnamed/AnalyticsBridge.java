/*
 * Checks each analytics event against EventRules before handing it to the delegate's target for
 * execution, and registers at most one handler per origin string. logEvent rejects an event unless
 * all three EventRules checks pass, tags one event kind, then wraps it in a LogEventTask run by
 * the AnalyticsTask2 held in delegate.target. getOrCreateHandler fills the shared concurrent
 * handlers map, keyed by origin, which is created empty in the constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements AnalyticsApi {
    public static volatile AnalyticsBridge instance;
    public final CompositeHandler2 delegate;
    public final ConcurrentHashMap handlers;

    public AnalyticsBridge(CompositeHandler2 compositeHandler2) {
        Preconditions3.checkNotNull(compositeHandler2);
        this.delegate = compositeHandler2;
        this.handlers = new ConcurrentHashMap();
    }

    public final void logEvent(String str, String str2, Bundle bundle) {
        if (EventRules.isOriginAllowed(str) && EventRules.isEventAllowed(bundle, str2) && EventRules.isLoggable(str, str2, bundle)) {
            // For origin "clx" with event "_ae" the caller's own bundle is changed, gaining "_r" =
            // 1 before it is queued; other pairs pass through untouched.
            if ("clx".equals(str) && "_ae".equals(str2)) {
                bundle.putLong("_r", 1L);
            }
            // The delegate's target must be an AnalyticsTask2, or this cast throws
            // ClassCastException.
            AnalyticsTask2 analyticsTask2 = (AnalyticsTask2) this.delegate.target;
            analyticsTask2.execute(new LogEventTask(analyticsTask2, str, str2, bundle, true));
        }
    }

    /**
     * Returns null when the origin is not allowed or already has a non-null handler. It also
     * returns null for any name other than "fiam" or "clx". Otherwise it stores the new handler
     * and returns AppHelperRoles(10).
     */
    public final AppHelperRoles getOrCreateHandler(String str, DataHolderRoles dataHolder3) {
        Object obj;
        if (EventRules.isOriginAllowed(str)) {
            // An empty origin skips the existing-handler check, though it still reaches the name
            // match below and so gets no handler.
            if (!str.isEmpty()) {
                ConcurrentHashMap concurrentHashMap = this.handlers;
                if (concurrentHashMap.containsKey(str)) {
                    if (concurrentHashMap.get(str) != null) {
                        return null;
                    }
                }
            }
            obj = null;
            if ("fiam".equals(str)) {
                obj = new MultiRoleAdapter(this.delegate, dataHolder3);
            } else if ("clx".equals(str)) {
                obj = new ComponentProvider(this.delegate, dataHolder3);
            }
            if (obj != null) {
                // The check above and this put are separate steps, so a later registration for the
                // same origin replaces the stored handler.
                this.handlers.put(str, obj);
                return new AppHelperRoles(10);
            }
        }
        return null;
    }
}
