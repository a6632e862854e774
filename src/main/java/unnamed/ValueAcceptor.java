/*
 * Shared EntryAcceptor whose accept never returns normally: null entry data ends in a thrown null,
 * which the language turns into a NullPointerException, and any other value throws
 * ClassCastException.
 */
package unnamed;

public final class ValueAcceptor implements EntryAcceptor {
    public static final ValueAcceptor INSTANCE = new ValueAcceptor();

    static {
        ArrayGrowth.wrap(StringUtils.annotate(FieldTag.class, new ConstArg(1)));
    }

    @Override
    public final void accept(Object entryData, Object acceptors) {
        if (entryData == null) {
            AcceptorHolder holder = (AcceptorHolder) acceptors;
            throw null;
        }
        throw new ClassCastException();
    }
}
