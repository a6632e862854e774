/*
 * Shared Acceptor whose class load builds a ProtobufTag descriptor with number 2 from
 * ProtobufTagValue(1).
 */
package unnamed;

public final class NoOpConverter implements Acceptor {
    public static final NoOpConverter instance = new NoOpConverter();

    static {
        Class<ProtobufTag> tagClass = ProtobufTag.class;
        FieldDescriptors.build(FieldDescriptors.withProperty(ProtobufTag.class,
                FieldDescriptors.withNumber(FieldDescriptors.withProperty(tagClass, new ProtobufTagValue(1)), 2)));
    }

    /**
     * Never returns: a null first argument gives NullPointerException and any other value gives
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
