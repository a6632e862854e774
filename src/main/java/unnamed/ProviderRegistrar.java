/*
 * Registers a schema entry for ProviderTypeMarker when the class is first loaded, and accept
 * rejects every value by throwing.
 */
package unnamed;

public final class ProviderRegistrar implements PairConsumer {
    public static final ProviderRegistrar INSTANCE = new ProviderRegistrar();

    static {
        SchemaRegistry.register(SchemaBuilder.single(ProviderTypeMarker.class, new ProviderTypeFactory(1)));
    }

    @Override
    public void accept(Object obj, Object writer) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
