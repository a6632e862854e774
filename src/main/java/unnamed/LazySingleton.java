/*
 * Singleton Provider2 whose get delegates to lazyValue, built around one CollectionFlags, and
 * casts the result to CollectionFlags.
 */
package unnamed;

public final class LazySingleton implements Provider2 {
    public static final LazySingleton INSTANCE = new LazySingleton();
    public final Provider2 lazyValue = com.google.common.base.a.f(new CollectionFlags());

    @Override
    public final Object get() {
        return (CollectionFlags) lazyValue.get();
    }
}
