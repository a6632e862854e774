/*
 * Holds one shared instance and, at class load, registers with TypeRegistry6 an EncodedMessage
 * description nested five deep, whose innermost level is built from FieldTag(1) and whose outer
 * levels are tagged 2, 3, 4 and 5 in turn.
 */
package unnamed;

public final class TypeTokenHolder2 implements Acceptor {
    public static final TypeTokenHolder2 instance = new TypeTokenHolder2();

    static {
        TypeRegistry6.register(TypeBuilder.describe(EncodedMessage.class,
                TypeRegistry6.withTag(TypeBuilder.describe(EncodedMessage.class,
                        TypeRegistry6.withTag(TypeBuilder.describe(EncodedMessage.class,
                                TypeRegistry6.withTag(TypeBuilder.describe(EncodedMessage.class,
                                        TypeRegistry6.withTag(TypeBuilder.describe(EncodedMessage.class,
                                                new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        // Every call ends in an exception: a null first argument reaches throw null, which raises
        // NullPointerException, and any other value raises ClassCastException.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
