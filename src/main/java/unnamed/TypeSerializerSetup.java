/*
 * Exposes one shared instance and, when the class loads, registers with TypeRegistry6 a binding of
 * EncodedMessage.class wrapped by withArity 2 around bind(EncodedMessage.class, ClassTagB(1)).
 */
package unnamed;

public final class TypeSerializerSetup implements Acceptor {

    public static final TypeSerializerSetup INSTANCE = new TypeSerializerSetup();

    static {
        Class<EncodedMessage> field = EncodedMessage.class;
        TypeRegistry6.register(TypeRegistry6.bind(EncodedMessage.class, TypeRegistry6.withArity(TypeRegistry6.bind(field, new ClassTagB(1)), 2)));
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
