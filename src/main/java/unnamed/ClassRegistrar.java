/*
 * Registers a type tree for TypedMessage, wrapped to a depth of three around a ClassTag(1), once,
 * when the class is first loaded.
 */
package unnamed;

public final class ClassRegistrar implements Acceptor {

    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    static {
        Class<TypedMessage> innerClass = TypedMessage.class;
        Class<TypedMessage> middleClass = TypedMessage.class;
        TypeRegistry.register(TypeRegistry.createNode(TypedMessage.class, TypeRegistry.wrapNode(TypeRegistry.createNode(middleClass, TypeRegistry.wrapNode(TypeRegistry.createNode(innerClass, new ClassTag(1)), 2)), 3)));
    }

    /**
     * Never returns normally: a null value throws a NullPointerException through "throw null", and
     * any other value throws ClassCastException.
     */
    @Override
    public final void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
