/*
 * Singleton acceptor that registers nested VisionAnnotation type entries with indices 1, 2 and 3
 * when the class loads.
 */
package unnamed;

public final class TypeDescriptorHolder implements Acceptor {
    public static final TypeDescriptorHolder INSTANCE = new TypeDescriptorHolder();

    static {
        TypeRegistry6.register(TypeBuilder.entry(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.entry(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.entry(VisionAnnotation.class, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        verify(obj, obj2);
    }

    /**
     * Every call throws. A null obj either fails the ABTesting cast or hits throw null, a
     * NullPointerException; any other obj gives ClassCastException.
     */
    public final void verify(Object obj, Object obj2) {
        if (obj == null) {
            ABTesting context = (ABTesting) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
