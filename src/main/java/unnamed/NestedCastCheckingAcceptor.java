/*
 * Singleton Acceptor whose accept never returns normally: a null object throws
 * NullPointerException, and any other object throws ClassCastException.
 */
package unnamed;

public final class NestedCastCheckingAcceptor implements Acceptor {
    public static final NestedCastCheckingAcceptor INSTANCE = new NestedCastCheckingAcceptor();

    static {
        Class<ProtoMessage> first = ProtoMessage.class;
        Class<ProtoMessage> second = ProtoMessage.class;
        Class<ProtoMessage> third = ProtoMessage.class;
        Class<ProtoMessage> fourth = ProtoMessage.class;
        Class<ProtoMessage> fifth = ProtoMessage.class;
        // When the class loads, this builds a ProtoMessage descriptor nested six levels deep, tags
        // 1 through 6 from the innermost out, and passes it to DescriptorUtils.finish.
        DescriptorUtils.finish(DescriptorUtils.describe(ProtoMessage.class,
                DescriptorUtils.withTag(DescriptorUtils.describe(fifth,
                DescriptorUtils.withTag(DescriptorUtils.describe(fourth, DescriptorUtils.withTag(DescriptorUtils.describe(third, DescriptorUtils.withTag(DescriptorUtils.describe(second, DescriptorUtils.withTag(DescriptorUtils.describe(first, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object object, Object binder) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) binder;
            // The binder cast runs first and fails if binder is not a FieldValueWriter. After it,
            // throw null raises NullPointerException.
            throw null;
        }
        // Any non-null object, whatever its type, ends in ClassCastException.
        ClassCastException exception = new ClassCastException();
        throw exception;
    }
}
