package unnamed;

public final class ClassCastConsumer implements Acceptor {
    public static final ClassCastConsumer INSTANCE = new ClassCastConsumer();

    static {
        // Builds and registers the type descriptor when the class is loaded.
        Class<MappedType> type = MappedType.class;
        // This runs after INSTANCE is created, because static initializers run in source order.
        TypeRegistry.register(TypeBuilder.typeOf(MappedType.class, TypeBuilder.withFlags(TypeBuilder.typeOf(type, new TypeArgument(1)), 2)));
    }

    // No valid target exists for this acceptor, so every call ends in an exception.
    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        // A null obj gives NullPointerException, but obj2 is cast first. A non-AcceptorInput obj2
        // therefore throws ClassCastException even here.
        if (obj == null) {
            AcceptorInput input = (AcceptorInput) obj2;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }
}
