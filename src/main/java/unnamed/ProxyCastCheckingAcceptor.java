/*
 * Singleton Acceptor whose accept never returns normally: a null object throws
 * NullPointerException, and any other object throws ClassCastException.
 */
package unnamed;

public final class ProxyCastCheckingAcceptor implements Acceptor {
    public static final ProxyCastCheckingAcceptor INSTANCE = new ProxyCastCheckingAcceptor();

    static {
        Class<ModelOptions> first = ModelOptions.class;
        Class<ModelOptions> second = ModelOptions.class;
        // When the class loads, this builds a ModelOptions descriptor with indexes 1 through 3,
        // using DescriptorBuilder, and passes it to DescriptorUtils.finish.
        DescriptorUtils.finish(DescriptorBuilder.describeClass(ModelOptions.class, DescriptorUtils.withIndex(DescriptorBuilder.describeClass(second, DescriptorUtils.withIndex(DescriptorBuilder.describeClass(first, new PropertyTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object object, Object binder) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) binder;
            // The binder cast runs before throw null and fails if binder is not a
            // FieldValueWriter.
            throw null;
        }
        ClassCastException exception = new ClassCastException();
        throw exception;
    }
}
