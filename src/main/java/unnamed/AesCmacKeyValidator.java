package unnamed;

public final class AesCmacKeyValidator implements Acceptor {
    public static final AesCmacKeyValidator INSTANCE = new AesCmacKeyValidator();

    static {
        TypeRegistry6.install(TypeBuilder.bind(AesCmacKey.class, TypeRegistry6.wrap(TypeBuilder.bind(AesCmacKey.class, TypeRegistry6.wrap(TypeBuilder.bind(AesCmacKey.class, new ConstArg(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
