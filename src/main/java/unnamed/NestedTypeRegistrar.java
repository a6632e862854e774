/*
 * Registers a type tree for TypedMessage, wrapped four levels deep around a ClassTag(1), once at
 * class load.
 */
package unnamed;

public final class NestedTypeRegistrar implements Acceptor {

    public static final NestedTypeRegistrar INSTANCE = new NestedTypeRegistrar();

    static {
        Class<TypedMessage> innerClass = TypedMessage.class;
        Class<TypedMessage> middleClass = TypedMessage.class;
        Class<TypedMessage> outerClass = TypedMessage.class;
        TypeRegistry.register(TypeRegistry.createNode(TypedMessage.class, TypeRegistry.wrapNode(TypeRegistry.createNode(outerClass, TypeRegistry.wrapNode(TypeRegistry.createNode(middleClass, TypeRegistry.wrapNode(TypeRegistry.createNode(innerClass, new ClassTag(1)), 2)), 3)), 4)));
    }

    /**
     * Always throws: a null value raises a NullPointerException through "throw null", and any
     * other value raises ClassCastException.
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
