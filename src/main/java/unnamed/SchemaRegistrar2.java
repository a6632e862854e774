package unnamed;

public final class SchemaRegistrar2 implements Acceptor {
    public static final SchemaRegistrar2 INSTANCE;

    @Override
    public void accept(Object key, Object context) {
        if (key == null) {
            FieldValueWriter writer = (FieldValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new SchemaRegistrar2();
        TypeRegistry6.register(TypeBuilder.bind(AesCmacKey.class, TypeRegistry6.extend(TypeBuilder.bind(AesCmacKey.class, TypeRegistry6.extend(TypeBuilder.bind(AesCmacKey.class, TypeRegistry6.extend(TypeBuilder.bind(AesCmacKey.class, new ConstArg(1)), 2)), 3)), 4)));
    }
}
