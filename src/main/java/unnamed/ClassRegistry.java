/*
 * Keeps one shared instance, and when the class loads it registers RegisteredMessage with
 * TypeRegistry through three nested bind calls that carry ClassTag 1 and then kinds 2 and 3.
 */
package unnamed;

public final class ClassRegistry implements Consumer2 {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        Class<RegisteredMessage> cls = RegisteredMessage.class;
        Class<RegisteredMessage> cls2 = RegisteredMessage.class;
        TypeRegistry.register(TypeRegistry.bind(RegisteredMessage.class, TypeRegistry.withKind(TypeRegistry.bind(cls2,
                TypeRegistry.withKind(TypeRegistry.bind(cls, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object writerObj) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) writerObj;
            throw null;
        }
        throw new ClassCastException();
    }
}
