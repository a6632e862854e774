/*
 * Exposes one shared instance and, when the class loads, registers with TypeRegistry6 a nested
 * binding for EncodedRecord.class built through TypeBuilder. The four local Class variables all
 * hold that same class.
 */
package unnamed;

public final class EncodedRecordSetup implements Acceptor {

    public static final EncodedRecordSetup INSTANCE = new EncodedRecordSetup();

    static {
        Class<EncodedRecord> buffer = EncodedRecord.class;
        Class<EncodedRecord> fieldWriter = EncodedRecord.class;
        Class<EncodedRecord> element = EncodedRecord.class;
        Class<EncodedRecord> field = EncodedRecord.class;
        // Built from the inside out: typed(buffer, ClassTag(1)) is wrapped by withArity 2, then
        // typed and withArity 4, 5 and 6. The outermost typed call on EncodedRecord.class is
        // registered.
        TypeRegistry6.register(TypeBuilder.typed(EncodedRecord.class, TypeBuilder.withArity(TypeBuilder.typed(field, TypeBuilder.withArity(TypeBuilder.typed(element, TypeBuilder.withArity(TypeBuilder.typed(fieldWriter, TypeBuilder.withArity(TypeBuilder.typed(buffer,
                new ClassTag(1)), 2)), 4)), 5)), 6)));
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
