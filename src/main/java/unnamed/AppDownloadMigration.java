package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema 1 -> 2 of the app-managed downloads database: segmented downloads. The downloads table
 * gains the segmentedMode/segmentFallbackReason columns (AppDownloadEntity) and the per-segment
 * table app_download_segments (AppDownloadSegmentEntity) is created with its index.
 */
public final class AppDownloadMigration extends Migration {
    public AppDownloadMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE app_downloads ADD COLUMN segmentedMode INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE app_downloads ADD COLUMN segmentFallbackReason TEXT");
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
}
