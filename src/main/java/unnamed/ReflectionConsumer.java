/*
 * Shared Consumer2 instance. Loading the class registers with TypeRegistry6 a three-level
 * TypeBuilder chain on ModelOptions, built inside out from a CallbackFactory(1) and wrapped with
 * 2, then 3.
 */
package unnamed;

public final class ReflectionConsumer implements Consumer2 {
    public static final ReflectionConsumer INSTANCE = new ReflectionConsumer();

    static {
        Class cls = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.of(cls, TypeRegistry6.wrap(TypeBuilder.of(cls, TypeRegistry6.wrap(TypeBuilder.of(cls, new CallbackFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Never completes normally: a null target throws NullPointerException, anything else ClassCastException.
        if (obj == null) {
            // The cast runs before the throw, so a second argument that is not a GuavaViewCache
            // fails with ClassCastException first.
            GuavaViewCache cache = (GuavaViewCache) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
