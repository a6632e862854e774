/*
 * A class-load block builds a TypeRegistry6 through three rounds of annotate with ProtobufTag,
 * with withIndex 2 and then withIndex 3 in between, and registers the last result; accept never
 * returns normally.
 */
package unnamed;

public final class ConfigRegistrar implements Acceptor {
    public static final ConfigRegistrar INSTANCE = new ConfigRegistrar();

    static {
        ClassTagB tagB = new ClassTagB(1);
        TypeRegistry6 typeRegistry = TypeRegistry6.annotate(ProtobufTag.class, tagB);
        TypeRegistry6 step = TypeRegistry6.withIndex(typeRegistry, 2);

        TypeRegistry6 middleRegistry = TypeRegistry6.annotate(ProtobufTag.class, step);
        TypeRegistry6 config = TypeRegistry6.withIndex(middleRegistry, 3);

        TypeRegistry6 finalRegistry = TypeRegistry6.annotate(ProtobufTag.class, config);

        TypeRegistry6.register(finalRegistry);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            // Throwing null raises NullPointerException, so a null first argument ends in that
            // exception once obj2 passes the FieldValueWriter cast.
            throw null;
        }
        throw new ClassCastException();
    }
}
