/*
 * Registers NestedMessage at class load, wrapped six times, around a core built from ClassTagB(1)
 * with tags 2 through 6 added layer by layer; accept never returns normally.
 */
package unnamed;

public final class TypeRegistrar7 implements Acceptor {
    public static final TypeRegistrar7 INSTANCE = new TypeRegistrar7();

    static {
        TypeRegistry6.register(TypeRegistry6.wrap(NestedMessage.class,
   TypeRegistry6.tagged(TypeRegistry6.wrap(NestedMessage.class, TypeRegistry6.tagged(TypeRegistry6.wrap(NestedMessage.class, TypeRegistry6.tagged(TypeRegistry6.wrap(NestedMessage.class, TypeRegistry6.tagged(TypeRegistry6.wrap(NestedMessage.class, TypeRegistry6.tagged(TypeRegistry6.wrap(NestedMessage.class, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public void accept(Object $this$acceptSafely, Object other) {
        // A null receiver ends in a NullPointerException from throw null, and any other receiver
        // throws ClassCastException.
        if ($this$acceptSafely == null) {
            FieldValueWriter writer = (FieldValueWriter) other;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
