/*
 * Provider for a single SingletonComponent built when this provider is constructed and wrapped in
 * a delegate made by com.google.common.base.a.f. get casts the delegate's result back to
 * SingletonComponent.
 */
package unnamed;

public final class SingletonComponentProvider implements Provider2 {
    public static final SingletonComponentProvider INSTANCE = new SingletonComponentProvider();
    public final Provider2 delegate = com.google.common.base.a.f(new SingletonComponent());

    @Override
    public final SingletonComponent get() {
        return (SingletonComponent) this.delegate.get();
    }
}
