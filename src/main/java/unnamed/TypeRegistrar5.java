package unnamed;

public final class TypeRegistrar5 implements Acceptor {
    public static final TypeRegistrar5 INSTANCE = new TypeRegistrar5();

    static {
        TypeRegistry.register(StringUtils.mapEntry(RegisteredKeyType.class, new ConstArg(1)));
    }

    @Override
    public final void accept(Object obj, Object data) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) data;
            throw null;
        }
        throw new ClassCastException();
    }
}
