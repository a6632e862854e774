/*
 * Keeps one process-wide ad filter, built from the application context the first time it is asked
 * for and reused afterwards. A volatile field read with a synchronized recheck stops two threads
 * from each building an instance.
 */
package unnamed;

import android.content.Context;

import io.github.telrator.adfilter.AdFilterApi;

import java.util.Objects;

public final class AdFilterProvider {
    public static final AdFilterProvider INSTANCE = new AdFilterProvider();
    public static volatile io.github.telrator.adfilter.impl.a cachedAdFilter;

    public final AdFilterApi getAdFilter(Context context) {
        // getClass() serves as a null check, so a null context fails here before the cache is
        // read.
        context.getClass();
        io.github.telrator.adfilter.impl.a cached = cachedAdFilter;
        if (cached == null) {
            io.github.telrator.adfilter.impl.a created;
            synchronized (this) {
                created = cachedAdFilter;
                if (created == null) {
                    // The filter is built from the application context, not from the context
                    // passed in.
                    created = new io.github.telrator.adfilter.impl.a(Objects.requireNonNull(context.getApplicationContext()));
                    cachedAdFilter = created;
                }
            }
            return created;
        }
        return cached;
    }
}
