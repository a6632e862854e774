/*
 * A shared encoder instance whose encode always throws.
 */
package unnamed;

public final class TypeVerifier implements ValueEncoder {
    public static final TypeVerifier INSTANCE = new TypeVerifier();

    static {
        Protobufs.wrap(Protobufs.entryOf(ProtoField.class, new ClassTagB(1)));
    }

    @Override
    public final void encode(Object obj, Object acceptor) {
        // A null obj still casts acceptor first, so a wrong acceptor type throws
        // ClassCastException; otherwise throw null raises NullPointerException.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) acceptor;
            throw null;
        }
        throw new ClassCastException();
    }
}
