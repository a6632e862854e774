/*
 * Singleton provider of a ServiceImpl: get reads from a delegate Provider2 made by
 * com.google.common.base.a.f around one ServiceImpl, and ensureInitialized just calls get.
 */
package unnamed;

public final class ServiceHolder implements Provider2 {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final Provider2 delegate = com.google.common.base.a.f(new ServiceImpl());

    public static void ensureInitialized() {
        INSTANCE.get();
    }

    @Override
    public final ServiceImpl get() {
        return (ServiceImpl) this.delegate.get();
    }
}
