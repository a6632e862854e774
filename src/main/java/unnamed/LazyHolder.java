/*
 * Singleton Provider2 whose get casts and returns the value of a delegate provider, which the
 * constructor creates once from a new DelegateValue.
 */
package unnamed;

public final class LazyHolder implements Provider2 {
    public static final LazyHolder INSTANCE = new LazyHolder();
    public final Provider2 delegate;

    public LazyHolder() {
        this.delegate = com.google.common.base.a.f(new DelegateValue());
    }

    @Override
    public final DelegateValue get() {
        return (DelegateValue) this.delegate.get();
    }
}
