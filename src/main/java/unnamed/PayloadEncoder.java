package unnamed;

public final class PayloadEncoder implements ValueEncoder {
    public static final PayloadEncoder INSTANCE = new PayloadEncoder();

    static {
        // Binds MessagePayload to tag 1 when the class loads.
        TypeRegistry6.register(TypeRegistry6.bind(MessagePayload.class, new ClassTagB(1)));
    }

    /**
     * Always throws, whatever value is passed.
     */
    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            EncoderContext context = (EncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
