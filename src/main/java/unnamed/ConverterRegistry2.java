/*
 * Singleton Acceptor whose static initializer builds a layered registration for ModelOptions and
 * hands it to TypeRegistry6.register. A CallbackFactory is wrapped six times for ModelOptions,
 * with an attach step between each layer. The accept method never returns normally: it throws for
 * both a null and a non-null value.
 */
package unnamed;

public final class ConverterRegistry2 implements Acceptor {

    public static final ConverterRegistry2 INSTANCE;

    @Override 
    public final void accept(Object value, Object obj) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) obj;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> first = ModelOptions.class;
        Class<ModelOptions> second = ModelOptions.class;
        Class<ModelOptions> third = ModelOptions.class;
        Class<ModelOptions> fourth = ModelOptions.class;
        Class<ModelOptions> fifth = ModelOptions.class;

        INSTANCE = new ConverterRegistry2();
        // The innermost layer is CallbackFactory(1), and each attach going outward adds the next
        // index, so indices run 1 through 6 from inside out, ending with the outer wrap.
        TypeRegistry6.register(TypeBuilder.wrap(ModelOptions.class,
                TypeRegistry6.attach(TypeBuilder.wrap(fifth,
                        TypeRegistry6.attach(TypeBuilder.wrap(fourth,
                                TypeRegistry6.attach(TypeBuilder.wrap(third,
                                        TypeRegistry6.attach(TypeBuilder.wrap(second,
                                                TypeRegistry6.attach(TypeBuilder.wrap(first, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
