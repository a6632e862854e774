package unnamed;

import javax.inject.Provider;

import dagger.Lazy;

/**
 * A binding asked for on first use: the provider is called once, and its value kept and handed
 * out after that.
 */
public final class LazyProvider<T> implements Lazy<T>, Provider<T> {
    private final Provider<T> provider;
    private volatile boolean initialized;
    private T instance;

    private LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> LazyProvider<T> of(Provider<T> provider) {
        return new LazyProvider<>(provider);
    }

    public static <T> LazyProvider<T> lazy(Provider<T> provider) {
        return of(provider);
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    instance = provider.get();
                    initialized = true;
                }
            }
        }
        return instance;
    }
}
