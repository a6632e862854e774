package unnamed;

public final class TypeAdapterHolder implements Acceptor {
    public static final TypeAdapterHolder INSTANCE = new TypeAdapterHolder();

    static {
        Class<EncodedMessage> type = EncodedMessage.class;
        TypeRegistry6.register(
                TypeRegistry6.createBuilder(EncodedMessage.class,
                        TypeRegistry6.withFlag(
                                TypeRegistry6.createBuilder(type, new ClassTagB(1)),
                                2
                        )
                )
        );
    }

    @Override
    public final void accept(Object obj, Object receiver) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) receiver;
            throw null;
        }
        throw new ClassCastException();
    }
}
