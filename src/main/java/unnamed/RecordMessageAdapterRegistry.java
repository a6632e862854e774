/*
 * Registers the RecordMessage type with TypeRegistry6 when the class loads. It nests five
 * TypeRegistry6.forClass calls around a ClassTagB(1), with positions 2, 3, 4 and 5 from the
 * innermost call outward. accept never returns normally: a null first argument raises
 * NullPointerException, and any other raises ClassCastException.
 */
package unnamed;

public final class RecordMessageAdapterRegistry implements Acceptor {
    public static final RecordMessageAdapterRegistry INSTANCE = new RecordMessageAdapterRegistry();

    static {
        Class<RecordMessage> c = RecordMessage.class;
        Class<RecordMessage> c1 = RecordMessage.class;
        Class<RecordMessage> c2 = RecordMessage.class;
        Class<RecordMessage> c3 = RecordMessage.class;
        TypeRegistry6.register(TypeRegistry6.forClass(RecordMessage.class,
                TypeRegistry6.withPosition(TypeRegistry6.forClass(c3, TypeRegistry6.withPosition(TypeRegistry6.forClass(c2, TypeRegistry6.withPosition(TypeRegistry6.forClass(c1, TypeRegistry6.withPosition(TypeRegistry6.forClass(c, new ClassTagB(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
