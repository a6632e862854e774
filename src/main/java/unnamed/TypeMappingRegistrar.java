/*
 * Registers a descriptor for VisionAnnotation with TypeRegistry when the class is loaded and
 * exposes one shared INSTANCE, created first because static initializers run in textual order.
 * accept never returns normally: a null bindings throws NullPointerException through throw null,
 * and anything else throws ClassCastException.
 */
package unnamed;

public final class TypeMappingRegistrar implements Acceptor {

    public static final TypeMappingRegistrar INSTANCE = new TypeMappingRegistrar();

    // Registers the tagged descriptors once, when the class is loaded.
    static {
        Class<VisionAnnotation> messageClass = VisionAnnotation.class;
        Class<VisionAnnotation> messageClass1 = VisionAnnotation.class;
        Class<VisionAnnotation> messageClass2 = VisionAnnotation.class;
        // Built with TypeBuilder instead of TypeRegistry: the innermost bind takes a new
        // ClassTag(1), each wrap outward adds 2, 3 and then 4, and the outer result is registered.
        TypeRegistry.register(TypeBuilder.bind(VisionAnnotation.class, TypeBuilder.wrap(TypeBuilder.bind(messageClass2,
                TypeBuilder.wrap(TypeBuilder.bind(messageClass1, TypeBuilder.wrap(TypeBuilder.bind(messageClass,
                        new ClassTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object bindings, Object context) {
        if (bindings == null) {
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
