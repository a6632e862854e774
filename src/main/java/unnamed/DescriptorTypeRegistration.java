/*
 * Registers a nested type description for DescriptorType once, when the class is first
 * initialised, and exposes a singleton acceptor whose accept method always throws.
 */
package unnamed;

public final class DescriptorTypeRegistration implements Acceptor {
    /**
     * Created before the static block runs, because static initialisers run in textual order.
     */
    public static final DescriptorTypeRegistration INSTANCE = new DescriptorTypeRegistration();

    static {
        Class<DescriptorType> clazz = DescriptorType.class;
        // The description is built inside out. A base entry holding ClassTag(1) is wrapped by
        // withIndex with 2, then by entryOf, and so on up to index 7, giving seven entryOf calls
        // and six withIndex levels, all for the same class.
        TypeRegistry6.register(
                TypeBuilder.entryOf(clazz,
                        TypeBuilder.withIndex(
                                TypeBuilder.entryOf(clazz,
                                        TypeBuilder.withIndex(
                                                TypeBuilder.entryOf(clazz,
                                                        TypeBuilder.withIndex(
                                                                TypeBuilder.entryOf(clazz,
                                                                        TypeBuilder.withIndex(
                                                                                TypeBuilder.entryOf(clazz,
                                                                                        TypeBuilder.withIndex(
                                                                                                TypeBuilder.entryOf(clazz,
                                                                                                        TypeBuilder.withIndex(TypeBuilder.entryOf(clazz, new ClassTag(1)), 2)
                                                                                                ),
                                                                                                3
                                                                                        )
                                                                                ), 4
                                                                        )
                                                                ), 5
                                                        )
                                                ), 6
                                        )
                                ), 7
                        )
                )
        );
    }

    @Override
    public final void accept(Object receiver, Object acceptor) {
        FieldValueWriter acc;
        // Every path throws. A null receiver first casts the acceptor, so an acceptor that is not
        // a FieldValueWriter raises ClassCastException; otherwise throw null raises
        // NullPointerException. Any non-null receiver raises ClassCastException.
        if (receiver == null) {
            acc = (FieldValueWriter) acceptor;
            throw null;
        }
        throw new ClassCastException();
    }
}
