/*
 * Registers a DescriptorType binding with TypeRegistry6 once, when the class is first loaded, and
 * exposes a single shared Acceptor instance.
 */
package unnamed;

public final class DescriptorTypeRegistrar implements Acceptor {
    public static final DescriptorTypeRegistrar instance = new DescriptorTypeRegistrar();

    static {
        TypeRegistry6.register(TypeBuilder.bindSingle(DescriptorType.class, new ClassTag(1)));
    }

    /**
     * Every path ends in a throw: a NullPointerException for a null obj and a ClassCastException
     * for any other obj.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
