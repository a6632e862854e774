package unnamed;

import androidx.room.RoomDatabase;

public final class DatabaseHolder3 {
    public final RoomDatabase database;
    public final ObjectCache cache = new ObjectCache(5);

    public DatabaseHolder3(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }
}
