/*
 * Exposes one shared INSTANCE whose accept throws on every call, and registers EncodedMessage with
 * TypeRegistry once, when the class initializes.
 */
package unnamed;

public final class ThrowingPairConsumer implements Acceptor {

    public static final ThrowingPairConsumer INSTANCE = new ThrowingPairConsumer();

    static {
        // Runs after INSTANCE is assigned, since static initializers run in textual order;
        // registrations nest three deep, the innermost taking FieldTag(1), each outer one taking
        // the previous result through withOrder with 2 and then 3, and only the outermost reaches
        // freeze.
        TypeRegistry.freeze(
                TypeRegistry.register(
                        EncodedMessage.class,
                        TypeRegistry.withOrder(
                                TypeRegistry.register(
                                        EncodedMessage.class,
                                        TypeRegistry.withOrder(
                                                TypeRegistry.register(EncodedMessage.class, new FieldTag(1)),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }

    @Override
    public final void accept(Object value, Object writer) {
        // The accepted type is never instantiated, so any non-null value is rejected
        if (value == null) {
            // The cast runs even here, so a writer of another type throws ClassCastException
            // first; otherwise throw null raises NullPointerException.
            FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
