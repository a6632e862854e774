/*
 * An Acceptor that, when its class loads, registers a chain built from FieldMarker.class with
 * ClassFrameworkSerializerResolver, and whose accept throws on every input.
 */
package unnamed;

public final class ClassCastingConverter implements Acceptor {
    public static final ClassCastingConverter INSTANCE = new ClassCastingConverter();

    static {
        Class<FieldMarker> first = FieldMarker.class;
        Class<FieldMarker> second = FieldMarker.class;
        Class<FieldMarker> third = FieldMarker.class;
        // The chain is built inside out: ClassTagB(1) is bound to FieldMarker.class, then wrapped
        // with index 2, 3 and 4 with a bind around each wrap, and the outermost result is
        // registered once.
        ClassFrameworkSerializerResolver.register(
                ClassFrameworkSerializerResolver.bind(FieldMarker.class,
                        ClassFrameworkSerializerResolver.withIndex(
                                ClassFrameworkSerializerResolver.bind(third,
                                        ClassFrameworkSerializerResolver.withIndex(
                                                ClassFrameworkSerializerResolver.bind(second,
                                                        ClassFrameworkSerializerResolver.withIndex(
                                                                ClassFrameworkSerializerResolver.bind(first, new ClassTagB(1)),
                                                                2)),
                                                3)),
                                4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // With a null first argument, the second is cast to FieldValueWriter, which throws
        // ClassCastException for another type, and then throw null raises NullPointerException; a
        // non-null first argument throws ClassCastException directly.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
