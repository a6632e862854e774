/*
 * Exposes one shared instance and, when the class loads, registers with TypeRegistry6 a nested
 * binding built from EncodedMessage.class. The four local Class variables all hold that same
 * class.
 */
package unnamed;

public final class EncodedMessageSetup implements Acceptor {

    public static final EncodedMessageSetup INSTANCE = new EncodedMessageSetup();

    static {
        Class<EncodedMessage> buffer = EncodedMessage.class;
        Class<EncodedMessage> fieldWriter = EncodedMessage.class;
        Class<EncodedMessage> element = EncodedMessage.class;
        Class<EncodedMessage> field = EncodedMessage.class;
        // Built from the inside out: bind(buffer, ClassTagB(1)) is wrapped by withArity 2, then
        // bind and withArity 4, 5 and 6 in turn. The outermost bind on EncodedMessage.class is
        // what gets registered.
        TypeRegistry6.register(TypeRegistry6.bind(EncodedMessage.class, TypeRegistry6.withArity(TypeRegistry6.bind(field, TypeRegistry6.withArity(TypeRegistry6.bind(element, TypeRegistry6.withArity(TypeRegistry6.bind(fieldWriter, TypeRegistry6.withArity(TypeRegistry6.bind(buffer,
                new ClassTagB(1)), 2)), 4)), 5)), 6)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object visitor, Object tag) {
        // Only a null value reaches the cast; any other value is rejected
        if (visitor == null) {
            FieldValueWriter writer = (FieldValueWriter) tag;
            throw null;
        }
        throw new ClassCastException();
    }
}
