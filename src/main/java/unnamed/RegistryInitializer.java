/*
 * Singleton Acceptor whose class initializer registers RegisteredMessage with TypeRegistry6,
 * nesting entries that carry versions 2 and 3. accept never returns normally: a null first
 * argument throws NullPointerException through throw null, and any other argument throws
 * ClassCastException.
 */
package unnamed;

public final class RegistryInitializer implements Acceptor {
    public static final RegistryInitializer INSTANCE = new RegistryInitializer();

    static {
        Class<RegisteredMessage> cls = RegisteredMessage.class;
        Class<RegisteredMessage> cls2 = RegisteredMessage.class;
        TypeRegistry6.register(TypeRegistry6.entry(RegisteredMessage.class, TypeRegistry6.withVersion(TypeRegistry6.entry(cls2, TypeRegistry6.withVersion(TypeRegistry6.entry(cls, new ClassTagB(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
