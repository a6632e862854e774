package unnamed;

public final class ClassCastHandler3 implements Acceptor
{
    public static final ClassCastHandler3 INSTANCE;
    
    // Rejects every call: a null value ends in a NullPointerException, anything else in a ClassCastException.
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final FieldValueWriter writer = (FieldValueWriter)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new ClassCastHandler3();
        TypeRegistry6.finish(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.bind(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)));
    }
}
