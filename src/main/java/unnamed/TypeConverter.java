/*
 * Holds one shared instance and, when the class is first loaded, registers a nested chain built
 * around TaggedType with TypeRegistry6. TagInstance(1) is keyed, indexed with 2, keyed, indexed
 * with 3 and keyed again, and the result is registered, one level shallower than
 * ChainedTypeConverter's chain.
 */
package unnamed;

public final class TypeConverter implements Acceptor {
    public static final TypeConverter INSTANCE;

    static {
        TypeConverter typeConverter;
        typeConverter = new TypeConverter();
        INSTANCE = typeConverter;
        Class cls4 = TaggedType.class;
        Class cls3 = TaggedType.class;
        TypeRegistry6.register(TypeRegistry6.keyed(TaggedType.class, TypeRegistry6.indexed(TypeRegistry6.keyed(cls3, TypeRegistry6.indexed(TypeRegistry6.keyed(cls4, new TagInstance(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
