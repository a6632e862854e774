/*
 * Singleton Acceptor; loading the class registers a TypeBuilder entry for RegisteredType, built
 * with ConstArg(1), in TypeRegistry.
 */
package unnamed;

public final class RuntimeTypeRegistrar implements Acceptor {

    public static final RuntimeTypeRegistrar INSTANCE = new RuntimeTypeRegistrar();

    static {
        TypeRegistry.register(TypeBuilder.typeEntry(RegisteredType.class, new ConstArg(1)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
