package unnamed;

public final class EntryTypeRegistration implements Acceptor {
    public static final EntryTypeRegistration INSTANCE = new EntryTypeRegistration();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeBuilder.describeEntry(EncodedEntry.class,
                TypeRegistry6.nestEntry(TypeBuilder.describeEntry(EncodedEntry.class,
                        TypeRegistry6.nestEntry(TypeBuilder.describeEntry(EncodedEntry.class, new EntryTag(1)), 2)), 3)));
    }
}
