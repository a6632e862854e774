/*
 * Callable that runs ProviderFetcher.fetch with a stored key, context and mode. The request is
 * shaped according to the type chosen at construction: type 0 wraps one ProviderRequest in a list,
 * and any other type passes the request through as an ArrayList.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    /**
     * 0 selects the single-request path; every other value selects the list path.
     */
    public final int type;
    public final String key;
    public final Context context;
    public final Object request;
    public final int mode;

    public ProviderCallable(String key, Context context, Object request, int mode, int type) {
        this.type = type;
        this.key = key;
        this.context = context;
        this.request = request;
        this.mode = mode;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        int mode = this.mode;
        Object request = this.request;
        Context context = this.context;
        String key = this.key;
        switch (type) {
            case 0:
                {
                    // Builds an unmodifiable one-element list, so request r is fetched as [r]. A
                    // null request fails requireNonNull. Any error on this path propagates to the
                    // caller.
                    Object[] requests = {(ProviderRequest) request};
                    ArrayList list = new ArrayList<>(1);
                    Object first = requests[0];
                    Objects.requireNonNull(first);
                    list.add(first);
                    return ProviderFetcher.fetch(key, context, Collections.unmodifiableList(list), mode);
                }
            default:
                {
                    ProviderResult result;
                    try {
                        // A non-ArrayList request throws ClassCastException inside the try. That
                        // error, like any other thrown by fetch, becomes ProviderResult(-3)
                        // instead of propagating.
                        result = ProviderFetcher.fetch(key, context, (ArrayList) request, mode);
                    } catch (Throwable e) {
                        result = new ProviderResult(-3);
                    }
                    return result;
                }
        }
    }
}
