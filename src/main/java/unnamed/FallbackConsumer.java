/*
 * An Acceptor singleton whose accept never returns normally: a null value throws a
 * NullPointerException through throw null, and any other value throws ClassCastException.
 */
package unnamed;

public final class FallbackConsumer implements Acceptor {
    public static final FallbackConsumer INSTANCE = new FallbackConsumer();

    static {
        // Runs once at class load, nesting EncodedMessage descriptions tagged 1, 2 and 3 before
        // build.
        TypeRegistry6.build(TypeRegistry6.describe(EncodedMessage.class, TypeRegistry6.withTag(TypeRegistry6.describe(EncodedMessage.class, TypeRegistry6.withTag(TypeRegistry6.describe(EncodedMessage.class, new ClassTagB(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
