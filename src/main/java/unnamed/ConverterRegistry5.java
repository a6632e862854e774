/*
 * Exposes one shared Acceptor whose accept never completes normally. Loading the class also hands
 * SchemaBuilder.finish a nested chain for MessageRecord. The chain starts from new TaggedEntry(1)
 * and alternates withType on MessageRecord with withIndex for 2 through 7, giving seven withType
 * calls and six withIndex calls.
 */
package unnamed;

// The descriptor chain for MessageRecord is built once, when this class is loaded.
public final class ConverterRegistry5
implements Acceptor {
    public static final ConverterRegistry5 INSTANCE = new ConverterRegistry5();

    static {
        Class<MessageRecord> recordClass = MessageRecord.class;
        Class<MessageRecord> recordClass1 = MessageRecord.class;
        Class<MessageRecord> recordClass2 = MessageRecord.class;
        Class<MessageRecord> recordClass3 = MessageRecord.class;
        Class<MessageRecord> recordClass4 = MessageRecord.class;
        Class<MessageRecord> recordClass5 = MessageRecord.class;
        SchemaBuilder.finish(SchemaBuilder.withType(MessageRecord.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass5,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass4,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass3,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass2,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass1,
                SchemaBuilder.withIndex(SchemaBuilder.withType(recordClass, new TaggedEntry(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        // A null first argument reaches throw null, which raises NullPointerException; any other
        // argument raises ClassCastException.
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
