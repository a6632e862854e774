/*
 * Registers a nested FieldTypeMarker schema once, when the class is initialized, and exposes a
 * shared INSTANCE whose accept method never returns normally.
 */
package unnamed;

public final class FieldTypeRegistrar implements PairConsumer {
    public static final FieldTypeRegistrar INSTANCE = new FieldTypeRegistrar();

    static {
        // INSTANCE is declared above this block, so it is created before the registration runs.
        Class<FieldTypeMarker> type = FieldTypeMarker.class;
        // Registers the marker type nested ten levels deep, indexed 2 to 10 from the inside out.
        SchemaRegistry.register(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type,
                SchemaBuilder.withIndex(SchemaBuilder.wrap(type, new FieldTypeFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public void accept(Object obj, Object arg) {
        // A null obj throws NullPointerException through throw null, but only after arg is cast,
        // so a non-FieldValueWriter arg gives ClassCastException first. Any non-null obj gives
        // ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) arg;
            throw null;
        }
        throw new ClassCastException();
    }
}
