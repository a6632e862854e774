/*
 * Singleton Acceptor whose accept never returns normally. Its static block registers ModelOptions
 * builders when the class loads. A null value ends in a thrown exception after the target is cast
 * to FieldValueWriter, and any other value raises ClassCastException.
 */
package unnamed;

public final class CastingConverter implements Acceptor {
    public static final CastingConverter INSTANCE = new CastingConverter();

    static {
        // Runs once at class load and registers three nested ModelOptions builders. The innermost
        // wraps CallbackFactory(1) and is wrapped by indexed(…, 2), and the outermost level by
        // indexed(…, 3).
        TypeRegistry6.register(TypeBuilder.forType(ModelOptions.class, TypeRegistry6.indexed(TypeBuilder.forType(ModelOptions.class, TypeRegistry6.indexed(TypeBuilder.forType(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object value, Object target) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
