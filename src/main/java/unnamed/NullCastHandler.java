/*
 * Holds a shared Acceptor singleton and, during class initialization, registers a binding from
 * BoundType to a BindingFactory built with 1; accept never returns normally.
 */
package unnamed;

public final class NullCastHandler implements unnamed.Acceptor {
  public static final unnamed.NullCastHandler INSTANCE = new unnamed.NullCastHandler();

    static {
        unnamed.TypeRegistry.register(unnamed.TypeBindings.bind(unnamed.BoundType.class, new unnamed.BindingFactory(1)));
    }

    @Override
    public void accept(Object value, Object target) {
        // A null value first casts target to FieldValueWriter and then throws
        // NullPointerException; any non-null value throws ClassCastException.
        if (value == null) {
            unnamed.FieldValueWriter writer = (unnamed.FieldValueWriter) target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
