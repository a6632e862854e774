/*
 * Caches the first value from the wrapped provider and returns it on every later call. The
 * UNINITIALIZED sentinel, not null, marks the empty state, so a null result is cached too.
 */
package unnamed;

public final class DoubleCheckProvider implements Provider4 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider4 provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider4 provider) {
        this.provider = provider;
    }

    @Override public Object get() {
        // Double-checked lazy initialization; the provider is dropped once the value is cached.
        Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {

                // The value is re-read under the lock because another thread may have filled the
                // cache after the unlocked check.
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    Object typedInstance = provider.get();
                    instance = typedInstance;

                    provider = null;
                    localInstance = typedInstance;
                }
            }
        }
        return localInstance;
    }

}
