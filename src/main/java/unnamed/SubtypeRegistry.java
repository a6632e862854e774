/*
 * Singleton Acceptor whose static initializer registers a nested binding for VisionAnnotation with
 * TypeRegistry6. Its accept always throws: NullPointerException when the first argument is null,
 * ClassCastException otherwise.
 */
package unnamed;

public final class SubtypeRegistry implements Acceptor {
    public static final SubtypeRegistry INSTANCE;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final FieldValueWriter$Companion$Any$1 fieldValueWriter$Companion$Any$1 = (FieldValueWriter$Companion$Any$1)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new SubtypeRegistry();
        final Class<VisionAnnotation> type = VisionAnnotation.class;
        final Class<VisionAnnotation> type2 = VisionAnnotation.class;
        final Class<VisionAnnotation> type3 = VisionAnnotation.class;
        final Class<VisionAnnotation> type4 = VisionAnnotation.class;
        final Class<VisionAnnotation> type5 = VisionAnnotation.class;
        // The chain starts from a bind with ClassTag(1), and each outer tag and bind pair wraps it
        // with tags 2 through 6 in order.
        TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class,
                TypeBuilder.tag(TypeBuilder.bind(type5,
                TypeBuilder.tag(TypeBuilder.bind(type4, TypeBuilder.tag(TypeBuilder.bind(type3, TypeBuilder.tag(TypeBuilder.bind(type2, TypeBuilder.tag(TypeBuilder.bind(type, new ClassTag(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
