/*
 * Provides one shared instance, and when the class is first initialized it registers ProtoMessage
 * with TypeRegistry6.
 */
package unnamed;

public final class ObjectConverter implements Acceptor{

    public static final ObjectConverter INSTANCE;

    static {
        INSTANCE = new ObjectConverter();

        Class<ProtoMessage> protoClazz = ProtoMessage.class;
        TypeRegistry6.apply(TypeRegistry6.bind(ProtoMessage.class, TypeRegistry6.withOrder(TypeRegistry6.bind(protoClazz, new ClassTagB(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object target) {

        if (value == null) {
            ConversionTarget conversionTarget = (ConversionTarget) target;
            // Throwing null raises NullPointerException, so a null value ends with that exception
            // and any other value ends with ClassCastException.
            throw null;
        }

        throw new ClassCastException();
    }

}
