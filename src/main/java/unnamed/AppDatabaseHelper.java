package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.evvitia.roboform.AppCompanion;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * Opens the encrypted "RoboFormV3.db" file with the given password and builds or upgrades the
 * search, cache and opened-URL tables.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {
    public final DatabaseManager dbOwner;

    public AppDatabaseHelper(final DatabaseManager owner, final Context context, final String password) {
        super(
                context,
                "RoboFormV3.db",
                password,
                null,
                11,
                10,
                new MultiRoleHandler2(13),
                owner.currentCipherConfig,
                AppCompanion.isTestBuild());
        this.dbOwner = owner;
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Throws NullPointerException if the database is null.
        sqLiteDatabase.getClass();

        final TableManager searchTable = DatabaseManager.getSearchTable(dbOwner, sqLiteDatabase);
        if (searchTable != null) {
            searchTable.create();
        }

        // The table objects are static and shared. One made earlier is reused as is, even if it
        // was built over another database handle.
        if (DatabaseManager.cacheTable == null) {
            DatabaseManager.cacheTable = new CacheTableMigration(sqLiteDatabase);
        }
        TableManager cacheTable = DatabaseManager.cacheTable;
        if (cacheTable != null) {
            cacheTable.create();
        }

        if (DatabaseManager.openedUrlTable == null) {
            DatabaseManager.openedUrlTable = new OpenedUrlTable(sqLiteDatabase);
        }
        TableManager openedUrlTable = DatabaseManager.openedUrlTable;
        if (openedUrlTable != null) {
            openedUrlTable.create();
        }
        // These indexes must match the list in onUpgrade, so fresh and upgraded databases end up
        // with the same indexes.
        for (String q : (List<String>) CollectionUtils.listOf(
                new String[] {
                    "CREATE INDEX IF NOT EXISTS idx_opened_url_url ON tblOpenedUrl(url)",
                    "CREATE INDEX IF NOT EXISTS idx_opened_url_time_id ON tblOpenedUrl(time DESC, _id DESC)",
                    "CREATE INDEX IF NOT EXISTS idx_cache_goto_url ON tblCache(goto_url)"
                }))
            sqLiteDatabase.execSQL(q);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.getClass();

        // The search table is always dropped and recreated, so its rows never survive an upgrade.
        final TableManager searchTable = DatabaseManager.getSearchTable(dbOwner, sqLiteDatabase);
        if (searchTable != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Upgrading database from version ");
            sb.append(oldVersion);
            sb.append(" to ");
            sb.append(newVersion);
            sb.append(", which will destroy all old data");
            AuthLog.v("SearchTable", sb.toString());
            searchTable.drop();
            searchTable.create();
        }

        if (DatabaseManager.cacheTable == null) {
            DatabaseManager.cacheTable = new CacheTableMigration(sqLiteDatabase);
        }
        CacheTableMigration cacheTable = DatabaseManager.cacheTable;
        if (cacheTable != null) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("Upgrading database from version ");
            sb2.append(oldVersion);
            sb2.append(" to ");
            sb2.append(newVersion);
            sb2.append(", which will destroy all old data");
            final String string = sb2.toString();
            AuthLog.v("CacheTable", string);
            // Cache rows are kept only when upgrading from 5 or later to 6 or later. Any other
            // pair drops and recreates the table.
            if (newVersion < 6 || oldVersion < 5) {
                cacheTable.drop();
                cacheTable.create();
            }
            else if (newVersion == 6) {
                cacheTable.migrateToVersion6();
            }
            else if (newVersion == 7) {
                if (oldVersion < 6) {
                    cacheTable.migrateToVersion6();
                }
                cacheTable.migrateToVersion7();
            }
            else if (newVersion == 8) {
                if (oldVersion < 6) {
                    cacheTable.migrateToVersion6();
                }
                if (oldVersion < 7) {
                    cacheTable.migrateToVersion7();
                }
                cacheTable.migrateToVersion8();
            }
            else if (newVersion == 9 && oldVersion != 8) {
                if (oldVersion < 6) {
                    cacheTable.migrateToVersion6();
                }
                if (oldVersion < 7) {
                    cacheTable.migrateToVersion7();
                }
                cacheTable.migrateToVersion8();
            }
            else if (newVersion >= 10 && oldVersion < 10) {
                if (oldVersion < 6) {
                    cacheTable.migrateToVersion6();
                }
                if (oldVersion < 7) {
                    cacheTable.migrateToVersion7();
                }
                if (oldVersion < 8) {
                    cacheTable.migrateToVersion8();
                }
                // Adds the icon_bg column and resets it to 0 on every existing row
                SQLiteDatabase database = cacheTable.database;
                try {
                    // An existing icon_bg column makes this fail. The error is logged, and the
                    // backfill below still runs.
                    database.execSQL("ALTER TABLE " + cacheTable.tableName + " ADD COLUMN icon_bg integer");
                } catch (SQLException e) {
                    AppLogger.log(12, "ADD COLUMN", "one of the column already exists");
                }
                cacheTable.projection = cacheTable.fullProjection;
                // Each row gets icon_bg = 0 through its own update by _id, so the cost grows with
                // the row count.
                try (Cursor cursor = cacheTable.query()) {
                    if (cursor.moveToFirst()) {
                        int idIndex = CacheTableMigration.getColumnIndex(cursor, "_id");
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
        }

        if (DatabaseManager.openedUrlTable == null) {
            DatabaseManager.openedUrlTable = new OpenedUrlTable(sqLiteDatabase);
        }
        TableManager openedUrlTable = DatabaseManager.openedUrlTable;
        if (openedUrlTable != null) {
            // An upgrade ending at exactly 8 creates this table. Any upgrade crossing 9 drops and
            // recreates it, losing stored URLs.
            if (oldVersion <= 7 && newVersion == 8) {
                openedUrlTable.create();
            }
            if (newVersion >= 9 && oldVersion < 9) {
                openedUrlTable.drop();
                openedUrlTable.create();
            }
        }
        // IF NOT EXISTS turns rerunning these statements into a no-op when the indexes are already
        // there.
        if (oldVersion < 11 && newVersion >= 11) {
            for (String q : (List<String>) CollectionUtils.listOf(
                    new String[] {
                        "CREATE INDEX IF NOT EXISTS idx_opened_url_url ON tblOpenedUrl(url)",
                        "CREATE INDEX IF NOT EXISTS idx_opened_url_time_id ON tblOpenedUrl(time DESC, _id DESC)",
                        "CREATE INDEX IF NOT EXISTS idx_cache_goto_url ON tblCache(goto_url)"
                    }))
                sqLiteDatabase.execSQL(q);
        }}
}
