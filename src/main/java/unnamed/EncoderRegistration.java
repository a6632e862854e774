/*
 * Registers a nested ProtoField descriptor chain with FieldDescriptors once, during class
 * initialization, and exposes a single shared instance as an Acceptor.
 */
package unnamed;

public final class EncoderRegistration implements Acceptor {
    public static final EncoderRegistration instance = new EncoderRegistration();

    static {
        Class<ProtoField> fieldClass = ProtoField.class;
        Class<ProtoField> fieldClass2 = ProtoField.class;
        // The chain is built inside out: ProtoField wrapped around FieldTag(1), tagged 2, wrapped
        // again, tagged 3, wrapped a final time, then handed to FieldDescriptors.register.
        FieldDescriptors.register(AnnotationChain.wrap(ProtoField.class,
                AnnotationChain.withTag(AnnotationChain.wrap(fieldClass2,
                        AnnotationChain.withTag(AnnotationChain.wrap(fieldClass, new FieldTag(1)), 2)), 3)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
