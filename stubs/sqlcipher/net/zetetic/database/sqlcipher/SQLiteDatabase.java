// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android), whose native library has no
// build that loads on this JVM (stubs/sqlcipher/libsqlcipher.c gives System.loadLibrary("sqlcipher")
// an empty one). Only the members the app calls, each handed on to Android's own
// android.database.sqlite, which runs here: the database is plain SQLite, not encrypted. The
// password is taken and not applied (changePassword changes nothing), plain SQLite passes over the
// cipher pragmas, and SQLCipher's own SQL (ATTACH ... KEY, sqlcipher_export) fails as on plain SQLite.
package net.zetetic.database.sqlcipher;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

import net.zetetic.database.DatabaseErrorHandler;

public final class SQLiteDatabase implements Closeable {
    /** Builds the cursors of a query; the app passes none. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags, SQLiteDatabaseHook hook) {
        return openDatabase(path, password, factory, flags, null, hook);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
            DatabaseErrorHandler errorHandler, SQLiteDatabaseHook hook) {
        SQLiteDatabase opened = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags,
                errorHandler == null ? null : corrupt -> errorHandler.onCorruption(new SQLiteDatabase(corrupt))));
        opened.runHook(hook);
        return opened;
    }

    void runHook(SQLiteDatabaseHook hook) {
        if (hook != null) {
            SQLiteConnection connection = new SQLiteConnection(database);
            hook.preKey(connection);
            hook.postKey(connection);
        }
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public final String getPath() {
        return database.getPath();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void rawExecSQL(String sql, Object... args) {
        if (args == null || args.length == 0) {
            database.execSQL(sql);
        } else {
            database.execSQL(sql, args);
        }
    }

    /** The database is not encrypted here, so there is no key to change. */
    public void changePassword(String password) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void close() {
        database.close();
    }
}
