/*
 * Upgrades the SQLCipher table tblCache in place by adding columns and filling them for existing
 * rows, and raises a per-URL use counter. Each add method first runs ALTER TABLE, logging and
 * carrying on when SQLite rejects it. It then points the inherited columns field at a version list
 * before calling queryAll, walks every row and issues one update per _id. The cursor is closed by
 * close() on the normal path and by closeFinally on failure. columns is left at the list last
 * assigned: V2 after either of the first two add methods, V3 after addUseCountColumn.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import java.io.IOException;

import kotlin.io.CloseableKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class CacheTableMigration extends TableManager {
    /**
     * Column lists per schema step: V1 has 12 names ending in icon; V2 adds use_def_ua,
     * use_mob_ua, unsorted_order and sorted_order before icon (16); V3 appends use_count (17); V4
     * appends icon_bg (18) and matches the list first put in columns.
     */
    public final String[] columnsV1;
    public final String[] columnsV2;
    public final String[] columnsV3;
    public final String[] columnsV4;

    /**
     * Sets the inherited TableManager fields. columns starts at the full 18-name list and
     * createSql declares every column, so on a table made from createSql each ALTER below fails
     * with a duplicate column and is only logged.
     */
    public CacheTableMigration(SQLiteDatabase database) {
        super();
        this.columnsV1 = new String[]{"_id", "protected", "lm_time", "luser_time", "full_path", "parent_folder", "file_name", "file_ext", "goto_url", "goto_domain", "matching_domain", "icon"};
        this.columnsV2 = new String[]{"_id", "protected", "lm_time", "luser_time", "full_path", "parent_folder", "file_name", "file_ext", "goto_url", "goto_domain", "matching_domain", "use_def_ua", "use_mob_ua", "unsorted_order", "sorted_order", "icon"};
        this.columnsV3 = new String[]{"_id", "protected", "lm_time", "luser_time", "full_path", "parent_folder", "file_name", "file_ext", "goto_url", "goto_domain", "matching_domain", "use_def_ua", "use_mob_ua", "unsorted_order", "sorted_order", "icon", "use_count"};
        this.columnsV4 = new String[]{"_id", "protected", "lm_time", "luser_time", "full_path", "parent_folder", "file_name", "file_ext", "goto_url", "goto_domain", "matching_domain", "use_def_ua", "use_mob_ua", "unsorted_order", "sorted_order", "icon", "use_count", "icon_bg" };
        this.database = database;
        this.tableName = "tblCache";
        this.columns = new String[]{"_id", "protected", "lm_time", "luser_time", "full_path", "parent_folder", "file_name", "file_ext", "goto_url", "goto_domain", "matching_domain", "use_def_ua", "use_mob_ua", "unsorted_order", "sorted_order", "icon", "use_count", "icon_bg"};
        this.createSql = "create table tblCache (_id integer primary key autoincrement, protected integer, lm_time integer, luser_time integer, full_path text not null, parent_folder text not null, file_name text not null, file_ext text, goto_url text, goto_domain text, matching_domain text, use_def_ua integer, use_mob_ua integer, unsorted_order integer, sorted_order integer, icon blob, use_count integer, icon_bg integer );";
    }

    /**
     * Cursor.getColumnIndex returns -1 for a missing column. That case throws IllegalStateException
     * instead of being handed to the cursor getters.
     */
    public static int columnIndex(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);

        if (index >= 0) {
            return index;
        }
        throw new IllegalStateException("Cache cursor does not contain required column " + columnName);
    }

    /**
     * The ALTER adds parent_folder with no declared type; an SQLException, such as for a column
     * already there, is logged and the backfill still runs.
     */
    public final void addParentFolderColumn() throws IOException {
        SQLiteDatabase db = this.database;
        try {
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN parent_folder");
        } catch (SQLException e) {
            RfLogger.logWithFlags(12, "ADD COLUMN parent_folder", "already exists");
        }
        // columns is V1 during queryAll and becomes V2 only after the loop finishes without error.
        this.columns = this.columnsV1;
        Cursor cursor = this.queryAll();

        try {
            if (cursor.moveToFirst()) {
                int fullPathIndex = columnIndex(cursor, "full_path");
                int idIndex = columnIndex(cursor, "_id");

                while (!cursor.isAfterLast()) {
                    // Two-slot array handed to PathUtils.splitPath; afterwards slot 0 is read as
                    // the parent folder and slot 1 is not used, and a row whose slot 0 is null
                    // keeps its parent_folder.
                    String[] pathParts = new String[]{new String(), new String()};
                    String fullPath = cursor.getString(fullPathIndex);
                    PathUtils.splitPath(fullPath, pathParts);
                    long entryId = cursor.getLong(idIndex);
                    String parentFolder = pathParts[0];
                    if (parentFolder != null) {
                        ContentValues values = new ContentValues();
                        values.put("parent_folder", parentFolder);
                        // The where clause is built from the numeric id, so id 42 gives _id=42 and
                        // each update touches one row.
                        db.update(this.tableName, values, "_id=" + entryId, null);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            // Close the cursor while keeping the original failure as the thrown error.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        cursor.close();
        this.columns = this.columnsV2;
    }

    public final void addUserAgentColumns() throws IOException {
        SQLiteDatabase db = this.database;
        // The four ALTERs share one try, so an SQLException on any of them skips those after it
        // and is logged once.
        try {
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN use_def_ua integer");
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN use_mob_ua integer");
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN unsorted_order integer");
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN sorted_order integer");
        } catch (SQLException e) {
            RfLogger.logWithFlags(12, "ADD COLUMN", "one of the column already exists");
        }

        this.columns = this.columnsV2;
        Cursor cursor = this.queryAll();

        try {
            if (cursor.moveToFirst()) {
                int idIndex = columnIndex(cursor, "_id");

                // Every row gets 0 in use_def_ua and use_mob_ua; unsorted_order and sorted_order
                // are not written here.
                while (!cursor.isAfterLast()) {
                    long entryId = cursor.getLong(idIndex);
                    Integer defaultValue = 0;
                    ContentValues values = new ContentValues();
                    values.put("use_def_ua", defaultValue);
                    values.put("use_mob_ua", defaultValue);
                    this.database.update(this.tableName, values, HashUtils2.concat("_id=", entryId), null);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }

        cursor.close();
    }

    public final void addUseCountColumn() throws IOException {
        SQLiteDatabase db = this.database;
        try {
            db.execSQL("ALTER TABLE " + this.tableName + " ADD COLUMN use_count integer");
        } catch (SQLException e) {
            RfLogger.logWithFlags(12, "ADD COLUMN", "one of the column already exists");
        }

        // columns moves to V3 before queryAll and stays there after the method returns.
        this.columns = this.columnsV3;
        Cursor cursor = this.queryAll();

        try {
            if (cursor.moveToFirst()) {
                int idIndex = columnIndex(cursor, "_id");

                while (!cursor.isAfterLast()) {
                    long entryId = cursor.getLong(idIndex);
                    ContentValues values = new ContentValues();
                    // Rows that existed before the column was added start counting from 0 instead
                    // of holding NULL.
                    values.put("use_count", 0);
                    db.update(this.tableName, values, "_id=" + entryId, null);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }

        cursor.close();
    }

    /**
     * Adds one to use_count in every row whose goto_url equals gotoUrl and returns true if at
     * least one row matched. An empty gotoUrl returns false without a query, and a null one throws
     * NullPointerException from equals.
     */
    public final boolean incrementUseCount(String gotoUrl) throws IOException {
        SQLiteDatabase db = this.database;
        String sql = "SELECT _id,use_count FROM " + this.tableName + " WHERE ";
        boolean result = false;

        if (!gotoUrl.equals("")) {
            // sqlEscapeString turns the URL into a quoted SQL literal, so quotes inside it cannot
            // end the condition.
            sql = HashUtils2.concat(sql, "goto_url = ", DatabaseUtils.sqlEscapeString(gotoUrl));
            result = true;
        }

        // Without a URL there is no condition to match.
        if (!result) {
            return false;
        }

        Cursor cursor = db.rawQuery(sql, null);
        boolean updated = false;

        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Columns are read by position from the SELECT: 0 is _id and 1 is use_count. A
                    // stored count of 3 is written back as 4.
                    int currentCount = cursor.getInt(1);
                    ContentValues values = new ContentValues();
                    values.put("use_count", currentCount + 1);
                    db.update(this.tableName, values, "_id = " + cursor.getLong(0), null);
                    cursor.moveToNext();
                    // Set once per updated row, so it stays false when the query matched nothing.
                    updated = true;
                }
            } else {
                updated = false;
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }

        cursor.close();
        return updated;
    }
}
