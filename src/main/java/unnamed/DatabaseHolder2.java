/*
 * Pairs a Room database with a QueryHelper built with the argument 6 at construction.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class DatabaseHolder2 {
   public final RoomDatabase database;
   public final QueryHelper helper;

   public DatabaseHolder2(RoomDatabase database) {
      this.database = database;
      this.helper = new QueryHelper(6);
   }
}
