package unnamed;

public final class TypeRegistrationMessageNested implements Acceptor {
    public static final TypeRegistrationMessageNested INSTANCE = new TypeRegistrationMessageNested();
    public TypeRegistrationMessageNested() {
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
        final Class<EncodedMessage> cls = EncodedMessage.class;
        TypeRegistry6.register(TypeRegistry6.forClass(cls, TypeRegistry6.withOrdinal(TypeRegistry6.forClass(cls, new ClassTagB(1)), 2)));
    }
}
