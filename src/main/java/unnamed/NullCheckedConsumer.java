package unnamed;

public final class NullCheckedConsumer implements PairConsumer {
    public static final NullCheckedConsumer INSTANCE = new NullCheckedConsumer();

    static {
        TypeRegistry6.build(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.index(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.index(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.index(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.index(TypeBuilder.bind(ModelOptions.class, new TypeEntry(1)), 2)), 3)), 4)), 5)));
    }

    // Never completes: a null first argument ends in a NullPointerException, anything else in a ClassCastException.
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
