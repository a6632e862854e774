/*
 * Pairs a RoomDatabase with its own ObjectPool, which is created with argument 4 when each holder
 * is built.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final RoomDatabase database;
    public final ObjectPool statementPool;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
        this.statementPool = new ObjectPool(4);
    }
}
