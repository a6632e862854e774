package unnamed;

public final class TypeAdapterRegistry5 implements Acceptor {
    
    public static final TypeAdapterRegistry5 INSTANCE;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final FieldValueWriter fieldValueWriter = (FieldValueWriter)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new TypeAdapterRegistry5();
        final Class<MessageType> typeClass = MessageType.class;
        final Class<MessageType> typeClass2 = MessageType.class;
        final Class<MessageType> typeClass3 = MessageType.class;
        final Class<MessageType> typeClass4 = MessageType.class;
        // Nested bindings for MessageType, tagged 2 to 5
        FieldBindings.register(FieldBindings.bind(MessageType.class, FieldBindings.withTag(FieldBindings.bind(typeClass4, FieldBindings.withTag(FieldBindings.bind(typeClass3, FieldBindings.withTag(FieldBindings.bind(typeClass2, FieldBindings.withTag(FieldBindings.bind(typeClass, new ClassTagB(1)), 2)), 3)), 4)), 5)));
    }
}
