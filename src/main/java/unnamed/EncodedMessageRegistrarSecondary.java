package unnamed;

public final class EncodedMessageRegistrarSecondary implements Acceptor {

    public static final EncodedMessageRegistrarSecondary INSTANCE = new EncodedMessageRegistrarSecondary();

    @Override
    public void accept(Object p0, Object p1) {
        if (p0 == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) p1;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeRegistry6.describe(EncodedMessage.class, new ClassTagB(1)));
    }
}
