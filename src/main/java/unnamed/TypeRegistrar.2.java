/*
 * When the class loads, it registers a ModelOptions builder made of three nested wraps around
 * CallbackFactory(1), with indexes 2 and then 3 applied between them; accept always throws.
 */
package unnamed;

public final class TypeRegistrar implements Acceptor {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        Class<ModelOptions> class_ = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.wrap(
                class_,
                TypeRegistry6.withIndex(
                        TypeBuilder.wrap(
                                class_,
                                TypeRegistry6.withIndex(
                                        TypeBuilder.wrap(
                                                class_,
                                                new CallbackFactory(1)
                                        ),
                                        2)
                        ),
                        3)
        ));

    }

    @Override
    public final void accept(Object value, Object object) {

        // A null value throws NullPointerException through throw null, after the second argument
        // is cast; any other value throws ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) object;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

}
