package unnamed;

public final class TypeRegistrationMessage implements Acceptor {
    public static final TypeRegistrationMessage INSTANCE = new TypeRegistrationMessage();

    public TypeRegistrationMessage() {
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
    static {
        TypeRegistry6.register(TypeRegistry6.forClass(EncodedMessage.class, new ClassTagB(1)));
    }
}
