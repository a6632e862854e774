package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evvitia.roboform.web.download.AppDownloadDb_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Creates, drops and checks the app-managed downloads database's two tables (schema 2):
 * app_downloads (AppDownloadEntity's columns) and app_download_segments (AppDownloadSegmentEntity's,
 * as AppDownloadMigration creates it), for AppDownloadDb_Impl's open helper.
 */
public final class AppDownloadDbOpenDelegate extends RoomOpenHelper.Delegate {
    /** Stored in room_master_table at creation and checked on every open. */
    public static final String IDENTITY_HASH = "9b3e52d07a6c41f8e2d5b7a0c4f1e863";

    private final AppDownloadDb_Impl database;

    public AppDownloadDbOpenDelegate(AppDownloadDb_Impl database) {
        super(2);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS app_downloads (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "sourceUrl TEXT NOT NULL, fileName TEXT NOT NULL, description TEXT NOT NULL, mimeType TEXT NOT NULL, "
                + "route TEXT NOT NULL, state TEXT NOT NULL, pauseCause TEXT NOT NULL, bytesDownloaded INTEGER NOT NULL, "
                + "totalBytes INTEGER NOT NULL, localUri TEXT, failureReason TEXT, createdAt INTEGER NOT NULL, "
                + "updatedAt INTEGER NOT NULL, profileName TEXT, etag TEXT, lastModified TEXT, pageUrl TEXT, "
                + "pageOrigin TEXT, tabId INTEGER NOT NULL, recordedAtElapsedMs INTEGER NOT NULL, "
                + "requiresRuntimeContext INTEGER NOT NULL, networkPreference TEXT NOT NULL, consentState TEXT NOT NULL, "
                + "segmentedMode INTEGER NOT NULL DEFAULT 0, segmentFallbackReason TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS app_download_segments ("
                + "downloadId INTEGER NOT NULL, segmentIndex INTEGER NOT NULL, "
                + "generation TEXT NOT NULL DEFAULT '', startOffset INTEGER NOT NULL, "
                + "endInclusive INTEGER NOT NULL, downloadedBytes INTEGER NOT NULL, state TEXT NOT NULL, "
                + "preferredTransport TEXT NOT NULL, retryCount INTEGER NOT NULL, updatedAt INTEGER NOT NULL, "
                + "PRIMARY KEY(downloadId, segmentIndex, generation), "
                + "FOREIGN KEY(downloadId) REFERENCES app_downloads(id) ON UPDATE NO ACTION ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_app_download_segments_state ON app_download_segments " +
                "(downloadId, state)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS app_download_segments");
        db.execSQL("DROP TABLE IF EXISTS app_downloads");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Segments go with their download (ON DELETE CASCADE) only while foreign keys are on.
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        Map<String, TableInfo.Column> downloads = new HashMap<>();
        column(downloads, "id", "INTEGER", true, 1);
        column(downloads, "sourceUrl", "TEXT", true, 0);
        column(downloads, "fileName", "TEXT", true, 0);
        column(downloads, "description", "TEXT", true, 0);
        column(downloads, "mimeType", "TEXT", true, 0);
        column(downloads, "route", "TEXT", true, 0);
        column(downloads, "state", "TEXT", true, 0);
        column(downloads, "pauseCause", "TEXT", true, 0);
        column(downloads, "bytesDownloaded", "INTEGER", true, 0);
        column(downloads, "totalBytes", "INTEGER", true, 0);
        column(downloads, "localUri", "TEXT", false, 0);
        column(downloads, "failureReason", "TEXT", false, 0);
        column(downloads, "createdAt", "INTEGER", true, 0);
        column(downloads, "updatedAt", "INTEGER", true, 0);
        column(downloads, "profileName", "TEXT", false, 0);
        column(downloads, "etag", "TEXT", false, 0);
        column(downloads, "lastModified", "TEXT", false, 0);
        column(downloads, "pageUrl", "TEXT", false, 0);
        column(downloads, "pageOrigin", "TEXT", false, 0);
        column(downloads, "tabId", "INTEGER", true, 0);
        column(downloads, "recordedAtElapsedMs", "INTEGER", true, 0);
        column(downloads, "requiresRuntimeContext", "INTEGER", true, 0);
        column(downloads, "networkPreference", "TEXT", true, 0);
        column(downloads, "consentState", "TEXT", true, 0);
        column(downloads, "segmentedMode", "INTEGER", true, 0);
        column(downloads, "segmentFallbackReason", "TEXT", false, 0);
        RoomOpenHelper.ValidationResult result = check(db, new TableInfo("app_downloads", downloads,
                new HashSet<>(), null), "AppDownloadEntity");
        if (!result.isValid) {
            return result;
        }
        Map<String, TableInfo.Column> segments = new HashMap<>();
        column(segments, "downloadId", "INTEGER", true, 1);
        column(segments, "segmentIndex", "INTEGER", true, 2);
        column(segments, "generation", "TEXT", true, 3);
        column(segments, "startOffset", "INTEGER", true, 0);
        column(segments, "endInclusive", "INTEGER", true, 0);
        column(segments, "downloadedBytes", "INTEGER", true, 0);
        column(segments, "state", "TEXT", true, 0);
        column(segments, "preferredTransport", "TEXT", true, 0);
        column(segments, "retryCount", "INTEGER", true, 0);
        column(segments, "updatedAt", "INTEGER", true, 0);
        Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
        foreignKeys.add(new TableInfo.ForeignKey("app_downloads", "CASCADE", "NO ACTION",
                Collections.singletonList("downloadId"), Collections.singletonList("id")));
        return check(db, new TableInfo("app_download_segments", segments, foreignKeys, null), "AppDownloadSegmentEntity");
    }

    private static void column(Map<String, TableInfo.Column> columns, String name, String type, boolean notNull,
            int primaryKeyPosition) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null,
                TableInfo.CREATED_FROM_ENTITY));
    }

    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, TableInfo expected, String entity) {
        TableInfo found = TableInfo.read(db, expected.name);
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + entity + ").\n Expected:\n"
                    + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
