/*
 * Singleton Acceptor whose class initializer registers DescriptorEntry with TypeRegistry6. Its
 * accept method never returns normally: a null entry raises NullPointerException through throw
 * null, and any other entry raises ClassCastException.
 */
package unnamed;

public final class DescriptorRegistrar implements Acceptor {
    public static final DescriptorRegistrar INSTANCE = new DescriptorRegistrar();

    static {
        // Registers DescriptorEntry in a nested chain, indexed with 2 and then 3.
        Class<DescriptorEntry> entryClass = DescriptorEntry.class;
        Class<DescriptorEntry> nestedClass = DescriptorEntry.class;
        // The chain starts from DescriptorTag(1), and the outer TypeRegistry6.build call finishes
        // the registration.
        TypeRegistry6.build(TypeRegistry6.register(DescriptorEntry.class, TypeRegistry6.indexed(TypeRegistry6.register(nestedClass, TypeRegistry6.indexed(TypeRegistry6.register(entryClass, new DescriptorTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object entry, Object serializedFields) {
        if(entry == null) {
            FieldRegistrator registrator = (FieldRegistrator)serializedFields;
            throw null;
        }
        throw new ClassCastException();
    }
}
