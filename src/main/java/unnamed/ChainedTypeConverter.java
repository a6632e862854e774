/*
 * Holds one shared instance and, when the class is first loaded, registers a nested TypeRegistry6
 * entry built around TaggedType.
 */
package unnamed;

public final class ChainedTypeConverter implements Acceptor {
    public static final ChainedTypeConverter INSTANCE;

    static {
        ChainedTypeConverter chainedTypeConverter;
        chainedTypeConverter = new ChainedTypeConverter();
        INSTANCE = chainedTypeConverter;
        Class cls4 = TaggedType.class;
        Class cls3 = TaggedType.class;
        Class cls1 = TaggedType.class;
        // The entry is built innermost first: TagInstance(1) is keyed to TaggedType, indexed with
        // 2, keyed, indexed with 3, keyed, indexed with 4 and keyed once more before being
        // registered.
        TypeRegistry6.register(TypeRegistry6.keyed(TaggedType.class, TypeRegistry6.indexed(TypeRegistry6.keyed(cls1, TypeRegistry6.indexed(TypeRegistry6.keyed(cls3, TypeRegistry6.indexed(TypeRegistry6.keyed(cls4, new TagInstance(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object object, Object object3) {
        if (object == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) object3;
            throw null;
        }
        throw new ClassCastException();
    }
}
