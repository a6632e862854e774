/*
 * Opens the encrypted RoboFormV3.db file through SQLCipher's SQLiteOpenHelper and builds or
 * migrates its three tables when the helper calls back. Both callbacks get the search table from
 * the owning DatabaseManager. They also fill two static DatabaseManager slots, searchTableHandle
 * and writableStore, only while those slots are null, so an instance made earlier is reused.
 * onCreate creates each table and then the lookup indexes, while onUpgrade moves each table from
 * oldVersion to newVersion and adds the indexes when the schema crosses version 11.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.evvitia.roboform.AppCompanion;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    public final DatabaseManager dbOwner;

    public AppDatabaseHelper(final DatabaseManager owner, final Context context, final String password) {
        // The password is the SQLCipher key and 11 is the schema version that decides whether
        // onCreate or onUpgrade runs; owner is dereferenced here for its currentCipherConfig, so
        // it must be non-null.
        super(
                context,
                "RoboFormV3.db",
                password,
                null,
                11,
                10,
                new DatabaseCorruptionLogger(),
                owner.currentCipherConfig,
                AppCompanion.isTestBuild());
        this.dbOwner = owner;
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // getClass() works as a null check, so a null database throws NullPointerException before
        // any table is touched.
        sqLiteDatabase.getClass();

        // getSearchTable may return null, in which case the search table is skipped instead of
        // failing the create.
        final TableManager searchTable = DatabaseManager.getSearchTable(dbOwner, sqLiteDatabase);
        if (searchTable != null) {
            searchTable.create();
        }

        // This static slot is shared with onUpgrade and is only built while it is null, so an
        // instance from an earlier call is used as is.
        if (DatabaseManager.searchTableHandle == null) {
            DatabaseManager.searchTableHandle = new CacheTableMigration(sqLiteDatabase);
        }
        TableManager cacheTable = DatabaseManager.searchTableHandle;
        if (cacheTable != null) {
            cacheTable.create();
        }

        if (DatabaseManager.writableStore == null) {
            DatabaseManager.writableStore = new VisitedUrlStore(sqLiteDatabase);
        }
        TableManager openedUrlTable = DatabaseManager.writableStore;
        if (openedUrlTable != null) {
            openedUrlTable.create();
        }
        // The indexes name tblOpenedUrl and tblCache, so they run after the create calls above,
        // and IF NOT EXISTS makes a repeat run harmless; the (time DESC, _id DESC) index serves
        // newest-first order, with _id breaking ties.
        for (String q : (List<String>) CollectionsKt.listOf(new String[] {
                    "CREATE INDEX IF NOT EXISTS idx_opened_url_url ON tblOpenedUrl(url)",
                    "CREATE INDEX IF NOT EXISTS idx_opened_url_time_id ON tblOpenedUrl(time DESC, _id DESC)",
                    "CREATE INDEX IF NOT EXISTS idx_cache_goto_url ON tblCache(goto_url)"
                }))
            sqLiteDatabase.execSQL(q);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.getClass();

        final TableManager searchTable = DatabaseManager.getSearchTable(dbOwner, sqLiteDatabase);
        if (searchTable != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Upgrading database from version ");
            sb.append(oldVersion);
            sb.append(" to ");
            sb.append(newVersion);
            sb.append(", which will destroy all old data");
            AuthLog.v("SearchTable", sb.toString());
            // The search table keeps no rows across an upgrade because every version change drops
            // and recreates it.
            searchTable.drop();
            searchTable.create();
        }

        if (DatabaseManager.searchTableHandle == null) {
            DatabaseManager.searchTableHandle = new CacheTableMigration(sqLiteDatabase);
        }
        CacheTableMigration cacheTable = DatabaseManager.searchTableHandle;
        if (cacheTable != null) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("Upgrading database from version ");
            sb2.append(oldVersion);
            sb2.append(" to ");
            sb2.append(newVersion);
            sb2.append(", which will destroy all old data");
            final String string = sb2.toString();
            AuthLog.v("CacheTable", string);
            try {
            // Branches are chosen by newVersion, and each one then adds whatever columns
            // oldVersion lacks. For example, oldVersion 4 meets the oldVersion < 5 test and
            // rebuilds the table empty, while with the constructor's version 11, oldVersion 10
            // matches no branch and leaves the cache table alone.
            if (newVersion < 6 || oldVersion < 5) {
                cacheTable.drop();
                cacheTable.create();
            }
            else if (newVersion == 6) {
                cacheTable.addParentFolderColumn();
            }
            else if (newVersion == 7) {
                if (oldVersion < 6) {
                    cacheTable.addParentFolderColumn();
                }
                cacheTable.addUserAgentColumns();
            }
            else if (newVersion == 8) {
                if (oldVersion < 6) {
                    cacheTable.addParentFolderColumn();
                }
                if (oldVersion < 7) {
                    cacheTable.addUserAgentColumns();
                }
                cacheTable.addUseCountColumn();
            }
            else if (newVersion == 9 && oldVersion != 8) {
                if (oldVersion < 6) {
                    cacheTable.addParentFolderColumn();
                }
                if (oldVersion < 7) {
                    cacheTable.addUserAgentColumns();
                }
                cacheTable.addUseCountColumn();
            }
            else if (newVersion >= 10 && oldVersion < 10) {
                if (oldVersion < 6) {
                    cacheTable.addParentFolderColumn();
                }
                if (oldVersion < 7) {
                    cacheTable.addUserAgentColumns();
                }
                if (oldVersion < 8) {
                    cacheTable.addUseCountColumn();
                }
                // Adds the icon_bg column and resets it to 0 on every existing row
                SQLiteDatabase database = cacheTable.database;
                try {
                    database.execSQL("ALTER TABLE " + cacheTable.tableName + " ADD COLUMN icon_bg integer");
                } catch (SQLException e) {
                    // A failing ALTER is logged and ignored, so a table that already has icon_bg
                    // still goes on to the row reset.
                    AppLogger.log(12, "ADD COLUMN", "one of the column already exists");
                }
                cacheTable.columns = cacheTable.columnsV4;
                try (Cursor cursor = cacheTable.queryAll()) {
                    if (cursor.moveToFirst()) {
                        // The _id index is looked up once, and each row is then updated by its own
                        // long id, so the where clause holds only a number.
                        int idIndex = CacheTableMigration.columnIndex(cursor, "_id");
                        while (!cursor.isAfterLast()) {
                            long id = cursor.getLong(idIndex);
                            ContentValues values = new ContentValues();
                            values.put("icon_bg", Integer.valueOf(0));
                            database.update(cacheTable.tableName, values, "_id=" + id, null);
                            cursor.moveToNext();
                        }
                    }
                }
            }
            } catch (java.io.IOException e) {
                // An IOException from the migration steps comes back as
                // android.database.SQLException naming the table, which ends the upgrade call.
                throw new SQLException("Unable to upgrade " + cacheTable.tableName, e);
            }
        }

        if (DatabaseManager.writableStore == null) {
            DatabaseManager.writableStore = new VisitedUrlStore(sqLiteDatabase);
        }
        TableManager openedUrlTable = DatabaseManager.writableStore;
        if (openedUrlTable != null) {
            // A direct step to 8 from 7 or below only creates the opened-URL table, while any jump
            // to 9 or later from below 9 drops and rebuilds it. For example, 7 to 11 takes only
            // the second rule and loses the stored rows.
            if (oldVersion <= 7 && newVersion == 8) {
                openedUrlTable.create();
            }
            if (newVersion >= 9 && oldVersion < 9) {
                openedUrlTable.drop();
                openedUrlTable.create();
            }
        }
        // Only an upgrade that crosses into 11, such as 10 to 11, adds the indexes; a new database
        // gets them from onCreate.
        if (oldVersion < 11 && newVersion >= 11) {
            for (String q : (List<String>) CollectionsKt.listOf(new String[] {
                        "CREATE INDEX IF NOT EXISTS idx_opened_url_url ON tblOpenedUrl(url)",
                        "CREATE INDEX IF NOT EXISTS idx_opened_url_time_id ON tblOpenedUrl(time DESC, _id DESC)",
                        "CREATE INDEX IF NOT EXISTS idx_cache_goto_url ON tblCache(goto_url)"
                    }))
                sqLiteDatabase.execSQL(q);
        }}
}
