package unnamed;

public final class OptionsTypeRegistration implements Acceptor {
    public static final OptionsTypeRegistration INSTANCE = new OptionsTypeRegistration();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeBuilder.describeOptions(EncodedOptions.class,
                TypeRegistry6.nestOptions(TypeBuilder.describeOptions(EncodedOptions.class, new OptionsTag(1)), 2)));
    }
}
