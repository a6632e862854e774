/*
 * Registers VisionAnnotation against ClassTag 1 when the class loads, and exposes a shared
 * acceptor whose accept call ends in an exception on both of its branches.
 */
package unnamed;

public final class ClassBindingRegistrar implements Acceptor {

    public static final ClassBindingRegistrar INSTANCE = new ClassBindingRegistrar();

    static {
        TypeRegistry6.register(TaggedHolder6.bind(VisionAnnotation.class, new ClassTag(1)));
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) output;
            // throw null raises NullPointerException, but the cast above throws ClassCastException
            // first when output is not a FieldValueWriter.
            throw null;
        }
        throw new ClassCastException();
    }
}
