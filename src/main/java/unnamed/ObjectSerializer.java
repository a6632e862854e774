/*
 * Acceptor singleton whose accept throws on every input. When the class loads, it registers a
 * three-level type description for MessageModel, starting from TagProvider(1) and wrapped at
 * indexes 2 and 3.
 */
package unnamed;

public final class ObjectSerializer implements Acceptor {
    public static final ObjectSerializer INSTANCE = new ObjectSerializer();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<MessageModel> cls = MessageModel.class;
        Class<MessageModel> cls2 = MessageModel.class;
        TypeRegistry6.register(TypeRegistry6.build(MessageModel.class, TypeRegistry6.atIndex(TypeRegistry6.build(cls2, TypeRegistry6.atIndex(TypeRegistry6.build(cls, new TagProvider(1)), 2)), 3)));
    }
}
