/*
 * The static initializer creates the singleton and registers B69Message with TypeRegistry6 as
 * entries nested six deep. Each outer level wraps the one inside it with withIndex, counting 2 up
 * to 6, around an innermost entry built from ClassTagB(1). accept never returns normally: a null
 * thiz raises a NullPointerException through throw null, and any other value raises a
 * ClassCastException.
 */
package unnamed;

public final class ConverterRegistry3 implements Acceptor {
    public static final ConverterRegistry3 INSTANCE;

    static {
        final ConverterRegistry3 converterRegistry = new ConverterRegistry3();
        INSTANCE = converterRegistry;
        // Registers a six-level nested entry chain for B69Message.
        final Class<B69Message> type = B69Message.class;
        final Class<B69Message> type2 = B69Message.class;
        final Class<B69Message> type3 = B69Message.class;
        final Class<B69Message> type4 = B69Message.class;
        final Class<B69Message> type5 = B69Message.class;
        // Reading from the inside out, the innermost entry pairs the type with ClassTagB(1), and
        // the outermost withIndex carries index 6.
        TypeRegistry6.register(TypeRegistry6.entry(B69Message.class, TypeRegistry6.withIndex(TypeRegistry6.entry(type5, TypeRegistry6.withIndex(TypeRegistry6.entry(type4, TypeRegistry6.withIndex(TypeRegistry6.entry(type3, TypeRegistry6.withIndex(TypeRegistry6.entry(type2, TypeRegistry6.withIndex(TypeRegistry6.entry(type, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void accept(Object thiz, Object writer) {
        if (thiz == null) {
            final FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
