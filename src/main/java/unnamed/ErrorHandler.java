/*
 * Holds one shared handler instance. Loading the class also adds to TypeRegistry6 an entry that
 * pairs RegisteredMessage.class with a ClassTagB built from 1.
 */
package unnamed;

public final class ErrorHandler implements Acceptor {
    public static final ErrorHandler INSTANCE;

    static {
        ErrorHandler errorHandler = new ErrorHandler();
        INSTANCE = errorHandler;
        TypeRegistry6.add(TypeRegistry6.entry(RegisteredMessage.class, new ClassTagB(1)));
    }

    @Override
    public final void accept(Object result, Object writer) {
        if (result == null) {
            FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
