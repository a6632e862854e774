/*
 * Singleton Provider2 whose get returns a ShaDigest from an inner supplier. That supplier is built
 * once per instance around a single new ShaDigest, and get casts its result back to ShaDigest.
 */
package unnamed;

public final class ShaSupplier implements Provider2 {
    public static final ShaSupplier INSTANCE = new ShaSupplier();

    public final Provider2 supplier = com.google.common.base.a.f(new ShaDigest());

    @Override
    public final Object get() {
        return (ShaDigest)this.supplier.get();
    }
}
