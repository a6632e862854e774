// Stand-in for SQLCipher for Android (see SQLiteDatabase here): a database connection as the key
// hooks see it; a statement runs on Android's own database.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** The first column of the first row, or null (plain SQLite passes over the cipher pragmas it does not know). */
    public String executeForString(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        String[] args = null;
        if (bindArgs != null) {
            args = new String[bindArgs.length];
            for (int i = 0; i < bindArgs.length; i++) args[i] = String.valueOf(bindArgs[i]);
        }
        try (Cursor cursor = database.rawQuery(sql, args, cancellationSignal)) {
            return cursor.moveToFirst() && cursor.getColumnCount() > 0 ? cursor.getString(0) : null;
        }
    }
}
