/*
 * Singleton Acceptor whose static initializer registers a type description for EncodedMessage with
 * TypeRegistry once, when the class is initialized.
 */
package unnamed;

public final class CodecRegistrySecond implements Acceptor {
    public static final CodecRegistrySecond INSTANCE = new CodecRegistrySecond();

    @Override 
    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<EncodedMessage> c = EncodedMessage.class;
        Class<EncodedMessage> c1 = EncodedMessage.class;
        Class<EncodedMessage> c2 = EncodedMessage.class;
        Class<EncodedMessage> c3 = EncodedMessage.class;
        // Built inside-out: MessageTypeReference(1) is annotated with EncodedMessage and then
        // wrapped in tags 2, 3, 4 and 5, each followed by another annotation, so five annotations
        // in all, using TypeRegistry's own helpers.
        TypeRegistry.register(TypeRegistry.annotate(EncodedMessage.class, TypeRegistry.tagged(TypeRegistry.annotate(c3, TypeRegistry.tagged(TypeRegistry.annotate(c2, TypeRegistry.tagged(TypeRegistry.annotate(c1, TypeRegistry.tagged(TypeRegistry.annotate(c, new MessageTypeReference(1)), 2)), 3)), 4)), 5)));
    }
}
