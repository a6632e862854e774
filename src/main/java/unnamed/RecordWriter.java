package unnamed;

/**
 * accept never returns normally. A null first argument throws NullPointerException through throw
 * null, and anything else throws ClassCastException.
 */
public final class RecordWriter implements Acceptor {
    public static final RecordWriter INSTANCE = new RecordWriter();

    static {
        // Built only for its side effects; the result is not kept
        Class<EncodedMessage> cls = EncodedMessage.class;
        // Tags 1, 2 and 3 are bound to EncodedMessage in nesting order, with 1 innermost.
        TypeRegistry6.build(TypeRegistry6.bind(cls, TypeRegistry6.tagged(TypeRegistry6.bind(cls, TypeRegistry6.tagged(TypeRegistry6.bind(cls, new ClassTag(1)), 2)), 3)));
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
