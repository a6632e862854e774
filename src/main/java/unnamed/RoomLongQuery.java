package unnamed;

import androidx.room.RoomDatabase;

public final class RoomLongQuery {

    public final RoomDatabase database;

    public final QueryAdapters adapters;

    public RoomLongQuery(RoomDatabase database) {
        this.database = database;
        this.adapters = new QueryAdapters(3);
    }

    public final Long queryLongByKey(String key) {
        return (Long) androidx.room.util.a.c(this.database, true, false, new ChannelGuide(key, 15));
    }
}
