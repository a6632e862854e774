package com.evvitia.lib_util.dataprovider;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for data provider. Maintains requests cache.
 */
public class BaseDataProvider {
    private List<Request> cache;
    private int capacity;
    private boolean cacheEnabled;

    /**
     * Construct provider with cache disabled
     */
    public BaseDataProvider() {
        capacity = 0;
        cacheEnabled = false;
        cache = new ArrayList<>();
    }

    /**
     * Once the size reaches capacity, the oldest entry is evicted first, so the cache is first in,
     * first out.
     */
    private <T> void addToCache(Request<T> request) {
        if (!cacheEnabled) return;

        if (cache.size() >= capacity) {
            Request r = cache.get(0);
            cache.remove(0);
        }

        cache.add(request);
    }

    private <T> Request<T> findCached(Request request) {
        if (!cacheEnabled)
            return null;

        // Matching uses Request.equals, and the newest matching entry wins. Without an equals
        // override, only the same instance matches.
        int index = cache.lastIndexOf(request);
        if (index != -1)
            return cache.get(index);
        else
            return null;
    }

    /**
     * Prepare provided request and fetch result:
     * If caching is enabled, search request in cache,
     * apply cached result and return, if found,
     * elsewhere post prepared request to executor.
     * @param request class-specific request
     * @param <T> type of request result
     */
    public final synchronized <T> void fetch(Request<T> request) {
        // A cache hit completes synchronously on the caller's thread. A miss completes later on
        // the main looper.
        Request<T> cachedRequest = findCached(request);
        if (cachedRequest != null) {
            request.copyFrom(cachedRequest);
            request.notifyCallbacks();
            return;
        }

        prepare(request);

        if (request != null) {
            // This callback is added after any the caller registered, so it runs last.
            request.addCallback(new RequestCallback<T>() {
                @Override
                public void onComplete(Request<T> request) {
                    addToCache(request);
                }
            });

            DataRequestExecutor.getInstance().submit(request);
        }
    }

    /**
     * Override to do some preparations before posting request
     * @param request supplied request
     * @param <T> class-specific result type
     * @return prepared request
     */
    protected <T> Request<T> prepare(Request<T> request) {
        return request;
    }
}
