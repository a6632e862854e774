// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android; see SQLiteDatabase here): the
// handler told of a corrupt database.
package net.zetetic.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase database);
}
