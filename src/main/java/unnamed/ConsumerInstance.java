/*
 * Exposes one shared Acceptor instance. Loading the class runs a static registration with
 * TypeRegistry6 that wraps the AesCmacKey type in a variant built from a ConstArg, so the
 * registration happens once, the first time the class is initialized.
 */
package unnamed;

public final class ConsumerInstance implements Acceptor {
    public static final ConsumerInstance INSTANCE = new ConsumerInstance();

    static {
        Class<AesCmacKey> keyClass = AesCmacKey.class;
        TypeRegistry6.register(
                TypeBuilder.of(
                        AesCmacKey.class,
                        TypeRegistry6.withVariant(
                                TypeBuilder.of(
                                        keyClass,
                                        new ConstArg(1)
                                ),
                                2
                        )
                )
        );
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
