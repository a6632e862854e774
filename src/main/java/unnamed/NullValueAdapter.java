/*
 * A singleton Acceptor. Loading the class registers VisionAnnotation with TypeRegistry under
 * ClassTag(1). accept never returns normally.
 */
package unnamed;

public final class NullValueAdapter implements Acceptor {
    public static final NullValueAdapter INSTANCE = new NullValueAdapter();

    static {
        TypeRegistry.register(TypeBuilder.entry(VisionAnnotation.class, new ClassTag(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null obj reaches throw null, which raises NullPointerException. Any other obj raises
        // ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
