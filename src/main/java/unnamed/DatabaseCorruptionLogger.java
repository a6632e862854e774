package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import net.zetetic.database.DatabaseErrorHandler;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The encrypted database's corruption handler: it only logs the corruption, with the database's
 * path (null when there is no database).
 */
public final class DatabaseCorruptionLogger implements DatabaseErrorHandler {
    @Override
    public void onCorruption(SQLiteDatabase sQLiteDatabase) {
        String str = sQLiteDatabase != null ? sQLiteDatabase.getPath() : null;
        RfLogger.logErrorToCloud("Database", "Database corrupted: " + str, null);
    }
}
