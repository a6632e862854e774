/*
 * Registers VisionAnnotation with TypeRegistry6 once, at class load, wrapped in nested TypeBuilder
 * layers with indexes 1, 2 and 3. The singleton Acceptor's accept never returns normally.
 */
package unnamed;

public final class ClassRegistrar4 implements Acceptor {
    public static final ClassRegistrar4 INSTANCE = new ClassRegistrar4();

    static {
        Class<VisionAnnotation> c = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.wrap(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.wrap(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.wrap(c, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // No argument is supported: null fails, anything else has the wrong type.
        if (obj == null) {
            ValueSink sink = (ValueSink) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
