/*
 * Singleton Acceptor whose class loading registers a VisionAnnotation encoder with TypeRegistry6,
 * and whose accept never returns normally.
 */
package unnamed;

public final class ClassCastChecker implements Acceptor {
    public static final ClassCastChecker INSTANCE = new ClassCastChecker();

    static {
        // Runs once on class initialisation, after INSTANCE has already been created by the field
        // initialiser above.
        TypeRegistry6.register(EncoderFactory.of(VisionAnnotation.class, EncoderFactory.allowNulls(EncoderFactory.of(VisionAnnotation.class, new FieldTag(1)), 2)));
    }

    @Override
    public final void accept(Object fieldValue, Object fieldValueWriter) {
        // A null value ends in NullPointerException, since throw null throws that; any other value
        // ends in ClassCastException.
        if (fieldValue == null) {
            FieldValueWriter writer = (FieldValueWriter) fieldValueWriter;
            throw null;
        }
        throw new ClassCastException();
    }

}
