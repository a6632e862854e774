/*
 * Builds a RegistryBuilder chain at class load. RegisteredMessage is added three times, first with
 * an IntFactory(1) and then after tags 2 and 3, and the chain is then completed. On any input,
 * accept reaches a throw and never returns normally.
 */
package unnamed;

public final class ProtoRegistryInitializer implements Acceptor {
    public static final ProtoRegistryInitializer INSTANCE = new ProtoRegistryInitializer();

    static {
        final Class<RegisteredMessage> clazz = RegisteredMessage.class;
        final Class<RegisteredMessage> clazz1 = RegisteredMessage.class;
        final Class<RegisteredMessage> clazz2 = RegisteredMessage.class;
        RegistryBuilder.complete(RegistryBuilder.add(clazz2, RegistryBuilder.tag(RegistryBuilder.add(clazz1, RegistryBuilder.tag(RegistryBuilder.add(clazz, new IntFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(final Object obj, final Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
