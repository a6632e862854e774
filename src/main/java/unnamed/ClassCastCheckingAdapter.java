/*
 * Singleton Acceptor whose accept never returns normally; loading the class registers an
 * annotation with TypeRegistry6.
 */
package unnamed;

public final class ClassCastCheckingAdapter implements Acceptor {
    public static final ClassCastCheckingAdapter INSTANCE = new ClassCastCheckingAdapter();

    static {
        TypeRegistry6.register(TypeBuilder.annotate(FieldAnnotation.class, new ConstArg(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            // The cast still runs, so a second argument of another type fails with
            // ClassCastException before the NullPointerException from throw null.
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            // Writing a value is never supported here
            throw null;
        }
        throw new ClassCastException();
    }
}
