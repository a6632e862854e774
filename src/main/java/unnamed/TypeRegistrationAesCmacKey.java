package unnamed;

public final class TypeRegistrationAesCmacKey implements Acceptor {
    public static final TypeRegistrationAesCmacKey INSTANCE = new TypeRegistrationAesCmacKey();

    public TypeRegistrationAesCmacKey() {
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
        final Class<AesCmacKey> cls = AesCmacKey.class;
        TypeRegistry6.register(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls,
                TypeRegistry6.withField(TypeRegistryBuilder.ofClass(cls, new ConstArg(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }
}
