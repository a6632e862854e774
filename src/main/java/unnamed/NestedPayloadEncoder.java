/*
 * Singleton value encoder for MessagePayload. Its static initializer registers with TypeRegistry6
 * a MessagePayload binding built around an inner binding tagged 1 and placed in slot 2.
 */
package unnamed;

public final class NestedPayloadEncoder implements ValueEncoder {
    public static final NestedPayloadEncoder INSTANCE = new NestedPayloadEncoder();

    static {
        Class<MessagePayload> type = MessagePayload.class;
        TypeRegistry6.register(TypeRegistry6.bind(MessagePayload.class, TypeRegistry6.withSlot(TypeRegistry6.bind(type, new ClassTagB(1)), 2)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            EncoderContext context = (EncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
