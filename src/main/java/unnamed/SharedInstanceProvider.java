/*
 * Process-wide Provider2 singleton: get delegates to the wrapper built once around a single
 * SharedInstance and casts its result.
 */
package unnamed;

public final class SharedInstanceProvider implements Provider2 {
    public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
    public final Provider2 memoized = com.google.common.base.a.f(new SharedInstance());

    @Override
    public final Object get() {
        return (SharedInstance) memoized.get();
    }
}
