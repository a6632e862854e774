// Stand-in for SQLCipher for Android (see SQLiteDatabase here): a compiled statement, Android's own.
package net.zetetic.database.sqlcipher;

import java.io.Closeable;

public final class SQLiteStatement implements Closeable {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }
}
