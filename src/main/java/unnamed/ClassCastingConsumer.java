/*
 * Shared Acceptor whose accept never completes normally, plus a static block that registers a type
 * description of ModelOptions when the class loads.
 */
package unnamed;

public final class ClassCastingConsumer implements Acceptor {

    @Override
    public final void accept(Object value, Object builder) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) builder;
            throw null;
        } else {
            // Any non-null value is rejected with ClassCastException.
            throw new ClassCastException();
        }
    }

    public static final ClassCastingConsumer instance = new ClassCastingConsumer();

    static {
        Class<ModelOptions> optionsClass = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.typeOf(ModelOptions.class, TypeRegistry6.withDepth(
                TypeBuilder.typeOf(optionsClass, new CallbackFactory(1)), 2)));
    }

}
