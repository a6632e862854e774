/*
 * Acceptor singleton whose accept never returns normally. A non-null first argument gives
 * ClassCastException; a null one casts instance and then hits throw null. Loading the class
 * registers a VisionAnnotation type entry.
 */
package unnamed;

public final class SafeCastCallback implements Acceptor {

    public static final SafeCastCallback INSTANCE = new SafeCastCallback();

    public SafeCastCallback() {
    }

    static {
        TypeRegistry6.register(
                TypeBuilder.of(VisionAnnotation.class, new CurrentType(1))
        );
    }


    @Override
    public final void accept(Object any, Object instance) {
        if (any == null) {
            FieldValueWriter binding = (FieldValueWriter) instance;
            throw null;
        }

        throw new ClassCastException();
    }
}
