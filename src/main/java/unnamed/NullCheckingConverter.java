/*
 * Singleton Acceptor that registers a RegisteredMessage entry, built with ClassTagB(1), when the
 * class loads. Its accept throws on every input: on a null value after casting the target, and
 * otherwise with ClassCastException.
 */
package unnamed;

public final class NullCheckingConverter implements Acceptor {
    public static final NullCheckingConverter INSTANCE = new NullCheckingConverter();

    static {
        TypeRegistry6.register(TypeRegistry6.ofType(RegisteredMessage.class, new ClassTagB(1)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object value, Object target) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
