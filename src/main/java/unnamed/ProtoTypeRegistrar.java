/*
 * The single instance registers a nested TypeBuilder binding for VisionAnnotation with
 * TypeRegistry6 when the class loads. As an Acceptor, it ends every accept call with an exception.
 */
package unnamed;

public final class ProtoTypeRegistrar implements Acceptor {
    public static final ProtoTypeRegistrar INSTANCE = new ProtoTypeRegistrar();

    static {
        Class<VisionAnnotation> firstClass = VisionAnnotation.class;
        Class<VisionAnnotation> secondClass = VisionAnnotation.class;
        Class<VisionAnnotation> thirdClass = VisionAnnotation.class;
        // Bindings nest from the inside out: FieldEncoder(1) is bound and tagged 2, and that is
        // wrapped and tagged 3, then 4.
        TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class, TypeBuilder.tag(TypeBuilder.bind(thirdClass, TypeBuilder.tag(TypeBuilder.bind(secondClass, TypeBuilder.tag(TypeBuilder.bind(firstClass, new FieldEncoder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Only a null message gets this far; any other value is rejected.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            // throw null raises a NullPointerException, so a null message also ends in an
            // exception and accept never returns normally.
            throw null;
        }
        throw new ClassCastException();
    }
}
