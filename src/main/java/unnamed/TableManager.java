package unnamed;

import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Base of the app's tables in the encrypted database (VisitedUrlStore, CacheTableMigration): the
 * open database, the table's name, the columns a query reads and the SQL that creates it.
 */
public abstract class TableManager {
    public SQLiteDatabase database;
    public String tableName;
    public String[] columns;
    public String createSql;

    /**
     * Every row of the table, with the current columns (all of them when columns is null).
     */
    public Cursor queryAll() {
        return database.query(tableName, columns, null, null, null, null, null);
    }

    /**
     * Creates the table with createSql.
     */
    public void create() {
        database.execSQL(createSql);
    }

    /**
     * Drops the table when it exists.
     */
    public void drop() {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
