package unnamed;

public final class NullEncoder implements Acceptor {
    public static final NullEncoder INSTANCE;

    // Always fails: a null value ends in a NullPointerException, anything else in a ClassCastException.
    @Override
    public final void accept(Object obj, Object output) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) output;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        NullEncoder instance = new NullEncoder();
        INSTANCE = instance;

        TypeRegistry6.register(TypeRegistry6.entry(B69Message.class, new ClassTagB(1)));
    }
}
