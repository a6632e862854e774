/*
 * accept throws on every call: a NullPointerException through throw null when the first argument
 * is null, a ClassCastException otherwise; loading the class registers ru8 with TypeRegistry6.
 */
package unnamed;

public final class NullCheckConsumer implements Acceptor {
    public static final NullCheckConsumer INSTANCE;

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new NullCheckConsumer();
        TypeRegistry6.register(TypeBuilder.entryOf(ru8.class, new ConstArg(1)));
    }
}
