/*
 * Every call to accept throws: a null parent first casts value to ModelOptions2 and then throws
 * NullPointerException through throw null, and any other parent throws ClassCastException. Loading
 * the class builds a nested TypeBinding chain over RegisteredMessage and passes it to
 * TypeBindings.seal.
 */
package unnamed;

public final class ThrowingCastHandler implements Acceptor {

    public static final ThrowingCastHandler INSTANCE = new ThrowingCastHandler();

    public ThrowingCastHandler() {
    }

    @Override
    public final void accept(Object parent, Object value) {
        if (parent == null) {
            ModelOptions2 options = (ModelOptions2) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<RegisteredMessage> first = RegisteredMessage.class;
        Class<RegisteredMessage> second = RegisteredMessage.class;
        TypeBindings.seal(TypeBinding.bind(RegisteredMessage.class, TypeBindings.indexed(TypeBinding.bind(second, TypeBindings.indexed(TypeBinding.bind(first, new FieldRule(1)), 2)), 3)));
    }
}
