package unnamed;

public final class TypeCheckingHandler implements Acceptor {
    public static final TypeCheckingHandler instance = new TypeCheckingHandler();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<RegisteredMessage> cls = RegisteredMessage.class;
        Class<RegisteredMessage> cls2 = RegisteredMessage.class;
        Class<RegisteredMessage> cls3 = RegisteredMessage.class;
        Class<RegisteredMessage> cls4 = RegisteredMessage.class;
        TypeRegistry6.build(TypeRegistry6.add(RegisteredMessage.class, TypeRegistry6.wrap(TypeRegistry6.add(cls4, TypeRegistry6.wrap(TypeRegistry6.add(cls3, TypeRegistry6.wrap(TypeRegistry6.add(cls2, TypeRegistry6.wrap(TypeRegistry6.add(cls, new ClassTagB(1)), 2)), 3)), 4)), 5)));
    }
}
