package unnamed;

public final class ClassRegistrarB implements Acceptor {
    public static final ClassRegistrarB INSTANCE = new ClassRegistrarB();

    static {
        Class<RegisteredMessage> c = RegisteredMessage.class;
        Class<RegisteredMessage> c1 = RegisteredMessage.class;
        Class<RegisteredMessage> c2 = RegisteredMessage.class;
        Class<RegisteredMessage> c3 = RegisteredMessage.class;
        Class<RegisteredMessage> c4 = RegisteredMessage.class;
        Class<RegisteredMessage> c5 = RegisteredMessage.class;
        Class<RegisteredMessage> c6 = RegisteredMessage.class;
        Class<RegisteredMessage> c7 = RegisteredMessage.class;
        Class<RegisteredMessage> c8 = RegisteredMessage.class;
        Class<RegisteredMessage> c9 = RegisteredMessage.class;
        Class<RegisteredMessage> c10 = RegisteredMessage.class;
        TypeBuilderVisitor.addHandler(TypeBuilderVisitor.forClass(RegisteredMessage.class,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c10,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c9,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c8,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c7,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c6,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c5,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c4,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c3,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c2,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c1,
                TypeBuilderVisitor.withIndex(TypeBuilderVisitor.forClass(c, new MessageEncoderLambda(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)), 12)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
