/*
 * Wraps a database write as a one-argument function. Each call casts its argument to a
 * MapContainer and passes it, with the stored connection, to the stored adapter. The kind fixed at
 * construction picks the operation: 0 inserts and any other value updates. The result is always
 * Unit.
 */
package unnamed;

public final class EventDispatchLambda implements UnaryFunction {
    public final EntityAdapter adapter;
    public final DatabaseConnection connection;
    public final int kind;

    public EventDispatchLambda(EntityAdapter adapter, DatabaseConnection sQLiteConnection, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.connection = sQLiteConnection;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final DatabaseConnection connection = this.connection;
        final EntityAdapter adapter = this.adapter;
        final MapContainer mapContainer = (MapContainer) o;
        switch (kind) {
            default:
                // getClass() here only forces a NullPointerException on a null argument before the
                // adapter is reached.
                mapContainer.getClass();
                adapter.update(connection, mapContainer);
                return unit;
            case 0:
                mapContainer.getClass();
                adapter.insert(connection, mapContainer);
                return unit;
        }
    }
}
