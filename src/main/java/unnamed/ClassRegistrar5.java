/*
 * Singleton Acceptor whose class loading registers a RegistryKey binding. accept never completes
 * normally: it throws NullPointerException for null and ClassCastException otherwise.
 */
package unnamed;

public final class ClassRegistrar5  implements Acceptor {
    public static final ClassRegistrar5 INSTANCE = new ClassRegistrar5();

    static {
        ClassRegistry.register(ClassBinding.of(RegistryKey.class, new BindingValue(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
