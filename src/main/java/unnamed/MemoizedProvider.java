/*
 * Singleton provider whose get delegates to a supplier built around a new MemoizedFactory.
 */
package unnamed;

public final class MemoizedProvider implements Provider2 {
    public static final MemoizedProvider INSTANCE = new MemoizedProvider();
    public final Provider2 supplier = com.google.common.base.a.f(new MemoizedFactory());

    @Override
    public final Object get() {
        // Casts the supplier's result to MemoizedFactory.
        return (MemoizedFactory) supplier.get();
    }
}
