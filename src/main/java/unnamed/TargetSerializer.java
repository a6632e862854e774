/*
 * A singleton Acceptor whose class setup builds a TypeRegistry2 chain. Its accept always throws: a
 * NullPointerException for a null value and a ClassCastException for anything else.
 */
package unnamed;

public final class TargetSerializer implements Acceptor {

    public static final TargetSerializer INSTANCE = new TargetSerializer();

    static {
        // Tags nest outward from ClassTagB(1), each level wrapped by tagged and then indexed, with
        // indices 2 to 6.
        TypeRegistry2.build(TypeRegistry2.tagged(TaggedMessage.class,
                TypeRegistry2.indexed(TypeRegistry2.tagged(TaggedMessage.class,
                TypeRegistry2.indexed(TypeRegistry2.tagged(TaggedMessage.class,
                TypeRegistry2.indexed(TypeRegistry2.tagged(TaggedMessage.class,
                TypeRegistry2.indexed(TypeRegistry2.tagged(TaggedMessage.class,
                TypeRegistry2.indexed(TypeRegistry2.tagged(TaggedMessage.class, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ProtoWriterContext writer = (ProtoWriterContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
