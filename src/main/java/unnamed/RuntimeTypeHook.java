/*
 * Shared singleton Acceptor whose accept never returns normally: it throws for a null target and a
 * ClassCastException otherwise. Loading the class registers CmacKeyType with TypeRegistry6 through
 * TypeBuilder.
 */
package unnamed;

public final class RuntimeTypeHook implements Acceptor {
    public final static RuntimeTypeHook INSTANCE = new RuntimeTypeHook();

    @Override
    public final void accept(Object target, Object arg) {
        if(target == null) {
            FieldValueWriter writer = (FieldValueWriter) arg;
            throw null;
        }
        throw new ClassCastException();
    }

    // Registers the key type once, when the class is loaded.
    static {
        Class<CmacKeyType> type = CmacKeyType.class;
        TypeRegistry6.register(
                TypeBuilder.create(type,
                        TypeRegistry6.derive(TypeBuilder.create(type, new ConstArg(1)), 2)));
    }
}
