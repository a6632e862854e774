/*
 * Registers a RecordMessage type with TypeRegistry6 when the class loads. It is built from a
 * ClassTagB seed of 1 wrapped in withFieldNumber layers 2, 3, 4 and 5, each tied to RecordMessage
 * again through classOf.
 */
package unnamed;

public final class RecordMessageSchemaRegistrar implements Acceptor {
    public static final RecordMessageSchemaRegistrar INSTANCE = new RecordMessageSchemaRegistrar();

    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter codedOutputStreamWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeRegistry6.classOf(RecordMessage.class, TypeRegistry6.withFieldNumber(TypeRegistry6.classOf(RecordMessage.class, TypeRegistry6.withFieldNumber(TypeRegistry6.classOf(RecordMessage.class, TypeRegistry6.withFieldNumber(TypeRegistry6.classOf(RecordMessage.class, TypeRegistry6.withFieldNumber(TypeRegistry6.classOf(RecordMessage.class, new ClassTagB(1)), 2)), 3)), 4)), 5)));
    }
}
