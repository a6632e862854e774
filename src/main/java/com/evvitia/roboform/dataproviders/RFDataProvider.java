/*
 * Exposes browsing-history operations to callers through the URI codes in the static matcher. Code
 * 7 runs a ranked history query, code 8 does a one-time import of ranked URLs from the "rank_map"
 * preferences, and code 9 records a visit to an http or https URL. delete handles code 11 against
 * the search table and also has a branch for code 6 against the writable store. insert, update and
 * getType do nothing, and onCreate returns false. Write paths follow a fixed order:
 * assertNotOnMainThread, acquireLock, getWritableStore, then closeDatabase and unlockDatabase in a
 * finally block. Search-table paths always end with releaseDatabase.
 */
package com.evvitia.roboform.dataproviders;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.URLUtil;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.web.UrlUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import kotlin.text.StringsKt;

import org.json.JSONArray;

import unnamed.CacheTableMigration;
import unnamed.DatabaseManager;
import unnamed.PreferencesHelper;
import unnamed.QueryResult;
import unnamed.RankedQueries;
import unnamed.RankedQuery;
import unnamed.TableManager;
import unnamed.VisitedUrlStore;

public final class RFDataProvider extends ContentProvider {

    @Override
    public final int delete(Uri uri, String selection, String[] selectionParameters) {
        UriMatcher uriMatcher1 = uriMatcher;
        int result = 0;
        if (selection != null && uriMatcher1.match(uri) == 6) {
            String eType = StringsKt.split(selection, new String[]{"="}, false, 0).toArray(new String[0])[0];
            String[] array = StringsKt.split(selection, new String[]{"="}, false, 0).toArray(new String[0]);
            // sqlEscapeString quotes the value, so it is placed into the where clause as a string
            // literal.
            String eValue = DatabaseUtils.sqlEscapeString((array)[1]);
            DatabaseManager mDatabase = AppCompanion.INSTANCE.getDatabase();
            try {
                DatabaseManager.assertNotOnMainThread();
                mDatabase.acquireLock();
                TableManager whw;
                try {
                    if (((whw = mDatabase.getWritableStore()) == null)) {
                        mDatabase.unlockDatabase();
                    }
                } catch (Throwable e) {
                    mDatabase.unlockDatabase();
                    throw e;
                }
                if (whw != null) {
                    String whc = eType + "=" + eValue;
                    SQLiteDatabase db = whw.database;
                    db.beginTransaction();
                    result = db.delete(whw.tableName, whc, null);
                    db.endTransaction();
                }

            } finally {
                DatabaseManager.assertNotOnMainThread();
                DatabaseManager.closeDatabase();
                mDatabase.unlockDatabase();
                mDatabase.unlockDatabase(); // getWritableStore took it again for the store it handed back
            }
            return result;
        } else if (uriMatcher1.match(uri) == 11) {
            DatabaseManager mDatabase = AppCompanion.INSTANCE.getDatabase();
            try {
                TableManager storeDatabase = mDatabase.openSearchTable();
                if (storeDatabase != null) {
                    return storeDatabase.database.delete(storeDatabase.tableName, selection, null);
                }
            } finally {
                // The search table is released even when the delete returns early.
                mDatabase.releaseDatabase();
            }
        }
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    /**
     * Runs at most once per stored data: preferences are read only when the search table exists
     * and is empty, and they are wiped afterwards.
     */
    public static void importRankedUrls() throws IOException {
        DatabaseManager mDatabase = AppCompanion.INSTANCE.getDatabase();
        try {
            VisitedUrlStore storeDatabase = mDatabase.openSearchTable();
            SharedPreferences rankMap = null;
            if (storeDatabase != null && storeDatabase.countRows() == 0) {
                Context context = App.getAppContext();
                if (context != null) {
                    rankMap = PreferencesHelper.getPreferences(context, "rank_map");
                }
            } else {
                rankMap = null;
            }
            try {
                if (rankMap != null) {
                    // The preference holds a JSON array of strings and defaults to an empty array
                    // when absent.
                    JSONArray importedUrls = new JSONArray(rankMap.getString("rankedUrls", "[]"));
                    if (importedUrls.length() > 0) {
                        if (storeDatabase != null) {
                            SQLiteDatabase db = storeDatabase.database;
                            if (storeDatabase.countRows() > 0) {
                                db.beginTransaction();
                                db.delete(storeDatabase.tableName, null, null);
                                db.setTransactionSuccessful();
                                db.endTransaction();
                            }
                        }
                    }

                    int len = importedUrls.length();
                    for (int i = 0; i < len; ++i) {

                        String jUrl = importedUrls.getString(i);
                        String[] jCount = StringsKt.split(jUrl, new String[]{"split"}, false, 0).toArray(new String[0]);
                        String[] vals = StringsKt.split(jCount[0], new String[]{";"}, false, 0).toArray(new String[0]);

                        if (storeDatabase != null) {
                            storeDatabase.insertUrl(new Date().getTime() / 1000, vals[0], vals[1], Integer.parseInt(jCount[1]));
                        }
                    }
                }
            } catch (Exception ignored) {

            }
            // The whole rank_map file is cleared, not just the one key, so the import cannot run
            // again on the same data.
            if (rankMap != null) {
                rankMap.edit().remove("rankedUrls").apply();
                rankMap.edit().clear().apply();
            }
        } finally {
            mDatabase.releaseDatabase();
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            int mtc = uriMatcher.match(uri);
            // Code 9 with a null selection and every unmatched URI fall through to a null cursor.
            switch (mtc) {
                case 7:
                    return getBrowserHistoryRanked(uri, selection);
                case 8:
                    importRankedUrls();
                    return null;
                case 9:
                    if (selection != null) {
                        return recordDomainVisit(selection);
                    }
            }
            return null;
        } catch (Exception e) {
            RfLogger.logErrorDetail("RFDataProvider", e);
            return null;
        }
    }

    public static final String[] historyColumns = new String[]{"url", "ext", "name", "path", "time", "use_count", "history_id"};

    public static AbstractCursor getBrowserHistoryRanked(final Uri uri, final String searchText) {
        String[] params;
        QueryResult res;
        DatabaseManager db = AppCompanion.INSTANCE.getDatabase();
        MatrixCursor returnCursor = new MatrixCursor(RFDataProvider.historyColumns);
        try {
            final String limitStr = uri.getQueryParameter("limit");

            // The limit is parsed in base 10; a missing or non-numeric value gives 100, so
            // "?limit=abc" queries 100 rows.
            final Integer limitRaw = limitStr != null ? StringsKt.toIntOrNull(limitStr, 10) : null;
            final int limit = limitRaw != null ? limitRaw : 100;

            final String beforeTimeStr = uri.getQueryParameter("before_time");

            // before_time and before_id become null when missing or not numeric and are passed to
            // RankedQueries.build that way.
            final Long beforeTime = beforeTimeStr != null ? StringsKt.toLongOrNull(beforeTimeStr) : null;

            final String beforeIdStr = uri.getQueryParameter("before_id");

            final Long beforeId = beforeIdStr != null ? StringsKt.toLongOrNull(beforeIdStr) : null;

            final RankedQuery query = RankedQueries.build(searchText, limit, beforeTime, beforeId);
            // The query's bind arguments are copied into a String array for execReadHistoryQuery.
            params = ((Collection<?>) query.args).toArray(new String[0]);
            res = db.execReadHistoryQuery(query.sql, params);
        } catch (final Exception e) {
            RfLogger.logErrorToCloud("DP_BUG", "getBrowserHistoryRanked ex:", e);
            // On any error the caller gets an empty cursor with the history columns, never null.
            return returnCursor;
        }
        // The non-null query result is returned cast to AbstractCursor; a null result falls back
        // to the empty cursor.
        return res != null ? (AbstractCursor) res : returnCursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionParameters) {
        return 0;
    }

    public static QueryResult recordDomainVisit(String input) throws IOException {
        String url = StringsKt.trim((CharSequence) input).toString();
        // After trimming, only a non-empty http or https URL is used; anything else writes nothing
        // and the returned row holds false.
        if (url.length() <= 0 || !URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            url = null;
        }

        String domain = null;

        DatabaseManager db = AppCompanion.INSTANCE.getDatabase();

        if (url != null) {
            try {
                // If the domain is empty or cannot be extracted, the use count is still
                // incremented but no visit is recorded.
                String host = UrlUtils.getDomain(url);
                if (host.length() > 0) {
                    domain = host;
                }
            } catch (RuntimeException e) {
                RfLogger.logWithFlags(12, "MakeDomain", e.getMessage());
            }
        }

        boolean incremented = false;
        if (url != null) {
            // This timestamp is in milliseconds, unlike the seconds used by importRankedUrls.
            long ts = Calendar.getInstance().getTimeInMillis();
            DatabaseManager.assertNotOnMainThread();
            db.acquireLock();
            try {
                CacheTableMigration store = db.getWritableStore();

                if (store != null) {
                    incremented = store.incrementUseCount(url);
                }

                if (domain != null) {
                    if (!StringsKt.isBlank(domain)) {
                        final VisitedUrlStore searchStore = db.openSearchTable();
                        if (searchStore != null) {
                            searchStore.recordVisit(ts, domain, url);
                        }
                    }
                }
            } finally {
                DatabaseManager.closeDatabase();
                db.unlockDatabase();
                db.unlockDatabase(); // getWritableStore took it again for the store it handed back
            }
        }

        // The result is a one-row cursor with the column "rwcnt" holding whether incrementUseCount
        // reported success.
        final QueryResult qr = new QueryResult(new String[]{"rwcnt"});
        qr.addRow().append(incremented);
        return qr;
    }

    /**
     * -1 is the match result for URIs that no pattern matches, so query and delete fall back to
     * their defaults for them.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        uriMatcher.addURI("com.evvitia.roboform.rfdataprovider", "files/sorted_by_rank", 7);
        uriMatcher.addURI("com.evvitia.roboform.rfdataprovider", "updateStoredUrls", 8);
        uriMatcher.addURI("com.evvitia.roboform.rfdataprovider", "addStoredUrl", 9);

        uriMatcher.addURI("com.evvitia.roboform.rfdataprovider", "removeHistoryRecord", 11);
    }
}
