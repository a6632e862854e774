/*
 * Singleton Acceptor whose accept never returns normally: a null object throws
 * NullPointerException, and any other object throws ClassCastException.
 */
package unnamed;

public final class CastCheckingAcceptor implements Acceptor {
    public static final CastCheckingAcceptor INSTANCE = new CastCheckingAcceptor();

    static {
        Class<ProtoMessage> first = ProtoMessage.class;
        Class<ProtoMessage> second = ProtoMessage.class;
        Class<ProtoMessage> third = ProtoMessage.class;
        // When the class loads, this builds a nested descriptor for ProtoMessage with tags 1
        // through 4 and passes it to DescriptorUtils.finish.
        DescriptorUtils.finish(DescriptorUtils.describe(ProtoMessage.class, DescriptorUtils.withTag(DescriptorUtils.describe(third, DescriptorUtils.withTag(DescriptorUtils.describe(second, DescriptorUtils.withTag(DescriptorUtils.describe(first, new ClassTagB(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object object, Object binder) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) binder;
            // throw null raises NullPointerException. The writer cast runs first and fails if
            // binder is not a FieldValueWriter.
            throw null;
        }
        ClassCastException exception = new ClassCastException();
        throw exception;
    }
}
