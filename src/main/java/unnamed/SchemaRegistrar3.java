package unnamed;

public final class SchemaRegistrar3 implements Acceptor {
    public static final SchemaRegistrar3 INSTANCE = new SchemaRegistrar3();

    static {
        Class<ru8> level1 = ru8.class;
        Class<ru8> level2 = ru8.class;
        Class<ru8> level3 = ru8.class;
        Class<ru8> level4 = ru8.class;
        TypeRegistry6.j(TypeBuilder.w(ru8.class,
                TypeRegistry6.g(TypeBuilder.w(level4, TypeRegistry6.g(TypeBuilder.w(level3, TypeRegistry6.g(TypeBuilder.w(level2, TypeRegistry6.g(TypeBuilder.w(level1, new ConstArg(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
