// Stand-in for SQLCipher for Android (see SQLiteDatabase here): the hook run around keying a
// connection, where the app sets its cipher pragmas.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
