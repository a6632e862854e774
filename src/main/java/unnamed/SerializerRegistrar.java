/*
 * Registers one nested ModelOptions type chain with TypeRegistry when the class is initialized. It
 * also exposes a singleton whose accept and register methods never return normally.
 */
package unnamed;

public final class SerializerRegistrar implements Acceptor{
    /**
     * Static initializers run in textual order, so INSTANCE exists before the registration block
     * below runs.
     */
    public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

    @Override
    public final void accept(Object type, Object function){
        register(type, function);
    }

    public final void register(Object type, Object function){
        if(type == null){
            // A function that is not an AcceptorContext throws ClassCastException at this cast.
            AcceptorContext context = (AcceptorContext) function;
            // Per the language rules, throw null raises a NullPointerException.
            throw null;
        }
        // Any non-null type ends here.
        throw new ClassCastException();
    }

    // Nested chain over ModelOptions with indices 1 to 11.
    static {
        Class<ModelOptions> type = ModelOptions.class;
        TypeRegistry.register(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type,
                TypeRegistry.withIndex(TypeBuilder.wrap(type, new IndexTag(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }
}
